package com.quanevan.appplugin.lingshiappplugin.app_pay;

/**
 * 支付方式, 名称作为待回复调用的key
 */
public enum ePayType {
    wxPay
}
