package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

public interface iAsyncCallListener {
    void onFinish(boolean success);
}
