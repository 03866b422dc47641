package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;

/**
 * A finish listener that also follows progress (of the item named logId), so it can serve as a
 * group progress listener as well.
 */
public interface iLoadingListener<T> extends iLoadingFinishListener<T>, iGroupProgressListener {
    @Override
    void onProgress(String logId, long max, long progress);
}
