package com.quanevan.appplugin.lingshiappplugin.native_channel;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;

/**
 * Flutter传来的日志 (AlilogToNative 的 jsonStr)
 */
public class FPMAlilogModel {
    public eLogTopic topic;
    public String source;
    public String component;
    public String router;
    public String message;
    public Body body;

    public static class Body {
        // 接口相关
        public String url;
        public String method;
        public String header;
        public String host;
        public String httpCode;
        public String responseHeader;
        public String apiLevel;
        public String apiTime;
        public String request;
        public String response;
        // upload 相关
        public String filePath;
        public String fileSize;
        public String targetPath;
        // download相关
        public String downloadUrl;
        public String isGetSize;
        public String downloadTime;
        public String long_time_tracking;
        public String useTime;
        public String itemTimes;
    }
}
