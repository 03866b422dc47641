/*
 * Exchange controller for the HmKeTang book type. When the user has no codes, it shows a prompt
 * that depends on membership, with one phrase coloured. Checks go straight to the DCP code-info
 * query, and the success text is fixed. An exchange counts as successful only when the activated
 * ids include the current content.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;

public class LSHmKeTangExchangeImp extends LSExchangeBase {
    public LSHmKeTangExchangeImp(BaseActivity context, String paidBookType, iExchangeViewChangeListener mViewChangeListener) {
        super(context, paidBookType, mViewChangeListener);
    }

    @Override
    protected CharSequence getNoneActiveCodeString(boolean hasBindPaidLecture) {
        String message;
        // Members and non-members get different prompt texts, but the phrase to highlight is the
        // same resource in both.
        if (Global.user.amIMember()) {
            message = SkinResourcesUtils.getString(R.string.description_have_been_exchange_code_ask_for_via_code_please_hmketang);
        } else {
            message = SkinResourcesUtils.getString(R.string.description_have_been_exchange_code_ask_for_manager_please_hmketang);
        }

        return SpannableStringHelper.decorateColorSubStrings(message, SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color),
                new String[]{SkinResourcesUtils.getString(R.string.description_have_no_exchange_ng_code)});
    }

    @Override
    public void checkActiveCodeInfo(String exchangeCode) {
        // Skips the parent's delegation and queries the code info directly, so the confirmation
        // dialog follows the activation type the server returns.
        dcpCheckActiveCodeInfo(exchangeCode);
    }

    @Override
    protected CharSequence getSuccessMessage(String contentTitle, String activeCodeInfoType) {
        return SkinResourcesUtils.getString(R.string.description_champion_book_exchange_ng_code_success);
    }

    @Override
    protected boolean successAction(String[] activeBookIds) {
        //        1、作品可见 , 消息 , 更新界面
        boolean isContain = false;
        // Null ids give false. The parent action is evaluated first, so its broadcast and cache
        // clearing happen regardless of the result.
        if (activeBookIds != null) {
            for (String activeBookId : activeBookIds) {
                if (activeBookId.equals(mContentId))
                    isContain = true;
            }
        }
        return super.successAction(activeBookIds) && isContain;
    }
}
