/*
 * Coordinates one live classroom session for an activity. It builds the RTC helper, IM chat
 * manager, whiteboard presenter, chat adapter and stream wrappers, then drives entering, running
 * and leaving the room. The constructor creates the online-user manager before init, because init
 * hands it to the stream wrappers. getRoomState or beginLive then loads users, enters the RTC room
 * and starts a 60-second heartbeat. IM commands and RTC callbacks arrive on registered listeners
 * and update the online manager and the view; subclasses supply the abstract user-placement
 * methods, and exitRoom, preRelease and release tear the session down.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eOpType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ePageStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.BookProgressArguBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.IMCustomMsgBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMUserStatusCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.UploadLiveLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ScreenshotUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.config.LiveConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.ChatAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.RtcCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.QualityStatistics;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.PubOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.FutureUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.LiveServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.ShowAwardDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 音视频控制类抽取
 */

public abstract class LiveSuperController<V extends ILiveSuperView, T extends IOnlineManager> extends TRTCCloudListener {
    /**
     * Values for the first argument of the view's updateFlowerChangeCount: updateUsers passes 2
     * for the whole list and receiveUserGetFlower passes 1 for a single user, both written as
     * literals.
     */
    public static final int ALL_CHANGE_TYPE = 2;
    public static final int ONE_CHANGE_TYPE = 1;
    private static final String ENTER_ROOM = "enterRoom";
    /**
     * Minimum gap in milliseconds between two clicks that canClick accepts.
     */
    private static final int DELAY_TIME = 2 * 1000;
    /**
     * Callbacks waiting for the first user update. updateUsers fires them and then sets the list
     * to null, which checkUpdateUserFinishListener reads as already done.
     */
    protected List<iAsyncCallListener> mCheckRequestUsersFinishListeners;

    protected TrtcHelper mTrtcHelper;
    protected BaseActivity mActivity;
    /**
     * False only while exitRoom waits for the RTC exit; the 5-second watchdog in exitRoom acts
     * only while this is false.
     */
    private boolean mExitRoomFinish = true;
    protected TEduBoardPresenter mEduBoardPresenter;

    protected ShareData mShareData;
    public ILiveSuperView mModelView;

    protected LiveChatManager mLiveChatManager;
    protected Set<String> mFullScreenEnableUsers;//获得了全屏权限的教师和学生

    /**
     * Seconds counted by requestHeartBeat. It grows by 60 per beat and resets at 120, so reading
     * progress is saved on every second beat.
     */
    private int bookProgressTime = 0;
    private long mLastClickTime;

    protected ChatAdapter mChatAdpater;

    protected IOnlineManager mOnlineManager;


    private QualityStatistics mQualityStatistics;
    /**
     * initOnlineManger runs before init because init passes mOnlineManager to AdapterWrappers. If
     * the teacher has no IM id, initOnlineManger starts exitRoom instead and leaves mOnlineManager
     * null. The IM status listener is set last: forced offline kicks the user out with type 1 and
     * an expired user signature with type 2.
     */
    public LiveSuperController(BaseActivity activity, ILiveSuperView model, ShareData shareData) {
        mCheckRequestUsersFinishListeners = new ArrayList<>();
        mActivity = activity;
        mShareData = shareData;
        mModelView = model;
        initOnlineManger();
        init();
        setTimUserStatusListener();
    }

    private void setTimUserStatusListener() {
        LVIMManager.getInstance().setTIMUserStatusListener(new IIMUserStatusCallback() {
            @Override
            public void onForceOffline() {
                forceExit(1);
            }

            @Override
            public void onUserSigExpired() {
                forceExit(2);
            }
        });
    }

    /**
     * Does nothing before init creates the helper or after release has nulled it.
     */
    public void muteAllRemoteAudio(boolean mute) {
        if (mTrtcHelper != null) {
            mTrtcHelper.muteAllAudio(mute);
        }
    }

    /**
     * Both switch getters read the same room flag, silentMode.
     */
    public boolean getSwitch() {
        return mShareData.getRoomInfo().silentMode;
    }

    public boolean getTeacherSwitch() {
        return mShareData.getRoomInfo().silentMode;
    }


    /**
     * Picks the manager by course kind: PubOnlineManager for public courses, O2MOnlineManager
     * otherwise, both keyed by lecture id and teacher IM id. An assistant, if present, becomes the
     * second host, and the room hand and speak status is applied before onInitRoomUser.
     */
    private void initOnlineManger() {
        if (!TextUtils.isEmpty(mShareData.getLecture().teacher.txImUserId)) {
            if (mShareData.isPublic()) {//公开课
                mOnlineManager = new PubOnlineManager(mShareData.getLectureId(), mShareData.getLecture().teacher.txImUserId);
            } else {//1V1 && 1VM
                mOnlineManager = new O2MOnlineManager(mShareData.getLectureId(), mShareData.getLecture().teacher.txImUserId);
            }
            if (mShareData.getLecture().assistant != null) {
                mOnlineManager.setHostId2(mShareData.getLecture().assistant.txImUserId);
            }
            mOnlineManager.setRoomStatus(mShareData.getRoomInfo().hasHand, mShareData.getRoomInfo().hasSpeak, mShareData.getLectureId());
            mOnlineManager.onInitRoomUser();
        } else {
            LSLogUtils.dLive("直播异常：error:RoomInfo->teacherId为空");
            // Without a teacher IM id the session is exited and the activity closed;
            // mOnlineManager stays null, so updateUsers later reports false.
            exitRoom(null, p -> mActivity.finish());
        }
    }

    /**
     * Unchecked cast of the stored view to the subclass's view type V; the constructor must
     * receive a view of that type.
     */
    @SuppressWarnings("unchecked")
    protected V getView() {
        return (V) mModelView;
    }

    @SuppressWarnings("unchecked")
    public T getOnlineManager() {
        return (T) mOnlineManager;
    }

