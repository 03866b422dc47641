// Stand-in for Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk is an AAR whose network
// client would reach Aliyun; no vendor service is rebuilt here): keeps the number of requests run at once; the other settings are not used.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

    private int maxConcurrentRequest;

    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }
}
