package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base;


public interface iCloseSubview {
    void closeSubview();
}
