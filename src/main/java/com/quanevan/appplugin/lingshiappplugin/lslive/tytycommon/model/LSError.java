/*
 * Wraps a request failure as a thrown exception, a service response's code and message, or both,
 * and reports success only when neither signals an error.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class LSError {
    public Exception exception = null;
    public LogicError error = null;

    public LSError(Exception e) {
        exception = e;
    }

    public LSError(ServiceResponse serviceRsp) {
        exception = null;
        this.error = new LogicError();
        this.error.code = serviceRsp.code;
        this.error.message = serviceRsp.message;
    }

    public LSError(ServiceResponse serviceRsp, Exception e) {
        this.exception = e;
        if (serviceRsp != null) {
            this.error = new LogicError();
            this.error.code = serviceRsp.code;
            this.error.message = serviceRsp.message;
        } else {
            this.error = null;
        }
    }

    /**
     * Success needs no exception and either no logic error or code 0; e.g. a response with code 0
     * and no exception counts as success.
     */
    public boolean isSuccess() {
        return exception == null && (error == null || error.code == 0);
    }

    class LogicError {
        public int code;
        public String message;
    }
}
