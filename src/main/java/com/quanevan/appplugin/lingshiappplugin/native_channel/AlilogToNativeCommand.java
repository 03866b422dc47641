/*
 * Turns a log record sent from Flutter into a FromFlutterLog built from its topic, its source and
 * its non-empty fields, then hands it to logInThread on the shared alilog logger.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.FromFlutterLog;

public class AlilogToNativeCommand extends FPMCommandBase {

    static String kMethodName = "AlilogToNative";

    public AlilogToNativeCommand(){
        super(kMethodName);
    }

    @Override
    public void doCommand(String jsonStr, IAsyncCallP1Listener<String> resultListener) {

        Gson gson = new Gson();
        FPMAlilogModel req = gson.fromJson(jsonStr, FPMAlilogModel.class);
        if(null != req){
            //根据Flutter传来的数据生成日志Model
            FromFlutterLog fromFlutterLog = new FromFlutterLog(req.topic, req.source);
            fromFlutterLog.fillNoEmptyFieldToLog(req);

            CommonGlobal.sInst.alilog.logInThread(fromFlutterLog);
        }
        // The reply is an empty string whether or not the JSON parsed, so the Flutter call
        // completes even when nothing was logged.
        resultListener.onFinish("");
    }
}
