package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

import android.util.Log;

/**
 * A failed download: the url, whether the failure was an HTTP one, the error and the time taken.
 */
public class DownloadLog extends AliLogBase {

    public DownloadLog(String downloadUrl, boolean isHttpError) {
        super(eLogTopic.error, isHttpError ? "download_httpError" : "download_error");
        addLog("downloadUrl", downloadUrl);
    }

    public void setError(Throwable exception, boolean isHttpError) {
        addLog("isHttpError", String.valueOf(isHttpError));
        if (exception != null) {
            addLog("exception", exception.getClass().getName());
            addLog("exceptionMessage", String.valueOf(exception.getMessage()));
            addLog("stackTrace", Log.getStackTraceString(exception));
        }
    }

    public void setTime(long timeProcess) {
        addLog("downloadTime", String.valueOf(timeProcess));
    }
}
