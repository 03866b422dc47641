package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

public interface iExchangeInterface {
    void getActiveCodeInfo();

    void checkActiveCodeInfo(String exchangeCode);

    void exchangeCodeAction(String exchangeCode, String activeCodeInfoType);
}
