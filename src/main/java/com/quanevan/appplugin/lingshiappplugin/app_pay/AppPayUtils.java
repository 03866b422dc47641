/*
 * Connects parsed payment requests to the WeChat open SDK and to an Alipay URL launch. Init
 * replies at once; openWxPay keeps its Flutter result and request in static maps keyed by the pay
 * type's enum name, and the Alipay launch uses the request code that
 * AppPayInteraction.onActivityResult matches.
 */
package com.quanevan.appplugin.lingshiappplugin.app_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.app_pay.wxpay.LSWxPayReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class AppPayUtils {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Used both as the startActivityForResult request code and as the value
     * AppPayInteraction.onActivityResult compares against.
     */
    public static final int ALI_PAY_REQUEST_CODE_OK = 888;

    /**
     * Static and keyed by ePayType name, so each new WeChat payment replaces the previous pending
     * result.
     */
    public static Map<String, MethodChannel.Result> appPayResultCallBackMap = new HashMap<>();

    public static Map<String, LSWxPayReq> appPayReqMap = new HashMap<>();


    public static void initAppPaySdk(Context context, LSAppPayInitArgu appPayInitArgu, MethodChannel.Result result) {
        // A null or empty WeChat app id skips registration, yet the call still replies 0.
        if (!TextUtils.isEmpty(appPayInitArgu.wxAppId)) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appPayInitArgu.wxAppId, true);
            wxapi.registerApp(appPayInitArgu.wxAppId);
        }
        result.success(0);
    }

    public static void openWxPay(Context context, LSWxPayReq wxPayReq, MethodChannel.Result result) {
        appPayResultCallBackMap.put(ePayType.wxPay.name(), result);
        appPayReqMap.put(ePayType.wxPay.name(), wxPayReq);
        PayReq req = wxPayReq.toPayReq();

        // The API instance is built from the app id inside the converted request, not from the id
        // registered in initAppPaySdk.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, req.appId);

        wxapi.sendReq(req);
    }

    public static void openAliPayWithJumpUrl(Activity activity, String jumpUrl, MethodChannel.Result result) {
        if (activity != null) {
            Intent aliPayIntent = new Intent();
            aliPayIntent.setAction(Intent.ACTION_VIEW);
            aliPayIntent.setData(Uri.parse(jumpUrl));
            activity.startActivityForResult(aliPayIntent, AppPayUtils.ALI_PAY_REQUEST_CODE_OK);
        } else {
            // Without an activity nothing is launched and the caller gets 10, the same code used
            // for bad arguments.
            result.success(10);
        }
    }
}
