/*
 * Base for exchange-code flows. It holds the host activity, the view listener and the content
 * being unlocked, builds tinted prompt texts, checks a code with the server, and shows confirm and
 * success dialogs. It also builds query URLs on the marketing base URL. On a good response,
 * checkActiveCodeInfo opens showActiveInfoDialog, whose confirm button logs through saveLog and
 * calls exchangeCodeAction, which this class leaves to subclasses. When called, showSuccessDialog
 * runs successAction on close and reports its boolean to the listener. Until initIntentParameter
 * runs, mLevelName is empty and mServiceParam and mParameter are null; that method overwrites them
 * from the intent.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.AppUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgCodeInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eActiveType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.ScreenUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 兑换码用的Base,任意界面都可以用
 */
public abstract class SuperExchangeBase implements iExchangeInterface {

    private static final String WXPAY_TYPE_WXAPP = "wxapp";//走微信支付
    private static final String WXPAY_TYPE_QRCODE = "qrcode";//不走微信支付
    /**
     * Intent extra keys. initIntentParameter reads the service param, level name and Parameter
     * under kServiceParam, kLevelName and kParameter.
     */
    public static String kParameter = "parameter";
    public static String kPaper = "paper";
    public static String kActiveOrigin = "activeOrigin";
    public static String kLevelName = "levelName";
    public static String kServiceParam = "serviceParam";
    protected BaseActivity mThisActivity;
    protected iExchangeViewChangeListener mViewChangeListener;
    /**
     * Starts empty so prompt formatting has a value before initIntentParameter. That method may
     * replace it with null when the intent lacks the extra.
     */
    protected String mLevelName = "";
    private Parameter mParameter;
    protected String mCurrentPaidBookType;
    /**
     * mContentType and mContentId are passed to getActiveCodeInfo as they stand, and successAction
     * overrides may compare mContentId with the redeemed units.
     */
    protected eContentType mContentType;
    protected String mContentId;
    protected List<String> mTitles;
    protected ServiceParam mServiceParam;

    /**
     * Leaves mCurrentPaidBookType null; only the other constructor stores the paid book type.
     */
    public SuperExchangeBase(BaseActivity thisActivity, iExchangeViewChangeListener exchangeViewChangeListener) {
        mThisActivity = thisActivity;
        mViewChangeListener = exchangeViewChangeListener;
    }

    public SuperExchangeBase(BaseActivity thisActivity, String currentPaidBookType, iExchangeViewChangeListener viewChangeListener) {
        mThisActivity = thisActivity;
        mCurrentPaidBookType = currentPaidBookType;
        mViewChangeListener = viewChangeListener;
    }

    public Parameter getmParameter() {
        return mParameter;
    }

    public void setmParameter(Parameter mParameter) {
        this.mParameter = mParameter;
    }

    public void initIntentParameter() {
        // The two casts expect the extras to have been stored as a ServiceParam and a Parameter;
        // missing extras yield null.
        mServiceParam = (ServiceParam) mThisActivity.getIntent().getSerializableExtra(kServiceParam);
        mLevelName = mThisActivity.getIntent().getStringExtra(kLevelName);
        mParameter = (SuperExchangeBase.Parameter) mThisActivity.getIntent().getSerializableExtra(SuperExchangeBase.kParameter);
    }

    public List<String> getTitles() {
        return mTitles;
    }


