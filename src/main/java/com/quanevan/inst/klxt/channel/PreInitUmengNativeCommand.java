/*
 * Native command "PreInitUmeng" that reads a channel and an app key from JSON. It stores the
 * channel in Global and pre-initializes the Umeng SDK with both values.
 */
package com.quanevan.inst.klxt.channel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandBase;
import com.umeng.commonsdk.UMConfigure;

public class PreInitUmengNativeCommand extends FPMCommandBase {

    static String kMethodName = "PreInitUmeng";
    private Context context;

    public PreInitUmengNativeCommand(Context context) {
        super(kMethodName);
        this.context = context;
    }

    @Override
    public void doCommand(String paramsStr, IAsyncCallP1Listener<String> resultListener) {
        Log.d("PreInitUmeng", paramsStr);
        FPMPreInitUmengModel model = new Gson().fromJson(paramsStr, FPMPreInitUmengModel.class);
        // The same channel is written to two Global fields; a missing channel key leaves both of
        // them null.
        Global.var.umeng_channel = model.channel;
        Global.common.app.umeng_channel = model.channel;
        UMConfigure.preInit(context, model.appKey, model.channel);
        // The command replies with an empty string, since there is no result payload.
        resultListener.onFinish("");
    }
}
