/*
 * Holds a login key with an optional server, with industryType defaulting to the text of
 * eIndustryType.All; only the second constructor sets server.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;

public class LoginArgu {
    private String key;
    private String server;
    private String industryType = eIndustryType.All.toString();

    public LoginArgu(String key) {
        this.key = key;
    }

    public LoginArgu(String key, String server) {
        this.key = key;
        this.server = server;
    }
}
