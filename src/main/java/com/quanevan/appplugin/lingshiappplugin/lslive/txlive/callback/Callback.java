package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

/**
 * Result of an IM account operation such as logout.
 */
public interface Callback {
    void onSuccess(Object... args);

    void onError(int errCode, String errInfo);
}
