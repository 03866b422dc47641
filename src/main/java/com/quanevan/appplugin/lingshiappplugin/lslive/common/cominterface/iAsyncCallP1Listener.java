package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

public interface iAsyncCallP1Listener<T> {
    void onFinish(T result);
}
