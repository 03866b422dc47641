package com.quanevan.inst.klxt.channel;

import android.content.Intent;
import android.net.Uri;

import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandBase;

/**
 * Answers the URI of the intent the app was launched with, or "" when it had none.
 */
public class GetLaunchIntentUriCommand extends FPMCommandBase {

    static String kMethodName = "getLaunchIntentUri";
    private static String launchIntentUri = "";

    public GetLaunchIntentUriCommand() {
        super(kMethodName);
    }

    public static void setLaunchIntentUri(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        launchIntentUri = uri == null ? "" : uri.toString();
    }

    @Override
    public void doCommand(String paramsStr, IAsyncCallP1Listener<String> resultListener) {
        resultListener.onFinish(launchIntentUri);
    }
}
