package com.quanevan.appplugin.lingshiappplugin.lslive.common.progress;

public interface iProgressListener {
    void onProgress(long progress, long max);
}
