package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

public interface iExchangeViewChangeListener {
    void setBackground(int resId);

    void setCodeEdit(String code, String hint);

    void setNotifyMessage(CharSequence message, int orderCount);

    void onExchangeSuccess(boolean isShowSuccessDialog);
}
