package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

/**
 * Keeps a message registration alive; release() stops its deliveries.
 */
public interface iReceiveImMessageHolder {
    void release();
}
