/*
 * Serves the Flutter app-pay method channel by handing each call's string argument to AppPayUtils,
 * which either answers at once or launches the WeChat or Alipay flow. SDK-init and WeChat requests
 * arrive as JSON and are parsed with Gson first, while the Alipay argument is a URL passed through
 * unchanged. The Alipay reply is deferred: onActivityResult answers the stored result when the
 * request code matches the one used to start the payment activity. refreshActivity has to have
 * been called before openAliPay, since that launch needs an activity rather than a context.
 */
package com.quanevan.appplugin.lingshiappplugin.app_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.app_pay.wxpay.LSWxPayReq;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.common.MethodChannelName;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;

public class AppPayInteraction extends BaseInteraction {

    private final String initPaySdk_MethodName = "initPaySdk";
    private final String openWxPay_MethodName = "openWxPay";

    private final String openAliPay_MethodName = "openAliPay";
    private MethodChannel.Result pendingAliPayResult;
    private WeakReference<Activity> activity;

    /**
     * Registers the three method names this handler answers; the context is kept for the init and
     * WeChat calls, which need no activity.
     */
    public AppPayInteraction(Context context) {
        setContext(context);
        addMethodCallName(initPaySdk_MethodName);
        addMethodCallName(openWxPay_MethodName);
        addMethodCallName(openAliPay_MethodName);
    }

    /**
     * Held weakly, so once the activity is gone the Alipay launch receives null and replies 10
     * instead of starting anything.
     */
    public void refreshActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    @Override
    public String getChannel() {
        return MethodChannelName.appPay;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            // Kept for every call, not only openAliPay, so onActivityResult answers the result of
            // whichever call arrived last.
            this.pendingAliPayResult = result;

            if (initPaySdk_MethodName.equals(call.method)) {
                Object obj = call.arguments();
                if (obj instanceof String) {
                    String initParams = (String) obj;
                    LSAppPayInitArgu appPayInitArgu = new Gson().fromJson(initParams, LSAppPayInitArgu.class);

                    AppPayUtils.initAppPaySdk(getContext(), appPayInitArgu, result);
                } else {
                    // A non-string argument is answered with 10 without touching any payment SDK;
                    // the other two branches do the same.
                    result.success(10);
                }
            } else if (openWxPay_MethodName.equals(call.method)) {
                Object obj = call.arguments();
                if (obj instanceof String) {
                    String initParams = (String) obj;
                    LSWxPayReq wxPayReq = new Gson().fromJson(initParams, LSWxPayReq.class);

                    // AppPayUtils does not reply here; it stores this result in a static map.
                    AppPayUtils.openWxPay(getContext(), wxPayReq, result);
                } else {
                    result.success(10);
                }
            } else if (openAliPay_MethodName.equals(call.method)) {
                Object obj = call.arguments();
                if (obj instanceof String) {
                    String initParams = (String) obj;

                    // No reply on success; the answer comes from onActivityResult after the
                    // started activity returns.
                    AppPayUtils.openAliPayWithJumpUrl(activity.get(), initParams, result);
                } else {
                    result.success(10);
                }
            } else {
                result.notImplemented();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as malformed JSON in the Gson parse, reaches Dart as the value -1
            // rather than as a channel error.
            result.success(-1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LSLogUtils.d("AppPayUtils resultCode:" + resultCode + "   requestCode:" + requestCode + "data:" + data);
        // Only the request code is checked, so any outcome of the Alipay activity is answered with
        // 0; clearing the field stops a second callback from answering the same result twice.
        if (requestCode == AppPayUtils.ALI_PAY_REQUEST_CODE_OK && pendingAliPayResult != null) {
            pendingAliPayResult.success(0);
            pendingAliPayResult = null;
        }
    }
}
