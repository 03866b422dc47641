/*
 * Holds a service result code, message and raw json, with predicates that each test one specific
 * code; code 0 is success. validCode records and strips a warning marker from negative codes, and
 * shouldLog reads that flag. Predicates only match the plain codes after validCode has run.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

public class ServiceResponse {
    /**
     * transient keeps the flag out of serialization; only validCode sets it.
     */
    private transient boolean mIsWarning = false;

    public int code;

    public String message; // error message

    public String json;

    public boolean isSucess() {
        return code == 0;
    }

    public boolean isServiceInternalError() {
        return code == -1;
    }

    public boolean isInvalidToken() {
        return code == -1001;
    }

    public boolean isUserExpired() {
        return code == -5104;
    }
    public boolean isOfflineMode() {
        return code == -9999;
    }
    public boolean isWarningMessage(){
        return code == -6004;
    }

    /**
     * Logging is skipped only for a warning-flagged response that is not an internal error and has
     * a non-empty message.
     */
    public boolean shouldLog() {
        if(!isServiceInternalError() && message != null && !message.isEmpty() && isWarningCode())
            return false;
        return true;
    }

    public boolean isWarningCode() {
        return mIsWarning;
    }

    public void validCode() {
        // a negative code with bit 29 cleared marks a warning; setting the bit restores the real code
        if (code < 0) {
            // Example: code -536870913 has ~code == 0x20000000, so it is marked as a warning and
            // XOR turns it into -1. Plain -1 has ~code == 0, so it is left unchanged.
            if (((~code) & 0x20000000) == 0x20000000) {
                mIsWarning = true;
                code = code ^ 0x20000000;
            } else
                mIsWarning = false;
        }
    }

    public boolean isNoDataFromService(){
        return code == -9998;
    }

    public boolean isInProcess(){
        return code == -8001;
    }

    public boolean isValidResponse() {
        return true;
    }

}
