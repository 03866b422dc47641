/*
 * Runs the student side of a one-to-one live class. The constructor builds the layout through
 * O2OView and LiveViewHelper: teacher and own video wrappers, a hidden screen-share view and
 * whiteboard menus. It then creates LiveO2OStuController with this object as its view, and gives
 * it the teacher wrapper, the screen-share wrapper and the setting, leave and chat listeners.
 * Later calls through the interface methods switch the layout between teacher-big and
 * teacher-right as the whiteboard or screen share opens and closes. Almost every method goes
 * through mLiveViewHelper, which onDestroy sets to null, so most callbacks check it first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2o.LiveO2OStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveStuSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

import java.util.List;

public class StuO2OView implements ILiveStuSuperView, ILiveSuperView {

    /**
     * Held until onDestroy clears it; the constructor also uses it to create LiveViewHelper and
     * the controller.
     */
    protected BaseActivity mActivity;
    protected O2OView mView;
    /**
     * Package-private and never cleared by onDestroy, so onPreDestory, onResume and onStop can
     * still reach it after destroy.
     */
    LiveO2OStuController mO2OStuController;
    protected LiveViewHelper mLiveViewHelper;
    protected ShareData mShareData;

    /**
     * Order matters here: the helper must exist before O2OView.initView, and the screen-share view
     * must be added before the controller is given mScreenShareView as its screen-share wrapper.
     */
    public StuO2OView(BaseActivity activity, ShareData shareData) {
        mActivity = activity;
        mShareData = shareData;

        mLiveViewHelper = new LiveViewHelper(activity, mShareData);

        mView = new O2OView();
        mView.initView(activity, mLiveViewHelper);
        mView.isHostTeacher(mShareData.isHostTeacher());

        //老师位占位默认显示
        mView.showWrapperTeacher(mShareData.getTeacher());
        // The teacher placeholder starts in the leave state; userEnterWithCheck later fills it in
        // when the host teacher joins.
        mView.setTeacherLeave();

        //初始化自己的 wrapper
        initMyWrapper();

        mView.showTeaBig();

        // Adds the screen-share view at a 4:3 ratio, kept hidden until showSubStreamView(true).
        mLiveViewHelper.addScreenShareViewWithHide("4:3");

        //combine viewHelper & controller
        mO2OStuController = new LiveO2OStuController(activity, this, mShareData);
        // Asks for the room state right after the controller is created, before the wrappers and
        // listeners below are attached.
        mO2OStuController.getRoomState();

        //初始化 wrappers
        mO2OStuController.getWrappers().putWrapper(mView.mTeacherWrapper);

        mO2OStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);

        //registListener
        mLiveViewHelper.registSettingListener(mO2OStuController);
        mLiveViewHelper.registSettingMenuListener(null, mO2OStuController);
        mLiveViewHelper.registStuLeaveListener(mO2OStuController);

        // Passes GONE and VISIBLE to the whiteboard, document and IM status, hiding the
        // open-lesson entry and the whiteboard function bar at start.
        mLiveViewHelper.mCommonView.setWhiteBoardDocImStatus(View.GONE, View.VISIBLE);
        mLiveViewHelper.mCommonView.setOpenlessonAndOpenwWhiteBoard(View.GONE);
        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.GONE);

        mLiveViewHelper.registWhiteboardMenuListener(mView.mWhiteboardIm);

        //全屏事件
        mView.mTeacherWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {

                if (user == null) {
                    return;
                }

                if (Global.user.isMe(user)) {
                    return;
                }

                if (mLiveViewHelper.isFullScreenMode()) {
                    mLiveViewHelper.exitFullScreen();

                    mView.mTeacherWrapper.needShowWindowParts(mView.getShowTeaRight(), mShareData.isHostTeacher());

                } else {
                    mLiveViewHelper.setFullScreen(mView.mTeacherWrapper, mView.mTeacherWrapper.getChildAt(0));

                    mView.mTeacherWrapper.needShowWindowParts(true, mShareData.isHostTeacher());
                }
            }

            @Override
            public void onClickWrapper(SLiveOnlineUser user) {

            }
        });

        // A chat item click opens the chat window with the controller's chat manager and adapter.
        mLiveViewHelper.setOnClickChatItemListener(view -> mLiveViewHelper.showChatWindow(view, mO2OStuController.getmLiveChatManager(), mO2OStuController.getChatAdpater()));

        initAnswerCard();

        registerNewMessageTip();
        mO2OStuController.updateH5ToolTimer(null);

        // Patrol teachers get neither the whiteboard video listener nor the file-switch listener.
        if (!mShareData.isPatrolTeacher()) {

            mLiveViewHelper.setVideoListener(videoStatusListener());
        }

        if (!mShareData.isPatrolTeacher()) {
            mLiveViewHelper.setSwitchFileListener(() -> {
                mLiveViewHelper.showWhitebordFunction(true);
            });
        }
    }

    /**
     * Stores the play state for getWhiteBoardIsPlaying. When the controller's switch is on, remote
     * audio is muted while whiteboard video plays; for example, isPlaying true gives
     * muteAllRemoteAudio(true). When the switch is off, audio is always unmuted.
     */
    protected TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return isPlaying -> {
            mIsPlaying = isPlaying;
            if (mO2OStuController.getSwitch()) {
                mO2OStuController.muteAllRemoteAudio(isPlaying);
            } else {
                mO2OStuController.muteAllRemoteAudio(false);
            }
        };
    }

    /**
     * Protected so a subclass can change how the student answer card is set up.
     */
    protected void initAnswerCard() {
        mLiveViewHelper.initStuAnswerCard(mO2OStuController.getmLiveChatManager());
    }

    /**
     * 初始化自己的 Wrapper
     */
    public void initMyWrapper() {
        mView.showWrapperStuSelf();
    }

    public void registerNewMessageTip() {
        mLiveViewHelper.registerNewMessageTip(mO2OStuController.getmLiveChatManager(), mO2OStuController.getChatAdpater());
    }

    //显示默认界面
    @Override
    public void showNoStartStateView() {
        // Before class the teacher sits on the right and the helper shows the pre-live state.
        mView.showTeaRight();
        mLiveViewHelper.showBeforeLiveStatus(mO2OStuController);
    }

    @Override
    public boolean isWhiteBoardShow() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    //显示开始上课的界面
    @Override
    public void showStartStateView(String wbSn) {
        // If the whiteboard is already open, the teacher stays on the right instead of going big.
        // A room that already has a sub stream goes straight to the screen-share layout.
        if (!mLiveViewHelper.isBoardOpenShow()) {
            mView.showTeaBig();
        }
        mLiveViewHelper.showLivingStatus();
        startPreviewMyVideo();

        if (mShareData.getRoomInfo().hasSubStream) {
            showSubStreamView(true);
        }
    }

    /**
     * 开始预览自己的视频
     */
    private void startPreviewMyVideo() {
        // Marks the student wrapper with the current user's IM id before showing its video, then
        // starts the local camera preview into that wrapper's view.
        mView.mStuWrapper.setInvalid(Global.user.profile.txImUserId);
        mView.mStuWrapper.showVideo();

        mO2OStuController.startLocalPreview(mView.mStuWrapper.getTxVideoView(), false, 0, mView.getEncParamType(), null);
    }

    @Override
    public void userEnterWithCheck(String userId, boolean showAlert) {
        // Only the host teacher refreshes the teacher wrapper. A missing txImUserId is only
        // logged, and the wrapper is still shown.
        SLiveOnlineUser user = mO2OStuController.getOnlineUserByTxUserId(userId);
        if (user != null && mShareData.isHostTeacher(userId)) {
            if (KidsUtils.checkNotNull(user.txImUserId) == null) {
                LSLogUtils.dAli("用户的txImUserId为空");
            }
            mView.showWrapperTeacher(user);
        }

        //初始化 wrappers
        mO2OStuController.getWrappers().putWrapper(mView.mTeacherWrapper);
    }

    @Override
    public void userLeave(String userId) {
        // Removes the wrapper for any leaving user id; only the host teacher also resets the
        // placeholder.
        mO2OStuController.getWrappers().remove(userId);

        if (mShareData.isHostTeacher(userId)) {
            mView.setTeacherLeave();
        }
    }

    @Override
    public void showSubStreamView(boolean isShow) {
        // Showing the screen share hides the whiteboard, allows the sub stream and moves the
        // teacher right. Hiding it goes back to teacher-big only when no whiteboard is open.
        if (mLiveViewHelper != null) {
            if (isShow) {
                mLiveViewHelper.hideWhiteBoard();
                mLiveViewHelper.showScreenShareView(mO2OStuController);

                mO2OStuController.getWrappers().setCanStartSubStream(true);

                mView.showTeaRight();

            } else {
                mLiveViewHelper.hideScreenShareView();

                mO2OStuController.getWrappers().setCanStartSubStream(false);
                if (!isWhiteBoardShow()) {
                    mView.showTeaBig();
                }
            }
        }
    }

    @Override
    public void showFlower(boolean show, String msg) {
        mO2OStuController.showFlowerNotification(msg);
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


    /**
     * False until the video status listener reports playback.
     */
    private boolean mIsPlaying;

    @Override
    public boolean getWhiteBoardIsPlaying() {
        return mIsPlaying;
    }

    @Override
    public void prepareOpenWhiteBoard(TrtcHelper trtcHelper, TEduBoardPresenter boardPresenter) {
        mLiveViewHelper.preOpenWhiteboard(trtcHelper, boardPresenter);
    }

    @Override
    public void openWhiteBoard(iAsyncCallListener asyncCallListener) {
        // Opening the whiteboard hides screen share and moves the teacher right.
        if (mLiveViewHelper == null) {
            return;
        }
        mLiveViewHelper.hideScreenShareView();

        mView.showTeaRight();


        SLiveOnlineUser user = mO2OStuController.getOnlineUserByTxUserId(Global.user.profile.txImUserId);
        // Drawing is enabled only when the class is live, the current user is a member, the online
        // user is found and that user has drawEnable set.
        boolean drawEnable = mShareData.isLiving() && Global.user.amIMember() && user != null && user.drawEnable;

        mLiveViewHelper.showWhiteBoard(drawEnable);
    }

    @Override
    public void showRetryWhiteboard() {
        // Uses the same teacher-right layout as openWhiteBoard, but shows only the whiteboard
        // area.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideScreenShareView();

            mView.showTeaRight();

            mLiveViewHelper.showWhiteboardArea();
        }
    }

    @Override
    public void closeWhiteBoard() {
        // Closing also hides the function bar and gives the teacher the big view again.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideWhiteBoard();
            mLiveViewHelper.showWhitebordFunction(false);
            mView.showTeaBig();
        }
    }

    @Override
    public void resetWhiteboard() {
        mLiveViewHelper.showWhitebordFunction(true);
    }

    @Override
    public void addFirstWhiteBoard() {

    }

    @Override
    public boolean isWbPreView() {
        return false;
    }

    @Override
    public void classBegin(TrtcHelper trtcHelper, SUser user, String wbSn) {
        // Starting a class reuses the started-state layout, including the local preview.
        showStartStateView(wbSn);
    }

    @Override
    public void onDestroy() {
        // Clears only the references; afterwards the null-checked methods do nothing.
        mLiveViewHelper = null;
        mActivity = null;
        mShareData = null;
        mView = null;
    }

    @Override
    public void kickedOut(int waterMarkType) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.kickedOut(waterMarkType);
        }
    }

    @Override
    public void finishCourse(eLectureStatus type, int code) {
        // Shows the end-of-course statistics, then hides any open timer and dice.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showStatistical(type, code);
            mLiveViewHelper.hideH5LiveTimer(null);
            mLiveViewHelper.hideH5LiveDice(null);
        }
    }

    @Override
    public void receiveUserStateChanged() {
        // 当前布局无影响
    }

    @Override
    public void setChatViewEnable(boolean enable) {

    }

    @Override
    public void setHandupState(boolean isHandup) {

    }

    @Override
    public void updateFlowerChangeCount(int num, List<SLiveOnlineUser> users) {
        // A null list does nothing. Each member in the list writes its flower count into the
        // single student wrapper, so with several members the last one wins.
        if (users != null) {
            for (SLiveOnlineUser user : users) {
                if (user.isMember()) {
                    mView.mStuWrapper.showFlower(user.lectureFlower, eLectureType.one_to_one_live);
                }
            }
        }
    }

    @Override
    public void setRoomHandupAble(boolean enable) {
        // 当前布局无影响
    }

    @Override
    public void onPreDestory() {
        // Lets the controller release its resources before onDestroy clears the view references.
        mO2OStuController.preRelease();
    }

    @Override
    public void onClickBackKey() {
        // The back key only leaves full screen; in any other state nothing happens here.
        if (mLiveViewHelper.isFullScreenMode()) {
            mLiveViewHelper.exitFullScreen();
        }
    }

    @Override
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener listener) {
        mLiveViewHelper.registWhiteBoardDocLoadingListener(listener);
    }

    @Override
    public void onResume() {
        mO2OStuController.onResume();
    }

    @Override
    public void onStop() {
        mO2OStuController.onStop();
    }

    @Override
    public void showH5LiveTimer(TimerArg timer) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveTimer(null, timer);
        }
    }

    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveTimer(null);
        }
    }

    @Override
    public void showH5LiveDice(DiceArg dice) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveDice(null, dice);
        }
    }

    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveDice(null);
        }
    }

    @Override
    public void showRandomQuestion(String randomQuestionNumber) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showRandomQuestion(mO2OStuController, randomQuestionNumber);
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
            mLiveViewHelper.showStuForestallAnswer(mO2OStuController);
        } else {
            // Logs the responder-start message that arrived after the helper was cleared.
            LSLogUtils.dTim("学员收到 LIVE_RESPONDER_START 消息,mLiveViewHelper = null!");
        }
    }

    @Override
    public void hideForestallAnswer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideStuForestallAnswer();
        }
    }

    @Override
    public void updateForestallView(String status) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.updateStuForestallView(mO2OStuController, status);
        }
    }

    @Override
    public void updateSettingView() {
        if (mLiveViewHelper != null) {
            // Runs the helper's permission check again when the settings view is refreshed.
            mLiveViewHelper.checkPermissionAgain();
        }
    }

    @Override
    public LiveViewHelper getLiveViewHelper() {
        // Returns null after onDestroy.
        return mLiveViewHelper;
    }
}
