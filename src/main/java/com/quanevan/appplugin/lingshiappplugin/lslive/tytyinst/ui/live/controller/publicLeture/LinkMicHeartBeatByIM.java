/*
 * IM-message channel of the link-mic heartbeat. It keeps the shared timer, the incoming-message
 * listener and, for users other than the host teacher, a lecture conversation with the teacher.
 * startLinkingHeartbeat builds a LinkMicStatusNotifier from these, and the timer-driven send and
 * stop calls go through that notifier while it exists.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LSIMConversation;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;

public class LinkMicHeartBeatByIM {


    private LinkMicStatusNotifier mLinkMicHeartBeat;
    private final HeartbeatTimer mHeartbeatTimer;
    private final ShareData mShareData;
    private iReceiveCustomMessageListener mReceiveCustomMessageListener;
    private LSIMConversation mConversation;


    public LinkMicHeartBeatByIM(HeartbeatTimer heartbeatTimer, ShareData shareData) {

        mHeartbeatTimer = heartbeatTimer;
        mShareData = shareData;

        // The conversation is created only for non-host-teacher users; otherwise the notifier
        // receives null.
        if(!mShareData.isHostTeacher()) {
            mConversation = LVIMManager.getInstance().createLectureConversation(false, mShareData.getTeacher().txImUserId, mShareData.getImAccessKey());
        }
    }

    public void receiveHeartBeat(iReceiveCustomMessageListener messageListener) {

        // Must be set before startLinkingHeartbeat, because the notifier takes this reference when
        // it is constructed.
        mReceiveCustomMessageListener = messageListener;
    }

    public void startLinkingHeartbeat(String linkingMicUserId, iLinkMicHeartBeatListener listener) {
        // Each call builds a notifier for the current user and the given linking user.
        mLinkMicHeartBeat = new LinkMicStatusNotifier(mHeartbeatTimer, Global.user.profile.txImUserId, linkingMicUserId,mShareData.getImAccessKey(),mConversation, mReceiveCustomMessageListener);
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
            // Cleared so later timer ticks do nothing.
            mLinkMicHeartBeat = null;
        }
    }
}
