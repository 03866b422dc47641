package com.quanevan.appplugin.lingshiappplugin.lslive.common.progress;

public interface iGroupProgressListener {
    // progress and target of the item named key
    void onProgress(String key, long progress, long target);
}
