// Stand-in for Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk is an AAR whose network
// client would reach Aliyun; no vendor service is rebuilt here): the handle a request returns (no caller uses it).
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {
}
