/*
 * Exchange-code variant that checks a code with the server and then redeems it through a dedicated
 * exchange call tagged with a fixed type string. On a good response, checkActiveCodeInfo opens
 * showActiveInfoDialog with the server's active type and info type. The version of that dialog in
 * SuperExchangeBase calls exchangeCodeAction on confirm. That method redeems the code and logs the
 * outcome through saveLog. After the user closes the success dialog, it tells the view listener
 * the exchange succeeded.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgActiveResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgCodeInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;

public class LSWatermelonExchangeImp extends LSExchangeBase {
    /**
     * This is sent as the type argument of exchangeWatermelonCode. exchangeCodeAction ignores its
     * own type parameter and uses this value instead.
     */
    private final String WATERMELON_TYPE = "Watermelon";

    public LSWatermelonExchangeImp(BaseActivity baseActivity, String currentPaidBookType, iExchangeViewChangeListener viewChangeListener) {
        super(baseActivity, currentPaidBookType, viewChangeListener);
    }


    @Override
    protected CharSequence getNoneActiveCodeString(boolean essentialCourse) {
        // Null and empty mSrcCode both take this branch. The tinted substrings are three fixed
        // resource labels, and essentialCourse is ignored here.
        if (TextUtils.isEmpty(mSrcCode)) {//没有SrcCode时显示全级别激活码提示
            return SpannableStringHelper.decorateColorSubStrings(SkinResourcesUtils.getString(R.string.description_watermelon_full_level_activation_code_text), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{SkinResourcesUtils.getString(R.string.description_dyjhm), SkinResourcesUtils.getString(R.string.description_xtjhm), SkinResourcesUtils.getString(R.string.description_have_no_exchange_ng_code)});
        } else {
            return super.getNoneActiveCodeString(essentialCourse);
        }
    }

    @Override
    public void checkActiveCodeInfo(final String exchangeCode) {
        // The inherited service param, content type and content id are passed along with the code,
        // and the answer arrives in the listener.
        DCPService.activeCodeService.getActiveCodeInfo(mServiceParam, exchangeCode, mContentType, mContentId, new onServiceListener<NgCodeInfoResponse>() {
            @Override
            public void onFinish(NgCodeInfoResponse response, Exception ex) {
                // checkServiceResponse gates the dialog, so a failed request shows nothing here.
                // Unlike the SuperExchangeBase version, the dialog receives the server-reported
                // activeType and type rather than a fixed level type.
                if (ServiceUtils.checkServiceResponse(mThisActivity, response, ex, "")) {
                    String message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_message);
                    showActiveInfoDialog(message, exchangeCode, response.activeCodeInfo.activeType, response.activeCodeInfo.type);
                }
            }
        });
    }

    @Override
    public void exchangeCodeAction(final String exchangeCode, String type) {
        // Passes the inherited activation origin and source code along with the fixed type. On
        // success, onExchangeSuccess(true) is posted only when the dialog's close button is
        // clicked, not when the response arrives.
        DCPService.activeCodeService.exchangeWatermelonCode(exchangeCode, mActiveOrigin, WATERMELON_TYPE, mSrcCode, new onServiceListener<NgActiveResponse>() {
            @Override
            public void onFinish(NgActiveResponse response, Exception ex) {
                if (ServiceUtils.checkServiceResponse(mThisActivity, response, ex, "")) {
                    String message = SkinResourcesUtils.getString(R.string.description_champion_book_exchange_ng_code_success);
                    NoTitlePointDialog.showDialog(mThisActivity, message, SkinResourcesUtils.getString(R.string.button_zdl), new NoTitlePointDialog.OnCloseBtnClickListener() {
                        @Override
                        public void onClick() {
                            mViewChangeListener.onExchangeSuccess(true);
                        }
                    });
                    // The success log is written right after the dialog is shown, before the user
                    // closes it.
                    saveLog(exchangeCode, eActionType.purchaseAfter, "success", "", "", null);

                } else {
                    // The failure log reads response.message and response.code. Its error text
                    // joins the code and message with an underscore, so code 4001 and message
                    // expired give 4001_expired.
                    saveLog(exchangeCode, eActionType.purchaseAfter, "fail", response.message, response.code + "_" + response.message, null);
                }
            }
        });
    }
}
