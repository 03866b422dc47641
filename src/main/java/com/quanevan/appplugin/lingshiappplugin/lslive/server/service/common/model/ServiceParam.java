/*
 * Identifies a target service by domain and server id; instances are built only through the
 * getInstance factories.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ServiceParam implements Serializable {

    public String domain;

    public String serverId;

    private boolean isDefaultService;

    /**
     * The one-argument form marks the param as the default service and leaves domain null, so
     * isInvalid returns true for it.
     */
    private ServiceParam(String serverId) {
        this.serverId = serverId;
        this.isDefaultService = true;
    }

    private ServiceParam(String domain, String serverId) {
        this.domain = domain;
        this.serverId = serverId;
    }

    public static ServiceParam getInstance(String serverId) {
        return new ServiceParam(serverId);
    }

    public static ServiceParam getInstance(String domain, String serverId) {
        return new ServiceParam(domain, serverId);
    }

    /**
     * True when either domain or serverId is null or empty.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(domain) || TextUtils.isEmpty(serverId);
    }

    public boolean isDefaultParam() {
        return isDefaultService;
    }

}
