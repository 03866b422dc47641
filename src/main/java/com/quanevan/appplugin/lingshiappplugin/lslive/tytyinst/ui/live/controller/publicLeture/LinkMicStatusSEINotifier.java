/*
 * Carries link-mic heartbeats inside the TRTC stream as SEI messages rather than IM commands. The
 * payload is the text "userId,". The TRTC listener added in the constructor splits incoming SEI
 * text on commas and takes the first field. A host teacher accepts every heartbeat; anyone else
 * accepts only heartbeats naming their own IM user id. An accepted heartbeat stamps the shared
 * HeartbeatTimer, notifies the optional heartbeat listener, and forwards a locally built
 * CourseIMRecData to the constructor's listener. That mirrors what the IM-based notifier delivers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LSIMConversation;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.tencent.trtc.TRTCCloudListener;

public class LinkMicStatusSEINotifier {

    private final TrtcHelper mTrtcHelper;
    private final String mRevUserId;
    private iLinkMicHeartBeatListener mLinkMicHeartBeatListener;
    /**
     * volatile, so a stop set on one thread is seen by the TRTC callback running on another.
     */
    private volatile boolean mStopped;

    public LinkMicStatusSEINotifier(HeartbeatTimer heartbeatTimer, TrtcHelper trtcHelper, ShareData shareData, String revUserId, iReceiveCustomMessageListener listener) {
        mTrtcHelper = trtcHelper;
        mRevUserId = revUserId;

        trtcHelper.addTrtcCloudListener(new TRTCCloudListener() {
            @Override
            public void onRecvSEIMsg(String senderId, byte[] bytes) {
                // Both the stop flag and the timer's receive-finished state drop a message before
                // any parsing happens.
                if (mStopped) {
                    return;
                }
                if (heartbeatTimer.isReceiveFinish()) {
                    return;
                }

                // The bytes are decoded with the platform default charset.
                String msg = new String(bytes);

                LSLogUtils.dLive("收到SEI信息, msg: ", msg);

                // For "u1," split yields ["u1"], so userId is "u1". For an empty payload or ",x"
                // the first field is "", and the message is dropped below.
                String userId = msg.split(",")[0];

                if (TextUtils.isEmpty(userId)) {
                    return;
                }

                // 老师直可以直接接收全部的SEI信息
                boolean beTeacher = shareData.isHostTeacher();

                // A non-teacher ignores heartbeats addressed to any other user.
                if (!beTeacher) {
                    if (!Global.user.profile.txImUserId.equals(userId)) {
                        return;
                    }
                }

                heartbeatTimer.setLastTimeReceiveHeatBeat(System.currentTimeMillis());

                LSLogUtils.dLive("收到SEI心跳, 最新时间: $s, msg: %s", System.currentTimeMillis(), msg);

                if (mLinkMicHeartBeatListener != null) {
                    mLinkMicHeartBeatListener.onReceiveCurrentHeartBeat(heartbeatTimer.isLinking());
                }

                if (listener != null) {
                    // The forwarded record carries the receiver's current server-derived seconds,
                    // not the sender's send time. senderId is the TRTC sender, and uid-like
                    // content is the parsed userId.
                    CourseIMRecData data = new CourseIMRecData(shareData.getLectureId(), eCmdType.LINK_MIC_HEART_BEAT, LSIMConversation.getCurTimeSeconds(Global.common.serviceDate.getServiceDateToMillis()), userId);
                    data.senderId = senderId;
                    listener.onReceive(data);
                }
            }

            @Override
            public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {

            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            }
        });
    }

    public void sendHeartBeat() {
        // sendSEIMsg returning false is only logged. The heartbeat is not retried, so the next
        // sendHeartBeat call is the next attempt.
        if (!mTrtcHelper.sendSEIMsg(formatMsg(mRevUserId))) {
            LSLogUtils.dLive("消息已被限制，未发送");
        }
    }

    public void stopHeartBeat() {
        // The TRTC listener added in the constructor stays registered but ignores later SEI messages.
        mStopped = true;
        removeLinkMicHeartBeatListener();
    }

    public void setLinkMicHeartBeatListener(iLinkMicHeartBeatListener listener) {
        mLinkMicHeartBeatListener = listener;
    }

    void removeLinkMicHeartBeatListener() {
        mLinkMicHeartBeatListener = null;
    }

    /**
     * formatMsg("u1") gives "u1,". The trailing comma keeps the receiver's split on "," returning
     * the id as field 0.
     */
    private String formatMsg(String content) {
        return String.format("%s,", content);
    }
}
