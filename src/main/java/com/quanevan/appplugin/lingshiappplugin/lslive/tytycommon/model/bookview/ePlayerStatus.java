package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

public enum ePlayerStatus {
    Playing,
    Pause,
    Stop
}
