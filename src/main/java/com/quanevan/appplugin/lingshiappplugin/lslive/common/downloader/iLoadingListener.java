package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public interface iLoadingListener<T> extends iLoadingFinishListener<T> {
    void onProgress(String logId, long max, long progress);
}
