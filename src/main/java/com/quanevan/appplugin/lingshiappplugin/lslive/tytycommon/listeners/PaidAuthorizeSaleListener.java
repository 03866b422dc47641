package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners;

/**
 * The two choices of the paid-content sale prompt.
 */
public interface PaidAuthorizeSaleListener {
    void onSale();

    void onExchange();
}
