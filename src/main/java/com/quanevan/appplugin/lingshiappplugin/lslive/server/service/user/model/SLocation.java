/*
 * Holds a place as country, province, city and area names plus longitude and latitude; the copy
 * constructor copies each field from a non-null instance. isValid accepts only coordinates that
 * are strictly positive and below Double.MAX_VALUE, so longitude 116.4 with latitude 39.9 passes,
 * while zero or any negative value fails.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import java.io.Serializable;

public class SLocation implements Serializable {
    public String country;
    public String province;
    public String city;
    public String area;
    public double longitude;// (number, optional): 经度 ,
    public double latitude;// (number, optional): 纬度


    public SLocation(SLocation loc) {
        this.country = loc.country;
        this.province = loc.province;
        this.city = loc.city;
        this.area = loc.area;
        this.longitude = loc.longitude;
        this.latitude = loc.latitude;
    }

    public SLocation() {
    }

    public boolean isValid() {
        return (longitude > Double.MIN_NORMAL && longitude < Double.MAX_VALUE) && (latitude > Double.MIN_NORMAL && latitude < Double.MAX_VALUE);
    }
}
