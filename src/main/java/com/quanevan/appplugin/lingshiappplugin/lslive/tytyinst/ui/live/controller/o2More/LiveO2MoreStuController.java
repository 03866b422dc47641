/*
 * Runs a student's side of a one-to-many live class and is also the base of the assistant
 * controller. Remote audio stays muted from construction until the hosting teacher is placed or
 * enters the room. IM handlers keep the mic, ban and on-stage state in step across the online
 * manager, the view and the stream wrappers, and most of them wait until the online user list is
 * ready. Each accepted SEAT_LIST message from the teacher starts a walk over its seat ids. The
 * walk resolves users one at a time, locally when they are online and otherwise through the user
 * cache. A newer walk makes the results of an older one be dropped, and the view is then synced
 * with the resolved on-stage users.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.StuO2MView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.LazyRunner;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 一对多界面
public class LiveO2MoreStuController<T extends StuO2MView> extends LiveStuController<T, O2MOnlineManager> {
    /**
     * Users resolved by the latest seat-list walk, kept in seat order because the walk resolves
     * one seat at a time.
     */
    private final LiveUsers mSynPlatformers = new LiveUsers();

    /**
     * Seat ids of the latest walk that were not found online in the online manager, whether or not
     * the cache lookup later succeeds.
     */
    private final List<String> mNoInfoUserIds = new ArrayList<>();

    /**
     * Iterator of the seat list currently being walked. Lookups of an older walk are dropped.
     */
    private Iterator<String> mSeatListIter;

    /**
     * Only ever set to true, after the first completed seat-list walk while isLiving() holds, so
     * that initial on-stage setup runs once.
     */
    private boolean mLivingInitFinish; // 上课时数据初始化是否完成

    /**
     * Zero means no SEAT_LIST has been accepted yet; otherwise it holds the t value of the last
     * accepted one.
     */
    private long mPreRecvSeatListTime = 0;

    public LiveO2MoreStuController(BaseActivity activity, ILiveSuperView liveSuperView, ShareData shareData) {
        super(activity, liveSuperView, shareData);
        // 支持老师的画笔
        mFullScreenEnableUsers.add(shareData.getLecture().teacher.txImUserId);

        // All remote audio starts muted; placeOnlneUser and onRemoteUserEnterRoom unmute it once
        // the user they handle is the host.
        mTrtcHelper.muteAllAudio(true);
    }

    //***********************IM消息***开始******************************************
    protected void registIMListener() {
        // The parent's handlers are registered first, and the mic and platform handlers below are
        // added after them.
        super.registIMListener();
        //上麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.OPEN_MIC, data -> {
            LSLogUtils.d("Student O2M callback OPEN_MIC.");
            // Once the user list is ready, only the targeted user touches local audio; every
            // client then updates data.uid in its lists.
            checkUpdateUserFinishListener(success -> {
                if (isMsgSendToMe(data)) {
                    // Without the record permission the sender is told LIVE_STU_NO_MIC, and the
                    // early return also skips the list status update below.
                    if (!PermissionUtils.inst.hasPermission(mActivity, "android.permission.RECORD_AUDIO")) {
                        sendCmdMsg(data.senderId, eCmdType.LIVE_STU_NO_MIC, null);
                        return;
                    }

                    LSLogUtils.d("OPEN_MIC checkUpdateUserFinish = %s, 是否是助教：%s", success, mShareData.isAssTeacher());
                    // An assistant leaves local audio alone. For others, setMicStatus(false) goes
                    // with opening and setMicStatus(true) with closing or banning.
                    if (!mShareData.isAssTeacher()) {
                        mTrtcHelper.muteLocalAudio(false, "LiveO2MoreStuController 收到 OPEN_MIC");
                        mWrappers.onUserAudioAvailable(Global.user.profile.txImUserId, true);
                        if (mWrappers.getWrapper(Global.user.profile.txImUserId) != null) {
                            mWrappers.getWrapper(Global.user.profile.txImUserId).setMicStatus(false);
                        }
                    }
                }

                getView().updateUserMicStatus(data.uid, false);
                getOnlineManager().updateUserMicStatus(data.uid, false);
            });
        });

        //下麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.CLOSE_MIC, data -> {
            LSLogUtils.d("Student O2M callback CLOSE_MIC.");
            checkUpdateUserFinishListener(success -> {
                if (isMsgSendToMe(data)) {
                    LSLogUtils.d("CLOSE_MIC checkUpdateUserFinish = %s, 是否是助教：%s", success, mShareData.isAssTeacher());
                    if (!mShareData.isAssTeacher()) {
                        mTrtcHelper.muteLocalAudio(true, "LiveO2MoreStuController 收到 CLOSE_MIC");
                        mWrappers.onUserAudioAvailable(Global.user.profile.txImUserId, false);
                        if (mWrappers.getWrapper(Global.user.profile.txImUserId) != null) {
                            mWrappers.getWrapper(Global.user.profile.txImUserId).setMicStatus(true);
                        }
                    }
                }

                getView().updateUserMicStatus(data.uid, true);
                getOnlineManager().updateUserMicStatus(data.uid, true);
            });
        });

        //禁麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.MIC_BAN, data -> {
            LSLogUtils.d("Student O2M callback MIC_BAN.");
            // The ban handlers have no target check. Every client that is not an assistant mutes
            // or unmutes itself, and the list update passes null instead of a user id.
            checkUpdateUserFinishListener(success -> {
                LSLogUtils.d("MIC_BAN checkUpdateUserFinish = %s, 是否是助教：%s", success, mShareData.isAssTeacher());
                if (!mShareData.isAssTeacher()) {
                    mTrtcHelper.muteLocalAudio(true, "LiveO2MoreStuController 收到 MIC_BAN");
                    mWrappers.onUserAudioAvailable(Global.user.profile.txImUserId, false);
                    if (mWrappers.getWrapper(Global.user.profile.txImUserId) != null) {
                        mWrappers.getWrapper(Global.user.profile.txImUserId).setMicStatus(true);
                    }
                }

                getView().updateUserMicStatus(null, true);
                getOnlineManager().updateUserMicStatus(null, true);
            });
        });

        //解除禁麦
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.REMOVE_MIC_BAN, data -> {
            LSLogUtils.d("Student O2M callback REMOVE_MIC_BAN.");
            checkUpdateUserFinishListener(success -> {
                LSLogUtils.d("REMOVE_MIC_BAN checkUpdateUserFinish = %s, 是否是助教：%s", success, mShareData.isAssTeacher());
                if (!mShareData.isAssTeacher()) {
                    mTrtcHelper.muteLocalAudio(false, "LiveO2MoreStuController 收到 REMOVE_MIC_BAN");
                    mWrappers.onUserAudioAvailable(Global.user.profile.txImUserId, true);
                    if (mWrappers.getWrapper(Global.user.profile.txImUserId) != null) {
                        mWrappers.getWrapper(Global.user.profile.txImUserId).setMicStatus(false);
                    }
                }

                getView().updateUserMicStatus(null, false);
                getOnlineManager().updateUserMicStatus(null, false);
            });
        });

        //上台
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.UP_PLATFORM, data -> {
            // Only valid messages sent by the teacher are handled. The named user is marked on
            // stage in the view, the online manager and the wrappers, and its stream is resumed.
            if (isMsgValid(data) && isMsgFromTeacher(data)) {
                checkUpdateUserFinishListener(success -> {
                    getView().makeUpPlatformUser(data.uid);
                    getOnlineManager().userHandUp(data.uid);
                    mWrappers.setUpPlatformUserTxId(data.uid);
                    mWrappers.resumeStreamByUser(data.uid);

                    // The on-stage user raises its encoder parameters, and every other client
                    // lowers them.
                    if (isMsgSendToMe(data)) {
                        getView().upPlatformAdjustEncParam();
                    } else {
                        getView().downPlatformAdjustEncParam();
                    }
                });
            }
        });

        //下台
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.DOWN_PLATFORM, data -> {
            if (isMsgValid(data) && isMsgFromTeacher(data)) {
                checkUpdateUserFinishListener(success -> {
                    // The on-stage id is cleared without using data.uid, and the encoder is
                    // lowered only on the client being removed.
                    mWrappers.clearUpPlatformUserTxId();
                    getView().clearPlatfomer();
                    getOnlineManager().userHandDown(data.uid);

                    if (isMsgSendToMe(data)) {
                        getView().downPlatformAdjustEncParam();
                    }
                });
            }
        });
    }
    //***********************IM消息***结束******************************************


    // ********************************* 视图展示 ***********************
    @Override
    protected void init() {
        super.init();

        // The chat list is bound, and refreshed on new messages, only in the around layout.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            // 设置聊天列表的适配器
            getView().setChatAdapter(mChatAdpater);
            mLiveChatManager.registChatMessage(chatList -> {
                if (mChatAdpater != null) {
                    mChatAdpater.notifyDataSetChanged();
                    getView().chatListScrollToBottom();
                }
            });
        }

    }

    // ******************************* 列表状态管理 **********************
    @Override
    public void updateUsers(iAsyncCallListener finish) {
        getView().initPullToRefreshBinder(getOnlineManager(), mWrappers, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    // Listeners waiting for the user list run once with true and are then nulled.
                    // On failure they stay pending, and finish, which must not be null, gets the
                    // result either way.
                    if (mCheckRequestUsersFinishListeners != null) {
                        for (iAsyncCallListener listener : mCheckRequestUsersFinishListeners) {
                            listener.onFinish(true);
                        }
                    }
                    List<SLiveOnlineUser> onlineUsers = getOnlineManager().getOnlineList();
                    if (onlineUsers != null && onlineUsers.size() > 0) {
                        // 刷新花朵数
                        mModelView.updateFlowerChangeCount(2, onlineUsers);
                    }
                    mCheckRequestUsersFinishListeners = null;
                }
                finish.onFinish(success);
            }
        });
        mWrappers.setOnUserAudioListener(new AdapterWrappers.onUserAudioListener() {
            @Override
            public void onUserAudioAvailable(String userID, boolean isAvailable) {
                // The online data is reloaded before the view shows the new audio state.
                reloadOnlineManager();
                getView().updateUserAudioAvailable(userID, isAvailable);
            }

            @Override
            public boolean isUserLeave(String txImUserId) {
                // A user counts as gone when the online manager has no entry for that IM id.
                return mOnlineManager.getOnlineUserByTxUserId(txImUserId) == null;
            }
        });
    }

    @Override
    public void placeOnlineUsers() {
        List<SLiveOnlineUser> onlineUsers = mOnlineManager.getOnlineUsers();
        if (onlineUsers != null) {
            for (SLiveOnlineUser onlineUser : onlineUsers) {
                // Null and offline entries are skipped, and each remaining user is placed as a new
                // user rather than a replacement.
                if (onlineUser != null && onlineUser.online) {
                    placeOnlneUser(onlineUser, false);
                }
            }
        }

        getView().initShowGroup();
    }

    @Override
    public void placeOnlneUser(SLiveOnlineUser onlineUser, boolean isRelplace) {
        super.placeOnlneUser(onlineUser, isRelplace);

        // Placing the host lifts the remote-audio mute set in the constructor.
        if (amIHoster(onlineUser.userId)) {
            mTrtcHelper.muteAllAudio(false);
        }
    }

    /**
     * 接受到用户进入通知
     *
     * @param txUserID
     */
    @Override
    protected void receiveUserEnter(String txUserID) {
        super.receiveUserEnter(txUserID);
        if (amIHoster(txUserID)) {
            // Only the host's entry changes this user's draw state here; every other entry goes
            // only through the parent.
            setStuDrawEnable(Global.user.profile.txImUserId, false, true);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String txUserID) {
        super.onRemoteUserEnterRoom(txUserID);
        //  老师进入
        if (amIHoster(txUserID)) {
            // When the host enters, the mute from the constructor is lifted and the draw status is
            // updated with no user id; the leave path below makes the same call with its last flag
            // set to true.
            mTrtcHelper.muteAllAudio(false);

            // 设置黑板
            mOnlineManager.updateUserDrawStatus(null, false, false);
        }
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
        super.onRemoteUserLeaveRoom(userId, reason);// 老师退出
        if (amIHoster(userId)) {
            mOnlineManager.updateUserDrawStatus(null, false, true);
        }
    }

    public void reloadOnlineManager() {
        getOnlineManager().reloadData();
    }

    /**
     * Every SEAT_LIST debug log goes through this runner, which is built with 60 * 1000 = 60 000
     * ms.
     */
    private final LazyRunner mSeatListLogMarker = new LazyRunner(60 * 1000L);

    // ******************************** 上课初始化相关 **********************
    @Override
    public void initLiveStatus() {
        super.initLiveStatus();

        mLiveChatManager.regReceiveMsgWithHold(eCmdType.SEAT_LIST, data -> {

            if (isMsgValid(data)) {
                mSeatListLogMarker.run(() -> LSLogUtils.d("接收到SEAT_LIST\n%s", data.sl != null ? data.sl.toString() : ""));

                // Older snapshots are dropped: after t = 1000, a message with t = 990 returns
                // here, while one with t = 1000 passes.
                if (mPreRecvSeatListTime != 0 && mPreRecvSeatListTime > data.t) {
                    return;
                }

                // The timestamp is stored before the sender and room checks, so a later message is
                // judged against this one even if this one is not acted on.
                mPreRecvSeatListTime = data.t;

                if (isMsgFromTeacher(data) && mTrtcHelper.isInRoom() && data.sl != null) {
                    checkUpdateUserFinishListener(success -> {
                        // Both result lists are cleared and the new iterator becomes current,
                        // which makes any lookup still pending from an older walk discard its
                        // result.
                        mSynPlatformers.clear();
                        mNoInfoUserIds.clear();
                        Iterator<String> seatIter = data.sl.iterator();
                        mSeatListIter = seatIter;
                        getUserInfos(seatIter, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                // The walk reports only true, and a walk replaced by a newer one
                                // never reports at all.
                                if (success) {
                                    // 数据拉取成功, 再去刷新上台学生的数据
                                    getView().syncPlatformers(mNoInfoUserIds, mSynPlatformers);
                                }
                                // 收到第一次SEAT_LIST时才刷新上台学生
                                if (!mLivingInitFinish && isLiving()) {
                                    // This runs on the first completed walk while living: it
                                    // restores the stored on-stage user and keeps offline seated
                                    // users shown.
                                    if (mOnlineManager.getUpPlatFormUser() != null) {
                                        // 设置上台
                                        getView().makeUpPlatformUser(mOnlineManager.getUpPlatFormUser().txImUserId);
                                    }

                                    if (mSynPlatformers.getSize() > 0) {
                                        // 不在线的上台用户仍保留显示
                                        for (String txUserID : mSynPlatformers.getKeys()) {
                                            if (mOnlineManager.getOnlineUserByTxUserId(txUserID) == null) {
                                                ((O2MOnlineManager) mOnlineManager).userLeaveButShow(txUserID);
                                            }
                                        }
                                    }
                                    mLivingInitFinish = true;
                                }
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * The walk is recursive: an online seat is taken at once and the walk recurses, and any other
     * seat waits for the user cache before continuing. Each handled id is removed through the
     * iterator, so a finished walk leaves data.sl empty, and finish runs only when nothing is
     * left.
     */
    private void getUserInfos(Iterator<String> iter, iAsyncCallListener finish) {
        if (iter.hasNext()) {
            String txUserId = iter.next();
            SLiveOnlineUser onlineUser = mOnlineManager.getOnlineUserByTxUserId(txUserId);
            if (onlineUser != null && onlineUser.online) {
                mSynPlatformers.addLast(onlineUser);
                iter.remove();

                getUserInfos(iter, finish);
            } else {
                mNoInfoUserIds.add(txUserId);

                Global.var.userCache.getUserByTXID(mShareData.getLectureId(), txUserId, user -> {
                    // A result from a walk that is no longer current is dropped, and that walk
                    // stops here.
                    if (iter != mSeatListIter) {
                        return;
                    }
                    if (user != null) {
                        mSynPlatformers.addLast(user);
                    } else {
                        // A failed lookup leaves the id in mNoInfoUserIds without adding a user,
                        // and the walk goes on.
                        LSLogUtils.dAli("用户信息获取失败：" + txUserId);
                    }
                    iter.remove();

                    getUserInfos(iter, finish);
                });

            }
        } else {
            finish.onFinish(true);
        }
    }

    public void adjustEncParam(int rotation) {
        // The rotation is passed to the RTC helper only when it exists.
        if (mTrtcHelper != null) {
            mTrtcHelper.adjustEncParam(rotation);
        }
    }

    @Override
    protected void receiveUserExit(String txUserID) {
        // 已经上台的人需要特殊显示, 不能退出房间（因为他们的小窗口一直显示）
        if (getView().isShow(txUserID)) {
            // Users the view still shows are removed from the online list and marked as left in
            // the manager, so their window stays in place instead of going through the parent's
            // exit path.
            removeOnlineUser(txUserID);
            getOnlineManager().userLeave(txUserID);
        } else {
            super.receiveUserExit(txUserID);
        }
    }
}
