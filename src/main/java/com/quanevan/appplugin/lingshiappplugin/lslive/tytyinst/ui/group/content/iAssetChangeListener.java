package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;


/**
 * Told when the user's assets change.
 */
public interface iAssetChangeListener {
    void onAssetChange();
}
