/*
 * Holds one synthesis outcome that Gson serializes into the channel's JSON reply: code 0 with a
 * file path on success, or -1 with an error message.
 */
package com.quanevan.appplugin.lingshiappplugin.tts;

public class AliTTsResult {
    private int code;
    /**
     * Gson uses the field name as the JSON key by default, so readers of the reply must use the
     * key "fliePath".
     */
    private String fliePath;
    private String errorMessage;

    public AliTTsResult(int code, String fliePath, String errorMessage) {
        this.code = code;
        this.fliePath = fliePath;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFliePath() {
        return fliePath;
    }

    public void setFliePath(String fliePath) {
        this.fliePath = fliePath;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
