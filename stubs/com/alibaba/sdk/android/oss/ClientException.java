// Stand-in for Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk is an AAR whose network
// client would reach Aliyun; no vendor service is rebuilt here): a local failure such as an
// unreadable file.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
