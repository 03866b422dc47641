/*
 * Logging wrappers over android.util.Log that drop every message unless the skin configuration
 * reported debug mode.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.SkinConfig;

public class SkinL {

    /**
     * Read once when the class loads, so a later change to SkinConfig's debug flag has no effect
     * here.
     */
    private static final boolean DEBUG = SkinConfig.isDebug();

    public static void i(String tag, String info) {
        if (DEBUG) {
            Log.i(tag, info);
        }
    }

    public static void w(String tag, String warning) {
        if (DEBUG) {
            Log.w(tag, warning);
        }
    }

    public static void e(String tag, String error) {
        if (DEBUG) {
            Log.e(tag, error);
        }
    }
}
