// Stand-in for Tencent COS Android SDK (an AAR whose client talks to Tencent Cloud; its service
// can't be reached from here): a failure the store answered with.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final String errorCode;
    private final String requestId;
    private final String host;

    public CosXmlServiceException(String message, String errorCode, String requestId, String host) {
        super(message);
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.host = host;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHost() {
        return host;
    }
}
