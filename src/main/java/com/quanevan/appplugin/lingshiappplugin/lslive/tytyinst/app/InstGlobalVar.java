package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAudioManager;

/**
 * Main-process objects of the institution module.
 */
public class InstGlobalVar {
    public SelectAudioManager selectAudioManager;

    public void initVar(Context context) {
        selectAudioManager = new SelectAudioManager();
    }
}
