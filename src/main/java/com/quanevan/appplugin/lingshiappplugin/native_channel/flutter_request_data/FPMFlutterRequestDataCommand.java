/*
 * Answers the "flutterRequestDataForResult" call by parsing its JSON argument into a request
 * model. Only a settings-type request is served, by a sync data manager that gets the listener and
 * is asked for the current user. Any other type, or an argument that parses to null, finishes at
 * once with an empty string.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel.flutter_request_data;

import android.content.Context;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandBase;
import com.quanevan.appplugin.lingshiappplugin.syncUserData.SyncDataManager;

public class FPMFlutterRequestDataCommand extends FPMCommandBase {
    static String kMethodName = "flutterRequestDataForResult";

    private Context mContext;

    public FPMFlutterRequestDataCommand(Context context) {
        super(kMethodName);
        mContext = context;
    }

    @Override
    public void doCommand(String arguJson, IAsyncCallP1Listener<String> resultListener) {
        Gson gson = new Gson();
        // Gson returns null for null or empty input, and the else branch below answers that case
        // with an empty result.
        FPMFlutterRequestDataCommandModel commandModel = gson.fromJson(arguJson, FPMFlutterRequestDataCommandModel.class);
        if (commandModel != null) {
            if (commandModel.requestDataType == ERequestDataType.settingType) {
                SyncDataManager dataManager = new SyncDataManager(resultListener);
                dataManager.getCurrentUser(mContext);
            } else {
                resultListener.onFinish("");  //无结果, 无数据
            }
        } else {
            resultListener.onFinish("");  //无结果, 无数据
        }
    }

}
