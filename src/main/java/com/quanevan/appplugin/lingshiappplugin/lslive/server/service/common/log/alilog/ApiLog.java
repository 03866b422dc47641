/*
 * Wraps API failure details in a log record. The constructor chooses the topic and module and
 * creates one ApiErrorLogItem. addApiError fills that item with the URL and, when present, the
 * response code, then attaches it. addApiException attaches a separate item for a thrown
 * exception.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.alilog;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.ThrowableLogItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpConnectionInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.model.ApiErrorLogItem;

// api日志记录
// 1. api事故统计，如 500|400
// 2. 异常上报

public class ApiLog extends AliLogBase {
    private ApiErrorLogItem mApiErrorLogItem;

    /**
     * This form fixes the topic to logicError and takes the request details from the connection
     * info.
     */
    public ApiLog(HttpConnectionInfo conInfo) {
        super(eLogTopic.logicError, "api");
        mApiErrorLogItem = new ApiErrorLogItem(conInfo);
    }

    public ApiLog(eLogTopic logTopic, String logModule,String logAction, String logUrl, String requestMethod) {
        super(logTopic, "Api");
        mApiErrorLogItem = new ApiErrorLogItem(logModule, logAction, logUrl, requestMethod);
    }

    public void addApiError(String apiUrl, ServiceResponse response) {
        // A null response still records the URL, so a request that got no response is logged.
        if (response != null) {
            mApiErrorLogItem.setResponse(apiUrl, response.code);
        } else {
            mApiErrorLogItem.setResponse(apiUrl);
        }
        addLogItem(mApiErrorLogItem);
    }

    public void addApiException(Exception e) {
        ThrowableLogItem throwableLogItem = new ThrowableLogItem(e);
        addLogItem(throwableLogItem);
    }
}
