/*
 * Student-side controller for a public lecture's live room. It reacts to link-mic commands from
 * the teacher, and to a link-mic heartbeat, by entering the cloud RTC room, then broadcasting
 * success or reporting failure to the teacher. The isStartLinkMic flag keeps a second start from
 * beginning while one is already under way. A LinkMicHeartBeat created in init is shared by
 * startLinkMic, the close and fail handlers, closeLinkMic and preRelease. The class also keeps
 * drawing permissions and the online list in step with host and teacher presence.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.ILivePubView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.StuPublicView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.PubOnlineManager;

import java.util.List;

public class LivePublicStuController<T extends StuPublicView> extends LiveStuController<T, PubOnlineManager> {
    /**
     * Set to true just before each startLinkMic call, by both the heartbeat path and
     * LINK_MIC_AGREE. This class writes false only through setStartLinkMic, so a later start is
     * blocked until that setter is called.
     */
    private boolean                 isStartLinkMic;//防止连续推流
    /**
     * Assigned in init. The IM handlers, closeLinkMic and preRelease all dereference it.
     */
    private LinkMicHeartBeat        mLinkMicHeartBeat;

    public LivePublicStuController(BaseActivity activity, ILiveSuperView view, ShareData shareData) {
        super(activity, view, shareData);
        // Done in the constructor, so the teacher's IM id is already in mFullScreenEnableUsers
        // before init runs.
        this.mFullScreenEnableUsers.add(shareData.getLecture().teacher.txImUserId);
    }

    @Override
    protected void init() {
        super.init();
        // The view is cast to ILivePubView here, so the view passed in must implement that
        // interface as well as StuPublicView.
        mLinkMicHeartBeat = new LinkMicHeartBeat(getOnlineManager(), mShareData, (ILivePubView) getView(), mTrtcHelper, mLiveChatManager);
        mLinkMicHeartBeat.receiveHeartBeat(data -> {
            LSLogUtils.d("大课收到连麦心跳准备连麦, isStartLinkMic: %s", isStartLinkMic);
            // A heartbeat starts a link only when no start is already in progress. The data's uid
            // is replaced with this user's own IM id, so startLinkMic moves and looks up the local
            // student rather than whatever uid the heartbeat carried.
            if (isMsgValid(data) && !this.isStartLinkMic) {
                this.isStartLinkMic = true;
                data.uid = Global.user.profile.txImUserId;
                startLinkMic(data);
            }
        });

        ((StuPublicView)getView()).setChatAdapter(mChatAdpater);
        // Each incoming chat message refreshes the adapter and scrolls to the newest entry.
        // Nothing happens while the adapter is null.
        mLiveChatManager.registChatMessage(objects -> {
            if (mChatAdpater != null) {
                mChatAdpater.notifyDataSetChanged();
                ((StuPublicView)getView()).chatListScrollToBottom();
            }
        });
    }

    @Override
    protected void receiveUserEnter(String txUserId) {
        super.receiveUserEnter(txUserId);
        // When the user entering is the host, this student's own drawing is turned off by passing
        // its own IM id with false, true.
        if (amIHoster(txUserId)) {
            setStuDrawEnable(Global.user.profile.txImUserId, false, true);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        super.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        super.onRemoteUserLeaveRoom(userId, reason);
        // When the host leaves the RTC room, the draw status is updated with a null user id, not a
        // specific user.
        if (amIHoster(userId)) {
            mOnlineManager.updateUserDrawStatus(null, false, true);
        }
    }



    @Override
    protected void registIMListener() {
        super.registIMListener();
        //同意连麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_AGREE, data -> {
            LSLogUtils.d("收到 LINK_MIC_AGREE 连麦消息");
            // An agree command starts a link only if it is valid, addressed to this user, and no
            // start is already running.
            if (isMsgValid(data) && isMsgSendToMe(data) && !this.isStartLinkMic) {
                this.isStartLinkMic = true;
                startLinkMic(data);
            }
        });
        //连麦成功
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_SUCCESS, data -> {
            // A success message from any sender moves that sender to the front of the link-mic
            // list and tells the view.
            if (isMsgValid(data) && data.senderId != null) {
                getView().onLinkMicSuc();
                mOnlineManager.pushLinkingMicToFirst(data.senderId);
            }
        });

        //连麦关闭
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_CLOSE, data -> {
            if (isMsgValid(data) && data.uid != null) {
                // A close addressed to this user ends its own heartbeat link, with true passed on.
                // Any other close cancels that user's hand-up entry instead.
                if (isMsgSendToMe(data)) {
                    mLinkMicHeartBeat.finishLinkingMic(true);//自己关闭
                    return;
                }
                mOnlineManager.receiveUserHandupCancel(data.uid);
            }
        });

        //连麦失败
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.LINK_MIC_FAILED, data -> {
            if (isMsgValid(data) && data.uid != null) {
                // A failure addressed to this user ends its own link, with false passed on. A
                // failure for anyone else resets all link-mic users back to hand-up.
                if (isMsgSendToMe(data)) {
                    mLinkMicHeartBeat.finishLinkingMic(false);//自己失败
                    return;
                }
                mOnlineManager.resetLinkMicUsersToHandup();
            }
        });

        registImMessage(eCmdType.LIVE_TEA_SWITCH_STATUS_ON, redData -> {//老师语音直播开始
            if (isMsgValid(redData)) {
                // When the teacher's voice stream starts, the mute state follows whether the view
                // is currently playing. When it stops, sound is always unmuted.
                getView().setMute(getView().getIsPlaying());
            }
        });

        registImMessage(eCmdType.LIVE_TEA_SWITCH_STATUS_OFF, redData -> {//老师语音直播关闭
            if (isMsgValid(redData)) {
                getView().setMute(false);
            }
        });

    }

    /**
     * 开始连麦
     */
    private void startLinkMic(CourseIMRecData data) {
        // The loading view stays up across the asynchronous enterRoom call and is dismissed in
        // both outcomes. The RTC helper is restored before the room is entered.
        showLoading();
        LSLogUtils.d("开始连麦, sender: %s, to: %s", data.senderId, data.uid);
        mTrtcHelper.restore(mActivity);
        mTrtcHelper.enterRoom(mShareData.getCloudRoomId(), false, result -> {
            LSLogUtils.d("连麦结果, enterRoom: %s", result);
            if (result) {//连麦成功
                // On success, the linked user (data.uid) goes to the front of the list and is
                // shown. A heartbeat is started toward the command's sender, and LINK_MIC_SUCCESS
                // is broadcast.
                mOnlineManager.pushLinkingMicToFirst(data.uid);
                getView().onLinkRemoteUser(mOnlineManager.getOnlineUserByTxUserId(data.uid));
                mLinkMicHeartBeat.startLinkingHeartbeat(data.senderId);
                mLinkMicHeartBeat.setHeartbeatLinking(true);
                linkMicSuccess();
                // All remote audio is muted only when getSwitch() is true and the whiteboard is
                // playing. In every other case it is unmuted.
                if (getSwitch() && getView().getWhiteBoardIsPlaying()) {
                    muteAllRemoteAudio(true);
                }else {
                    muteAllRemoteAudio(false);
                }
            } else {//连麦失败
                // On failure, the room is left, the view is told, and the teacher gets
                // LINK_MIC_FAILED. isStartLinkMic is left true here.
                exitRoom(null, null);//退出
                getView().enterRoomFailed();
                sendCmdMsg(mShareData.getLecture().teacher, eCmdType.LINK_MIC_FAILED, LSTIMCallback.createTIMCallback());

            }
            dismissLoading();
        });
    }

    public boolean isStartLinkMic() {
        return isStartLinkMic;
    }

    public void setStartLinkMic(boolean startLinkMic) {
        isStartLinkMic = startLinkMic;
    }

    public void linkMicSuccess() {
        // A failure to send the broadcast is only logged. There is no retry and no rollback of the
        // link.
        sendCmdMsgToAll(eCmdType.LINK_MIC_SUCCESS, new LSTIMCallback(){
            @Override
            public void onOver(boolean isSuccess) {
                if (!isSuccess) {
                    LSLogUtils.dAli("发送连麦成功消息失败");
                }
            }
        });
    }

    /**
     * 初始化课堂
     */
    @Override
    public void initLiveStatus() {
        super.initLiveStatus();
    }

    /**
     * 第一步先去获取在线信息
     */
    @Override
    public void updateUsers(iAsyncCallListener listener) {
        // The pull-to-refresh binder loads the online list. On success, each queued finish
        // listener is called once and the queue is then set to null, so later refreshes skip it.
        // The flower count is updated with mode 2 only for a non-empty list. The caller's listener
        // always gets the result, true or false.
        getView().initPullToRefreshBinder(getOnlineManager(), success -> {
            if (success) {
                if (mCheckRequestUsersFinishListeners != null) {
                    for (iAsyncCallListener callListener : mCheckRequestUsersFinishListeners) {
                        callListener.onFinish(true);
                    }
                }

                List<SLiveOnlineUser> userList = getOnlineManager().getOnlineList();
                if (userList != null && userList.size() > 0) {
                    mModelView.updateFlowerChangeCount(2, userList);
                }
                mCheckRequestUsersFinishListeners = null;
            }
            listener.onFinish(success);
        });
    }

    @Override
    public void placeOnlneUser(SLiveOnlineUser user, boolean existed) {
        super.placeOnlneUser(user, existed);
        //老师用户
        if (mShareData.getLecture().teacher.txImUserId != null && mShareData.getLecture().teacher.txImUserId.equals(user.txImUserId)) {
            if (mOnlineManager.hasUpPlatFormUser()) {//解除之前有人上麦的处理
                mOnlineManager.resetLinkMicUsersToHandup();
            }
            mShareData.getRoomInfo().hasSubStream = false;//清除辅流标记
        }
    }

    @Override
    public void placeOnlineUsers() {
        // Each online user is replayed through onUserEnterWithCheck. A null list places nobody.
        List<SLiveOnlineUser> onlines = mOnlineManager.getOnlineUsers();
        if (onlines != null) {
            for (SLiveOnlineUser beanUser : onlines) {
                onUserEnterWithCheck(beanUser.txImUserId);
            }
        }
    }

    public void closeLinkMic(boolean sendMessage) {
        mLinkMicHeartBeat.finishLinkingMic(sendMessage);
    }

    @Override
    public void preRelease() {
        super.preRelease();
        // The heartbeat is marked as not linking before it is stopped.
        mLinkMicHeartBeat.setHeartbeatLinking(false);
        mLinkMicHeartBeat.stopLinkingHeartbeat();

    }

}
