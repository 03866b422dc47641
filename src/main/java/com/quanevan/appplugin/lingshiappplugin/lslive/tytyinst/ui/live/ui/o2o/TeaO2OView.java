/*
 * The teacher's screen for a one-to-one live lesson: it builds the layout, shows the teacher's own
 * slot and a single student slot, and routes taps and menu actions to a controller. The
 * constructor creates a LiveViewHelper and an O2OView. It then creates LiveO2OTeaController with
 * this object as its view, so the controller reports class start, user enter and leave, whiteboard
 * changes and course end back through the interface methods below. Most of those methods forward
 * to the shared LiveViewHelper and pass the controller when the helper needs it. The mIsPlaying
 * flag links whiteboard video playback to the mute switch.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eSilentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2o.LiveO2OTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveTeaSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.MicSwitchPopupWindow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.LiveUserInfoDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

import java.util.List;

/**
 * Serves both the one-to-one view contract and the teacher super-view contract. Its only fields
 * besides the collaborators are the lazily built user dialog and the playback flag.
 */
public class TeaO2OView implements ILiveO2OView, ILiveTeaSuperView {
    private final BaseActivity mActivity;
    /**
     * Shared room state: lecture, room info, teacher and roles. It is read here to decide host
     * rights, dialog colours and the initial silent mode.
     */
    private final ShareData mShareData;
    /**
     * Holds the teacher wrapper, the student wrapper, the student placeholder wrapper and the
     * whiteboard button that this class wires up.
     */
    private final O2OView mView;
    /**
     * Created in the constructor with this object as its view, so its callbacks land in the
     * overrides of this class.
     */
    private final LiveO2OTeaController mTeaController;

    private final LiveViewHelper mLiveViewHelper;


    /**
     * Hand-raise events are accepted but have no effect in this view.
     */
    @Override
    public void receiveUserHandsUp() {
    }

