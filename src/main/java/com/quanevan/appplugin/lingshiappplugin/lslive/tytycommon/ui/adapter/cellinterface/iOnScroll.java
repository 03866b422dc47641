package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface;

public interface iOnScroll {
    void onScrollStateChanged(int scrollState);
}
