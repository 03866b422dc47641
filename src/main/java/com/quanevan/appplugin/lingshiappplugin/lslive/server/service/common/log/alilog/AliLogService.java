/*
 * Builds log records for API calls and free-form messages and hands each one to a shared log
 * helper. logApiFail and logApi wrap request details in ApiLog, and logMessage uses MessageLog.
 * All three finish in log, which passes the record to the helper taken from ServiceGlobal at
 * construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.alilog;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.AliLogHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.MessageLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogTag;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpConnectionInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;

public class AliLogService {
    private AliLogHelper mLogHelper;
    /**
     * Thresholds are in milliseconds, matching timeInterVal in logApiFail; they are public and not
     * final, so other code can change the tiers at runtime.
     */
    public static int kLogTimeLevel1 = 6000;        //超过6s的为一等
    public static int kLogTimeLevel2 = 3000;
    public AliLogService() {
        // The helper reference is read once here, so a later change to the global is not seen by
        // this instance.
        mLogHelper = ServiceGlobal.common.alilog;
    }

    public void logApiFail(HttpConnectionInfo conInfo, String apiUrl, ServiceResponse response, Exception e, long timeInterVal) {
        ApiLog apiLog = new ApiLog(conInfo);
        apiLog.addApiError(apiUrl, response);
        if (e != null) {
            apiLog.addApiException(e);
        }
        // A zero or negative time skips timing entirely. Otherwise 4500 becomes apiTime "4.5" and,
        // being at least 3000 but under 6000, gets the kApi_time_3 tag; 6000 or more gets
        // kApi_time_6.
        if (timeInterVal > 0) {
            double fTime = (double)timeInterVal/1000;
            String timeString = String.valueOf(fTime);
            apiLog.addLog("apiTime", timeString);
            if (timeInterVal >= kLogTimeLevel1) {
                apiLog.addLog(AliLogTag.kApi_Time_Tracking, AliLogTag.kApi_time_6);
            } else if (timeInterVal >= kLogTimeLevel2) {
                apiLog.addLog(AliLogTag.kApi_Time_Tracking,AliLogTag.kApi_time_3);
            }
        }
        log(apiLog);
    }

    public void logApi(eLogTopic logTopic, String logModule, String logAction, String logUrl, String requestMethod, String apiUrl, ServiceResponse response, String message) {
        // A null topic falls back to infoCollection, so every API record has a topic.
        if (logTopic == null) {
            logTopic = eLogTopic.infoCollection;
        }
        ApiLog apiLog = new ApiLog(logTopic, logModule, logAction, logUrl, requestMethod);
        apiLog.addApiError(apiUrl, response);
        apiLog.addLog("message", message);
        log(apiLog);
    }

    public void logMessage(eLogTopic logTopic, String logModule, String messageKey, String message) {
        MessageLog messageLog = new MessageLog(logTopic, logModule);
        messageLog.setMessage(message);
        if (!TextUtils.isEmpty(messageKey)) {
            messageLog.addLog("messageKey", messageKey);
        }
        log(messageLog);
    }

    public void log(AliLogBase log) {
        mLogHelper.logInThread(log);
    }

}
