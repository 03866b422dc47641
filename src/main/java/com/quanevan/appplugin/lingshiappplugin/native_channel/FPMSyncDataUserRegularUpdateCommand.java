/*
 * Applies user and session data pushed from Flutter to the app's globals in a fixed order. The
 * order runs from server and token, through language and font, core resource version, startup
 * data, third-party config and a one-time crash log upload, to profile, institution, share
 * settings and theme paths, and ends with a theme check. A null parse replies at once; otherwise
 * the reply is an empty string after all steps.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CrashHandler;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class FPMSyncDataUserRegularUpdateCommand extends FPMCommandBase {

    /**
     * Passed to the third-party config update, the theme path cache and the theme check.
     */
    private Context context;
    static String kMethodName = "FPMSyncDataUserRegularUpdate";

    public FPMSyncDataUserRegularUpdateCommand(Context context){
        super(kMethodName);

        this.context = context;
    }
    @Override
    public void doCommand(String jsonStr, IAsyncCallP1Listener<String> resultListener) {

        Gson gson = new Gson();
        FPMSyncDataUserRegularUpdateModel req = gson.fromJson(jsonStr, FPMSyncDataUserRegularUpdateModel.class);
        Log.d("@@@@@@@@User", "user data received");
        if (req == null) {
            resultListener.onFinish("");
            return;
        }

        Global.updateUserServerFromFlutter(req.server, req.token, req.appType, req.appVersion, req.channel);

        //根据语言设置语言和繁体字体
        if(req.lan == eLan.cht){
            Global.setLanguage(eLan.ch, true);
            Global.setComplexFont(true);
        }else{
            Global.setLanguage(req.lan, false);
            Global.setComplexFont(false);
        }

        // Only a non-empty numeric value replaces the config, so "abc" is logged and the old
        // version is kept.
        if(!TextUtils.isEmpty(req.coreversion)){
            try {
                Global.config.coreResVersion = Integer.parseInt(req.coreversion);
            } catch (NumberFormatException e) {
                Log.d("@@@@@@@@@@corversion", req.coreversion);
            }
        }

        KidsUtils.updateStartup(req.startupResponse);//用户启动响应

        // Skipped while the globals or the third-party manager are not set.
        if(Global.var != null && Global.var.thirdPartManager != null) {
            //更新第三方配置
            Global.var.thirdPartManager.updateConfig(context, true);
        }

        this.uploadCrashLog();

        Global.user.updateMyProfile(req.myProfileResponse, req.token, req.registerType, req.tokenType);//用户资料

        Global.user.updateMyInstituion(req.institutionResponse);//机构信息

        Global.user.shareConfigInfo = req.shareConfigInfo;
        //主题路径
        LsFlutterThemePathCache.getInstance().updateFromPaths(context, req.commonDir, req.langDir, req.textDir);

        KidsUtils.checkUpdateAndLoadThemes(context);

        resultListener.onFinish("");
    }



    /**
     * Kept per instance and set only after a read finishes without an exception, so an invalid
     * logger or a failed read leads to another try on the next sync.
     */
    private boolean hasUploadedCrashLog;/* 崩溃日志，只在整个应用“打开过程中”上传一次 */

    private void uploadCrashLog() {
        if (hasUploadedCrashLog) {
            return;
        }
        if(!CommonGlobal.sInst.alilog.isValid()){
            return;
        }
        try {
            String crashLog = CrashHandler.getInstance().readCrashLog();
            if(crashLog != null) {
                // A null log sends nothing but still marks the upload done.
                DCPService.aliLogService.logMessage(eLogTopic.crash, "crash", "crash_log", crashLog);
            }
            hasUploadedCrashLog = true;
        } catch (Exception ex) {
            Log.w(kMethodName, "Failed to replay crash log", ex);
        }
    }
}