    /**
     * Join path for an existing session: initLiveStatus, then a user load. On success the users
     * are placed and the placement hook runs. A started room is then entered, or only the
     * heartbeat starts for a public-course student. A room not yet started runs the room-info
     * timer hook instead. A failed user load closes the activity.
     */
    public void getRoomState() {
        initLiveStatus();
        updateUsers(success -> {
            if (success) {
                placeOnlineUsers();
                onAfterPlaceUsers();
                if (isLiving()) {
                    if (mShareData.isPublic() && !Global.user.isMe(mShareData.getLecture().teacher)) {//公开课学生只发心跳
                        startHeartbeat();
                    } else {
                        enterRoom();
                    }
                } else {
                    startCheckRoomInfoTimer();
                }
            } else {
                mActivity.finish();
                LSLogUtils.dLive("直播异常：获取房间用户信息失败, roomId:%s", mShareData.getRoomInfo().id);
            }
        });
    }

    /**
     * Enters the RTC room by cloud room id. The heartbeat starts only after a successful enter; a
     * failed enter closes the activity.
     */
    private void enterRoom() {
        mTrtcHelper.enterRoom(mShareData.getCloudRoomId(), mShareData.isPatrolTeacher(), res -> {
            if (res) {
                startHeartbeat();
            } else {
                mActivity.finish();
                Logger.d("直播异常：TRTC进入房间失败");
            }
        });
    }

    /**
     * Hooks with empty bodies that subclasses override. startCheckRoomInfoTimer runs when the room
     * has not started, onAfterPlaceUsers after users are placed, and notifyCourseFinish when the
     * heartbeat reports the room closed.
     */
    protected void startCheckRoomInfoTimer() {

    }

    public void onAfterPlaceUsers() {
    }

    public void notifyCourseFinish() {

    }

    /**
     * Video call needs device support and a head count of at most 7: teacher plus students, plus
     * one when there is an assistant. Example: an assistant and 6 students give 2 + 6 = 8, so
     * false, unless the layout is speaker or around, which forces true. A public course gives
     * false even with those layouts.
     */
    private boolean canUseVideCall(SLecture lecture) {
        if (lecture == null) {
            return false;
        }
        if (LiveConfig.deviceCanUseVideoCall()) {
            boolean canUse = ((lecture.assistant != null ? 2 : 1) + lecture.sdutentNumber) <= 7;
            if (eClassLayoutType.speaker == lecture.classLayoutType || eClassLayoutType.around == lecture.classLayoutType) {
                canUse = true;
            }
            if (eLectureType.public_course == lecture.lectureType) {
                canUse = false;
            }
            return canUse;
        }
        return false;
    }

    /**
     * Builds the session objects in this order: heartbeat executor, RTC helper, chat manager,
     * whiteboard presenter, chat adapter and stream wrappers. prepareOpenWhiteBoard needs the
     * helper and presenter, and registIMListener needs the chat manager, so both run after those
     * exist.
     */
    protected void init() {
        mHeartbeatPool = Executors.newSingleThreadScheduledExecutor();
        mFullScreenEnableUsers = new HashSet<>();
        mQualityStatistics = new QualityStatistics();

        // Helper flags come from the course kind. The third argument is true for non-public
        // courses, the fourth only when the course is neither one-to-one nor public, and the fifth
        // for one-to-one or public. Video-call permission and the lecture resolution follow.
        mTrtcHelper = new TrtcHelper(mActivity
                , mShareData.getLecture().teacher.txImUserId
                , !mShareData.isPublic()
                , !mShareData.isO2O() && !mShareData.isPublic()
                , (mShareData.isO2O() || mShareData.isPublic())
                , canUseVideCall(mShareData.getLecture())
                , mShareData.getLecture().resolution);

        // RTC callbacks fan out to this controller, to the helper itself and, further down, to the
        // wrappers.
        mTrtcHelper.addTrtcCloudListener(this);
        mTrtcHelper.addTrtcCloudListener(mTrtcHelper);

        mLiveChatManager = new LiveChatManager(mShareData.getRoomInfo().txGroupId, String.valueOf(mShareData.getLecture().id),
                needNotifyIm(), mShareData.getLecture().lectureType, mShareData.getImAccessKey());
        // An upload failure reported by the chat manager kicks the user out with type 3.
        mLiveChatManager.setUploadIMListener(s -> forceExit(3));

        mEduBoardPresenter = new TEduBoardPresenter(mShareData, mActivity);
        getView().prepareOpenWhiteBoard(mTrtcHelper, mEduBoardPresenter);
        registIMListener();

        mChatAdpater = new ChatAdapter(mActivity, mShareData.getLecture().teacher.txImUserId, mLiveChatManager.getChatList(), mShareData.getLecture().classColorType);
        if (mShareData.getLecture().assistant != null) {
            mChatAdpater.setAssTeacherTxId(mShareData.getLecture().assistant.txImUserId);
        }
        mChatAdpater.withNoItemBg();

        // Wrappers are looked up by IM user id, as isInPlatforms shows, and cap the number of user
        // streams. Teacher and assistant ids are passed as null when absent.
        mWrappers = new AdapterWrappers(mTrtcHelper, mOnlineManager,
                null != mShareData.getTeacher() ? mShareData.getTeacher().txImUserId : null,
                null != mShareData.getAssistant() ? mShareData.getAssistant().txImUserId : null
        );
        mTrtcHelper.addTrtcCloudListener(mWrappers);

        // A video document in the whiteboard limits the wrappers to 2 user streams. Any other
        // document, or closing the video board, sets the limit back to 4.
        mModelView.registWhiteBoardDocLoadingListener(new TEduBoardSubview.DocLoadingListener() {
            @Override
            public void gotoBoardType(eCourseOpenType type) {
                if (type == eCourseOpenType.video) {
                    mWrappers.setMaxUserStreamCount(2);
                } else {
                    mWrappers.setMaxUserStreamCount(4);
                }
            }

            @Override
            public void closeVideoWhiteBoard() {
                mWrappers.setMaxUserStreamCount(4);
            }
        });
    }


    /**
     * Patrol teachers get false here; the value is passed to the chat manager's constructor.
     */
    private boolean needNotifyIm() {
        return !mShareData.isPatrolTeacher();
    }

