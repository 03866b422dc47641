package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog;

/**
 * Field names of the logs filled from Flutter (FromFlutterLog) and the running log index.
 */
public class NativeAliLogFieldConstant {
    public static final String kIndex = "index";
    public static final String kComponent = "component";
    public static final String kRouter = "router";
    public static final String kMessage = "message";
    public static final String kUrl = "url";
    public static final String kMethod = "method";
    public static final String kHeader = "header";
    public static final String kHost = "host";
    public static final String kHttpCode = "httpCode";
    public static final String kResponseHeader = "responseHeader";
    public static final String kApiLevel = "apiLevel";
    public static final String kApiTime = "apiTime";
    public static final String kRequest = "request";
    public static final String kResponse = "response";
    public static final String kFilePath = "filePath";
    public static final String kFileSize = "fileSize";
    public static final String kTargetPath = "targetPath";
    public static final String kDownloadUrl = "downloadUrl";
    public static final String kIsGetSize = "isGetSize";
    public static final String kDownloadTime = "downloadTime";
    public static final String kLongTimeTracking = "long_time_tracking";
    public static final String kUseTime = "useTime";
    public static final String kItemTimes = "itemTimes";
}
