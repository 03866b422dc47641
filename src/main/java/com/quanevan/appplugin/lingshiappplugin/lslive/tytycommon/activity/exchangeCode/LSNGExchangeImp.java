/*
 * Builds the prompt texts for an exchange-code screen and routes code checks to the inherited
 * dcpCheckActiveCodeInfo. Each prompt is a formatted string resource whose chosen substrings are
 * tinted one color through SpannableStringHelper. Each prompt method picks between two resources
 * by the essentialCourse flag. The no-code prompt also picks by whether Global.user.amIMember() is
 * true.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;

public class LSNGExchangeImp extends LSExchangeBase {

    public LSNGExchangeImp(BaseActivity baseActivity, String currentPaidBookType, iExchangeViewChangeListener viewChangeListener) {
        super(baseActivity, currentPaidBookType, viewChangeListener);
    }

    @Override
    protected CharSequence getOneActiveCodeString(String exchangeCode, boolean essentialCourse) {
        if (essentialCourse) {
            return SpannableStringHelper.decorateColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_have_one_ng_code_please_input_essential_course), exchangeCode), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{exchangeCode});
        } else {
            return SpannableStringHelper.decorateColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_have_one_ng_code_please_input), exchangeCode), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{exchangeCode});
        }
    }

    @Override
    protected CharSequence getMoreActiveCodeString(int number, boolean essentialCourse) {
        if (essentialCourse) {
            return SpannableStringHelper.decorateColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_have_ng_code_please_select_input_essential_course), number), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{String.valueOf(number)});
        } else {
            return SpannableStringHelper.decorateColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_have_ng_code_please_select_input), String.valueOf(number)), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{String.valueOf(number)});
        }
    }


    @Override
    protected CharSequence getNoneActiveCodeString(boolean essentialCourse) {
        CharSequence str;
        if (essentialCourse) {
            // The essential-course text takes four arguments in the order level, type title,
            // level, level. decorateAllColorSubStrings receives those values plus the no-code
            // label as the substrings to tint.
            str = SpannableStringHelper.decorateAllColorSubStrings(String.format(SkinResourcesUtils.getString(Global.user.amIMember() ? R.string.description_have_essential_course_been_exchange_code_ask_for_manager_please_student : R.string.description_have_essential_course_been_exchange_code_ask_for_manager_please), mLevelName, mTypeTitle, mLevelName, mLevelName), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), mLevelName, mTypeTitle, mLevelName, mLevelName, SkinResourcesUtils.getString(R.string.description_have_no_exchange_ng_code));
        } else {
            // Members and non-members get different resources, both formatted with the level name
            // and type title. The tinted set is the no-code label, the level name and the type
            // title.
            str = SpannableStringHelper.decorateColorSubStrings(String.format(Global.user.amIMember() ? SkinResourcesUtils.getString(R.string.description_have_been_exchange_code_ask_for_via_code_please) : SkinResourcesUtils.getString(R.string.description_have_been_exchange_code_ask_for_manager_please), mLevelName, mTypeTitle), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{SkinResourcesUtils.getString(R.string.description_have_no_exchange_ng_code), mLevelName, mTypeTitle});
        }
        return str;
    }

    @Override
    public void checkActiveCodeInfo(String exchangeCode) {
        dcpCheckActiveCodeInfo(exchangeCode);
    }


    @Override
    protected CharSequence getSuccessMessage(String paySource, String paidBookType) {
        return SkinResourcesUtils.getString(R.string.description_champion_book_exchange_ng_code_success);
    }
}
