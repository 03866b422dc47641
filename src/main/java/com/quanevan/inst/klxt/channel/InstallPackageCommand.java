/*
 * Native command "installpackage" that reads packagePath from its JSON parameters and runs
 * AppUtils.installApk on it. It replies asynchronously with {"code": n}, where n is the integer
 * that installApk reports.
 */
package com.quanevan.inst.klxt.channel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandBase;
import com.quanevan.inst.klxt.AppUtils;
import com.quanevan.inst.klxt.BaseFlutterActivity;

public class InstallPackageCommand extends FPMCommandBase {

    static String kMethodName = "installpackage";
    private Context context;

    public InstallPackageCommand(Context context) {
        super(kMethodName);
        this.context = context;
    }

    @Override
    public void doCommand(String paramsStr, final IAsyncCallP1Listener<String> resultListener) {
        Log.d(kMethodName, paramsStr);
        InstallPackageModel model = new Gson().fromJson(paramsStr, InstallPackageModel.class);
        // context must be a BaseFlutterActivity for this cast. The reply is sent from the install
        // result callback, after doCommand has already returned.
        AppUtils.installApk((BaseFlutterActivity) context, model.packagePath, new IAsyncCallP1Listener<Integer>() {
            @Override
            public void onFinish(Integer result) {
                // For example, a cancelled install gives {"code":-1}.
                InstallPackageResult installResult = new InstallPackageResult(result);
                String strResult = new Gson().toJson(installResult);
                resultListener.onFinish(strResult);
            }
        });
    }
}
