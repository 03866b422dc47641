/*
 * Exchange-code variant that sets a fixed background and success text, and reports success only
 * when the redeemed units include the current content id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class LSLoveWithWorkBookExchangeImp extends LSExchangeBase {

    public LSLoveWithWorkBookExchangeImp(BaseActivity baseActivity, String currentPaidBookType, iExchangeViewChangeListener viewChangeListener) {
        super(baseActivity, currentPaidBookType, viewChangeListener);
    }

    @Override
    protected void setBackground() {
        mViewChangeListener.setBackground(R.drawable.ls_amuse_learn_bg);
    }

    @Override
    protected CharSequence getSuccessMessage(String paySource, String paidBookType) {
        return SkinResourcesUtils.getString(R.string.description_champion_book_exchange_ng_code_success);
    }

    /**
     * Success needs both the inherited check and a match. For units {"a","b"} and mContentId "b"
     * the flag turns true. Null or empty units leave it false, so the result is false whatever the
     * superclass returns.
     */
    @Override
    protected boolean successAction(String[] units) {
        boolean isContainContent = false;
        if (units != null) {
            for (String unit : units) {
                if (unit.equals(mContentId)) {
                    isContainContent = true;
                }
            }
        }
        return super.successAction(units) && isContainContent;
    }
}