    /**
     * Creates the live room through the course service. On a valid response the room info is
     * replaced with the returned room and, if it has a cloud room id, the RTC room is entered. A
     * successful enter broadcasts LIVE_CREATE, schedules its resends, shows the start time, syncs
     * the whiteboard and starts the heartbeat. Every exit branch dismisses the loading view.
     */
    public void beginLive() {
        showLoading();
        DCPService.courseService.createLiveRoom(mShareData.getLectureId(), (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(
                    response, ex, SkinResourcesUtils.getString(R.string.button_c_jian))) {
                Global.var.messageHandler.sendMessage(40);
                mShareData.resetRoomInfo(response.v2Room);
                // A null cloud id means there is no room to enter, so the activity closes.
                if (null == mShareData.getRoomInfo().cloudRoomId) {
                    LSLogUtils.dLive("%s: 直播异常：直播间房间id为null", ENTER_ROOM);
                    dismissLoading();
                    mActivity.finish();
                    return;
                }

                mTrtcHelper.enterRoom(mShareData.getCloudRoomId(), mShareData.isPatrolTeacher(), res -> {
                    if (res) {
                        mLiveChatManager.sendCmdMsgToAll(eCmdType.LIVE_CREATE, LSTIMCallback.createTIMCallback());
                        reSendLiveCreateCmd();
                        mModelView.showStartStateView(DateUtils.getNowString());
                        // If the whiteboard is already shown, the room's whiteboard settings are
                        // opened and OPEN_WB is broadcast. Otherwise the board opens by default
                        // only when the subject config allows it, the room permits whiteboards and
                        // the layout is not video. The first board page is added only after a
                        // successful init.
                        if (mModelView.isWhiteBoardShow()) {
                            mEduBoardPresenter.openRoomWhiteboardSetting(res1 -> {

                            });
                            mLiveChatManager.sendCmdMsgToAll(eCmdType.OPEN_WB, LSTIMCallback.createTIMCallback());
                        } else {
                            if (Global.subjectConfig.isLiveOpenWhiteboardByDefault()
                                    && mShareData.getRoomInfo().canWhite
                                    && mShareData.getO2MLayoutType() != eClassLayoutType.video) {
                                initWhiteBoard(res1 -> {
                                    if (res1) {
                                        getView().addFirstWhiteBoard();
                                    }
                                });
                            }
                        }
                        dismissLoading();
                        startHeartbeat();
                    } else {
                        LSLogUtils.dLive("%s: 进入直播房间失败, trtcHelper.enterRoom error.", ENTER_ROOM);
                        dismissLoading();
                    }
                });
            } else {
                LSLogUtils.dLive("%s: 进入直播房间失败, 接口异常 message: %s, ex: %s"
                        , ENTER_ROOM, response != null ? response.message : null, ex != null ? ex.getMessage() : null);
                dismissLoading();
            }
        });
    }


    /**
     * Count of resend ticks; only reSendLiveCreateCmd changes it.
     */
    private int mReSendLiveCreateTime;
    private Timer mReSendLiveCreateTimer;

    /**
     * Repeats the LIVE_CREATE broadcast once a second after the first send. Trace: the ticks at 1
     * s to 4 s raise the count to 1 through 4, and each one sends. The tick at 5 s reaches 5 and
     * cancels the timer, so four resends follow the original message.
     */
    private void reSendLiveCreateCmd() {


        if (mReSendLiveCreateTimer == null) {
            mReSendLiveCreateTimer = new Timer();
        }
        mReSendLiveCreateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mReSendLiveCreateTime >= 0) {
                    mReSendLiveCreateTime++;
                    if (mReSendLiveCreateTime < 5) {
                        mLiveChatManager.sendCmdMsgToAll(eCmdType.LIVE_CREATE, LSTIMCallback.createTIMCallback());
                    } else {
                        mReSendLiveCreateTimer.cancel();
                    }
                }
            }
        }, 1000L, 1 * 1000L);
    }

    public LiveChatManager getmLiveChatManager() {
        return mLiveChatManager;
    }

    public ChatAdapter getChatAdpater() {
        return mChatAdpater;
    }


    /**
     * Starts the local camera preview and marks the current user's audio as available in the
     * wrappers.
     */
    public void startLocalPreview(TXCloudVideoView videoView) {
        mTrtcHelper.startPreview(videoView);
        getWrappers().onUserAudioAvailable(Global.user.profile.txImUserId, true);
    }

    /**
     * Preview with explicit audio, quality and fill settings; the remote-enter callback is also
     * handed to the helper.
     */
    public void startLocalPreview(TXCloudVideoView videoView,
                                            boolean enableAudio,
                                            int videoQuality,
                                            int fillMode,
                                            LiveCallback.RemoteEnterRoomCallback remoteEnterRoomCallback) {
        mTrtcHelper.startPreview(videoView, enableAudio, fillMode, videoQuality);
        mTrtcHelper.setRemoteEnterRoomCallback(remoteEnterRoomCallback);
        getWrappers().onUserAudioAvailable(Global.user.profile.txImUserId, !enableAudio);
    }

    /**
     * Stops local video and marks the current user's audio as unavailable.
     */
    public void stopLocalPreview() {
        mTrtcHelper.stopLocalVideo();
        getWrappers().onUserAudioAvailable(Global.user.profile.txImUserId, false);
    }

    public void setRemoteEnterRoomCallback(LiveCallback.RemoteEnterRoomCallback remoteEnterRoomCallback) {
        mTrtcHelper.setRemoteEnterRoomCallback(remoteEnterRoomCallback);
    }

    public AdapterWrappers mWrappers;

    /**
     * Four RTC error codes are handled, and only when the wrappers exist. -1302 marks the user's
     * own audio unavailable and -1320 marks it available. -1314 and -1317 refresh the settings
     * view. Other codes reach only the superclass.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        super.onError(errCode, errMsg, extraInfo);
        if (null != getWrappers()) {
            if (errCode == -1302) {
                getWrappers().onUserAudioAvailable(Global.user.profile.txImUserId, false);
            } else if (errCode == -1320) {
                getWrappers().onUserAudioAvailable(Global.user.profile.txImUserId, true);
            } else if (errCode == -1314) {
                mModelView.updateSettingView();
            } else if (errCode == -1317) {
                mModelView.updateSettingView();
            }
        }
    }

    public AdapterWrappers getWrappers() {
        return mWrappers;
    }

    /**
     * True when a wrapper exists for this IM user; false before init builds the wrappers.
     */
    public boolean isInPlatforms(String txUserId) {
        if (null == mWrappers) {
            return false;
        }
        return mWrappers.getWrapper(txUserId) != null;
    }

    /**
     * Stops background work and SDK resources: the heartbeat future, the LIVE_CREATE resend timer
     * and the award dialog. It then releases the RTC helper, clears the IM status listener and
     * uninitializes the whiteboard.
     */
    public void preRelease() {
        if (null != mHeartbeatFuture) {
            mHeartbeatFuture.cancel(true);
        }
        if (mReSendLiveCreateTimer != null) {
            mReSendLiveCreateTimer.cancel();
            mReSendLiveCreateTimer = null;
        }
        if (mShowAwardDialog != null) {
            mShowAwardDialog.hideDialog();
            mShowAwardDialog = null;
        }
        mTrtcHelper.release();
        LVIMManager.getInstance().setTIMUserStatusListener(null);
        mEduBoardPresenter.unInitBoard();
    }

    /**
     * Leaves the RTC room through the SDK if still joined, then drops references. Methods that use
     * mTrtcHelper, mModelView or mLiveChatManager without a null check, such as doSwitchCamera or
     * forceExit, must not run after this.
     */
    public void release() {
        if (null != mTrtcHelper && mTrtcHelper.isInRoom() && mTrtcHelper.getTRTCCloud() != null) {
            mTrtcHelper.getTRTCCloud().exitRoom();
        }
        mTrtcHelper = null;
        mModelView = null;
        mLiveChatManager = null;
        mChatAdpater = null;
        LSLogUtils.d("Presenter已释放");
    }


    //抱歉你被踢出房间
    protected void forceExit(int type) {
        // Types used in this file: 1 forced offline, 2 expired user signature, 3 chat upload
        // failure. The RTC room is left first, without a callback, if still joined.
        if (mTrtcHelper.isInRoom()) {
            mTrtcHelper.exitRoom(null);
        }
        getView().kickedOut(type);
    }

    public void onStop() {
        if (mTrtcHelper != null) {
            mTrtcHelper.onStop();
        }
    }
    public void onResume() {
        if (mTrtcHelper != null) {
            mTrtcHelper.onResume();
        }
    }
    /**
     * Ignored unless the helper is in the room; the listener is then not called.
     */
    public void switchRole(int role, RtcCallback.SwitchRoleListener switchRoleListener) {
        if (null != mTrtcHelper && mTrtcHelper.isInRoom()) {
            mTrtcHelper.switchRole(role, switchRoleListener);
        }
    }

    /**
     * 根据cloudRoomId判断是否已经开课
     */
    public boolean isLiving() {
        return mShareData.getCloudRoomId() != -1;
    }

    /**
     * Logs the state on each call, then returns the inverse of isLiving.
     */
    public boolean isNotStart() {
        Logger.d("是否已经开课:" + isLiving());
        return !isLiving();
    }


    /**
     * Requests online users with arguments 0 and 19. When the request returns, pending
     * checkUpdateUserFinishListener callbacks fire with true, and a non-empty result refreshes all
     * flower counts (type 2). Nulling the pending list makes later waiters complete at once. The
     * caller's listener gets true once the request returns, and false only when there is no online
     * manager.
     */
    public void updateUsers(iAsyncCallListener iAsyncCallListener) {
        if (null != mOnlineManager) {
            mOnlineManager.updateUserInfo(0, 19, (users, ex) -> {
                if (mCheckRequestUsersFinishListeners != null) {
                    for (iAsyncCallListener it : mCheckRequestUsersFinishListeners) {
                        it.onFinish(true);
                    }
                }
                if (users != null && users.size() > 0) {
                    mModelView.updateFlowerChangeCount(2, users);//更新全部
                }
                mCheckRequestUsersFinishListeners = null;
                iAsyncCallListener.onFinish(true);
            });
        } else {
            iAsyncCallListener.onFinish(false);
        }
    }

    /**
     * 检查用户更新是否完成
     */
    protected synchronized void checkUpdateUserFinishListener(iAsyncCallListener listener) {

        // Runs the listener at once if the first user update has finished, shown by the list being
        // null; otherwise it is queued for updateUsers.
        if (mCheckRequestUsersFinishListeners == null) {
            listener.onFinish(true);
        } else {
            mCheckRequestUsersFinishListeners.add(listener);
        }
    }


    /**
     * Subclass placement hooks. placeOnlineUsers runs after the user load, placeOnlneUser for one
     * entering user, removeOnlineUser before the online manager drops a user, and initLiveStatus
     * at the start of getRoomState.
     */
    public abstract void placeOnlineUsers();

    public abstract void placeOnlneUser(SLiveOnlineUser liveOnlineUser, boolean isEnter);

    public abstract void removeOnlineUser(String txUserId);

    public abstract void initLiveStatus();//初始化直播状态

    /**
     * Single-thread scheduler created in init; heartbeat tasks run on it, off the UI thread.
     */
    private ScheduledExecutorService mHeartbeatPool;
    private ScheduledFuture<?> mHeartbeatFuture;

    /**
     * 发送心跳
     */
    protected void startHeartbeat() {
        // Each call schedules another repeating task and replaces the stored future, which is the
        // only one preRelease cancels.
        scheduleHeartbeat();
    }

    /**
     * The result of each beat is ignored; the fixed-rate schedule is what repeats the request.
     */
    private void startHeartbeatWithRetry() {
        requestHeartBeat(res -> {
        });
    }

    private void scheduleHeartbeat() {
        // The first beat runs immediately, then one every 60 seconds.
        mHeartbeatFuture = mHeartbeatPool.scheduleAtFixedRate(this::startHeartbeatWithRetry, 0, 60, TimeUnit.SECONDS);
    }

    /**
     * One heartbeat. On every second call (bookProgressTime reaches 120), reading progress is
     * saved if the activity says a record is needed, and the reply is ignored. The beat then
     * reports online state for the lecture, sending 1 and 20 for the room teacher and 0 and 10 for
     * anyone else.
     */
    private void requestHeartBeat(iAsyncCallListener asyncCallListener) {
        bookProgressTime += 60;

        if (bookProgressTime == 120) {
            bookProgressTime = 0;
            //需要保存记录时向服务端提交进度
            if (((LiveRTCActivity) mActivity).isNeedSaveRecord(mShareData)) {
                DCPService.courseService.arrangementManualBookProgressAdd(((LiveRTCActivity) mActivity).creatBookProgressArguBean(mShareData, mShareData.getOpenSource(), null, ePageStatus.no_end.name(), -1, eOpType.system.name()), (response, ex) -> {
                    //不做任何处理
                });
            }
        }

        boolean isTeacher = Global.user.isMe(mShareData.getRoomInfo().teacherId);
        DCPService.courseService.updateOnlineState(String.valueOf(mShareData.getLecture().id), isTeacher ? 1 : 0, isTeacher ? 20 : 10, (state, ex) -> {
            // A failed or empty reply reports false. A closed room cancels the heartbeat and calls
            // notifyCourseFinish without calling the listener. Otherwise the token is checked and
            // true is reported.
            if (null != ex || null == state) {
                asyncCallListener.onFinish(false);
            } else {
                if (state.isCloseLiveRoom()) {
                    if (mHeartbeatFuture != null) {
                        mHeartbeatFuture.cancel(true);
                        mHeartbeatFuture = null;
                    }
                    notifyCourseFinish();
                } else {
                    //检查token是否过期
                    ServiceUtils.CheckInvalidToken(state);

                    asyncCallListener.onFinish(true);
                }
            }
        });
    }


    public void showLoading() {
        mActivity.showLoadingView();
    }


    public void dismissLoading() {
        mActivity.dismissLoadingView();
    }


    /**
     * Tears down the session in four parallel parts, each tracked by a waiting object from the
     * WaitAllFinishHelper: RTC exit, progress upload, IM group leave and whiteboard close. Each
     * branch below finishes its own waiting object, and onFinished is handed to the helper last.
     */
    public void exitRoom(BookProgressArguBean arguBean, iAsyncCallListener onFinished) {
        showLoading();
        TrtcHelper.IS_EXIT_SUCCESS = true;
        WaitAllFinishHelper waitHelper = new WaitAllFinishHelper("waitExit");
        iAsyncCallListener waitExitRoom = waitHelper.newWaitingObj("exitRoom");
        iAsyncCallListener waitProgressAdd = waitHelper.newWaitingObj("progressAdd");
        iAsyncCallListener waitExitImGroup = waitHelper.newWaitingObj("exitImGroup");
        iAsyncCallListener waitExitWhiteboard = waitHelper.newWaitingObj("exitWhiteboard");

        // With an initialized board, an open board is closed before its wait completes. The view's
        // board is reset and the SDK board uninitialized right away, without waiting for the
        // close.
        if (isSDKBoardInited()) {
            if (mEduBoardPresenter.isBoardOpened()) {//如果直播中打开了白板需要关闭
                closeWhiteBoard(res -> waitExitWhiteboard.onFinish(true));
            } else {
                waitExitWhiteboard.onFinish(true);
            }
            mModelView.resetWhiteboard();
            //退出房间，重置白板
            mEduBoardPresenter.unInitBoard();
        } else {
            waitExitWhiteboard.onFinish(true);
        }

        // A missing chat manager, as after release, counts as a failed group leave.
        if (mLiveChatManager != null) {
            mLiveChatManager.leaveGroup(waitExitImGroup);
        } else {
            waitExitImGroup.onFinish(false);
        }
        // A caller-supplied progress bean is uploaded as given; otherwise the activity builds one
        // when it needs a record. The upload's result is ignored, and its return alone completes
        // the wait.
        if (null != arguBean) {
            DCPService.courseService.arrangementManualBookProgressAdd(arguBean, (response, ex) -> {
                waitProgressAdd.onFinish(true);
            });
        } else {
            //需要保存记录时向服务端提交进度
            if (((LiveRTCActivity) mActivity).isNeedSaveRecord(mShareData)) {
                DCPService.courseService.arrangementManualBookProgressAdd(((LiveRTCActivity) mActivity).creatBookProgressArguBean(mShareData, mShareData.getOpenSource(), null, ePageStatus.no_end.name(), -1, eOpType.system.name()), (response, ex) -> {
                    waitProgressAdd.onFinish(true);
                });
            } else {
                waitProgressAdd.onFinish(true);
            }
        }

        // Only a started room that the helper is still in needs an RTC exit; anything else
        // completes the wait at once.
        if (isLiving() && null != mTrtcHelper && mTrtcHelper.isInRoom()) {

            // This 5-second watchdog completes the exit wait itself, on the UI thread, only while
            // mExitRoomFinish is false.
            mExitRoomFinish = false;
            ScheduledFuture<?> checkTimer = FutureUtils.waitFinish(5000, p -> {
                if (!mExitRoomFinish) {
                    runOnUiThread(() -> waitExitRoom.onFinish(true));
                }
            });

            // A callback before the 5-second deadline cancels the watchdog and passes the SDK
            // result on. After the deadline the watchdog has already completed the wait with true,
            // and the callback is ignored.
            mTrtcHelper.exitRoom((bln) -> {
                if (!checkTimer.isDone()) {
                    checkTimer.cancel(true);

                    if (null != waitExitRoom) {
                        mExitRoomFinish = true;
                        waitExitRoom.onFinish(bln);
                    }
                }
            });
        } else {
            waitExitRoom.onFinish(true);
        }
        waitHelper.setOnFinishListener(onFinished);
    }

    /**
     * Uploads the live log labelled with the room title plus lecture and teacher details. The
     * teacher is named by mobile, or by nickname when the mobile is empty.
     */
    public void uploadLiveLog() {
        UploadLiveLog.UploadLogInstance.getInstance().upLoadLog(mActivity,
                mShareData.getLectureId(),
                mShareData.getRoomInfo().title + String.format(", courseId: %s, " +
                        "startTime: %s, endTime: %s, teacher: %s, teaTxUserId: %s",
                        mShareData.getLecture().courseId,
                        mShareData.getLecture().startTime, mShareData.getLecture().endTime,
                        TextUtils.isEmpty(mShareData.getTeacher().mobile) ? mShareData.getTeacher().nickname : mShareData.getTeacher().mobile,
                        mShareData.getTeacher().txImUserId));
    }

    /**
     * False when the presenter is missing or its board is not initialized.
     */
    public boolean isSDKBoardInited() {
        if (null == mEduBoardPresenter) {
            return false;
        }
        return mEduBoardPresenter.isBoardInitialized();
    }

    /**
     * 注册 IM 消息监听
     */
    protected void registImMessage(eCmdType cmdType, iReceiveCustomMessageListener listener) {
        // Goes through the chat manager's regReceiveMsgWithHold, so init must have built the chat
        // manager first.
        mLiveChatManager.regReceiveMsgWithHold(cmdType, listener);
    }

    /**
     * Maps IM commands to handlers. Enter and leave update the online list, and a correct
     * answer-card reply gives the sender a flower. Timer commands refresh the H5 timer, dice
     * commands show or hide the dice, and a room-status upload request takes a screenshot when
     * addressed to this user.
     */
    protected void registIMListener() {
        //用户进入房间
        registImMessage(eCmdType.ENTER, data -> {
            if (data != null) {
                receiveUserEnter(data.senderId);
            }
        });

        //用户退出房间
        registImMessage(eCmdType.LEAVE, data -> {
            if (data != null) {
                receiveUserExit(data.senderId);
            }
        });

        //答题卡答对，发送者获得小红花
        registImMessage(eCmdType.ANSWER_CARD_RIGHT, data -> {
            if (data != null) {
                receiveUserGetFlower(data.senderId);
            }
        });

        //倒计时开始
        registImMessage(eCmdType.TIMER_START, data -> {
            LSLogUtils.dLive("onReceiveImMsg -> timer start");
            updateH5ToolTimer("start");
        });

        //倒计时暂停
        registImMessage(eCmdType.TIMER_PAUSE, data -> {
            LSLogUtils.dLive("onReceiveImMsg -> timer pause");
            updateH5ToolTimer("pause");
        });

        //倒计时结束
        registImMessage(eCmdType.TIMER_END, data -> {
            // Teacher and assistant keep the timer and refresh it as ended; everyone else just
            // hides it.
            LSLogUtils.dLive("onReceiveImMsg -> timer end");
            if (Global.user.isMe(mShareData.getLecture().teacher) || Global.user.isMe(mShareData.getLecture().assistant)) {
                updateH5ToolTimer("end");
            } else {
                getView().hideH5LiveTimer();
            }
        });

        //摇骰子
        registImMessage(eCmdType.DICE_START, data -> {
            // The dice value comes from the message text; non-numeric text is caught and no dice
            // is shown.
            try {
                int value = Integer.parseInt(data.txt);
                getView().showH5LiveDice(new DiceArg(value, "start"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //结束摇骰子
        registImMessage(eCmdType.DICE_END, data -> {
            getView().hideH5LiveDice();
        });

        //上传房间截图请求
        registImMessage(eCmdType.UPLOAD_ROOM_STATUS, data -> {
            if (isMsgSendToMe(data)) {
                ScreenshotUtils.doScreenshot(mActivity, mShareData.getCloudRoomId(), data.uid);
            }
        });
    }

    /**
     * 判断消息是否发送给我
     */
    public boolean isMsgSendToMe(IMCustomMsgBase data) {
        // A message is addressed to this user when its uid equals the user's own IM id; a null
        // message or uid gives false.
        return data != null && data.uid != null
                && data.uid.equals(Global.user.profile.txImUserId);
    }

    /**
     * 判断消息是否有效
     */
    public boolean isMsgValid(CourseIMRecData courseIMRecData) {
        return courseIMRecData != null
                && courseIMRecData.senderId != null;
    }

    /**
     * 判断消息是否为教师发送
     */
    public boolean isMsgFromTeacher(CourseIMRecData courseIMRecData) {
        // True only when the teacher has an IM id and it equals the sender id.
        return courseIMRecData != null
                && mShareData.getLecture().teacher.txImUserId != null
                && mShareData.getLecture().teacher.txImUserId.equals(courseIMRecData.senderId);
    }


    /**
     * Asks the online manager to add the user. On success the user's mute and drawing flags are
     * reset, and the subclass places the user as entering only if marked online.
     */
    protected void receiveUserEnter(String txUserId) {
        mOnlineManager.userEnter(txUserId, success -> {
            if (success) {
                SLiveOnlineUser onlineUser = mOnlineManager.getOnlineUserByTxUserId(txUserId);
                if (onlineUser != null) {
                    onlineUser.isMute = false;
                    onlineUser.drawAuthorized = false;
                    onlineUser.drawEnable = false;
                    if (onlineUser.online) {
                        placeOnlneUser(onlineUser, true);
                    }
                }
            }
        });
    }

    /**
     * The subclass removes the user from the layout before the online manager drops the user.
     */
    protected void receiveUserExit(String txUserId) {
        removeOnlineUser(txUserId);
        mOnlineManager.userLeave(txUserId);
    }

    /**
     * Sends to one user only when the target and the chat manager exist; otherwise nothing is sent
     * and the callback is not called. The other sendCmdMsg overloads follow the same rule.
     */
    protected void sendCmdMsg(SUser user, eCmdType state, ISendMesageCallback messageCallback) {
        if (null != user && mLiveChatManager != null) {
            mLiveChatManager.sendCmdMsgToUser(state, user.txImUserId, messageCallback);
        }
    }

    public void sendCmdMsg(String txUserId, eCmdType state, ISendMesageCallback messageCallback) {
        if (!TextUtils.isEmpty(txUserId) && mLiveChatManager != null) {
            mLiveChatManager.sendCmdMsgToUser(state, txUserId, messageCallback);
        }
    }

    public void sendCmdMsg(String txUserId, eCmdType state, Object extObj, ISendMesageCallback messageCallback) {
        if (!TextUtils.isEmpty(txUserId) && mLiveChatManager != null) {
            mLiveChatManager.sendCmdMsgToUserWithExtObj(state, txUserId, extObj, messageCallback);
        }
    }

    /**
     * Broadcast with a null user id through the three-argument overload.
     */
    public void sendCmdMsgToAll(eCmdType state, ISendMesageCallback messageCallback) {
        sendCmdMsgToAll(state, null, messageCallback);
    }

    public void sendCmdMsgToAll(eCmdType state, String txUserId, ISendMesageCallback messageCallback) {
        if (null == mLiveChatManager) {
            return;
        }
        mLiveChatManager.sendCmdMsgToAllWithText(state, txUserId, messageCallback);
    }

    public void runOnUiThread(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    public boolean isRequestSuccess(ServiceResponse response, Exception ex, String tip) {
        return ServiceUtils.checkServiceResponse(mActivity, response, ex, tip);
    }

    /**
     * Once the service call returns, the open or close command is broadcast whatever the success
     * value.
     */
    public void setSubStreamStatus(boolean isOpen) {
        LiveServiceUtils.setSubStreamStatus(mShareData.getLectureId(), isOpen, success -> {
            if (isOpen) {
                sendOpenSubStreamIM();
            } else {
                sendCloseSubStreamIM();
            }
        });
    }

    public void sendCloseSubStreamIM() {
        sendCmdMsgToAll(eCmdType.CLOSE_SUBSTREAM, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
            }
        });
    }

    public void sendOpenSubStreamIM() {
        sendCmdMsgToAll(eCmdType.OPEN_SUBSTREAM, new LSTIMCallback() {
            @Override
            public void onOver(boolean success) {
            }
        });

    }

    /**
     * For non-public courses, a remote RTC user joining triggers a check against the online list.
     */
    @Override
    public void onRemoteUserEnterRoom(String userId) {
        super.onRemoteUserEnterRoom(userId);
        if (!mShareData.isPublic()) {//非公开课判断是否需要更新用户列表
            onUserEnterWithCheck(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        super.onRemoteUserLeaveRoom(userId, reason);
        // Reason 0 is not logged; any other reason is logged as an abnormal exit.
        if (reason != 0) {
            LSLogUtils.dLive("用户异常退出房间, %s", reason);
        }
    }


    /**
     * Each report tells the statistics whether the local quality value is 3 or higher. A
     * poor-network toast shows for 3000 ms when that returns true.
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        super.onNetworkQuality(trtcQuality, arrayList);
        if (null != mQualityStatistics
                && mQualityStatistics.updateNetworkTimesForWarning(trtcQuality.quality >= 3)) {
            ToastUtils.showToast(mActivity, SkinResourcesUtils.getString(R.string.message_poor_network)
                    , 3000);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
        super.onStatistics(statistics);
        // Same pattern for system CPU at 90 or above, with a poor-CPU toast.
        if (null != mQualityStatistics
                && mQualityStatistics.updateCpuTimesForWarning(statistics.systemCpu >= 90)) {
            ToastUtils.showToast(mActivity, SkinResourcesUtils.getString(R.string.message_poor_cpu)
                    , 3000);
        }
    }

    /**
     * A user already in the online list goes straight to the view. Otherwise the user is fetched
     * first, and the view is told even when the fetch fails, which is only logged.
     */
    public void onUserEnterWithCheck(String txUserId) {
        if (null != mOnlineManager.getOnlineUserByTxUserId(txUserId)) {
            mModelView.userEnterWithCheck(txUserId, false);
        } else {
            mOnlineManager.userEnter(txUserId, success -> {
                mModelView.userEnterWithCheck(txUserId, false);
                if (!success) {
                    LSLogUtils.dLive("获取用户信息失败了, %s", txUserId);
                }
            });
        }
    }

    /**
     * Acts only when the requested state differs from the helper's current one; the wrappers then
     * get the opposite of isMute as audio availability.
     */
    public void doMuteLocalAudio(boolean isMute, String teacherTxUserId) {
        boolean usersMute = mTrtcHelper.isLocalAudioMute();
        if (isMute != usersMute) {
            mTrtcHelper.muteLocalAudio(isMute, teacherTxUserId);
            mWrappers.onUserAudioAvailable(Global.user.profile.txImUserId, !isMute);
        }
    }

    /**
     * The camera switch, mirror and refractive setters each compare with the helper's current
     * state first, so repeating the same value does nothing.
     */
    public void doSwitchCamera(boolean isFront) {
        if (isFront != mTrtcHelper.isCameraFront()) {
            mTrtcHelper.switchCamera();
        }
    }

    public void doMirrorCamera(boolean openMirror) {
        if (openMirror != mTrtcHelper.isCameraMirror()) {
            mTrtcHelper.setVideoMirror(openMirror);
        }
    }

    public void doRefractiveCamera(boolean refractive) {
        if (refractive != mTrtcHelper.isRefractiveCamera()) {
            mTrtcHelper.setRefractiveCamera(refractive);
        }
    }


    /**
     * Returns without calling the listener while an init is already running. When init completes,
     * the loading view hides, and if the view is gone the listener is not called. Success opens
     * the board; failure shows a retry option, and the host teacher also gets a toast.
     */
    public void initWhiteBoard(iAsyncCallListener initBoardListener) {
        if (mEduBoardPresenter.isBoardInitializing()) {//是否在初始化
            return;
        }
        showLoading();
        mEduBoardPresenter.initWhiteBoard(getBoardRatio(), mShareData.isLiving(), mShareData.getTeacherId(), mShareData.getWhiteBoardId(), res -> {
            dismissLoading();
            if (getView() == null) {
                return;
            }
            if (res) {//初始化成功
                getView().openWhiteBoard(null);
            } else if (!mShareData.isHostTeacher()) {
                getView().showRetryWhiteboard();
            } else {
                ToastUtils.toastShort(mActivity, "初始化白板失败，请手动重新打开白板！");
                getView().showRetryWhiteboard();
            }
            initBoardListener.onFinish(res);
        });
    }

    /**
     * After the presenter closes the board, the room flag is cleared and the view closed before
     * the result is passed on.
     */
    public void closeWhiteBoard(iAsyncCallListener iClosedListener) {
        mEduBoardPresenter.closeWhiteBoard(result -> {
            mShareData.getRoomInfo().openWhiteBoard = false;
            getView().closeWhiteBoard();
            iClosedListener.onFinish(result);
        });
    }

    /**
     * One-to-many lectures use 4:3 for list and speaker layouts and 16:9 for all others; every
     * other lecture type uses 4:3.
     */
    public String getBoardRatio() {
        if (mShareData.getLecture().lectureType == eLectureType.one_to_many_live) {
            if (mShareData.getO2MLayoutType() == eClassLayoutType.list ||
                    mShareData.getO2MLayoutType() == eClassLayoutType.speaker) {
                return "4:3";
            } else {
                return "16:9";
            }
        } else {
            return "4:3";
        }
    }

    /**
     * The teacher comes from the lecture; anyone else is resolved by the online manager.
     */
    public SUser getMe() {
        if (Global.user.isMe(mShareData.getLecture().teacher)) {
            return mShareData.getLecture().teacher;
        }
        return mOnlineManager.getMe();
    }

    /**
     * These role checks and getters fall back to false, null or -1 when mShareData is null.
     */
    public boolean amIHoster(String txUserId) {
        return null != mShareData && mShareData.isHostTeacher(txUserId);
    }

    public boolean amIAssistant(String txUserId) {
        return null != mShareData && mShareData.isAssTeacher(txUserId);
    }

    public boolean amIStudent() {
        return null != mShareData && mShareData.isStudent();
    }

    public boolean amIPatrol() {
        return null != mShareData && mShareData.isPatrolTeacher();
    }

    public SLiveOnlineUser getAssistant() {
        return null == mShareData ? null : mShareData.getAssistant();
    }

    public SLiveOnlineUser getHostTeacher() {
        return null == mShareData ? null : mShareData.getTeacher();
    }

    public int getRoomId() {
        return null == mShareData ? -1 : mShareData.getCloudRoomId();
    }

    /**
     * A known user has the count updated by the online manager and shown as a single change (type
     * 1). An unknown user is fetched from the user cache instead, and 5 is added to its
     * lectureFlower text before display, so "12" becomes "17". Non-numeric text throws
     * NumberFormatException inside the callback.
     */
    public void receiveUserGetFlower(String teacherTxUserId) {
        if (mOnlineManager != null && !TextUtils.isEmpty(teacherTxUserId)) {
            mOnlineManager.receiveUserGetFlower(teacherTxUserId);

            List<SLiveOnlineUser> users = new ArrayList<>();
            SLiveOnlineUser onlineUser = mOnlineManager.getOnlineUserByTxUserId(teacherTxUserId);
            if (onlineUser != null) {
                users.add(onlineUser);
                mModelView.updateFlowerChangeCount(1, users);//更新单个
            } else {
                Global.var.userCache.getUserByTXID(mShareData.getLectureId(), teacherTxUserId, data -> {
                    if (data == null) {
                        LSLogUtils.dLive("获取用户信息失败, %s", teacherTxUserId);
                        return;
                    }
                    data.lectureFlower = String.valueOf(Integer.parseInt(data.lectureFlower) + 5);
                    users.add(data);
                    mModelView.updateFlowerChangeCount(1, users);//更新单个
                });
            }
        }
    }


    public SLiveOnlineUser getOnlineUserByTxUserId(String txUserId) {
        return mOnlineManager.getOnlineUserByTxUserId(txUserId);
    }

    /**
     * A user missing from the online list counts as having left.
     */
    public boolean isUserLeave(String txUserId) {
        SLiveOnlineUser user = mOnlineManager.getOnlineUserByTxUserId(txUserId);
        return null == user || !user.online;
    }

    /**
     * Answers from the online list when possible, with no network request; otherwise from the user
     * cache, passing null when the cache has no user.
     */
    public void getOnlineUserByTxUserId(String txImUserId, iAsyncCallP1Listener<SLiveOnlineUser> iAsyncCallP1Listener) {
        SLiveOnlineUser user = mOnlineManager.getOnlineUserByTxUserId(txImUserId);

        if (null != user) {//本地存在不需要网络请求
            iAsyncCallP1Listener.onFinish(user);
        } else {
            Global.var.userCache.getUserByTXID(mShareData.getLectureId(), txImUserId, new iAsyncCallP1Listener<SLiveOnlineUser>() {
                @Override
                public void onFinish(SLiveOnlineUser data) {
                    if (data == null) {
                        LSLogUtils.dLive("获取用户信息失败,%s", txImUserId);
                        iAsyncCallP1Listener.onFinish(null);
                        return;
                    }
                    synchronized (this) {
                        iAsyncCallP1Listener.onFinish(data);
                    }
                }
            });
        }
    }

    public boolean isHostOnline() {
        return mOnlineManager.isHostOnline();
    }


    private ShowAwardDialog mShowAwardDialog;

    /**
     * The dialog is created once and reused until preRelease hides and drops it.
     */
    public void showFlowerNotification(String localnickname) {
        if (mShowAwardDialog == null) {
            mShowAwardDialog = new ShowAwardDialog(mActivity);
        }
        mShowAwardDialog.showFlowerNotification(localnickname);
    }

    /**
     * With the board shown, the board reloads; otherwise a teacher broadcasts CLOSE_WB. The online
     * list is refreshed in both cases.
     */
    public void refreshRoom() {
        if (getView().isWhiteBoardShow()) {
            mEduBoardPresenter.reload();
        } else {
            if (Global.user.amITeacher()) {
                sendCmdMsgToAll(eCmdType.CLOSE_WB, LSTIMCallback.createTIMCallback());
            }
        }
        getOnlineManager().refresh();
        LSLogUtils.dTag("TX_WHITE_BOARD INIT", "refreshRoom");
    }

    /**
     * A click within 2000 ms of the last accepted one is refused and does not move the window.
     * Example: accepted at 0, refused at 1500, accepted at 2001.
     */
    public boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime <= DELAY_TIME) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /**
     * Fetches timer data for the room. A given tag overrides the status and the timer is shown.
     * With an empty tag, "ongoing" is shown as "start", "pause" is shown as is, and any other
     * status shows nothing. A failed request or a null timer shows nothing.
     */
    public void updateH5ToolTimer(String tag) {
        //更新数据
        DCPService.liveService.getTimerData(mShareData.getRoomInfo().lectureId, mShareData.getRoomInfo().uniqueKey,
                (response, ex) -> {
                    if (ServiceUtils.checkServiceResponse(mActivity, response, ex)) {
                        TimerArg timerArg = response.timer;
                        if (timerArg != null) {
                            if (!TextUtils.isEmpty(tag)) {
                                timerArg.timeStatus = tag;
                                getView().showH5LiveTimer(timerArg);
                            } else {
                                if (TextUtils.equals(timerArg.timeStatus, "ongoing")) {
                                    timerArg.timeStatus = "start";
                                    getView().showH5LiveTimer(timerArg);
                                } else if (TextUtils.equals(timerArg.timeStatus, "pause")) {
                                    getView().showH5LiveTimer(timerArg);
                                }
                            }
                        }
                    }
                });
    }
}
