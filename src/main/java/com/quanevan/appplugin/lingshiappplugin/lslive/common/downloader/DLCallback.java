/*
 * Adapts downloader events to an iLoadingListener: progress is forwarded unchanged, and each
 * finish becomes a DownloadedItem built from the reported URL and a cache flag. With a null
 * listener, both calls do nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

// 文件下载回调
public class DLCallback implements iDLCallbackListener {
    private iLoadingListener<DownloadedItem> listener;
    private boolean mShareFile = false;

    public DLCallback(iLoadingListener<DownloadedItem> listener) {
        this.listener = listener;
    }

    public DLCallback(iLoadingListener<DownloadedItem> listener, boolean shareFile) {
        this.listener = listener;
        this.mShareFile = shareFile;
    }

    @Override
    public void onFinish(boolean success, String errorMsg, String errorUrl, boolean shouldCacheFile) {
        if (listener != null) {
            // Shared files are never marked for caching. For example, shouldCacheFile true with
            // mShareFile true yields false.
            listener.onFinish(success, new DownloadedItem(errorUrl, shouldCacheFile && !mShareFile));
        }
    }

    @Override
    public void onProgress(String logId, long max, long progress) {
        if (listener != null) {
            listener.onProgress(logId, max, progress);
        }
    }
}
