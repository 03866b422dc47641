package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * Which resource tool a screen's skin items read through: the app's (SkinResourcesUtils) or the
 * live room's (LiveSkinResourceUtils, with its own prefix such as "cartoon").
 */
public class SkinSetting {
    public final Class<?> mSkinUtilClazz;

    private SkinSetting(Class<?> skinUtilClazz) {
        mSkinUtilClazz = skinUtilClazz;
    }

    public static SkinSetting getDefaultSetting() {
        return new SkinSetting(SkinResourcesUtils.class);
    }

    public static SkinSetting getLiveSetting() {
        return new SkinSetting(LiveSkinResourceUtils.class);
    }

    private boolean isLive() {
        return mSkinUtilClazz == LiveSkinResourceUtils.class;
    }

    public void setBackground(View view, int resId) {
        if (isLive()) LiveSkinResourceUtils.setBackground(view, resId);
        else SkinResourcesUtils.setBackground(view, resId);
    }

    public void setImageResource(ImageView view, int resId) {
        if (isLive()) LiveSkinResourceUtils.setImageResource(view, resId);
        else SkinResourcesUtils.setImageResource(view, resId);
    }

    public void setText(TextView view, int resId) {
        if (isLive()) LiveSkinResourceUtils.setText(view, resId);
        else SkinResourcesUtils.setText(view, resId);
    }

    public void setTextColor(TextView view, int resId) {
        if (isLive()) LiveSkinResourceUtils.setTextColor(view, resId);
        else SkinResourcesUtils.setTextColor(view, resId);
    }

    public void setHint(TextView view, int resId) {
        if (isLive()) LiveSkinResourceUtils.setHint(view, resId);
        else SkinResourcesUtils.setHint(view, resId);
    }
}
