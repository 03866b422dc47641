/*
 * Builds a log entry under the logicError topic, adding key/value pairs through the inherited
 * addLog as an API name, a response or free-form messages are supplied.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.log.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class ApiLogicErrorLog extends AliLogBase {
    public String api;
    public String response;

    public ApiLogicErrorLog() {
        super(eLogTopic.logicError, "api");
    }

    public void setResponse(String api, ServiceResponse response) {
        // Null arguments are skipped independently, so an entry may carry the api name without a
        // response or the reverse.
        if (response != null) {
            // The whole ServiceResponse is serialized to JSON with a new Gson instance on each
            // call.
            addLog("response", new Gson().toJson(response));
        }
        if (api != null) {
            addLog("api", api);
        }
    }

    public void setResponseString(String api, String responseStr) {
        if (responseStr != null) {
            addLog("responseStr", responseStr);
        }
        if (api != null) {
            addLog("api", api);
        }
    }

    public void setMessage(String message) {
        addLog("message", message);
    }

    public void setMessage(String key, String value) {
        // A null or empty value is logged as an empty string rather than passed through.
        addLog(key, TextUtils.isEmpty(value) ? "" : value);
    }
}
