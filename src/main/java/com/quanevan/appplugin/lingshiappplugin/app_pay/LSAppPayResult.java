package com.quanevan.appplugin.lingshiappplugin.app_pay;

/**
 * 支付结果
 */
public class LSAppPayResult {
    public int resultCode;
    public String resultMsg;
}
