package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

public class LSHaiMaKnightExchangeImp extends LSExchangeBase {
    public LSHaiMaKnightExchangeImp(BaseActivity context, String paidBookType, iExchangeViewChangeListener mViewChangeListener) {
        super(context, paidBookType, mViewChangeListener);
    }
}
