package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.ScreenUtils;

/**
 * Reads the design sizes and sets the global UIScale from the real screen size.
 */
public class AutoLayoutConifg {
    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();

    private final AuotlayoutMetaData mMetaData = new AuotlayoutMetaData();

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    private AutoLayoutConifg() {
    }

    public void init(Context context) {
        readMetaData(context);
        int[] size = ScreenUtils.getScreenSize(context, true);
        // The design is landscape, so the long side is the width whatever the current orientation.
        int width = Math.max(size[0], size[1]);
        int height = Math.min(size[0], size[1]);
        UIScale.inst().updateUIScale(true, width, height, mMetaData);
    }

    private void readMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return;
            }
            mMetaData.design_width = meta.getInt("design_width", mMetaData.design_width);
            mMetaData.design_height = meta.getInt("design_height", mMetaData.design_height);
            mMetaData.design_width_4_3 = meta.getInt("design_width_4_3", mMetaData.design_width_4_3);
            mMetaData.design_height_4_3 = meta.getInt("design_height_4_3", mMetaData.design_height_4_3);
            mMetaData.design_ratio_4_3 = meta.getInt("design_ratio_4_3", mMetaData.design_ratio_4_3);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
