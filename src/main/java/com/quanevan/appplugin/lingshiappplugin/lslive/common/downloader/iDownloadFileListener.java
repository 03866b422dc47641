package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public interface iDownloadFileListener<T> {
    void onProgress(long downloaded, long total);

    void onFinish(boolean success, T error);

    // bytes read since the last call
    void onDownloadByte(long downloadedByte);
}
