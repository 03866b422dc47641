package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.LogItemBase;

/**
 * The class, message and stack trace of a throwable, written into the log by reflection.
 */
public class ThrowableLogItem extends LogItemBase {
    public String exception;
    public String exceptionMessage;
    public String stackTrace;

    public ThrowableLogItem(Throwable throwable) {
        super(throwable != null);
        if (throwable != null) {
            exception = throwable.getClass().getName();
            exceptionMessage = throwable.getMessage();
            stackTrace = Log.getStackTraceString(throwable);
        }
    }
}
