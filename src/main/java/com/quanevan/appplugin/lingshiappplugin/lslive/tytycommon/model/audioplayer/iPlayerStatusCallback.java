package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer;

public interface iPlayerStatusCallback {

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();
}
