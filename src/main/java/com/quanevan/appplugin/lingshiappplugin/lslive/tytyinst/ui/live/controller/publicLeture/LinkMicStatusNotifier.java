/*
 * Exchanges link-mic heartbeats as IM command messages in a lecture conversation. The constructor
 * uses the given conversation, or creates one when none is passed. It then registers a receiver
 * for LINK_MIC_HEART_BEAT. Each received heartbeat stamps the shared HeartbeatTimer and tells the
 * optional heartbeat listener whether the timer reports linking. It then forwards the raw data to
 * the listener passed to the constructor. sendHeartBeat only logs how the send turned out.
 * stopHeartBeat releases the receiver and clears the listener, so later heartbeats no longer reach
 * the timer.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LSIMConversation;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eLinkMicStep;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.iReceiveImMessageHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LinkMicStatusNotifier {

    private final String mSender;
    private final LSIMConversation mConversation;
    private iReceiveImMessageHolder mReceiveImMessageHolder;
    private iLinkMicHeartBeatListener mLinkMicHeartBeatListener;
    /**
     * Fixed at unknown; it only serves as a prefix in the send-result log lines.
     */
    private final eLinkMicStep mMyLinkMicStep = eLinkMicStep.unknown;

    public LinkMicStatusNotifier(HeartbeatTimer heatBeatTimer, String sender, String lectureId, String roomId, LSIMConversation conversation, iReceiveCustomMessageListener listener) {
        mSender = sender;

        // With a null conversation, a new lecture conversation is built from lectureId and roomId
        // (first argument false). Otherwise the caller's conversation is shared.
        if (conversation == null) {
            mConversation = LVIMManager.getInstance().createLectureConversation(false, lectureId, roomId);
        } else {
            mConversation = conversation;
        }

        // The returned holder is kept so that stopHeartBeat can release this registration.
        mReceiveImMessageHolder = mConversation.regReceiveMsg(eCmdType.LINK_MIC_HEART_BEAT, data -> {
            // Receipt is stamped with the local device clock, while sending uses the
            // server-derived date.
            heatBeatTimer.setLastTimeReceiveHeatBeat(System.currentTimeMillis());

            LSLogUtils.d("收到IM心跳, 最新时间： %d", System.currentTimeMillis());

            if (mLinkMicHeartBeatListener != null) {
                mLinkMicHeartBeatListener.onReceiveCurrentHeartBeat(heatBeatTimer.isLinking());
            }
            if (listener != null) {
                listener.onReceive(data);
            }
        });
    }

    public void sendHeartBeat() {
        // The payload time is the server date in milliseconds, turned into seconds by
        // getCurTimeSeconds.
        long curTime = LSIMConversation.getCurTimeSeconds(Global.common.serviceDate.getServiceDateToMillis());

        mConversation.sendCmdMsg(eCmdType.LINK_MIC_HEART_BEAT, curTime, mSender, new ISendMesageCallback() {
            @Override
            public void onSuccess(IIMMessage msg) {
                LSLogUtils.dSimple("LinkMicStatusNotifier", mMyLinkMicStep + "onSuccess");
            }

            @Override
            public void onError(int code, String msg) {
                LSLogUtils.dSimple("LinkMicStatusNotifier", mMyLinkMicStep + "onError:" + code + ", msg:" + msg);
            }

        });
    }

    public void stopHeartBeat() {
        // The null check and reset make a second stop call a no-op for the receiver.
        if (mReceiveImMessageHolder != null) {
            mReceiveImMessageHolder.release();
            mReceiveImMessageHolder = null;
        }
        removeLinkMicHeartBeatListener();
    }

    public void setLinkMicHeartBeatListener(iLinkMicHeartBeatListener listener) {
        mLinkMicHeartBeatListener = listener;
    }

    void removeLinkMicHeartBeatListener() {
        mLinkMicHeartBeatListener = null;
    }
}
