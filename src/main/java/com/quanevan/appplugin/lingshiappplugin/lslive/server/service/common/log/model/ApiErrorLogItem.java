/*
 * Captures one HTTP call as a log record: a constructor fills in the request side, either from raw
 * strings or from an HttpConnectionInfo, and one of the setResponse overloads later fills in the
 * response side and a severity level. Both setResponse overloads end by calling setShouldLog,
 * which is inherited from LogItemBase.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.LogItemBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eApiErrorLevel;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpConnectionInfo;

public class ApiErrorLogItem extends LogItemBase {
    /**
     * Bit tested against the numeric response code; any code with this bit set, such as 0x1000005,
     * is classified as an error.
     */
    private static final int ERROR_Bitmask = 0x1000000;

    public String url;
    public String host;
    public String requestMethod;
    public String request;
    public String requestHeader;
    public String multEntity;
    public String response;
    public String responseCode;
    public String responseHeader;
    public String httpCode;
    public eApiErrorLevel apiLevel;

    public ApiErrorLogItem(String url, String request, String requestHeader, String requestMethod) {
        this.url = url;
        this.request = request;
        this.requestHeader = requestHeader;
        this.requestMethod = requestMethod;
    }

    public ApiErrorLogItem(HttpConnectionInfo HCI) {
        this.url = HCI.url;
        this.request = HCI.request;

        // The multipart body is serialized only when it is present and non-empty, so multEntity
        // stays null for plain requests.
        if (HCI.mpEntity != null && !HCI.mpEntity.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            HCI.mpEntity.buildLog(builder);
            this.multEntity = builder.toString();
        }

        this.requestMethod = HCI.methodName;
        this.requestHeader = HCI.getRequestHeaderStr();
        this.responseHeader = HCI.getResponseHeaderStr();
        this.host = HCI.connectionUrl.getHost();
        this.httpCode = HCI.httpCode;
    }

    public void setResponse(String response, int responseCode) {
        this.response = response;
        this.responseCode = Integer.toString(responseCode);

        // The order matters because the bit test runs before the zero test; any other nonzero
        // code, for example 7, becomes a warning.
        if ((responseCode & ERROR_Bitmask) > 0) {
            apiLevel = eApiErrorLevel.error;
        } else if (responseCode == 0) {
            apiLevel = eApiErrorLevel.success;
        } else {
            apiLevel = eApiErrorLevel.warning;
        }

        setShouldLog();
    }

    /**
     * Used when no numeric code is available; responseCode is left unset and the level is always
     * error.
     */
    public void setResponse(String response) {
        this.response = response;
        apiLevel = eApiErrorLevel.error;
        setShouldLog();
    }
}
