package com.quanevan.appplugin.lingshiappplugin.mini_program;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodChannel;

/**
 * 通过微信OpenSDK打开小程序。
 * 回复: 0 已交给微信; 1 微信未接受(未安装); 10 参数无效
 */
public class WxMiniProgramUtils {

    public static void openWxMiniProgram(Context context, OpenMiniProgramArgu argu, MethodChannel.Result result) {
        if (argu == null || TextUtils.isEmpty(argu.appId)) {
            result.success(10);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = argu.appId;
        req.path = TextUtils.isEmpty(argu.query) ? argu.path : (argu.path == null ? "" : argu.path) + "?" + argu.query;
        if ("trial".equals(argu.envVersion)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        } else if ("develop".equals(argu.envVersion)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        }
        String wxAppId = Global.user != null && Global.user.adInst != null ? Global.user.adInst.wxAppId : null;
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        result.success(api.sendReq(req) ? 0 : 1);
    }
}
