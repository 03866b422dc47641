package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

/**
 * Result of an IM group operation.
 */
public interface IIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
