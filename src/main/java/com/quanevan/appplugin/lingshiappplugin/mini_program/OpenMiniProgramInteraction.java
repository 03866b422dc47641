/*
 * Answers the openMiniProgram call on its channel. A JSON string argument is parsed with Gson into
 * OpenMiniProgramArgu and handed, with the Flutter result, to WxMiniProgramUtils, and any other
 * method gets notImplemented.
 */
package com.quanevan.appplugin.lingshiappplugin.mini_program;

import android.content.Context;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 打开（小程序）Mini Program。
 */
public class OpenMiniProgramInteraction extends BaseInteraction {

    public OpenMiniProgramInteraction(Context context) {
        setContext(context);
        addMethodCallName(this.openMiniProgram_MethodName);
    }

    /**
     * Instance initializers run before the constructor body, so this is already set when the
     * constructor registers it.
     */
    private final String openMiniProgram_MethodName = "openMiniProgram";

    @Override
    public String getChannel() {
        return "com.quanevan.plugin.miniProgram";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        if (openMiniProgram_MethodName.equals(call.method)) {
            OpenMiniProgramArgu arguments = null;
            Object argumentsObj = call.arguments();
            // Non-string arguments leave arguments null, and null is still passed on.
            if (argumentsObj instanceof String) {
                String jsonStr = (String) argumentsObj;
                Gson gson = new Gson();
                arguments = gson.fromJson(jsonStr, OpenMiniProgramArgu.class);
            }
            //打开小程序
            WxMiniProgramUtils.openWxMiniProgram(getContext(), arguments, result);
        }
        else {
            result.notImplemented();
        }
    }
}
