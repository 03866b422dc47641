package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base;


/**
 * A subview that can be closed by its host.
 */
public interface iCloseSubview {
    void closeSubview();
}
