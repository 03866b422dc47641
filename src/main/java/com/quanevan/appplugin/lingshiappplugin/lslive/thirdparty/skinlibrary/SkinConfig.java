package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;

public class SkinConfig {
    private static boolean sDebug = false;

    /**
     * True while no external skin package is in use.
     */
    public static boolean isDefaultSkin(Context context) {
        return !SkinManager.getInstance().isExternalSkin();
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
