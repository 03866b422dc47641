/*
 * Builds download-related DownloadLog records and hands each one to
 * CommonGlobal.sInst.alilog.logInThread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;

public class LogUtils {

    public static void logDownloadFail(String failUrl, long time, boolean isHttpError, Throwable exception, int status) {

        DownloadLog downloadLog = new DownloadLog(failUrl, isHttpError);

        downloadLog.setError(exception, isHttpError);

        // time is a start timestamp in milliseconds, compared with the service clock. A start of
        // 1000 and a service time of 3500 record 2500. A value of zero or less skips the duration.
        if (time > 0) {
            long timeProcess = CommonGlobal.sInst.serviceDate.getServiceDateToMillis() - time;
            downloadLog.setTime(timeProcess);
        }
        CommonGlobal.sInst.alilog.logInThread(downloadLog);
    }

    public static void logDownloadWrongMd5(String downloadUrl) {
        DownloadLog downloadLog = new DownloadLog(downloadUrl, false);
        downloadLog.addLog(AliLogTag.kDownloadTag, AliLogTag.kMd5CheckFail);
        CommonGlobal.sInst.alilog.logInThread(downloadLog);
    }
}
