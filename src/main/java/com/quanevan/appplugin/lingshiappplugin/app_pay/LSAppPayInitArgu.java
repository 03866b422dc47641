package com.quanevan.appplugin.lingshiappplugin.app_pay;

/**
 * initPaySdk 的参数
 */
public class LSAppPayInitArgu {
    public String wxAppId;
}
