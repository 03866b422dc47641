// Stand-in for iFlytek MSC speech evaluation (com.iflytek.cloud, an SDK from iFlytek's own site,
// not served from Maven Central; its cloud service is not reached): an error code and its
// description.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description + " (code " + errorCode + ")");
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }
}
