package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base;

/**
 * What a presenter may ask of its view.
 */
public interface BaseView {
    void showLoading();

    void dismissLoading();

    void showLongToast(String msg);

    void showShortToast(String msg);
}
