package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMConnectCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveCarouselHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveStuSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineListHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import com.tencent.trtc.TRTCCloudDef;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StuO2MView implements ILiveO2MView, ILiveStuSuperView {

    protected BaseActivity mActivity;
    /**
     * Shared room state: room info, lecture, teacher, assistant and layout type.
     * updateUserMicStatus writes the room-wide mute flag back into it.
     */
    protected ShareData mShareData;

    protected O2MView mView;
    protected LiveViewHelper<LiveO2MoreStuController> mLiveViewHelper;
    protected O2MOnlineListHelper onlineListHelper;
    /**
     * Last playing state reported by the whiteboard video listener from videoStatusListener. It
     * stays false when that listener is not registered (patrol teachers), and
     * getWhiteBoardIsPlaying returns it.
     */
    private boolean mIsPlaying;

    /**
     * Carousel tiles for the host teacher and the assistant, created in initView.
     * mAssistantWrapper stays null when the share data has no assistant at construction time.
     */
    protected TopViewItem mTeacherWrapper;
    protected TopViewItem mAssistantWrapper;

    protected LiveO2MoreStuController mStuController;
    /**
     * Set once the two-second window after the first sync has been passed, so later syncs skip the
     * time check entirely.
     */
    private boolean mFirstSyncChecked;
    /**
     * Wall-clock milliseconds at which the first syncPlatformers pass ran; only meaningful once
     * mFirstSyncFinish is true.
     */
    private long mFirstSync;
    /**
     * True after the first sync has attached and configured its tiles; the carousel add/remove
     * callbacks are ignored until then.
     */
    private boolean mFirstSyncFinish;
    /**
     * Set by any syncPlatformers call that gets past the mSyncing guard, even one later dropped by
     * the two-second window; userEnterWithCheck and userLeave then treat the carousel as
     * sync-managed.
     */
    private boolean mSyncStarted;
    /**
     * Re-entrancy guard: a sync arriving while another is running is dropped.
     */
    private boolean mSyncing;

    public StuO2MView(BaseActivity activity, ShareData data) {
        this.mActivity = activity;
        this.mShareData = data;

        // Order matters: initStatus and initController read mLiveViewHelper and mView created in
        // initView, and initRefreshOnlineList needs the controller.
        initView();
        initStatus();
        initController();
        initRefreshOnlineList();

        // The teacher and assistant tiles were built before the controller existed, so their
        // wrappers are registered here once it does.
        mStuController.getWrappers().putWrapper(mTeacherWrapper.mItemWrapper);
        if (mAssistantWrapper != null) {
            mStuController.getWrappers().putWrapper(mAssistantWrapper.mItemWrapper);
        }

        this.mLiveViewHelper.registSettingListener(this.mStuController);
        this.mLiveViewHelper.registStuLeaveListener(this.mStuController);
        // The controller receives setting, student-leave and setting-menu events; the menu
        // registration passes null as its first argument.
        this.mLiveViewHelper.registSettingMenuListener(null, this.mStuController);
        // The surround layout has an inline edit box and send button; other layouts open a chat
        // window when the chat item is clicked.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            mView.mSendView.setOnClickListener(view -> edittextClick());
            // Returning true consumes every editor action, but only IME_ACTION_DONE sends the
            // text.
            mView.mEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edittextClick();
                }
                return true;
            });
        } else {
            mLiveViewHelper.setOnClickChatItemListener(v -> {
                this.mLiveViewHelper.showChatWindow(v, this.mStuController.getmLiveChatManager(), this.mStuController.getChatAdpater());
            });
        }

        //轮播图上用户增减时，处理本地预览与码率
        mView.carouselHelper.setActionCallback(new LiveCarouselHelper.iActionCallback() {
            @Override
            public void onRemove(SLiveOnlineUser user, TopViewItem wrapper, int wrapperLocation) {
                // Before the class is live or before the first sync has finished, syncPlatformers
                // configures tiles itself, so both callbacks skip their work.
                if (! mStuController.isLiving() || !mFirstSyncFinish) {
                    return;
                }
                //正在全屏观看的用户离开时，退出全屏
                if (mLiveViewHelper.isFullScreenMode(wrapper.mItemWrapper)) {
                    mView.exitFullScreen();
                }
                // The wrapper registry is keyed by IM user id.
                mStuController.getWrappers().remove(user.txImUserId);
                // 判断轮播图上离开的用户是不是自己，是则停止本地预览
                if (Global.user.isMe(user) && mStuController.isLiving()) {
                    LSLogUtils.dLive("\u7528\u6237\u5df2\u79bb\u5f00\u8f6e\u64ad\u53f0");
                    doStopLocalPreview();
                } else if (mStuController.isLiving()
                        && !isUserPlatformer(Global.user.profile.txImUserId)
                        && ! Global.isAliCatApp()) {//其他用户离开，调整自己的码率
                    adjustEncParam(wrapperLocation);
                }
                //上台的人离开了，让其下台
                if (getPlatformStu() != null && user.txImUserId.equals(getPlatformStu().txImUserId)) {
                    makeDownPlatformUser(getPlatformStu().txImUserId, false);
                }
                //离线检测
                onlineListHelper.checkUserLeave(user.txImUserId);
                onlineListHelper.setStuShowGroup(mView.carouselHelper.getStuShowGroup());
            }

            @Override
            public void onAdd(SLiveOnlineUser user, TopViewItem item, int position, LiveCallback.RemoteEnterRoomCallback enterRoomCallback) {
                if (!mStuController.isLiving() || !mFirstSyncFinish) {
                    return;
                }
                //判断轮播图上新加入的用户是不是自己，是则开始本地预览
                if (Global.user.isMe(user) && mStuController.isLiving()) {
                    // When the room is muted, the user's own isMute is forced true before preview,
                    // so startLocalPreview opens with the microphone off.
                    if (mShareData.getRoomInfo().mute){
                        user.isMute = true;
                    }
                    LSLogUtils.dLive("\u5b66\u5458\u5df2\u5230\u8f6e\u64ad\u53f0\uff0c\u53ef\u4ee5\u6253\u5f00\u6444\u50cf\u5934\uff08\u548c\u9ea6\u514b\u98ce\uff09");
                    doStartLocalPreview(user, item.mItemWrapper, enterRoomCallback);
                } else if (mStuController.isLiving()
                        && !isUserPlatformer(Global.user.profile.txImUserId)
                        && ! Global.isAliCatApp()) {//其他用户加入，调整自己的码率
                    adjustEncParam(position);
                }
                //到轮播台更新用户信息和状态
                if (!mShareData.isHostTeacher(user.txImUserId) && !mShareData.isAssTeacher(user.txImUserId)) {
                    item.showO2MUserInfo(user);
                    // setMicStatus takes a muted flag, so audio availability is negated: available
                    // audio means the mute icon is off.
                    item.setMicStatus(!mStuController.getWrappers().isAudioAvaliable(user.txImUserId));
                    // When the controller reports the user as left, the tile's leave state is set
                    // false. Otherwise a room-wide mute is copied onto the controller's online
                    // record for that user.
                    if (mStuController.isUserLeave(user.txImUserId)) {
                        item.setUserLeave(false);
                    } else {
                        if (mShareData.getRoomInfo().mute)
                            mStuController.getOnlineUserByTxUserId(user.txImUserId).isMute = mShareData.getRoomInfo().mute;
                    }
                }
                // Every added tile, teacher included, is put in the registry after its info is
                // set, and the online list is given the new show group.
                mStuController.getWrappers().putWrapper(item.mItemWrapper);
                onlineListHelper.setStuShowGroup(mView.carouselHelper.getStuShowGroup());
            }
        });

        //学员举手
        mView.setOnClickUpHandViewListener((v -> mStuController.onClickHandup()));

        // Single clicks are ignored. A double click toggles full screen only for the teacher, the
        // assistant or the current platform student, and only while live.
        mView.carouselHelper.setWrapperClickListener(new LiveCarouselHelper.OnClickWrapperListener() {
            @Override
            public void onClickWrapper(TopViewItem item, SLiveOnlineUser user) {

            }

            @Override
            public void onDoubleClickWrapper(TopViewItem item, SLiveOnlineUser user) {
                if (user == null || !mStuController.isLiving()) {
                    return;
                }

                if (user.txImUserId.equals(mShareData.getTeacher().txImUserId)
                        || (mShareData.getAssistant() != null && user.txImUserId.equals(mShareData.getAssistant().txImUserId))
                        || (getPlatformStu() != null && getPlatformStu().txImUserId.equals(user.txImUserId))) {
                    if (mLiveViewHelper.isFullScreenMode()) {
                        mView.exitFullScreen();
                    } else {
                        mView.setFullScreen(item.mItemWrapper);
                    }
                }
            }
        });

        // The online list is registered as an alternative view of the helper.
        mLiveViewHelper.putAlternativeView(onlineListHelper.getLiveOnlineList());
        registerNewMessageTip();
        //初始化H5工具
        mStuController.updateH5ToolTimer(null);
        //白板视频播放状态监听
        if (!mShareData.isPatrolTeacher()) {
            this.mLiveViewHelper.setVideoListener(videoStatusListener());
        }
        //环绕布局隐藏聊天入口
        if (mShareData.getLecture().classLayoutType == eClassLayoutType.around) {
            // The surround layout uses the inline send row, so the shared chat entry is hidden.
            this.mLiveViewHelper.mCommonView.mChatImContain.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the edit-box text as a chat message. Empty or null text shows a toast instead. The
     * send callbacks are empty, so the outcome of a send is not reported to the user.
     */
    private void edittextClick() {
        if (mView.mEditText.getText() != null && mView.mEditText.getText().length() > 0) {
            this.mStuController.getmLiveChatManager().sendTextMsg(String.valueOf(mView.mEditText.getText()), new ISendMesageCallback() {
                @Override
                public void onSuccess(IIMMessage message) {

                }

                @Override
                public void onError(int errcode, String info) {

                }
            });
            // The text has already been copied by String.valueOf, so the box can be cleared at
            // once without waiting for the send result.
            mView.mEditText.setText("");
            // getSystemService can return null, hence the check before hiding the soft keyboard.
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mView.mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.description_bnwk), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the listener for whiteboard video playback. When the controller's switch is on,
     * remote audio follows playback: isPlaying true mutes all remote audio and false unmutes it.
     * With the switch off, remote audio is always unmuted.
     */
    protected TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return isPlaying -> {
            mIsPlaying = isPlaying;
            if (mStuController.getSwitch())
                mStuController.muteAllRemoteAudio(isPlaying);
            else
                mStuController.muteAllRemoteAudio(false);
        };
    }

    /**
     * Hooks online-list refreshes and IM reconnection. Each refresh either clears the stage (no
     * platform user reported) or puts the reported user on stage; makeUpPlatformUser returns early
     * if that user is already there.
     */
    private void initRefreshOnlineList() {
        mStuController.getOnlineManager().setRefreshListener((upPlatformUser, onlineUsers) -> {
            if (upPlatformUser == null) {
                if (getPlatformStu() != null) {
                    mView.clearPlatfomer(false);
                }
            } else {
                makeUpPlatformUser(upPlatformUser.txImUserId);
            }

            // The current user's local microphone is synced to their online record only while
            // their tile is in the carousel show group.
            if (mView.carouselHelper.getStuShowGroup().hasUser(Global.user.profile.txImUserId)) {
                // 自己在轮播台上时，按在线数据同步本地麦克风状态
                mStuController.doMuteLocalAudio(mStuController.getOnlineManager().getMe().isMute, "StuO2MView \u5237\u65b0\u5728\u7ebf\u5b66\u5458");
            }
        });

        LVIMManager.getInstance().setTIMConnListener(new IIMConnectCallback() {
            @Override
            public void onWifiNeedAuth(String name) {

            }

            @Override
            public void onConnected() {
                // After the IM connection comes back, the online list is fetched again so the
                // stage and mic state can resync.
                mStuController.getOnlineManager().refresh();
            }

            @Override
            public void onDisconnected(int code, String desc) {
            }
        });
    }

    @Override
    public void registerNewMessageTip() {
        // Only layouts other than the surround layout show new-message tips; the surround layout
        // hides the shared chat entry.
        if (mShareData.getO2MLayoutType() != eClassLayoutType.around) {
            mLiveViewHelper.registerNewMessageTip(mStuController.getmLiveChatManager(), mStuController.getChatAdpater());
        }
    }

    /**
     * Brings the current user on camera. Order: show the video surface, switch the TRTC role to
     * anchor, then start the preview into that surface with the user's mute flag and the
     * down-platform encoder type. Under Global.isAliCatApp() that type is a fixed 3. The camera
     * and mirror settings UI is then refreshed, and the settings view is marked as a student with
     * video.
     */
    private void doStartLocalPreview(SLiveOnlineUser onlineUser, LiveViewWrapper viewWrapper, LiveCallback.RemoteEnterRoomCallback enterRoomCallback) {
        viewWrapper.showVideo();
        this.mStuController.switchRole(TRTCCloudDef.TRTCRoleAnchor, null);
        this.mStuController.startLocalPreview(
                viewWrapper.getTxVideoView(),
                onlineUser.isMute,
                1,
                getDownPlatformEncParamType(),
                enterRoomCallback);
        mLiveViewHelper.reloadCameraSettingStatus();
        mLiveViewHelper.reloadMirrorSettingStatus();
        this.mLiveViewHelper.mCommonView.mLiveSettingView.resetStudentStatus(true);
    }

    /**
     * Reverse of doStartLocalPreview: drop back to the audience role, stop the preview and reset
     * the settings view to the non-presenting state.
     */
    private void doStopLocalPreview() {
        this.mStuController.switchRole(TRTCCloudDef.TRTCRoleAudience, null);
        this.mStuController.stopLocalPreview();
        this.mLiveViewHelper.mCommonView.mLiveSettingView.resetStudentStatus(false);
    }

    private void initView() {
        // LiveViewHelper is built with a raw type here while the field is typed for
        // LiveO2MoreStuController.
        this.mLiveViewHelper = new LiveViewHelper(this.mActivity, this.mShareData);
        this.onlineListHelper = new O2MOnlineListHelper(this.mActivity, this.mShareData, onlineListVisible -> {
            this.mLiveViewHelper.onlineListVisible(onlineListVisible);
        });
        this.mLiveViewHelper.registOnlineListListener(this.onlineListHelper);

        this.mView = new O2MView(mActivity, mShareData, mLiveViewHelper);
        // Any change of carousel layout mode re-tunes the encoder with no specific tile position
        // (-1).
        this.mView.setTopViewListener(new O2MView.iTopViewListener() {
            @Override
            public void layoutModeChange(LiveCarouselHelper.eLayoutMode mode) {
                adjustEncParam();
            }
        });
        //环绕模式老师放在外面
        if (mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            this.mView.carouselHelper.setTeacherOutOfContainer(this.mView.mTeaRtcContainer, this.mShareData.getTeacher().txImUserId);
        }

        // The teacher is attached by getTeacher() but fetched by the lecture's teacher id. Teacher
        // and assistant tiles start in the left state until userEnterWithCheck fills them in.
        this.mView.carouselHelper.userAttach(this.mShareData.getTeacher());
        this.mTeacherWrapper = mView.carouselHelper.getItem(this.mShareData.getLecture().teacher.txImUserId);
        this.mTeacherWrapper.showO2MTeacherInfo(this.mShareData.getTeacher());
        this.mTeacherWrapper.setUserLeave(true);
        if (this.mShareData.getAssistant() != null) {
            this.mView.carouselHelper.userAttach(this.mShareData.getAssistant());
            this.mAssistantWrapper = mView.carouselHelper.getItem(this.mShareData.getAssistant().txImUserId);
            this.mAssistantWrapper.showO2MTeacherInfo(this.mShareData.getAssistant());
            this.mAssistantWrapper.setUserLeave(true);
        }
        // View.post defers the preloaded carousel item to the UI message queue, after the top view
        // has been attached.
        this.mView.moreTopView.post(()->{
            this.mView.carouselHelper.addPrestrainItem();
        });
        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.INVISIBLE);
        this.mLiveViewHelper.mCommonView.setWhiteBoardDocImStatus(View.GONE, View.VISIBLE);
        this.mLiveViewHelper.mCommonView.setOpenlessonAndOpenwWhiteBoard(View.GONE);

        // The screen-share view is added hidden with a 16:9 ratio; showSubStreamView reveals it
        // later.
        this.mLiveViewHelper.addScreenShareViewWithHide("16:9");
        if (this.mView.mWhiteboardIm != null) {
            this.mLiveViewHelper.registWhiteboardMenuListener(this.mView.mWhiteboardIm);
        }
    }

    /**
     * No-op when the user has no carousel tile; otherwise the mute icon is the inverse of audio
     * availability.
     */
    public void updateUserAudioAvailable(String userid, boolean isAudioAvailable) {
        if (this.mView.carouselHelper.getItem(userid) != null) {
            this.mView.carouselHelper.getItem(userid).setMicStatus(!isAudioAvailable);
        }
    }

    /**
     * Creates the controller with this object as its view, then lets the carousel read the
     * controller's online manager and wrapper registry. The screen-share wrapper is registered
     * before getRoomState is requested.
     */
    protected void initController() {
        this.mStuController = new LiveO2MoreStuController(this.mActivity, this, this.mShareData);
        this.mView.carouselHelper.setOnlineManager(this.mStuController.getOnlineManager());
        this.mView.carouselHelper.setAdapter(this.mStuController.getWrappers());
        this.mStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);
        this.mStuController.getRoomState();
        this.mLiveViewHelper.initStuAnswerCard(mStuController.getmLiveChatManager());
        this.mView.carouselHelper.setLiveStatus(this.mStuController.getWrappers());
    }

    @Override
    public void initPullToRefreshBinder(IOnlineManager onlineManager, AdapterWrappers wrappers, iAsyncCallListener getMoreListener) {
        // The audio-available users are handed over before binding, so the list's first render can
        // show mic state.
        this.onlineListHelper.setAudioAvailableUsers(wrappers.getAudioAvailableUsers());
        this.onlineListHelper.initPullToRefreshBinder(onlineManager, getMoreListener);
    }

    protected void initStatus() {
        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.INVISIBLE);
        // Chat starts enabled or disabled according to the room's hasSpeak flag.
        setChatViewEnable(this.mShareData.getRoomInfo().hasSpeak);
    }

    @Override
    public void showNoStartStateView() {
        mLiveViewHelper.showBeforeLiveStatus(mStuController);
        // In the video layout, the top strip is hidden until the class starts; showStartStateView
        // makes it visible again.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            mView.moreTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isWhiteBoardShow() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    /**
     * Only the broadcast group id is used; the TRTC helper and host are not needed by this view.
     */
    @Override
    public void classBegin(TrtcHelper trtcHelper, SUser host, String imBroadcastGourpId) {
        showStartStateView(imBroadcastGourpId);
    }

    @Override
    public void showStartStateView(String imBroadcastGourpId) {
        // The raise-hand button becomes visible, and its icon and enabled state follow the room's
        // hasHand flag. Other callers pass -1 instead of a visibility.
        mView.setUpHandViewStatus(View.VISIBLE, this.mShareData.getRoomInfo().hasHand ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, this.mShareData.getRoomInfo().hasHand);
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            mView.moreTopView.setVisibility(View.VISIBLE);
        }
        this.mLiveViewHelper.showLivingStatus();
    }

    @Override
    public void userEnterWithCheck(String txUserId, boolean updatePlatform) {
        // The user record is fetched asynchronously. Once the class is live or a sync has started,
        // the carousel is sync-managed: tiles are only refreshed, never attached. Before that,
        // students are attached here directly.
        mStuController.getOnlineUserByTxUserId(txUserId, (iAsyncCallP1Listener<SLiveOnlineUser>) user -> {
            if (mSyncStarted || mStuController.isLiving()) {
                if (user == null) {
                    LSLogUtils.dAli("userEnterWithCheck, \u6ca1\u6709\u83b7\u53d6\u5230\u7528\u6237\u4fe1\u606f\uff0c" + txUserId);
                    return;
                } else {
                    // When updatePlatform is set and this user held the stage, they are taken off
                    // it and their hand is put down.
                    if (updatePlatform && mStuController.getOnlineManager().hasUpPlatFormUser(txUserId)) {
                        this.makeDownPlatformUser(txUserId, false);
                        this.mStuController.getOnlineManager().userHandDown(user);
                    }

                    if (mShareData.isHostTeacher(user.txImUserId)) {
                        mTeacherWrapper.showO2MTeacherInfo(user);
                        mTeacherWrapper.setMicStatus((!mStuController.getWrappers().isAudioAvaliable(user.txImUserId)));
                    } else if (mShareData.isAssTeacher(user.txImUserId)) {
                        mAssistantWrapper.showUserInfo(user, true);
                        mAssistantWrapper.setMicStatus((!mStuController.getWrappers().isAudioAvaliable(user.txImUserId)));
                    } else {
                        TopViewItem wrapper = mView.carouselHelper.getItem(user.txImUserId);
                        if (wrapper != null) {
                            wrapper.showO2MUserInfo(user);
                            wrapper.setMicStatus((!mStuController.getWrappers().isAudioAvaliable(user.txImUserId)));
                        }
                    }

                    // Looked up again for every role, teacher and assistant included, so the
                    // tile's wrapper is put back into the registry even if it had been removed.
                    TopViewItem wrapper = mView.carouselHelper.getItem(user.txImUserId);
                    if (wrapper != null) {
                        mStuController.getWrappers().putWrapper(wrapper.mItemWrapper); //尝试补偿更新到wrapper中
                    }
                }
            } else {
                if (user == null) {
                    LSLogUtils.dAli("userEnterWithCheck, \u6ca1\u6709\u83b7\u53d6\u5230\u7528\u6237\u4fe1\u606f\uff0c" + txUserId);
                    return;
                }
                // Before live, teacher and assistant only refresh their fixed tiles and return, so
                // they are never attached a second time.
                if (mShareData.isHostTeacher(user.txImUserId)) {
                    mTeacherWrapper.showO2MTeacherInfo(user);
                    mTeacherWrapper.setMicStatus((!mStuController.getWrappers().isAudioAvaliable(user.txImUserId)));
                    return;
                }
                if (mShareData.isAssTeacher(user.txImUserId)) {
                    mAssistantWrapper.showUserInfo(user, true);
                    mAssistantWrapper.setMicStatus((!mStuController.getWrappers().isAudioAvaliable(user.txImUserId)));
                    return;
                }
                // userAttach returns the new tile or null, so info and mic state are applied only
                // when a tile exists.
                TopViewItem wrapper = mView.carouselHelper.userAttach(user);
                if (wrapper != null) {
                    wrapper.showO2MUserInfo(user);
                    wrapper.setMicStatus((!mStuController.getWrappers().isAudioAvaliable(user.txImUserId)));
                }
            }
        });
    }

    /**
     * Handles a user leaving. The wrapper is removed first, full screen is exited if it showed
     * that user, and the stage is cleared if the user floated there or was the platform user. The
     * online record is then needed to lower the hand and update the carousel; without the record
     * the method stops after logging.
     */
    @Override
    public void userLeave(String txUserId) {
        mStuController.getWrappers().remove(txUserId);
        if (mView.carouselHelper.getItem(txUserId) != null && mLiveViewHelper.isFullScreenMode(mView.carouselHelper.getItem(txUserId).mItemWrapper)) {
            mView.exitFullScreen();
        }
        if (mView.isWrapperInFloatPlace(txUserId)) {
            this.makeDownPlatformUser(txUserId, false);
        }

        if (txUserId != null && mStuController.getOnlineManager().getUpPlatFormUser() != null && txUserId.equals(mStuController.getOnlineManager().getUpPlatFormUser().txImUserId)) {
            this.makeDownPlatformUser(txUserId, false);
        }

        SLiveOnlineUser tempOnlineUser = mStuController.getOnlineUserByTxUserId(txUserId);

        if (tempOnlineUser == null) {
            LSLogUtils.dAli("userEnterWithCheck, \u6ca1\u6709\u83b7\u53d6\u5230\u7528\u6237\u4fe1\u606f\uff0c" + txUserId);
            return;
        }

        this.mStuController.getOnlineManager().userHandDown(tempOnlineUser);

        // While live, after a sync has started, or for the teacher or assistant, the tile stays
        // attached. Only otherwise is the user detached from the carousel.
        if (mStuController.isLiving() || mSyncStarted || mShareData.isHostTeacher(tempOnlineUser.txImUserId) || mShareData.isAssTeacher(tempOnlineUser.txImUserId)) {
        } else {
            mView.carouselHelper.userDisAttach(tempOnlineUser);
        }
        // Teacher and assistant tiles are marked as left; a student's tile is detached through
        // userDisAttachLeftHolder instead.
        if (mShareData.isHostTeacher(tempOnlineUser.txImUserId)) {
            mTeacherWrapper.setUserLeave(true);
        } else if (mShareData.isAssTeacher(tempOnlineUser.txImUserId)){
            mAssistantWrapper.setUserLeave(true);
        } else {
            mView.carouselHelper.userDisAttachLeftHolder(tempOnlineUser);
        }
    }

    /**
     * Applies the server's list of platform users to the carousel. The first successful call also
     * configures every tile and may start the current user's preview. Example: the first sync runs
     * at t=10000 ms. A call at 11500 has 1500 < 2000, so it returns (mSyncStarted is still set). A
     * call at 12100 has 2100 ≥ 2000, so it sets mFirstSyncChecked and proceeds, and no later call
     * is time-checked.
     */
    public void syncPlatformers(List<String> narrowbandLive, LiveUsers wideBand) {
        if (mSyncing) {
            return;
        }
        mSyncStarted = true;
        //首次同步完成后2秒内的再次同步忽略
        if (!mFirstSyncChecked && mFirstSyncFinish) {
            if (System.currentTimeMillis() - mFirstSync < 2000) {
                return;
            }
            mFirstSyncChecked = true;
        }

        mSyncing = true;
        //上台学员不在宽带用户中时，让其下台
        if (getPlatformStu() != null
                && !mShareData.isHostTeacher(getPlatformStu().txImUserId)
                && !mShareData.isAssTeacher(getPlatformStu().txImUserId)
                && !wideBand.hasUser(getPlatformStu().txImUserId)) {
            makeDownPlatformUser(getPlatformStu().txImUserId, false);
            this.mStuController.getOnlineManager().userHandDown(SLiveOnlineUser.transformToLightOnlineUser(getPlatformStu()));
        }
        this.mView.carouselHelper.replaceSafe(narrowbandLive, wideBand);
        // Only the first sync records its time, refreshes every tile's mic icon and walks the
        // tiles through syncStart. Later syncs rely on the add/remove callbacks, which
        // mFirstSyncFinish now enables.
        if (!mFirstSyncFinish) {
            mFirstSync = System.currentTimeMillis();
            LSLogUtils.dLive("\u5b66\u5458\u5f00\u59cb\u68c0\u6d4b\u81ea\u5df1\u662f\u5426\u53ef\u4ee5\u6253\u5f00\u6444\u50cf\u5934(\u548c\u9ea6\u514b\u98ce)");
            updataMicStatus();
            this.mView.carouselHelper.syncStart((viewWrapper, stu) -> {
                viewWrapper.showO2MUserInfo(stu);
                if (mStuController.isUserLeave(stu.txImUserId)) {
                    viewWrapper.setUserLeave(false);
                }
                this.mStuController.getWrappers().putWrapper(viewWrapper);
                //自己在轮播台上则开始本地预览
                if (Global.user.isMe(stu)) {
                    LSLogUtils.dLive("\u5b66\u5458\u5f00\u59cb\u68c0\u6d4b\u5230\u53ef\u4ee5\u6253\u5f00\u6444\u50cf\u5934(\u548c\u9ea6\u514b\u98ce)");
                    // Starts the preview with no enter-room callback, unlike the onAdd path.
                    this.doStartLocalPreview(stu, viewWrapper, null);
                }
            });

            mFirstSyncFinish = true;
        }
        mSyncing = false;
    }

    private void updataMicStatus() {
        // Walks the carousel's item map, keyed by IM user id, and sets each tile's mute icon to
        // the inverse of that user's audio availability.
        Iterator iterator = this.mView.carouselHelper.mItems.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry item = (Map.Entry) iterator.next();
            ((TopViewItem) item.getValue()).setMicStatus((!mStuController.getWrappers().isAudioAvaliable((String) item.getKey())));
        }
    }

    @Override
    public void prepareOpenWhiteBoard(TrtcHelper trtcHelper, TEduBoardPresenter tEduBoardPresenter) {
        mLiveViewHelper.preOpenWhiteboard(trtcHelper, tEduBoardPresenter);
    }

    /**
     * True when userId matches the online manager's platform user. userId must not be null,
     * because equals is called on it.
     */
    private boolean isUserPlatformer(String userId) {
        return mStuController.getOnlineManager().getUpPlatFormUser() != null
                && userId.equals(mStuController.getOnlineManager().getUpPlatFormUser().txImUserId);
    }

    //把大空间中的用户移到上台坑位或顶部列表
    private void putBigPlaceToOther() {
        // Does nothing when the big place holds no user wrapper.
        LiveViewWrapper wrapper = mView.getUserWrapperInBigPlace();
        if (wrapper != null) {
            if (isUserPlatformer(wrapper.getTxUserId())) {//如果是上台用户，则放到上台坑位
                mView.putBigSpaceToPlatform();
            } else {
                mView.putBigSpaceToTopList();
            }
        }
    }

    /**
     * Shows the whiteboard in the big container. A call while the board is already shown is logged
     * and still carries on. Drawing privilege comes from the current user's online record and is
     * false when that record is missing. Any user in the big place is moved out unless the layout
     * is FlexLayout. The video layout first switches to linear mode and then moves the user out
     * again.
     */
    @Override
    public void openWhiteBoard(iAsyncCallListener callback) {
        if (mLiveViewHelper != null) {
            if (mLiveViewHelper.isBoardOpenShow()) {
                LSLogUtils.dTag("TX_WHITE_BOARD", "\u5f02\u5e38\uff1a\u767d\u677f\u5df2\u7ecf\u663e\u793a\u4e86");
            }
            mLiveViewHelper.mCommonView.mBigContainer.setVisibility(View.VISIBLE);
            SLiveOnlineUser me = mStuController.getOnlineUserByTxUserId(Global.user.profile.txImUserId);
            boolean hasDrawPrivilege = me != null && me.drawEnable;
            mLiveViewHelper.showWhiteBoard(hasDrawPrivilege);
            mLiveViewHelper.hideScreenShareView();
            if (mView.moreTopView.getLayouMode() != LiveCarouselHelper.eLayoutMode.FlexLayout) {
                putBigPlaceToOther();
            }

            if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
                mView.changeToLinearMode(mStuController.isLiving());
                putBigPlaceToOther();
            }

            // When the current user is the platform student, board drawing is granted
            // (setBoardPermission applies it only while the board is shown).
            if (getPlatformStu() != null && getPlatformStu().txImUserId.equals(Global.user.profile.txImUserId)) {
                setBoardPermission(true);
            }
        }
    }

    @Override
    public void showRetryWhiteboard() {
        if (mLiveViewHelper == null) {
            return;
        }
        // The retry area takes the board's place, so screen share is hidden and the big-place user
        // moved out just as in openWhiteBoard.
        mLiveViewHelper.showWhiteboardArea();
        mLiveViewHelper.hideScreenShareView();
        putBigPlaceToOther();
    }

    @Override
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener listener) {
        if (mLiveViewHelper == null) {
            return;
        }
        mLiveViewHelper.registWhiteBoardDocLoadingListener(listener);
    }

    /**
     * Acts only while the board is shown. In the video layout with nobody on stage, the view
     * returns to flex mode. Otherwise a user is put back into the big place, using the host-online
     * flag and the platform user, which may be null.
     */
    @Override
    public void closeWhiteBoard() {
        if (mLiveViewHelper != null && mLiveViewHelper.isBoardOpenShow()) {
            mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.INVISIBLE);
            this.mLiveViewHelper.hideWhiteBoard();
            SLiveOnlineUser upLine = this.mStuController.getOnlineManager().getUpPlatFormUser();
            if (mShareData.getO2MLayoutType() == eClassLayoutType.video
                    && upLine == null) {
                mView.changeToFlexMode();
            } else {
                SLiveOnlineUser platformer = mStuController.getOnlineManager().getUpPlatFormUser();

                mView.putUserToBigPlace(mStuController.isHostOnline(), platformer);
            }
            mLiveViewHelper.showWhitebordFunction(false);
        }
    }

    @Override
    public void updateFlowerChangeCount(int flowerCount, List<SLiveOnlineUser> flowerData) {
        this.mView.updateUserFlower(flowerData);
    }

    @Override
    public void onPreDestory() {
        this.mStuController.preRelease();
    }

    /**
     * Opening screen share replaces the whiteboard and lets the registry start the sub stream; the
     * layout handling mirrors openWhiteBoard. Closing restores flex mode or the big-place user
     * only when the whiteboard is not covering the area.
     */
    @Override
    public void showSubStreamView(boolean open) {
        if (mLiveViewHelper != null) {
            if (open) {
                mLiveViewHelper.hideWhiteBoard();
                mLiveViewHelper.showScreenShareView(mStuController);
                mStuController.getWrappers().setCanStartSubStream(true);
                if (mView.moreTopView.getLayouMode() != LiveCarouselHelper.eLayoutMode.FlexLayout) {
                    putBigPlaceToOther();
                }
                if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
                    mView.changeToLinearMode(mStuController.isLiving());
                }
            } else {
                mLiveViewHelper.hideScreenShareView();
                mStuController.getWrappers().setCanStartSubStream(false);
                if (!isWhiteBoardShow()) {//白板没有开
                    SLiveOnlineUser upLine = this.mStuController.getOnlineManager().getUpPlatFormUser();
                    if (mShareData.getO2MLayoutType() == eClassLayoutType.video
                            && upLine == null) {
                        mView.changeToFlexMode();
                    } else {
                        SLiveOnlineUser platformer = mStuController.getOnlineManager().getUpPlatFormUser();
                        mView.putUserToBigPlace(mStuController.isHostOnline(), platformer);
                    }
                }
            }
        }
    }

    @Override
    public void showFlower(boolean show, String message) {
        this.mStuController.showFlowerNotification(message);
    }


    @Override
    public void setChatViewEnable(boolean enable) {
        if (mLiveViewHelper == null) {
            return;
        }
        // The surround layout has its own send and banned rows; the helper's chat view is updated
        // in every layout.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            setNewEnableChat(enable);
        }
        this.mLiveViewHelper.setChatViewEnable(enable);
    }

    /**
     * Shows either the send row or the banned row, and gives the banned row a text that depends on
     * whether Global.user.amIMember().
     */
    private void setNewEnableChat(boolean enable) {
        this.mView.liveNewSendLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        this.mView.liveNewSendBanLl.setVisibility(enable ? View.GONE : View.VISIBLE);
        this.mView.mEditText.setHint(SkinResourcesUtils.getString(R.string.description_zcsrnr_hint));
        if (Global.user.amIMember()) {
            this.mView.liveNewSendBanLl.setText(SkinResourcesUtils.getString(R.string.description_jyz_hint));
        } else {
            this.mView.liveNewSendBanLl.setText(SkinResourcesUtils.getString(R.string.description_course_tour_hint));
        }
    }

    @Override
    public void setRoomHandupAble(boolean able) {
        // -1 is passed for visibility while the icon and enabled state follow able; the online
        // list title is then refreshed.
        mView.setUpHandViewStatus(-1, able ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, able);
        onlineListHelper.updataTitleStatus();
    }

    @Override
    public void setHandupState(boolean state) {
        // The button stays enabled; state true shows the raised-hand icon and false the normal
        // one.
        mView.setUpHandViewStatus(-1, state ? R.drawable.btn_live_raise_hand_s : R.drawable.btn_live_raise_hand_n, true);
    }

    @Override
    public void clearH5Draw() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.clearBoardDraw();
        }
    }

    @Override
    public void setDrawEnable(boolean enable) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.setDrawEnable(enable);
        }
    }

    @Override
    public boolean getWhiteBoardIsPlaying() {
        return mIsPlaying;
    }

    /**
     * Only a null user id has an effect: it sets the room-wide mute flag and refreshes the online
     * list title. Per-user ids change nothing here.
     */
    public void updateUserMicStatus(String txUserId, boolean processMute) {
        if (txUserId == null) {
            mShareData.getRoomInfo().mute = processMute;
            onlineListHelper.updataTitleStatus();
        }
    }

    @Override
    public SUser getPlatformStu() {
        return mView.getPlatformUser();
    }

    @Override
    public boolean canDoPlatform(SLiveOnlineUser platFormUser) {
        // A user can be put on stage only while their tile is in the carousel's top list.
        return mView.hasItemInTopList(platFormUser.txImUserId);
    }

    /**
     * Clears the stage without a mode argument (false). When the current user held it, and this
     * client is not the assistant, board drawing reverts to their stored drawAuthorized without
     * broadcasting and the raise-hand button is restored. Full screen on the stage tile is exited
     * first; the stage tile must exist in the carousel for the lookup below.
     */
    public void clearPlatfomer() {
        if (!mShareData.isAssTeacher() && Global.user.isMe(mView.getPlatformUser())) {
            this.setBoardDrawable(mView.getPlatformUser().drawAuthorized, false);
            mView.setUpHandViewStatus(-1, this.mShareData.getRoomInfo().hasHand ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, this.mShareData.getRoomInfo().hasHand);
        }

        if (getPlatformStu() != null) {
            TopViewItem wrapper = mView.carouselHelper.getItem(getPlatformStu().txImUserId);
            if (mLiveViewHelper.isFullScreenMode(wrapper.mItemWrapper)) {
                mLiveViewHelper.exitFullScreen();
            }
        }

        mView.clearPlatfomer(false);
    }

    /**
     * Same cleanup as clearPlatfomer, but it removes the given user through platformStuDown. The
     * video layout then falls back to flex mode unless the whiteboard still occupies the big area.
     */
    @Override
    public void makeDownPlatformUser(String txUserId, boolean upHand) {
        if (!mShareData.isAssTeacher() && Global.user.isMe(mView.getPlatformUser())) {
            this.setBoardDrawable(mView.getPlatformUser().drawAuthorized, false);
            //恢复举手按钮状态
            mView.setUpHandViewStatus(-1, this.mShareData.getRoomInfo().hasHand ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, this.mShareData.getRoomInfo().hasHand);
        }

        if (getPlatformStu() != null) {
            TopViewItem wrapper = mView.carouselHelper.getItem(getPlatformStu().txImUserId);
            if (mLiveViewHelper.isFullScreenMode(wrapper.mItemWrapper)) {
                mLiveViewHelper.exitFullScreen();
            }
        }

        mView.platformStuDown(txUserId);

        if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            if (!isWhiteBoardShow()) {
                mView.changeToFlexMode();
            }
        }
    }

    /**
     * Applies drawing permission only while the board is shown, someone is on stage and this
     * client is not the assistant.
     */
    private void setBoardPermission(boolean hasDrawableAuthorized) {
        if (mLiveViewHelper.isBoardOpenShow()) {
            if (getPlatformStu() != null && !mShareData.isAssTeacher())
                this.setBoardDrawable(hasDrawableAuthorized, false);
        }
    }

    /**
     * Always targets the current user's id; isBroadcasted is forwarded to the controller as is.
     */
    protected void setBoardDrawable(boolean drawable, boolean isBroadcasted) {
        if (this.mStuController == null) {
            return;
        }
        this.mStuController.setStuDrawEnable(Global.user.profile.txImUserId, drawable, isBroadcasted);
    }

    /**
     * Idempotent for the user already on stage. In the video layout with neither whiteboard nor
     * screen share open, the view first switches to linear mode, and the user is put on stage
     * later in that switch's callback. In every other case this happens immediately.
     */
    @Override
    public void makeUpPlatformUser(String txUserId) {
        if (mView.getPlatformUser() != null && mView.getPlatformUser().txImUserId.equals(txUserId)) {
            return;
        }

        if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            if (!mShareData.isWhiteBoardOpen() && !mShareData.isSubStreamOpen()) {
                mView.changeToLinearMode(ok -> {
                    doMakeUpPlatformerUser(txUserId);
                });
                return;
            }
        }
        doMakeUpPlatformerUser(txUserId);
    }

    private void doMakeUpPlatformerUser(String txUserId) {
        // Looks in the top list first. In the video layout the teacher is not in that list, so the
        // teacher's wrapper is taken from the carousel instead. The method returns when neither
        // lookup finds a wrapper or the wrapper holds no user.
        LiveViewWrapper wrapper = mView.carouselHelper.getWrapperInTopList(txUserId);
        if (wrapper == null) {
            //视频布局下老师不在顶部列表中，从轮播图中获取
            if (mShareData.getO2MLayoutType() == eClassLayoutType.video
                    && mShareData.getTeacher().txImUserId.equals(txUserId)) {
                wrapper = this.mView.carouselHelper.getWrapper(txUserId);
            }
            if (wrapper == null) {
                return;
            }
        }

        SLiveOnlineUser user = wrapper.getHoldUser();
        if (user == null) {
            return;
        }
        // A previous stage occupant is cleared first, and their raise-hand button restored if it
        // was the current user. With no occupant, the stage is also cleared when the teacher fills
        // the big place and the board is closed.
        if (this.getPlatformStu() != null) {
            if (Global.user.profile.txImUserId.equals(this.getPlatformStu().txImUserId)) {
                mView.setUpHandViewStatus(-1, this.mShareData.getRoomInfo().hasHand
                        ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled,
                        this.mShareData.getRoomInfo().hasHand);
            }

            mView.clearPlatfomer(true);
        } else if (!mShareData.isWhiteBoardOpen() && mView.isWrapperInBigPlace(mShareData.getTeacher().txImUserId)){
            // 原先是老师在大空间且白板未打开时，先清除
            mView.clearPlatfomer(true);
        }

        mView.makeUpPlatformUser(user.txImUserId, mStuController.isHostOnline());
        // On a non-assistant client, the current user going on stage always gets drawing rights
        // and a disabled hand button; other users keep their drawAuthorized. setBoardPermission
        // applies this only while the board is shown.
        if (!this.mShareData.isAssTeacher()) {
            boolean hasDrawableAuthorized = Global.user.isMe(user) ? true : user.drawAuthorized;
            if (Global.user.isMe(user)) {
                this.mView.setUpHandViewStatus(-1, R.drawable.btn_live_raise_hand_n, false);
            }
            this.setBoardPermission(hasDrawableAuthorized);
        }
    }

    @Override
    public void makeUserMute(String txUserId, boolean isMute) {
        LiveViewWrapper wrapper = mView.carouselHelper.getWrapperInTopList(txUserId);
        if (wrapper != null) {
            wrapper.setMicStatus(isMute);
        }
        wrapper = mView.carouselHelper.getPlaceHolderWrapper(txUserId);
        if (wrapper != null) {
            wrapper.setMicStatus(isMute);
        }
        wrapper = mView.getUserWrapperInBigPlace();
        if (wrapper != null) {
            wrapper.setMicStatus(isMute);
        }
        wrapper = mView.getPlatformWrapperInFloatPlace(getPlatformStu() != null ? getPlatformStu().txImUserId : null);
        if (wrapper != null) {
            wrapper.setMicStatus(isMute);
        }
    }

    @Override
    public void initShowGroup() {
        // In the video layout, the big place is filled only when someone is on stage; other
        // layouts always fill it, with the host-online flag and the platform user, which may be
        // null.
        if (mShareData.getO2MLayoutType() != eClassLayoutType.video
                || mStuController.getOnlineManager().getUpPlatFormUser() != null) {
            mView.putUserToBigPlace(mStuController.isHostOnline(), mStuController.getOnlineManager().getUpPlatFormUser());
        }
        
        onlineListHelper.setStuShowGroup(mView.carouselHelper.getStuShowGroup());

        // The device tip appears under Global.isAliCatApp() until the user ticks never-show-again,
        // which saves the AlicatDeviceTip setting as true.
        if (Global.isAliCatApp() && !Global.setting.getBooleanValueByKey("AlicatDeviceTip")) {
            showTipDialog();
        }
    }

    /**
     * Shows the device tip with a never-show-again box. The box is initialised from the
     * AlicatDeviceTip setting after show(), and every toggle saves the new value under that same
     * key.
     */
    private void showTipDialog() {
        NoTitlePointDialog dialog = new NoTitlePointDialog(mActivity);
        dialog.setMessage(SkinResourcesUtils.getString(R.string.message_tst_alicat_live_tip));
        dialog.setCloseBtnDesc(SkinResourcesUtils.getString(R.string.button_zdl));
        dialog.setGravity(Gravity.LEFT);
        dialog.setYesListener((view)->{
            dialog.dismiss();
        });
        dialog.neverShowAgain(true);
        dialog.show();

        dialog.setShowAgainChecked(Global.setting.getBooleanValueByKey("AlicatDeviceTip"));
        dialog.setCheckedChangeListener((bv,isChecked)->{
            Global.setting.saveByKey("AlicatDeviceTip", isChecked);
        });
    }

    /**
     * Tears down in order: carousel views, view helper, then the controller's resources.
     */
    @Override
    public void onDestroy() {
        this.mView.carouselHelper.onDestoryView();
        this.mLiveViewHelper.destory();
        this.mStuController.release();
    }

    @Override
    public void kickedOut(int errorCode) {
        if (this.mLiveViewHelper != null) {
            this.mLiveViewHelper.kickedOut(errorCode);
        }
    }

    /**
     * Shows the statistics screen for the new lecture status and closes any open H5 timer or dice.
     */
    @Override
    public void finishCourse(eLectureStatus toStatus, int errorCode) {
        if (this.mLiveViewHelper != null) {
            this.mLiveViewHelper.showStatistical(toStatus, errorCode);
            this.mLiveViewHelper.hideH5LiveTimer(null);
            this.mLiveViewHelper.hideH5LiveDice(null);
        }
    }

    @Override
    public void onClickBackKey() {
        // Back only leaves full screen here; nothing else is handled.
        if (this.mLiveViewHelper.isFullScreenMode()) {
            mView.exitFullScreen();
        }
    }

    /**
     * True when the user has an item in the carousel.
     */
    public boolean isShow(String txUserId) {
        return mView.carouselHelper.hasItem(txUserId);
    }

    @Override
    public void onStop() {
        this.mStuController.onStop();
    }

    @Override
    public void onResume() {
        this.mStuController.onResume();
    }

    @Override
    public void setChatAdapter(BaseAdapter adapter) {
        this.mView.setChatAdapter(adapter);
    }

    @Override
    public void chatListScrollToBottom() {
        mView.chatListScrollToBottom();
    }

    @Override
    public void showH5LiveTimer(TimerArg arg) {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.showH5LiveTimer(null, arg);
        }
    }

    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.hideH5LiveTimer(null);
        }
    }

    @Override
    public void showH5LiveDice(DiceArg arg) {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.showH5LiveDice(null, arg);
        }
    }

    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.hideH5LiveDice(null);
        }
    }

    @Override
    public void showRandomQuestion(String content) {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.showRandomQuestion(mStuController, content);
        }
    }

    @Override
    public void hideRandomQuestion() {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.hideRandomQuestion();
        }
    }

    @Override
    public void showForestallAnswer() {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.showStuForestallAnswer(mStuController);
        } else {
            LSLogUtils.dTim("\u5b66\u5458\u6536\u5230 LIVE_RESPONDER_START \u6d88\u606f,mLiveViewHelper = null!");
        }
    }

    @Override
    public void hideForestallAnswer() {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.hideStuForestallAnswer();
        }
    }

    @Override
    public void updateForestallView(String txImUserid) {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.updateStuForestallView(mStuController, txImUserid);
        }
    }

    @Override
    public void updateSettingView() {
        if (mLiveViewHelper != null) {
            this.mLiveViewHelper.checkPermissionAgain();
        }
    }

    @Override
    public LiveViewHelper getLiveViewHelper() {
        return mLiveViewHelper;
    }

    /**
     * 布局变化时调整码率
     */
    private void adjustEncParam() {
        adjustEncParam(-1);
    }

    /**
     * Picks an encoder type and passes it to the controller. The down-platform type for
     * wrapperLocation is computed first; -1 means no particular tile. It is replaced by the view's
     * up-platform type when the current user is on stage.
     */
    private void adjustEncParam(int wrapperLocation) {
        int encParam = getDownPlatformEncParamType(wrapperLocation);
        if (isUserPlatformer(Global.user.profile.txImUserId)) {
            encParam = mView.getUpPlatformEncParamType(false);
        }
        this.mStuController.adjustEncParam(encParam);
    }

    public void upPlatformAdjustEncParam() {
        this.mStuController.adjustEncParam(mView.getUpPlatformEncParamType(false));
    }

    /**
     * Only non-negative types are applied. Under Global.isAliCatApp() the type is always 3, so
     * that case always applies.
     */
    public void downPlatformAdjustEncParam() {
        int type = getDownPlatformEncParamType();
        if (type >= 0) {
            this.mStuController.adjustEncParam(type);
        }
    }

    private int getDownPlatformEncParamType() {
        return getDownPlatformEncParamType(-1);
    }

    /**
     * Under Global.isAliCatApp() the type is a fixed 3, whatever the tile position; otherwise the
     * view derives it from wrapperLocation.
     */
    private int getDownPlatformEncParamType(int wrapperLocation) {
        if (Global.isAliCatApp()) {
            return 3;
        } else {
            return mView.getDownPlatformEncParamType(wrapperLocation, false);
        }
    }

    /**
     * Interface callbacks this student view does not need: the first four do nothing or return
     * false, and makeUserShowVideo returns null.
     */
    @Override
    public void addFirstWhiteBoard() {

    }

    @Override
    public void receiveUserStateChanged() {

    }

    @Override
    public boolean isWbPreView() {
        return false;
    }

    @Override
    public void resetWhiteboard() {

    }

    @Override
    public LiveUsers makeUserShowVideo(boolean caller, SLiveOnlineUser enterUser, LiveCallback.RemoteEnterRoomCallback remoteEnterRoomCallback) {
        return null;
    }
}
