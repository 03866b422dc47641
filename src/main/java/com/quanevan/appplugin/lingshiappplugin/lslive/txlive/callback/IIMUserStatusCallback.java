package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

/**
 * IM account state: kicked off by another login, or the signature expired.
 */
public interface IIMUserStatusCallback {
    void onForceOffline();

    void onUserSigExpired();
}
