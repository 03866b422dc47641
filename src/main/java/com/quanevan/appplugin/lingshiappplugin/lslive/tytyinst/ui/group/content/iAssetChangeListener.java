package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;


public interface iAssetChangeListener {
    void onAssetChange();
}
