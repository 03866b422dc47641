package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

public interface iAsyncCallP2BListener<T> {
    void onFinish(boolean success, T result);
}
