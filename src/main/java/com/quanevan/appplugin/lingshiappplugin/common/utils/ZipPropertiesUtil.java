package com.quanevan.appplugin.lingshiappplugin.common.utils;

import android.content.Context;

/**
 * The plugin's name for the live module's reader of the packed properties in /assets/.
 */
public class ZipPropertiesUtil extends com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.config.ZipPropertiesUtil {

    public ZipPropertiesUtil(String assetName, Context context) {
        super("/assets/" + assetName);
    }
}
