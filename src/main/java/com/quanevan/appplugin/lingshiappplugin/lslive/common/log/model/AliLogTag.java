package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

/**
 * Keys and values of the tags added to logs for searching.
 */
public class AliLogTag {
    public static final String kApi_Time_Tracking = "api_time_tracking";
    public static final String kApi_time_3 = "api_time_3s";
    public static final String kApi_time_6 = "api_time_6s";

    public static final String kDownloadTag = "downloadTag";
    public static final String kMd5CheckFail = "md5CheckFail";
}
