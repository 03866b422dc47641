/*
 * Hands the OpenCC dictionary path sent from Flutter to LsOpenCCConverterManager and replies with
 * an empty string. An empty or missing path is turned into null, and a null listener is tolerated
 * on both paths.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.opencc.LsOpenCCConverterManager;

public class FPMSyncOpenccDictPathCommand extends FPMCommandBase {

    static String kMethodName = "FPMSyncOpenccDictPath";

    public FPMSyncOpenccDictPathCommand() {
        super(kMethodName);
    }

    @Override
    public void doCommand(String jsonStr, IAsyncCallP1Listener<String> resultListener) {
        FPMSyncOpenccDictPathModel req = new Gson().fromJson(jsonStr, FPMSyncOpenccDictPathModel.class);
        // Logs the raw JSON, or an empty string when none was given.
        Log.d(kMethodName, jsonStr == null ? "" : jsonStr);
        if (null == req) {
            if (resultListener != null) {
                resultListener.onFinish("");
            }
            return;
        }

        // An empty path is sent as null, so "" and a missing key end up the same.
        LsOpenCCConverterManager.getInstance().setDictPath(TextUtils.isEmpty(req.openccDataPath) ? null : req.openccDataPath);
        if (resultListener != null) {
            resultListener.onFinish("");
        }
    }
}
