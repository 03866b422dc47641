/*
 * Reads build-level settings once, in the constructor, from three asset files: the main config,
 * the UI skin config and the background-music config. Any key that is missing takes the default
 * given beside it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.PropertiesUtil;

public class KidsConfig {
    public boolean isDebug;
    public int coreResVersion;
    public int minSkinVersion;
    public String themeColor;
    public int coreBgmVersion;
    public int minBgmVersion;
    public int maxCacheSize;
    public int logoVersion;      // logo版本号
    public boolean disableQuickLogin;


    /**
     * Evaluates to 536,870,912 and is used only as the default for maxCacheSize.
     */
    private static final int kMaxFileSize = 1024 * 1024 * 512;

    public KidsConfig() {
        // 配置config.properties
        PropertiesUtil pu = new PropertiesUtil("/assets/config.properties");
        isDebug = pu.readBoolean("isDebug", false);
        maxCacheSize = pu.readInt("maxCacheSize", kMaxFileSize);
        logoVersion = pu.readInt("logoVersion", 0);
        disableQuickLogin = pu.readBoolean("disableQuickLogin", false);

        // The key "coreversion" appears in both the skin and the music files, so each version is
        // read from its own file through a fresh PropertiesUtil.
        pu = new PropertiesUtil("/assets/uiskin.cfg");
        coreResVersion = pu.readInt("coreversion", 0);
        minSkinVersion = pu.readInt("revision", 0);
        themeColor = pu.readString("themeColor", "");

        pu = new PropertiesUtil("/assets/appBgm/main/appBgm.cfg");
        coreBgmVersion = pu.readInt("coreversion", 0);
        minBgmVersion = pu.readInt("appBgmJson_revision", 0);
    }
}
