// Stand-in for Aliyun Log Service Android SDK (com.aliyun.logsdk: it posts to Aliyun's log service,
// which can't be reached from here): why a post failed.
package com.aliyun.logsdk;

public class LogException extends Exception {

    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
