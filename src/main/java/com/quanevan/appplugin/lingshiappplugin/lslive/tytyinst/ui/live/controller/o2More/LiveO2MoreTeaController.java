/*
 * Runs the teacher side of a one-to-many live class: moving students on and off the platform
 * (speaking state), switching microphones, granting whiteboard drawing, and driving a one-second
 * heartbeat. Each platform change goes to the course service through changeOnlineUserState, to the
 * view and adapter wrappers, and to students as an IM command, and it also retunes the local video
 * encoder. Listeners for a platform-down wait in mPlatformDownCallbacks and are drained when the
 * server reply (and any follow-up mute) completes. The heartbeat timer shares mLoopEnable and
 * mSyncTimeCount with setStuLoopEnable under mSyncLock, reads the list set by updateSyncPlatforms,
 * and preRelease stops it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.cmdext.IMExt_AUTHORIZED_BRUSH;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.TeaO2MView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 一对多老师模式控制器
 */
public class LiveO2MoreTeaController extends LiveTeaController<TeaO2MView, O2MOnlineManager> implements IO2MTeaController {

    /**
     * Number of one-second heartbeat ticks between SyncTimeCallback fires while looping is
     * enabled, so the default 15 fires every 15 seconds; it must be positive because it is the
     * divisor of the tick counter.
     */
    private int mSyncPeriod = 15;
    // 是否开启学生轮询同步
    private boolean mLoopEnable;
    /**
     * Ticks counted since the last fire; reset by setStuLoopEnable and after each fire, and
     * guarded by mSyncLock.
     */
    private int mSyncTimeCount;
    /**
     * Guards mLoopEnable and mSyncTimeCount, which the Timer thread and the caller of
     * setStuLoopEnable both touch.
     */
    private final Object mSyncLock = new Object();
    /**
     * Non-null while the heartbeat runs; startSyncHeartbeat uses it to refuse a second timer and
     * cancelSync clears it.
     */
    private Timer mAsyncTimer;
    /**
     * Ids sent with every heartbeat tick; while null, the tick only logs instead of sending a
     * platform sync.
     */
    private List<String> mPlatforms;

    /**
     * Listeners waiting for the next platform-down to finish; each one is called once and then
     * dropped.
     */
    private final List<iAsyncCallListener> mPlatformDownCallbacks = new ArrayList<>();

    public LiveO2MoreTeaController(BaseActivity context, ILiveSuperView v, ShareData shareData) {
        super(context, v, shareData);
    }

    /**
     * Null listeners are ignored, so callers of platformDown may pass null when they need no
     * result.
     */
    public void postPlatformDownCallback(iAsyncCallListener listener) {
        if (listener != null) {
            mPlatformDownCallbacks.add(listener);
        }
    }

    /**
     * Hands the result to every queued listener and removes each through the iterator, so a
     * listener is not called again by a later platform-down and the list is not modified behind
     * the loop.
     */
    private void platformDownCall(boolean finish) {
        if (mPlatformDownCallbacks == null || mPlatformDownCallbacks.size() == 0) return;
        for (Iterator<iAsyncCallListener> iterator = mPlatformDownCallbacks.iterator(); iterator.hasNext(); ) {
            iAsyncCallListener listener = iterator.next();
            if (null != listener) {
                listener.onFinish(finish);
            }
            iterator.remove();
        }
    }

