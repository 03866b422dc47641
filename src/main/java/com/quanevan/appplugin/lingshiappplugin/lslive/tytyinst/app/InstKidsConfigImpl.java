package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.InstKidsConfig;

/**
 * The institution app's configuration, read from the app's config.properties.
 */
public class InstKidsConfigImpl extends InstKidsConfig {
    public InstKidsConfigImpl() {
        super("/assets/config.properties");
    }
}
