// Stand-in for Tencent COS Android SDK (an AAR whose client talks to Tencent Cloud; its service
// can't be reached from here): a local failure.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
