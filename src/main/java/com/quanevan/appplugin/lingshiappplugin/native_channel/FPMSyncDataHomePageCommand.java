/*
 * Takes home-page data sent from Flutter and passes its three parts, the page content, the course
 * purchase result and the paid content list, to KidsUtils and the user object. It then replies
 * with an empty string, and a null parse replies at once.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class FPMSyncDataHomePageCommand extends FPMCommandBase {

    static String kMethodName = "FPMSyncDataHomePage";

    public FPMSyncDataHomePageCommand(){
        super(kMethodName);
    }

    @Override
    public void doCommand(String jsonStr, IAsyncCallP1Listener<String> resultListener) {

        Gson gson = new Gson();
        FPMSyncDataHomePageCommandModel req = gson.fromJson(jsonStr, FPMSyncDataHomePageCommandModel.class);
        // Logs the whole raw JSON payload.
        Log.d("@@@@@@@@Home", jsonStr);
        if (req == null) {
            resultListener.onFinish("");
            return;
        }
        // Parts missing from the JSON arrive as null and are passed on as they are.
        KidsUtils.updateHomePageData(req.homePageResponse);//首页主体内容
        KidsUtils.initDrameCourseBuyResponse(req.drameCourseBuyResponse);//课程购买结果
        Global.user.checkAuthorizedPaidContentEqual(req.paidContentResponse);//付费专辑列表

        resultListener.onFinish("");
    }
}
