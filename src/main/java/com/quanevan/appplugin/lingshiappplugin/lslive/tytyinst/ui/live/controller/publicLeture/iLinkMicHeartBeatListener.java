package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

/**
 * Told on each heartbeat check whether the linked student is still there.
 */
public interface iLinkMicHeartBeatListener {
    void onReceiveCurrentHeartBeat(boolean isAppear);
}