    @Override
    protected void init() {
        super.init();

        // The around layout shows chat, so the adapter is bound and every incoming chat message
        // refreshes the list and scrolls to the end; the video layout instead starts with the
        // down-platform encoder setting.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            getView().setChatAdapter(mChatAdpater);
            mLiveChatManager.registChatMessage(list -> {
                if (mChatAdpater != null) {
                    mChatAdpater.notifyDataSetChanged();
                    getView().chatListScrollToBottom();
                }
            });
        } else if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            adjustEncParam(true, getView().getDownPlatformEncParamType());
        }
    }

    @Override
    public void updateUsers(iAsyncCallListener listener) {
        // On a successful load, the pending check listeners are told once and the list is then set
        // to null so later refreshes do not repeat them; the listener passed in is called on both
        // success and failure, so it must not be null.
        getView().initPullToRefreshBinder(getOnlineManager(), mWrappers, aBoolean -> {
            if (aBoolean) {
                if (null != mCheckRequestUsersFinishListeners) {
                    for (iAsyncCallListener asyncCallListener : mCheckRequestUsersFinishListeners) {
                        asyncCallListener.onFinish(true);
                    }
                }
                List<SLiveOnlineUser> onlineList = getOnlineManager().getOnlineList();
                if (null != onlineList && onlineList.size() > 0)
                    mModelView.updateFlowerChangeCount(2, onlineList);
                mCheckRequestUsersFinishListeners = null;
            }
            listener.onFinish(aBoolean);
        });
        // An audio change first reloads the online manager's data so the view update that follows
        // works from current state.
        mWrappers.setOnUserAudioListener(new AdapterWrappers.onUserAudioListener() {
            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                getOnlineManager().reloadData();
                getView().updateUserAudioAvailable(userId, available);
            }

            @Override
            public boolean isUserLeave(String userId) {
                return getOnlineManager().isUserLeave(userId);
            }
        });
    }

    @Override
    protected void registIMListener() {
        super.registIMListener();

        // 开启麦克风监听
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.OPEN_MIC, data -> checkUpdateUserFinishListener(aBoolean -> {
            getView().updateUserMicStatus(data.uid, false);
            getOnlineManager().updateUserMicStatus(data.uid, false);
        }));
        // 关闭麦克风监听
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.CLOSE_MIC, data -> checkUpdateUserFinishListener(aBoolean -> {
            getView().updateUserMicStatus(data.uid, true);
            getOnlineManager().updateUserMicStatus(data.uid, true);
        }));
        // 开启全体禁麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MIC_BAN, data -> checkUpdateUserFinishListener(aBoolean -> {
            getView().updateUserMicStatus(null, true);
            getOnlineManager().updateUserMicStatus(null, true);
        }));
        // 结束全体禁麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.REMOVE_MIC_BAN, data -> checkUpdateUserFinishListener(aBoolean -> {
            getView().updateUserMicStatus(null, false);
            getOnlineManager().updateUserMicStatus(null, false);
        }));
    }

    @Override
    public void placeOnlineUsers() {
        // Only users flagged online are placed, and without video; the show group is built after
        // all of them are placed.
        for (SLiveOnlineUser user : mOnlineManager.getOnlineUsers()) {
            if (user != null && user.online)
                placeOnlneUser(user, false);
        }
        getView().initShowGroup();
        // A student the manager still reports on the platform is put down with the broadcast
        // enabled.
        if (mOnlineManager.hasUpPlatFormUser()) {
            platformDown(mOnlineManager.getUpPlatFormUser(), true, null);
        }
    }

    @Override
    public synchronized void placeOnlneUser(SLiveOnlineUser user, boolean hasVideo) {
        getView().userEnterWithCheck(user.txImUserId, hasVideo);
    }

    /**
     * The user is recorded as full-screen capable before the base class handles the entry.
     */
    @Override
    protected void receiveUserEnter(String txImUserId) {
        mFullScreenEnableUsers.add(txImUserId);
        super.receiveUserEnter(txImUserId);
    }

    /**
     * Asking for the student already on the platform returns without calling the listener. When
     * another student is up, that student is put down without a broadcast, and the new student
     * goes up only in the down callback, with the hand-up flag false.
     */
    @Override
    public void platformUp(SLiveOnlineUser user, iAsyncCallListener listener) {
        if (getView().getPlatformStu() != null) {
            SUser platformStu = getView().getPlatformStu();
            if (user.txImUserId.equals(platformStu.txImUserId))
                return;// 重复请求
            // 替换
            doPlatformDown(true, platformStu, false, aBoolean -> doPlatformUp(false, user, listener));
        } else {
            doPlatformUp(true, user, listener);
        }
    }

    @Override
    public SUser getPlatformStu() {
        return getView().getPlatformStu();
    }

    /**
     * The server state becomes "speaking" first. Its reply updates the view, opens the mic of a
     * non-assistant whose audio is off (mute false sends OPEN_MIC), and reports success. Meanwhile
     * the hand state, the wrappers' up-platform id, the resumed stream and the UP_PLATFORM command
     * are handled at once, without waiting for the server.
     */
    private void doPlatformUp(boolean userHandUp, SLiveOnlineUser user, final iAsyncCallListener listener) {

        // 上讲台
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), user.userId, "speaking", (serviceResponse, e) -> {
            getView().makeUpPlatformUser(user.txImUserId);

            if (!getWrappers().isAudioAvaliable(user.txImUserId) && !mShareData.isAssTeacher(user.txImUserId)) {
                makeStuMute(SLiveOnlineUser.transformToLightOnlineUser(user), false, LSTIMCallback.createIAsyncCallListener());
            }

            if (listener != null) {
                listener.onFinish(isRequestSuccess(serviceResponse, e, SkinResourcesUtils.getString(R.string.tst_q_qiu)));
            }
        });

        SLiveOnlineUser upPlatFormUser = mOnlineManager.getOnlineUserByTxUserId(user.txImUserId);
        if (upPlatFormUser != null) {
            getOnlineManager().userHandUp(upPlatFormUser, userHandUp);
        }
        mWrappers.setUpPlatformUserTxId(user.txImUserId);
        getWrappers().resumeStreamByUser(user.txImUserId);
        sendCmdMsg(user, eCmdType.UP_PLATFORM, new ISendMesageCallback() {
            @Override
            public void onSuccess(IIMMessage msg) {
                // Drawing is marked on only after the UP_PLATFORM command is sent successfully.
                mOnlineManager.updateUserDrawStatus(user.txImUserId, true, false);
            }

            @Override
            public void onError(int code, String desInfo) {
            }
        });
        // Both branches retune the encoder because hasUp is true: the host teacher gets the
        // up-platform setting and anyone else gets the down-platform setting.
        if (mShareData.isHostTeacher(user.txImUserId)) {
            adjustEncParam(true, getView().getUpPlatformEncParamType());
        } else {
            adjustEncParam(true, getView().getDownPlatformEncParamType());
        }
    }

    @Override
    public void platformDown(SUser user, boolean listenerEnable, iAsyncCallListener listener) {
        doPlatformDown(true, user, listenerEnable, listener);
    }

    public void doPlatformDown(boolean userHandDown, SUser user, boolean listenerEnable, iAsyncCallListener listener) {
        // The listener is queued before the server request so platformDownCall can reach it when
        // the reply arrives.
        postPlatformDownCallback(listener);
        getView().makeDownPlatformUser(user.txImUserId, listenerEnable);
        getWrappers().clearUpPlatformUserTxId();

        // 下讲台
        requestPlatformDown(user, result -> {
            // When the room is muted and this non-assistant still has audio, the mic is closed and
            // the queued listeners receive the mute command's result instead of the server's.
            if (mShareData.getRoomInfo().mute && !mShareData.isAssTeacher(user.txImUserId) && getWrappers().isAudioAvaliable(user.txImUserId)) {
                makeStuMute(SLiveOnlineUser.transformToLightOnlineUser(user), true, this::platformDownCall);
            } else {
                platformDownCall(result);
            }
        });

        SLiveOnlineUser onlineUser = mOnlineManager.getOnlineUserByTxUserId(user.txImUserId);
        if (onlineUser != null) {
            getOnlineManager().userHandDown(onlineUser, userHandDown);
        }
        // With the broadcast enabled, the draw status is restored only after DOWN_PLATFORM is
        // sent; without it, the status is restored at once. Either way it goes back to the user's
        // drawAuthorized value, or false if the user is not in the online list.
        if (listenerEnable) {
            sendCmdMsg(user, eCmdType.DOWN_PLATFORM, new ISendMesageCallback() {
                @Override
                public void onSuccess(IIMMessage msg) {
                    mOnlineManager.updateUserDrawStatus(user.txImUserId, onlineUser != null && onlineUser.drawAuthorized, false);
                }

                @Override
                public void onError(int code, String desInfo) {
                }
            });
        } else {
            mOnlineManager.updateUserDrawStatus(user.txImUserId, onlineUser != null && onlineUser.drawAuthorized, false);
        }
        SLiveOnlineUser upPlatFormUser = getOnlineManager().getUpPlatFormUser();
        // In the video layout with no whiteboard and nobody left on the platform, the
        // down-platform setting is always applied; otherwise it is applied only when the user who
        // went down is the host teacher.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video && !mShareData.isWhiteboardShow() && upPlatFormUser == null) {
            adjustEncParam(true, getView().getDownPlatformEncParamType());
        } else {
            adjustEncParam(mShareData.isHostTeacher(user.txImUserId), getView().getDownPlatformEncParamType());
        }
    }

    /**
     * Does nothing when hasUp is false, so callers pass a condition to decide whether the encoder
     * changes.
     */
    public void adjustEncParam(boolean hasUp, int param) {
        if (hasUp) {
            mTrtcHelper.adjustEncParam(param);
        }
    }

    public void checkPlatformsAndPutDown() {
        if (getView().getPlatformStu() != null) {
            platformDown(getView().getPlatformStu(), true, null);
        }
    }

    /**
     * Moves the user to "down_hand" on the server; the listener, if present, gets the parsed
     * result.
     */
    private void requestPlatformDown(SUser user, iAsyncCallListener listener) {
        DCPService.courseService.changeOnlineUserState(mShareData.getLectureId(), user.userId, "down_hand", (serviceResponse, e) -> {
            if (listener != null) {
                listener.onFinish(isRequestSuccess(serviceResponse, e, SkinResourcesUtils.getString(R.string.tst_q_qiu)));
            }
        });
    }

    @Override
    public void makeStuMute(SLiveOnlineUser user, boolean mute, iAsyncCallListener listener) {
        // The server reply is only checked with an empty message and never reaches the listener;
        // the listener gets the IM send result, so it must not be null.
        DCPService.courseService.putStudentMicStatus(mShareData.getLectureId(), user.userId, "personal", mute ? "forbid" : "allow", (serviceResponse, e) -> isRequestSuccess(serviceResponse, e, ""));

        mLiveChatManager.sendCmdMsgToUser(mute ? eCmdType.CLOSE_MIC : eCmdType.OPEN_MIC, user.txImUserId, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                listener.onFinish(success);
            }
        });
    }

    @Override
    public void makeStudentMute(SLiveOnlineUser user, boolean mute, iAsyncCallListener listener) {
        // Sends only the IM command, with no server call, and updates the local mic status only
        // after a successful send.
        mLiveChatManager.sendCmdMsgToUser(mute ? eCmdType.CLOSE_MIC : eCmdType.OPEN_MIC, user.txImUserId, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (success) {
                    getOnlineManager().updateUserMicStatus(user.txImUserId, mute);
                }
                listener.onFinish(success);
            }
        });
    }

    @Override
    public int getLoopPeriod() {
        return mSyncPeriod;
    }

    @Override
    public boolean canDoPlatform(SLiveOnlineUser user) {
        return getView().canDoPlatform(user);
    }

    @Override
    public void makeStuShowVideo(boolean visible, SLiveOnlineUser user, LiveCallback.RemoteEnterRoomCallback remoteEnterRoomCallback) {
        LiveUsers liveUsers = getView().makeUserShowVideo(visible, user, remoteEnterRoomCallback);
        getOnlineManager().receiveVideoStatus(liveUsers);
    }

    @Override
    public void makeStuAllMic(boolean disable, iAsyncCallListener listener) {
        // The IM broadcast goes first and the server update happens only if it succeeds. The room
        // mute flag and every user's mic status change only when both succeed, and the listener
        // gets false if either step fails.
        sendCmdMsgToAll(disable ? eCmdType.MIC_BAN : eCmdType.REMOVE_MIC_BAN, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
                if (success) {
                    DCPService.courseService.putStudentMicStatus(mShareData.getLectureId(), null, "all",
                            disable ? "forbid" : "allow",
                            (serviceResponse, e) -> {
                                if (isRequestSuccess(serviceResponse, e, "")) {
                                    mShareData.getRoomInfo().mute = disable;
                                    getOnlineManager().updateUserMicStatus(null, disable);
                                }
                                listener.onFinish(isRequestSuccess(serviceResponse, e, ""));
                            });
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    @Override
    protected void receiveUserExit(String txImUserId) {
        // A user still shown in the view is removed and marked as left here instead of going
        // through the base class.
        if (getView().isShow(txImUserId)) {
            removeOnlineUser(txImUserId);
            getOnlineManager().userLeave(txImUserId);
        } else {
            super.receiveUserExit(txImUserId);
        }
    }

    public void setSyncPeriod(int syncPeriod) {
        this.mSyncPeriod = syncPeriod;
    }

    /**
     * The counter is reset together with the flag, so after enabling, the first callback comes a
     * full period later.
     */
    public void setStuLoopEnable(boolean loopEnable) {
        synchronized (mSyncLock) {
            mLoopEnable = loopEnable;
            mSyncTimeCount = 0;
        }
    }

    /**
     * Starts one timer that ticks every 1000 ms from now. A second call does nothing until
     * cancelSync clears the timer. Both the callback and the platform sync run on the Timer
     * thread.
     */
    public void startSyncHeartbeat(final SyncTimeCallback callback) {
        if (mAsyncTimer != null)
            return;

        mAsyncTimer = new Timer();
        mAsyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean fire = false;
                synchronized (mSyncLock) {
                    if (mLoopEnable) {
                        mSyncTimeCount++;
                        // With a period of 15, counts 1 to 14 pass and count 15 fires and resets
                        // to 0; while looping is disabled the counter stays where it is.
                        if (mSyncTimeCount % mSyncPeriod == 0) {
                            mSyncTimeCount = 0;
                            fire = true;
                        }
                    }
                }
                // The callback runs after the lock is released, so the lock covers only the
                // counter update.
                if (fire && callback != null) {
                    callback.onSyncTime();
                }
                // 每秒发送讲台同步心跳
                if (mPlatforms != null && mLiveChatManager != null) {
                    mLiveChatManager.sendPlatformSync(mPlatforms, LSTIMCallback.createTIMCallback());
                } else {
                    LSLogUtils.d("一对多心跳无效同步");
                }
            }
        }, 0, 1000);
    }

    public boolean isSyncing() {
        return mAsyncTimer != null;
    }

    /**
     * Stops the timer and clears it so startSyncHeartbeat can later start a new one; the tick
     * counter is left as it is.
     */
    public void cancelSync() {
        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
            mAsyncTimer = null;
        }
    }

    public void updateSyncPlatforms(List<String> speakingList) {
        // The list is stored as given and is sent on the next tick.
        this.mPlatforms = speakingList;
    }

    /**
     * Called from the heartbeat's Timer thread, not the caller's thread.
     */
    public interface SyncTimeCallback {

        void onSyncTime();
    }

    // 白板绘图
    @Override
    public void setDrawEnable(SLiveOnlineUser user) {
        // The local flag flips before the command is sent and flips back if sending fails. The
        // command is chosen from the old value.
        boolean enable = user.drawEnable;
        user.drawEnable = !enable;
        IMExt_AUTHORIZED_BRUSH brush = IMExt_AUTHORIZED_BRUSH.create(true);

        sendCmdMsg(user.txImUserId, enable ? eCmdType.LIVE_UNAUTHORIZED_BRUSH : eCmdType.LIVE_AUTHORIZED_BRUSH, brush, new ISendMesageCallback() {
            @Override
            public void onSuccess(IIMMessage msg) {
                // On success, the online manager records the new value with its second flag set to
                // true.
                mOnlineManager.updateUserDrawStatus(user.txImUserId, !enable, true);
            }

            @Override
            public void onError(int code, String desInfo) {
                user.drawEnable = enable;
            }
        });
    }

    @Override
    public void preRelease() {
        // The heartbeat is stopped before the base release so no tick sends through a released
        // chat manager.
        cancelSync();
        super.preRelease();
    }

    @Override
    public void onRemoteUserEnterRoom(String txId) {
        super.onRemoteUserEnterRoom(txId);
    }

    @Override
    public void onRemoteUserLeaveRoom(final String userId, int reason) {
        super.onRemoteUserLeaveRoom(userId, reason);
    }
}
