package com.quanevan.appplugin.lingshiappplugin.mini_program;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodChannel;

/**
 * 通过微信的小程序URL Scheme打开小程序。
 * 回复: 0 已交给微信; 1 微信未安装; 10 参数无效
 */
public class WxMiniProgramUtils {

    public static void openWxMiniProgram(Context context, OpenMiniProgramArgu argu, MethodChannel.Result result) {
        if (argu == null || TextUtils.isEmpty(argu.appId)) {
            result.success(10);
            return;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("weixin")
                .authority("dl")
                .path("business/")
                .appendQueryParameter("appid", argu.appId);
        if (!TextUtils.isEmpty(argu.path)) {
            builder.appendQueryParameter("path", argu.path);
        }
        if (!TextUtils.isEmpty(argu.query)) {
            builder.appendQueryParameter("query", argu.query);
        }
        builder.appendQueryParameter("env_version", TextUtils.isEmpty(argu.envVersion) ? "release" : argu.envVersion);

        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            result.success(0);
        } catch (ActivityNotFoundException e) {
            result.success(1);
        }
    }
}
