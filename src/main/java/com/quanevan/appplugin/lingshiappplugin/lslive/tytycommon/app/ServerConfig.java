package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.PropertiesUtil;

/**
 * The server the build points at, read from /assets/server.properties. Each missing key stays
 * null.
 */
public class ServerConfig {
    public String website;
    public String serverId;
    public String shareUrl;

    public ServerConfig() {
        PropertiesUtil pu = new PropertiesUtil("/assets/server.properties");
        website = pu.readString("website", null);
        serverId = pu.readString("serverId", null);
        shareUrl = pu.readString("shareUrl", null);
    }
}
