package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

public interface iLoadingFinishListener<T> {
    void onFinish(boolean success, T result);
}
