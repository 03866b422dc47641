package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

public class LSLocationIMMessageElem extends LSIMMessageElem {

    private final String mDesc;
    private final float mLongitude;
    private final float mLatitude;

    public LSLocationIMMessageElem(String desc, float longitude, float latitude) {
        mDesc = desc;
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public String getDesc() {
        return mDesc;
    }

    public float getLongitude() {
        return mLongitude;
    }

    public float getLatitude() {
        return mLatitude;
    }
}
