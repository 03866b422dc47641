package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base;

public interface IPresenter {
    void initStart();
}
