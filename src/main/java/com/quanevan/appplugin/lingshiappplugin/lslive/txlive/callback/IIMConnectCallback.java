package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

/**
 * IM connection state.
 */
public interface IIMConnectCallback {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
