package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.io.IOException;

/**
 * For a second request of a url being downloaded to another path: once the download is done, the
 * file is copied to this request's own target.
 */
public class DLCopyCallback extends DLCallback {
    private final String mTarget;

    public DLCopyCallback(String target, iLoadingListener<DownloadedItem> listener) {
        super(listener);
        mTarget = target;
    }

    @Override
    public void onFinish(boolean success, String errorMsg, String downloadedFile, boolean shouldCacheFile) {
        if (success && downloadedFile != null) {
            try {
                FileUtils.copyFile(downloadedFile, mTarget);
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
        }
        super.onFinish(success, errorMsg, success ? mTarget : null, shouldCacheFile);
    }
}
