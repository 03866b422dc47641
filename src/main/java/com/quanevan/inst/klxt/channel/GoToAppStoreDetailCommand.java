/*
 * Native command "goToAppStoreDetail" that opens this app's store page. It replies with JSON whose
 * code is 0 when a store activity was started, and -1 when none could handle the link.
 */
package com.quanevan.inst.klxt.channel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandBase;
import com.quanevan.inst.klxt.AppUtils;
import com.quanevan.inst.klxt.BaseFlutterActivity;

public class GoToAppStoreDetailCommand extends FPMCommandBase {

    static String kMethodName = "goToAppStoreDetail";
    private Context context;

    public GoToAppStoreDetailCommand(Context context) {
        super(kMethodName);
        this.context = context;
    }

    @Override
    public void doCommand(String paramsStr, IAsyncCallP1Listener<String> resultListener) {
        // paramsStr is only logged; the command reads no parameters.
        Log.d(kMethodName, paramsStr);

        int code = GoToAppStoreDetailResult.kCodeSuccess;
        // context must be a BaseFlutterActivity, or this cast throws ClassCastException.
        if ( !AppUtils.gotoAppStoryDetail((BaseFlutterActivity) context) ) {
            code = GoToAppStoreDetailResult.kCodeFail;
        }
        GoToAppStoreDetailResult result = new GoToAppStoreDetailResult(code);
        // The reply serializes as {"code":0} or {"code":-1}.
        String strResult = new Gson().toJson(result);
        resultListener.onFinish(strResult);
    }

    class GoToAppStoreDetailModel {
    }

    /**
     * Gson skips static fields by default, so only code reaches the reply.
     */
    class GoToAppStoreDetailResult {
        int code;

        GoToAppStoreDetailResult(int code) {
            this.code = code;
        }

        static final int kCodeSuccess = 0;
        static final int kCodeFail = -1;
    }
}
