/*
 * Coordinates the link-mic heartbeat over two channels, IM messages and SEI through TrtcHelper,
 * which share one HeartbeatTimer. receiveHeartBeat routes incoming heartbeat messages from both
 * channels to one listener. startLinkingHeartbeat creates per-user notifiers on both channels and
 * registers the timer, whose ticks make both channels send. On timeout the timer sends
 * LINK_MIC_FAILED to the user on the platform, then calls finishLinkingMic, which resets
 * online-manager and view state and stops both channels and the timer. The listener groups give
 * each channel its own forwarding callback while a single target is set once.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.ILivePubView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

public class LinkMicHeartBeat {


    private final LinkMicHeartBeatByIM mLinkMicHeartBeatByIM;
    private final LinkMicHeartBeatBySEI mLinkMicHeartBeatBySEI;
    /**
     * One timer is shared by both channel helpers through their constructors, so receipts on
     * either channel reset the same deadline.
     */
    private final HeartbeatTimer mHeartbeatTimer = new HeartbeatTimer();
    private final IOnlineManager mOnlineManager;
    private final ReceiveCustomMessageListenerGroup mReceiveCustomMessageListenerGroup;
    private final ShareData mShareData;

    private final ILivePubView mView;


    protected LiveChatManager mLiveChatManager;

    public LinkMicHeartBeat(IOnlineManager onlineManager, ShareData shareData, ILivePubView view, TrtcHelper trtcHelper, LiveChatManager liveChatManager) {

        mOnlineManager = onlineManager;
        mShareData = shareData;
        mView = view;
        mLiveChatManager = liveChatManager;

        // The helpers are built after the fields they take, the timer and shareData.
        mLinkMicHeartBeatByIM = new LinkMicHeartBeatByIM(mHeartbeatTimer, shareData);
        mLinkMicHeartBeatBySEI = new LinkMicHeartBeatBySEI(mHeartbeatTimer, shareData, trtcHelper);
        mReceiveCustomMessageListenerGroup = new ReceiveCustomMessageListenerGroup();
    }


    /**
     * The forwarders read the target when a message arrives, so the call order here does not
     * matter. Calling again retargets both existing forwarders.
     */
    public void receiveHeartBeat(iReceiveCustomMessageListener listener) {
        mReceiveCustomMessageListenerGroup.setReceiveCustomMessageListener(listener);
        mLinkMicHeartBeatByIM.receiveHeartBeat(mReceiveCustomMessageListenerGroup.newCallback());
        mLinkMicHeartBeatBySEI.receiveHeartBeat(mReceiveCustomMessageListenerGroup.newCallback());
    }


    public void startLinkingHeartbeat(String newUserId) {

        // A fresh group per call keeps each linking session's listener separate.
        iLinkMicHeartBeatListenerGroup listener = new iLinkMicHeartBeatListenerGroup();

        listener.setLinkMicHeartBeatListener(new iLinkMicHeartBeatListener() {
            @Override
            public void onReceiveCurrentHeartBeat(boolean isAppear) {
                // Locking on the class object serialises callbacks arriving from both channels, so
                // the check and the push cannot interleave.
                synchronized (LinkMicHeartBeat.class) {
                    // The current user's id is moved to the front only when nobody is on the
                    // platform, the heartbeat reports the user as appearing, and the user is a
                    // member.
                    if (mOnlineManager.getUpPlatFormUser()==null && isAppear && Global.user.amIMember()) {
                        mOnlineManager.pushLinkingMicToFirst(Global.user.profile.txImUserId);

                    }
                }
            }

        });



        // Each channel gets its own wrapper, and both forward to the same listener.
        mLinkMicHeartBeatByIM.startLinkingHeartbeat(newUserId, listener.newCallback());
        mLinkMicHeartBeatBySEI.startLinkingHeartbeat(newUserId, listener.newCallback());
        // regist cancels any earlier timer before starting a new one.
        mHeartbeatTimer.regist(new HeartbeatTimer.iHeartbeatCallback() {
            @Override
            public void onStartHeartbeat() {
                mLinkMicHeartBeatByIM.startLinkingHeartBeat();
                mLinkMicHeartBeatBySEI.startLinkingHeartBeat();
            }

            @Override
            public void onStopHeartbeat() {
                mLinkMicHeartBeatByIM.stopLinkingHeartbeat();
                mLinkMicHeartBeatBySEI.stopLinkingHeartbeat();
                // Called from inside the timer's own task; cancel lets the current run finish and
                // prevents further ticks.
                mHeartbeatTimer.stopTimer();

            }

            @Override
            public void onLinkMicFailed() {
                if (mOnlineManager.getUpPlatFormUser() == null) {
                    // With no platform user there is no one to notify, so finishing is posted
                    // through the message handler instead of running on the Timer thread.
                    Global.var.messageHandler.post(() -> finishLinkingMic(false));
                    return;
                }
                sendCmdMsg(mOnlineManager.getUpPlatFormUser(), eCmdType.LINK_MIC_FAILED, new LSTIMCallback() {
                    @Override
                    public void onOver(boolean success) {
                        // Linking is finished whether or not the failure message was delivered.
                        finishLinkingMic(false);
                    }
                });
            }
        });
    }

    protected void setHeartbeatLinking(boolean linking) {
        mHeartbeatTimer.setLinking(linking);
    }

    protected void stopLinkingHeartbeat() {
        mLinkMicHeartBeatByIM.stopLinkingHeartbeat();
        mLinkMicHeartBeatBySEI.stopLinkingHeartbeat();
        mHeartbeatTimer.stopTimer();
    }


    /**
     * forceStop true disables the linking user's hand; false shows a failure toast on the top
     * activity and returns link-mic users to handup. Either way, heartbeats stop and the view
     * leaves linking.
     */
    public void finishLinkingMic(boolean forceStop) {

        SLiveOnlineUser mLinkingMicUser = mOnlineManager.getUpPlatFormUser();
        if (mLinkingMicUser != null) {
            if (forceStop) {
                mOnlineManager.enableHand(mLinkingMicUser.txImUserId, false);
            } else {
                BaseActivity activity = Global.common.activityStack.topActivity();
                if (activity != null) {
                    ToastUtils.toastShort(activity, R.string.message_tst_link_micro_failed);
                }
                mOnlineManager.resetLinkMicUsersToHandup();
            }
        }

        if (mShareData.getRoomInfo().hasHand) {
            // Only rooms with handup enabled update the handup state, which is re-enabled after a
            // failure and disabled after a forced stop.
            mView.setHandupState(!forceStop);
        }

        setHeartbeatLinking(false);
        stopLinkingHeartbeat();


        mView.finishLinking();
    }


    protected void sendCmdMsg(SUser sUser, eCmdType cmd, ISendMesageCallback callback) {

        // With no user or no chat manager the method returns silently and the callback is not
        // invoked.
        if (sUser == null || mLiveChatManager == null) {
            return;
        }

        mLiveChatManager.sendCmdMsgToUser(cmd, sUser.txImUserId, callback);
    }


    /**
     * Forwards calls from any number of channel callbacks to one listener that is set later;
     * events are dropped while it is null.
     */
    public static class iLinkMicHeartBeatListenerGroup {
        iLinkMicHeartBeatListener mLinkMicHeartBeatListener;

        void setLinkMicHeartBeatListener(iLinkMicHeartBeatListener listener) {
            mLinkMicHeartBeatListener = listener;

        }

        iLinkMicHeartBeatListener newCallback() {
            return new iLinkMicHeartBeatListener() {
                @Override
                public void onReceiveCurrentHeartBeat(boolean isAppear) {

                    if (mLinkMicHeartBeatListener != null) {
                        mLinkMicHeartBeatListener.onReceiveCurrentHeartBeat(isAppear);
                    }
                }
            };
        }




    }


    /**
     * Same forwarding pattern as above, for incoming custom messages.
     */
    public static class ReceiveCustomMessageListenerGroup {
        iReceiveCustomMessageListener mReceiveCustomMessageListener;

        void setReceiveCustomMessageListener(iReceiveCustomMessageListener listener) {
            mReceiveCustomMessageListener = listener;
        }

        iReceiveCustomMessageListener newCallback() {
            return new iReceiveCustomMessageListener() {
                @Override
                public void onReceive(CourseIMRecData msg) {
                    if (mReceiveCustomMessageListener != null) {
                        mReceiveCustomMessageListener.onReceive(msg);
                    }
                }
            };
        }
    }
}
