package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

public interface iAsyncCallP2Listener<T1, T2> {
    void onFinish(T1 arg1, T2 arg2);
}
