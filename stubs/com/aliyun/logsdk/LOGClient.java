// Stand-in for Aliyun Log Service Android SDK (com.aliyun.logsdk: it posts to Aliyun's log service,
// which can't be reached from here): PostLog checks its arguments and writes the group, as the JSON
// the service would get, to logcat under the tag "AliyunLOG"; it fails with LogException where the
// service would refuse.
package com.aliyun.logsdk;

import android.text.TextUtils;

public class LOGClient {

    private final String endPoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String project;

    public LOGClient(String endPoint, String accessKeyId, String accessKeySecret, String project) {
        this.endPoint = endPoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.project = project;
    }

    public void PostLog(LogGroup logGroup, String logStoreName) throws LogException {
        if (TextUtils.isEmpty(endPoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logStoreName)) {
            throw new LogException("endpoint, project and logstore must be set", null);
        }
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
            throw new LogException("access key is not set", null);
        }
        String body;
        try {
            body = logGroup.LogGroupToJsonString();
        } catch (Exception e) {
            throw new LogException("Failed to create log data: " + e.getMessage(), e);
        }
        android.util.Log.i("AliyunLOG", project + "/" + logStoreName + " " + body);
    }
}