    @Override
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener loadingListener) {
        // Forwards only when the helper exists.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.registWhiteBoardDocLoadingListener(loadingListener);
        }
    }
    // user info面板
    private LiveUserInfoDialog mLiveUserInfoDialog;


    /**
     * The order matters. The helper must exist before initView receives it, and the controller
     * must exist before any listener that uses it is registered.
     */
    public TeaO2OView(BaseActivity activity, ShareData shareData) {
        this.mActivity = activity;
        this.mShareData = shareData;
        mLiveViewHelper = new LiveViewHelper(activity, shareData);
        mView = new O2OView();
        mView.initView(activity, mLiveViewHelper);

        // Passes the host-teacher flag to the layout, which uses it when deciding which wrapper
        // parts to show.
        mView.isHostTeacher(mShareData.isHostTeacher());

        // 显示老师
        mView.showWrapperTeacher(mShareData.getTeacher());

        mTeaController = new LiveO2OTeaController(activity, this, mShareData);

        // The teacher slot starts with a zeroed clock until showO2OOrPublicTime takes over once
        // the lesson is live.
        mView.mTeacherWrapper.showTime("00:00:00", eLectureType.one_to_one_live);
        // Adds the teacher wrapper to the controller's wrapper collection, the same collection
        // later queried for audio-available users and cleared per user on leave.
        mTeaController.getWrappers().putWrapper(mView.mTeacherWrapper);
        // Asks the controller for the room state. The result comes back through overrides such as
        // showNoStartStateView or showStartStateView.
        mTeaController.getRoomState();

        // One listener serves both the student wrapper and its placeholder.
        mView.setWrapperClickListener(mView.mStuWrapper, mView.mStuPlaceWrapper, new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {
                showLiveUserInfoDialog(user);
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                // Ignores an empty slot and the signed-in user's own slot.
                if (user == null || Global.user.isMe(user)) {
                    return;
                }
                // Double-click toggles full screen. On exit, part visibility follows
                // getStuRight(); while in full screen, the parts are always shown.
                if (mLiveViewHelper.isFullScreenMode()) {
                    mLiveViewHelper.exitFullScreen();
                    mView.mStuWrapper.needShowWindowParts(mView.getStuRight(), mShareData.isHostTeacher());
                    return;
                }
                mLiveViewHelper.setFullScreen(mView.mStuWrapper, mView.mStuWrapper.getChildAt(0));
                mView.mStuWrapper.needShowWindowParts(true, mShareData.isHostTeacher());
            }
        });

        // Each tap gives a fixed 5 flowers, and the result callback is ignored.
        mView.mStuWrapper.setOnClickSendFlowerListener(user-> {
            mTeaController.giveFlower(user, 5, a-> {
            });
        });

        mView.mStuPlaceWrapper.setOnClickSendFlowerListener(user-> {
            mTeaController.giveFlower(user, 5, a-> {
            });
        });

        // Hooks the teacher wrapper's settings menu and the general, teacher and whiteboard
        // document listeners to the controller, so menu choices reach the controller.
        mLiveViewHelper.registSettingMenuListener(mView.mTeacherWrapper, mTeaController);

        mLiveViewHelper.registSettingListener(mTeaController);
        mLiveViewHelper.registerTeaSettingListener(mTeaController);

        mLiveViewHelper.registerWhiteBoardDocListener(mTeaController, this);
        mLiveViewHelper.registWhiteboardMenuListener(mView.mWhiteboardIm);

        // 打开聊天窗口
        mLiveViewHelper.setOnClickChatItemListener(view -> {
            mLiveViewHelper.showChatWindow(view, mTeaController.getmLiveChatManager(), mTeaController.getChatAdpater());
        });

        // 答题卡
        mLiveViewHelper.initTeaAnswerCard(mTeaController.getmLiveChatManager(), mTeaController.getOnlineManager().getOnlineUsers());

        // The whiteboard video listener drives remote audio muting; see videoStatusListener.
        mLiveViewHelper.setVideoListener(videoStatusListener());
        // Shows the audio/video setting, lesson-start and chat entries and hides the whiteboard
        // function bar for the teacher's one-to-one layout.
        mLiveViewHelper.mCommonView.setOnPlayAudioVideoSettingVisible(View.VISIBLE);
        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.GONE);
        mLiveViewHelper.mCommonView.setOpenlessonAndOpenwWhiteBoard(View.VISIBLE);
        mLiveViewHelper.mCommonView.mChatImContain.setVisibility(View.VISIBLE);

        registerNewMessageTip();
        // Passes null to the controller's H5 tool timer update during setup.
        mTeaController.updateH5ToolTimer(null);
        mLiveViewHelper.setOnPlayAudioVideoSettingListener(view -> showWindow(view));
    }

    /**
     * Opens the popup only when a lecture is loaded. The popup starts from the room's current
     * silentMode.
     */
    private void showWindow(View view) {
        if (mShareData != null && mShareData.getLecture() != null) {
            MicSwitchPopupWindow.showSwitchO2OPopupWindow(mActivity, mShareData.getRoomInfo().silentMode, view, () -> {

            }, isMute -> {
                // Remote audio is muted only while a whiteboard video is playing. Turning the
                // switch off always unmutes. Nothing below runs unless the switch call succeeds.
                mTeaController.setMuteSwitch(isMute ? eSilentType.on : eSilentType.off, a -> {
                    // A failed switch call leaves local audio and the IM broadcast untouched.
                    if (!a) {
                        return;
                    }
                    if (isMute) {
                        if (mIsPlaying) {
                            mTeaController.muteAllRemoteAudio(true);
                        }
                    } else {
                        mTeaController.muteAllRemoteAudio(false);
                    }
                    // After local audio is adjusted, the new mute state is announced through IM,
                    // and the result of that call is ignored.
                    mTeaController.sendImMuteAllAudio(isMute,a1 -> {

                    });
                });
            });
        }
    }

    /**
     * True while a whiteboard video plays. It is written by the video listener and read by the
     * mute switch callback.
     */
    private boolean mIsPlaying;

    /**
     * When the teacher switch is on, remote audio follows playback. For example, a video start
     * mutes and shows a toast, and a video stop unmutes. When the switch is off, every event
     * unmutes.
     */
    private TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return isPlaying -> {
            mIsPlaying = isPlaying;
            if (mTeaController.getTeacherSwitch()) {
                mTeaController.muteAllRemoteAudio(isPlaying);
                if (isPlaying)
                    ToastUtils.toastShort(mActivity, R.string.message_live_mute_title);
            } else {
                mTeaController.muteAllRemoteAudio(false);
            }
        };
    }

    /**
     * The dialog is built once and reused, so the colour type of the first lecture seen is kept.
     * Every call reconfigures it for the tapped user.
     */
    private void showLiveUserInfoDialog(SLiveOnlineUser user) {
        if (user == null) return;

        if (mLiveUserInfoDialog == null) {
            mLiveUserInfoDialog = new LiveUserInfoDialog(mActivity, mShareData.getLecture().classColorType);
        }

        // Refreshes the audio-available list from the controller's wrappers before showing the
        // dialog.
        mLiveUserInfoDialog.setAudioAvailableUsers(mTeaController.getWrappers().getAudioAvailableUsers());
        mLiveUserInfoDialog.show();
        // Marks the target when it is the host teacher or an assistant teacher.
        mLiveUserInfoDialog.isAssTeacher(mShareData.isHostTeacher(user.txImUserId) || mShareData.isAssTeacher(user.txImUserId));
        mLiveUserInfoDialog.canMakeUserUpPlat(mShareData.isHostTeacher());
        mLiveUserInfoDialog.showDialog(user, false);
        // Mic and on-stage controls are hidden in the one-to-one dialog.
        mLiveUserInfoDialog.setMicVisibility(false);
        mLiveUserInfoDialog.setUpPlatVisibility(false);
        // The listener is replaced on each call, so the callbacks act on the user just tapped.
        mLiveUserInfoDialog.setDialogBtnClickListener(new LiveUserInfoDialog.iDialogBtnClickListener() {
            @Override
            public void onClickChangeMicListener() {

            }

            @Override
            public void onClickGiveFlowerListener() {
                LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click GIVE_FLOWERS in dialog, TeacherImId: %s", TimeUtil.getNowExactTime(), mShareData.getTeacher().txImUserId));
                // The dialog closes only when giving flowers succeeds.
                mTeaController.giveFlower(user, 5, res -> {
                    if (res) mLiveUserInfoDialog.hide();
                });
            }

            @Override
            public void onClickChangeUpPlatStateListener() {

            }

            @Override
            public void onClickSetDrawEnableListener() {
                // The flag is read before the toggle, so the log names the action being taken. For
                // example, drawEnable true logs the unauthorize action.
                boolean isDrawEnable = user.drawEnable;
                LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click SetDrawEnable in dialog, Do: %s, TargetUser: %s, TeacherImId: %s", TimeUtil.getNowExactTime(), isDrawEnable ? "LIVE_UNAUTHORIZED_BRUSH" : "LIVE_AUTHORIZED_BRUSH", user.txImUserId, mShareData.getTeacher().txImUserId));
                mTeaController.setDrawEnable(user);
                mLiveUserInfoDialog.hide();
            }
        });
    }


    @Override
    public void setStuEnableStatus(boolean enable, boolean audioEnable) {
    }

    /**
     * Links the helper's unread-message tip to the controller's chat manager and adapter.
     */
    public void registerNewMessageTip() {
        mLiveViewHelper.registerNewMessageTip(mTeaController.getmLiveChatManager(), mTeaController.getChatAdpater());
    }

    /**
     * Delegates to ServiceUtils with this activity as context and returns its verdict on the
     * response and exception.
     */
    public boolean isRequestSuccess(ServiceResponse resp, Exception e, String successMsg) {
        return ServiceUtils.checkServiceResponse(mActivity, resp, e, successMsg);
    }

    @Override
    public void showNoStartStateView() {
        mLiveViewHelper.showBeforeLiveStatus(mTeaController);
    }

    @Override
    public boolean isWhiteBoardShow() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    /**
     * The RTC helper and user are not used here; class start only switches to the live layout.
     */
    @Override
    public void classBegin(TrtcHelper trtcHelper, SUser user, String url) {
        showStartStateView(url);
    }

    @Override
    public void showStartStateView(String url) {
        // Switches the teacher slot to video and starts the local camera preview into it, with the
        // encoding type chosen by the layout.
        mLiveViewHelper.showLivingStatus();
        mView.mTeacherWrapper.setInvalid(mShareData.getLecture().teacher.txImUserId);
        mView.mTeacherWrapper.showVideo();
        mTeaController.startLocalPreview(mView.mTeacherWrapper.getTxVideoView(), false, 0, mView.getEncParamType(), null);

        // Starts the lesson clock in the teacher wrapper.
        mLiveViewHelper.showO2OOrPublicTime(mView.mTeacherWrapper, url);

        // 白板未显示时，放大学生画面
        if (!mLiveViewHelper.isBoardOpenShow()) {
            mView.showStuBig();
        }
    }

    /**
     * Only group members fill the student slot, and they get drawing rights on entry. needRemind
     * has no effect here.
     */
    @Override
    public void userEnterWithCheck(String txUserId, boolean needRemind) {
        SLiveOnlineUser user = mTeaController.getOnlineUserByTxUserId(txUserId);
        if (user != null && user.role == eGroupRole.groupMember) {
            user.drawEnable = true;
            showUserInfo(user);
            // Registers the student wrapper with the controller, so a later userLeave can remove
            // it by id.
            mTeaController.getWrappers().putWrapper(mView.mStuWrapper);
        }
    }

    private void showUserInfo(SLiveOnlineUser user) {
        if (user == null) return;
        // A student without an IM id is rejected before the slot is filled.
        KidsUtils.checkNotNull(user.txImUserId);
        mView.showStuInfo(user, true);
    }

    @Override
    public void userLeave(String txUserId) {
        // The wrapper is removed before the lookup. The slot shows "left" only if the user is
        // still known to the controller and a group member, the only role the slot shows.
        mTeaController.getWrappers().remove(txUserId);
        SLiveOnlineUser user = mTeaController.getOnlineUserByTxUserId(txUserId);
        if (user != null && user.role == eGroupRole.groupMember) {
            mView.setStuLeave();
        }
    }

    @Override
    public void prepareOpenWhiteBoard(TrtcHelper trtcHelper, TEduBoardPresenter whiteBoardEngine) {
        // Hands the RTC helper and board engine to the helper before the board opens.
        mLiveViewHelper.preOpenWhiteboard(trtcHelper, whiteBoardEngine);
    }

    @Override
    public void addFirstWhiteBoard() {
        // Adds the first board page, passing null to the helper.
        mLiveViewHelper.addWhiteFirstBoard(null);
    }

    @Override
    public void openWhiteBoard(iAsyncCallListener asyncCall) {
        if (null != mLiveViewHelper) {
            mLiveViewHelper.showWhiteBoard(true);
            // With the board showing, the student moves to the side.
            mView.showStuRight();
            // Before class starts, the begin-class view is hidden behind the board. A begin button
            // appears inside the board when the helper allows it.
            if (!mTeaController.isLiving()) {
                // 显示白板中的上课按钮
                if (mLiveViewHelper.isCanBeginLiveInWbShow())
                    mLiveViewHelper.showClassBtnInBoard();
                mLiveViewHelper.mBeginClassView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showRetryWhiteboard() {
        LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "TeaO2OView showRetryWhiteboard");
    }

    @Override
    public void closeWhiteBoard() {
        if (null == mLiveViewHelper) {
            return;
        }

        mLiveViewHelper.hideWhiteBoard();
        // Reverses openWhiteBoard: the begin-class view comes back before class, and during class
        // the student is enlarged again.
        if (!mTeaController.isLiving()) {
            mLiveViewHelper.mBeginClassView.setVisibility(View.VISIBLE);
        } else {
            mView.showStuBig();
        }

    }

    @Override
    public void resetWhiteboard() {
        mLiveViewHelper.clearWhiteBoard();
    }

    @Override
    public void updateFlowerChangeCount(int flowers, List<SLiveOnlineUser> list) {
        // Each entry overwrites both wrappers, so the last user in the list wins. For example, [3,
        // 7] shows 7. The flowers argument is not used.
        if (null != list) {
            for (SLiveOnlineUser user : list) {
                mView.mStuWrapper.referFlowerCount(user.lectureFlower, eLectureType.one_to_one_live);
                mView.mStuPlaceWrapper.referFlowerCount(user.lectureFlower, eLectureType.one_to_one_live);
            }
        }
    }

    @Override
    public void onPreDestory() {
        // Lets the controller release its resources before the screen is destroyed.
        mTeaController.preRelease();
    }

    @Override
    public boolean getDefWhiteBoardOpen() {
        return false;
    }

    @Override
    public boolean isWbPreView() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    @Override
    public void onDestroy() {
        // Stops the lesson clock and clears the popup's static shared reference.
        mLiveViewHelper.stopLivingTime();
        if (MicSwitchPopupWindow.mMicSwitchPopupWindow != null)
            MicSwitchPopupWindow.mMicSwitchPopupWindow = null;
    }

    @Override
    public void kickedOut(int state) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.kickedOut(state);
        }
    }

    // 下课(课程结束后 正常)
    @Override
    public void finishCourse(eLectureStatus lectureStatus, int state) {
        // Stops the camera preview before the statistics page, then closes any open countdown and
        // dice tools.
        mTeaController.stopLocalPreview();

        if (mLiveViewHelper != null) {
            mLiveViewHelper.showStatistical(lectureStatus, state);
            // 关闭倒计时
            mLiveViewHelper.hideH5LiveTimer(mTeaController);
            // 关闭摇色子
            mLiveViewHelper.hideH5LiveDice(mTeaController);
        }
    }


    @Override
    public void onClickBackKey() {
        // The back key only leaves full screen; otherwise it does nothing here.
        if (mLiveViewHelper.isFullScreenMode()) {
            mLiveViewHelper.exitFullScreen();
        }
    }

    @Override
    public void onResume() {
        mTeaController.onResume();
    }

    @Override
    public void onStop() {
        mTeaController.onStop();
    }


    // 展示倒计时
    @Override
    public void showH5LiveTimer(TimerArg args) {
        // The H5 tool methods below each forward only when the helper exists, and pass the
        // controller where the tool needs it.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveTimer(mTeaController,args);
        }
    }

    // 关闭倒计时
    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveTimer(mTeaController);
        }
    }
    // 摇色子
    @Override
    public void showH5LiveDice(DiceArg args) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveDice(mTeaController,args);
        }
    }
    // 关闭摇色子
    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveDice(mTeaController);
        }
    }
    // 随堂问答
    @Override
    public void showRandomQuestion(String rid) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showRandomQuestion(mTeaController,rid);
        }
    }

    @Override
    public void hideRandomQuestion() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideRandomQuestion();
        }
    }

    @Override
    public void showForestallAnswer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showTeaForestallAnswer(mTeaController);
        }
    }

    @Override
    public void hideForestallAnswer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideTeaForestallAnswer();
        }
    }

    @Override
    public void updateForestallView(String message) {
        if (mLiveViewHelper != null) {
            // A patrol user gets the student variant of the grab-answer panel. Everyone else has
            // the teacher panel shown first, then updated with the message.
            boolean patrol = mTeaController.amIPatrol();
            if (patrol) {
                mLiveViewHelper.updateStuForestallView(mTeaController, message);
            } else {
                mLiveViewHelper.showTeaForestallAnswer(mTeaController);
                mLiveViewHelper.updateTeaForestallView(message);
            }
        }
    }

    @Override
    public void updateSettingView() {
        // Reloads the mic setting state and re-checks permissions, both through the helper.
        if (mLiveViewHelper != null) {
            // 设置发言权
            mLiveViewHelper.reloadMicSettingStatus();
            // 重新检查权限
            mLiveViewHelper.checkPermissionAgain();
        }
    }

    /**
     * Exposes the shared helper to callers of the super-view interface.
     */
    @Override
    public LiveViewHelper getLiveViewHelper() {
        return mLiveViewHelper;
    }


}
