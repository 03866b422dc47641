/*
 * Exchange controller for the amuse-learn and famous-lectures book types. It shows a fixed
 * background and a fixed success text, and it treats an exchange as successful only when the
 * current content is among the activated books.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class LSAmuseLearnSuperExchangeImp extends LSExchangeBase {
    public LSAmuseLearnSuperExchangeImp(BaseActivity context, String paidBookType, iExchangeViewChangeListener mViewChangeListener) {
        super(context, paidBookType, mViewChangeListener);
    }

    @Override
    protected void setBackground() {
        mViewChangeListener.setBackground(R.drawable.ls_amuse_learn_bg);
    }

    @Override
    protected CharSequence getSuccessMessage(String contentTitle, String activeCodeInfoType) {
        return SkinResourcesUtils.getString(R.string.description_champion_book_exchange_ng_code_success);
    }

    @Override
    protected boolean successAction(String[] activeBookIds) {
        //        1、作品可见 , 消息 , 更新界面
        boolean isContain = false;
        // Null ids give false. Example: ids {"a","b"} with mContentId "b" sets isContain to true.
        // The base action is the left operand, so it always runs first, broadcasting the ids and
        // clearing lesson caches whatever the result.
        if (activeBookIds != null) {
            for (String activeBookId : activeBookIds) {
                if (activeBookId.equals(mContentId))
                    isContain = true;
            }
        }
        return super.successAction(activeBookIds) && isContain;
    }
}
