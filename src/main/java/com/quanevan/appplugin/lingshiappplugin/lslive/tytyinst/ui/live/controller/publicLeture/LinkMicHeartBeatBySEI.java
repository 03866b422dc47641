/*
 * SEI counterpart of the IM heartbeat channel, with the same lifecycle. It stores the shared
 * timer, ShareData, TrtcHelper and the incoming-message listener. It builds a
 * LinkMicStatusSEINotifier for each linking session, sends on every timer tick while that notifier
 * exists, and discards it on stop.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;

public class LinkMicHeartBeatBySEI {

    private LinkMicStatusSEINotifier mLinkMicHeartBeat;
    private final HeartbeatTimer mHeartbeatTimer;
    private final ShareData mShareData;
    private iReceiveCustomMessageListener mReceiveCustomMessageListener;
    private final TrtcHelper mTrtcHelper;


    public LinkMicHeartBeatBySEI(HeartbeatTimer heartbeatTimer, ShareData shareData, TrtcHelper trtcHelper) {
        mHeartbeatTimer = heartbeatTimer;
        mShareData = shareData;
        mTrtcHelper = trtcHelper;
    }


    public void receiveHeartBeat(iReceiveCustomMessageListener messageListener) {
        // Must be set before startLinkingHeartbeat, because the notifier captures it at
        // construction.
        mReceiveCustomMessageListener = messageListener;
    }


    public void startLinkingHeartbeat(String linkingMicUserId, iLinkMicHeartBeatListener listener) {

        mLinkMicHeartBeat = new LinkMicStatusSEINotifier(mHeartbeatTimer, mTrtcHelper, mShareData, linkingMicUserId, mReceiveCustomMessageListener);
        mLinkMicHeartBeat.setLinkMicHeartBeatListener(listener);

    }

    public void startLinkingHeartBeat() {

        // No-op before a session starts or after it stops.
        if(mLinkMicHeartBeat != null) {
            mLinkMicHeartBeat.sendHeartBeat();
        }
    }

    protected void stopLinkingHeartbeat() {

        if(mLinkMicHeartBeat != null) {
            mLinkMicHeartBeat.stopHeartBeat();
            // Cleared so later ticks do not send.
            mLinkMicHeartBeat = null;
        }
    }
}
