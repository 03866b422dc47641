package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public interface iDLCallbackListener {
    void onFinish(boolean success, String msg, String key, boolean shouldCacheFile);

    void onProgress(String logId, long max, long progress);
}