    /**
     * Formats the code and level name into the resource but tints only the code. essentialCourse
     * is ignored in this base version.
     */
    protected CharSequence getOneActiveCodeString(String exchangeCode, boolean essentialCourse) {
        return SpannableStringHelper.decorateColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_champion_book_have_one_ng_code_please_input), exchangeCode, mLevelName), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{exchangeCode});
    }

    /**
     * Same pattern for several codes: the count's string form and the level name fill the
     * resource, and only the count is tinted, so number 3 gives the tinted text 3.
     */
    protected CharSequence getMoreActiveCodeString(int number, boolean essentialCourse) {
        return SpannableStringHelper.decorateColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_champion_book_have_ng_code_please_select_input), String.valueOf(number), mLevelName), SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{String.valueOf(number)});
    }


    /**
     * Members get the via-code text and others get the ask-manager text, each formatted with only
     * the level name. The level name and the no-code label are tinted.
     */
    protected CharSequence getNoneActiveCodeString(boolean essentialCourse) {
        return SpannableStringHelper.decorateColorSubStrings(
                String.format(Global.user.amIMember() ? SkinResourcesUtils.getString(R.string.description_champion_book_have_been_exchange_code_ask_for_via_code_please) : SkinResourcesUtils.getString(R.string.description_champion_book_have_been_exchange_code_ask_for_manager_please), mLevelName),
                SkinResourcesUtils.getColor(R.color.ls_natgeo_activecode_blue_color), new String[]{mLevelName, SkinResourcesUtils.getString(R.string.description_have_no_exchange_ng_code)});
    }

    @Override
    public void checkActiveCodeInfo(final String exchangeCode) {
        // On a good response, the dialog always gets eActiveType.Level and an empty info type,
        // whatever the server returned. exchangeCodeAction therefore later receives an empty type.
        DCPService.activeCodeService.getActiveCodeInfo(mServiceParam, exchangeCode, mContentType, mContentId, new onServiceListener<NgCodeInfoResponse>() {
            @Override
            public void onFinish(NgCodeInfoResponse response, Exception ex) {
                if (ServiceUtils.checkServiceResponse(mThisActivity, response, ex, "")) {
                    String message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_message_all_content);
                    showActiveInfoDialog(message, exchangeCode, eActiveType.Level, "");
                }
            }
        });
    }

    @Override
    public void getActiveCodeInfo() {

    }

    /**
     * Empty in this base. showActiveInfoDialog still calls it before each exchange, so an override
     * adds logging without changing the rest of the flow.
     */
    protected void saveLog(String exchangeCode, eActionType actionType, String result, String message, String error, onServiceListener listener) {
    }

    protected void showActiveInfoDialog(String message, final String exchangeCode, final eActiveType activeType, final String activeCodeInfoType) {
        // Builds a two-button dialog whose cancel button gets no listener. Confirm logs a
        // purchaseBefore entry with empty result fields, then calls exchangeCodeAction with the
        // code and info type captured from the arguments.
        MDialog mDialog = new MDialog(mThisActivity);
        mDialog.setTitle(SkinResourcesUtils.getString(R.string.dialog_exchangecode_title));
        mDialog.setMessage(message);
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLog(exchangeCode, eActionType.purchaseBefore, "", "", "", null);
                exchangeCodeAction(exchangeCode, activeCodeInfoType);
            }
        });
        mDialog.show();
    }

    public abstract String getSrcCode();

    /**
     * Both parameters are ignored; the base returns the same success resource every time.
     */
    protected CharSequence getSuccessMessage(String paySource, String paidBookType) {
        return SkinResourcesUtils.getString(R.string.description_champion_book_exchange_ng_code_success);
    }

    protected void showSuccessDialog(CharSequence charSequence, final String[] units) {
        // successAction runs only when the close button is clicked, and its boolean, not a fixed
        // true, goes to onExchangeSuccess.
        NoTitlePointDialog.showDialog(mThisActivity, charSequence, SkinResourcesUtils.getString(R.string.button_zdl), new NoTitlePointDialog.OnCloseBtnClickListener() {
            @Override
            public void onClick() {
                boolean result = successAction(units);
                mViewChangeListener.onExchangeSuccess(result);
            }
        });
    }

    protected abstract boolean successAction(String[] units);

    /**
     * Serializable so it can travel as the kParameter intent extra read by initIntentParameter.
     * Its fields are public and mutable.
     */
    public static class Parameter implements Serializable {
        public String paidBookType;
        public String viewType;
        public String levelID, levelName;

        public Parameter(String paidBookType, String viewType, String levelID, String levelName) {
            this.paidBookType = paidBookType;
            this.viewType = viewType;
            this.levelID = levelID;
            this.levelName = levelName;
        }
    }

    public static String getBuyActiveCodeUrl(Context context, String type, String srcCode) {
        // Query order is the fixed module fields, the do action, then server id, institution id,
        // user id, token, type and pay type. srcCode is appended only when non-empty, so a null or
        // empty srcCode leaves it out.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(ServiceGlobal.urls.WechatMarketingUrl).append("?");
        stringBuilder.append(String.format("m=%1$s&v=%2$s&from=%3$s&c=%4$s&a=%5$s&d=%6$s&b=%7$s&do=", "yb_shopv2_video", "1.0.0", "wxapp", "entry", "wxapp", "1", "1"));
        stringBuilder.append("Goods_getGoodsDetailUrl");
        // The pay type is wxapp only when the package named here is installed and
        // Global.isAliCatApp() is false; otherwise it is qrcode.
        stringBuilder.append(String.format("&server_id=%1$s&inst_id=%2$s&user_id=%3$s&token=%4$s&type=%5$s&wxpayType=%6$s", ServiceGlobal.common.config.serverIdUser, Global.user.profile.instId, Global.user.profile.userId, Global.user.profile.token, type, AppUtils.isPkgInstalled(context, "com.tencent.mm") && !Global.isAliCatApp() ? WXPAY_TYPE_WXAPP : WXPAY_TYPE_QRCODE));
        if (TextUtils.isEmpty(srcCode)) {
            stringBuilder.append("");
        } else {
            stringBuilder.append("&srcCode=").append(srcCode);
        }
        return stringBuilder.toString();
    }

    public static String getSaleUrl(String type, String srcCode) {
        // Unlike getBuyActiveCodeUrl, srcCode is always written into the query. A null becomes the
        // text null, and an empty value leaves srcCode= with nothing after it.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(ServiceGlobal.urls.WechatMarketingUrl).append("?");
        stringBuilder.append(String.format("m=yb_shopv2_video&v=1.0.0&from=webapp&c=entry&a=webapp&d=1&b=1&do=Platform_jumpPutShelf&sid=%1$s&icode=%2$s&username=%3$s&token=%4$s&type=%5$s&srcCode=%6$s&platForm=1", ServiceGlobal.common.config.serverIdUser, Global.user.adInst.code, Global.user.profile.username, Global.user.profile.token, type, srcCode));
        return stringBuilder.toString();
    }

    public static String getWisdomBuyActiveCodeUrl(String type, BaseActivity baseActivity) {
        // Portrait devices get an empty payType and others get qrcode. activeType is always
        // Category and directActive is 1.
        boolean isPortraitDevices = ScreenUtils.getPortraitDevices(baseActivity);
        Logger.d(" isPort = " + isPortraitDevices);
        String payType=isPortraitDevices?"":WXPAY_TYPE_QRCODE;
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(ServiceGlobal.urls.WechatMarketingUrl).append("?");
        stringBuilder.append(String.format("m=yb_shopv2_video&v=1.0.0&from=webapp&c=entry&a=webapp&d=1&b=1&do=Platform_jumpMarketOrder&sid=%1$s&icode=%2$s&username=%3$s&token=%4$s&type=%5$s&activeType=%6$s&payType=%7$s&platForm=1&sourceType=smartsOrder"+"&directActive=1", ServiceGlobal.common.config.serverIdUser, Global.user.adInst.code, Global.user.profile.username, Global.user.profile.token, type,"Category",payType));
        return stringBuilder.toString();
    }

    /**
     * isSave picks the sale URL, otherwise the buy URL. context is used only on the buy path, for
     * the package check.
     */
    public static String getUrlForSaleContainer(boolean isSave, Context context, String type, String srcCode) {
        if (isSave) {
            return getSaleUrl(type, srcCode);
        } else {
            return getBuyActiveCodeUrl(context,type, srcCode);
        }
    }
}
