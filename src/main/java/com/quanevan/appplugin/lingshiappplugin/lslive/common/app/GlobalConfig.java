/*
 * Persists global settings, here only the portrait flag, through ConfigBase; the constructor loads
 * stored values at once, under the fully qualified class name returned by Name().
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;

@SuppressWarnings("unused")
public class GlobalConfig extends ConfigBase {

    public boolean isPortraitApp = false;


    protected GlobalConfig(Context context) {
        super(context);
        load();
    }

    @Override
    protected String Name() {
        return getClass().getName();
    }

}
