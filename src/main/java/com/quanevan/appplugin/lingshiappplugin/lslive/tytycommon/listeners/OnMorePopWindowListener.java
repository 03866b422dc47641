package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners;

public interface OnMorePopWindowListener {
    void onClickBGM();
}
