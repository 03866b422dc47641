/*
 * Hosts the activation-code entry screen as an activity shown like a dialog. A caller opens it
 * through enter, which packs the user, book, origin and extra parameters into the intent. The
 * caller's listener gets true only when the screen ends with RESULT_OK. On creation an
 * LSExchangeBase controller reads those extras and loads the user's codes. It calls back through
 * the iExchangeViewChangeListener methods here to fill the input box and to report success, and
 * pressing confirm hands the trimmed code to the controller for checking.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.AntiShakeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/**
 * 支持所有类型的激活码
 */

public class ExchangeCodeDialog_V3 extends BaseActivity implements iExchangeViewChangeListener {

    private EditText codeEdit;
    private AutoFrameLayout confirmBtn;

    private SuperExchangeBase mExchangeController;
    /**
     * 该方法已废弃，请使用
     * {@link ExchangeCodeDialog_V3#enter(BaseActivity, ServiceParam, Paper, eActiveOrigin, SuperExchangeBase.Parameter, iAsyncCallListener)}
     */
    @Deprecated
    public static void enter(BaseActivity context, ServiceParam mServiceParam, Paper mPaper, eActiveOrigin mActiveOrigin, iAsyncCallListener mAsyncCallListener) {
        // Forwards with a null extension parameter, so the intent carries a null kParameter extra.
        enter(context, mServiceParam, mPaper, mActiveOrigin, null, mAsyncCallListener);
    }

    /**
     * 进入激活码页面
     * @param context
     * @param mServiceParam 用户信息
     * @param mPaper 绘本信息
     * @param mActiveOrigin 入口类型
     * @param mParameter 扩展参数，存储一些零碎不固定的信息
     * @param mAsyncCallListener 回调
     */
    public static void enter(BaseActivity context, ServiceParam mServiceParam, Paper mPaper, eActiveOrigin mActiveOrigin, SuperExchangeBase.Parameter mParameter, iAsyncCallListener mAsyncCallListener) {
        // Rapid repeat taps on the caller's window are dropped here, so no second screen starts
        // and the listener is not called.
        if (AntiShakeUtils.isInvalidClick(context.getDecorView())) {
            return;
        }
        Intent mIntent = new Intent(context, ExchangeCodeDialog_V3.class);
        mIntent.putExtra(SuperExchangeBase.kServiceParam, mServiceParam);
        mIntent.putExtra(SuperExchangeBase.kPaper, mPaper);
        mIntent.putExtra(SuperExchangeBase.kParameter, mParameter);
        mIntent.putExtra(SuperExchangeBase.kActiveOrigin, mActiveOrigin);
        // The callback turns the finished screen's result code into a boolean: RESULT_OK gives
        // true. Closing with the close icon, or a success that shows no dialog, ends without
        // RESULT_OK and gives false.
        context.getActivityForResult().startActivityForResult(mIntent, (resultCode, data) -> {
            if (mAsyncCallListener != null)
                mAsyncCallListener.onFinish(resultCode == Activity.RESULT_OK);
        });
    }

    private int lastSelectIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code_exchange_v3);

        // The controller is always the plain LSExchangeBase, which picks a book-type-specific
        // child later, once the server reports the paid book type. initIntentParameter must run
        // before getActiveCodeInfo so that the content id, type and source code are set for the
        // request.
        mExchangeController = new LSExchangeBase(mThisActivity, ExchangeCodeDialog_V3.this);
        mExchangeController.initIntentParameter();

        init();
        initListener();
        getActiveCodeInfo();
    }

    private void init() {
        codeEdit = (EditText) findView(R.id.redcode_edit);
        UIUtils.setShapeBg(codeEdit, SkinResourcesUtils.getColor(R.color.ls_color_white), Global.var.scale.size().scaleX(12));
        confirmBtn = (AutoFrameLayout) findView(R.id.redcode_button);
    }

    private void initListener() {
        confirmBtn.setOnClickListener(v -> {
            // 过滤快速重复点击
            if (OnClickUntils.isDispatchClick()) {
                exchangeCode();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    private void getActiveCodeInfo() {
        //先调用getActiveCode，再调用CheckCode
        mExchangeController.getActiveCodeInfo();
    }

    private void exchangeCode() {
        // Surrounding spaces are stripped, so input of only spaces counts as empty and shows the
        // hint toast without any server call.
        String code = codeEdit.getEditableText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            this.toastShort(R.string.description_input_exchange_please_hint);
            return;
        }
        mExchangeController.checkActiveCodeInfo(code);
    }

    @Override
    public void setBackground(int resId) {

    }

    @Override
    public void setCodeEdit(String code, String hint) {
        codeEdit.setText(code);
        codeEdit.setHint(hint);
    }

    @Override
    public void setNotifyMessage(CharSequence message, int orderCount) {
        // With at least one code returned, the first entry of the controller's titles is put in
        // the box; parseResponse fills those titles from the returned codes.
        if (orderCount > 0) {
            if (mExchangeController.getTitles().size() > 0)
                this.codeEdit.setText(mExchangeController.getTitles().get(0));
        }
    }

    @Override
    public void onExchangeSuccess(boolean isShowSuccessDialog) {
        // The global handler is notified before the result is set and the screen closes.
        Global.common.messageHandler.sendMessage(176);

        // Only when a success dialog is to be shown does the caller's listener receive true;
        // otherwise the screen finishes without a result and the listener receives false.
        if (isShowSuccessDialog) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

}
