/*
 * Runs the teacher's screen of a public live lecture, in which one student at a time can be linked
 * on mic beside the teacher. The constructor builds the layout through PublicView and
 * LiveViewHelper, creates a LivePublicTeaController that receives this object, and then registers
 * the settings, whiteboard, online-list and video listeners. The overridden interface methods are
 * the hooks through which class start, whiteboard changes, link-mic changes and classroom tools
 * reach the screen; most of them hand the work to mLiveViewHelper or mTeaController. Two fields
 * carry state between these paths: mSpeakingUser holds the linked student and mIsPlaying holds the
 * board video state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eSilentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.LivePublicTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveTeaSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.PublicOnlineListHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.MicSwitchPopupWindow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

import java.util.List;

public class TeaPublicView implements ILivePubView, ILiveTeaSuperView {

    private final LiveViewHelper<LiveSuperController<ILiveSuperView, IOnlineManager>> mLiveViewHelper;
    private final BaseActivity mActivity;

    private final LivePublicTeaController mTeaController;
    private final PublicView mView;
    private final PublicOnlineListHelper onlineListHelper;
    private final ShareData mShareData;

    /**
     * Written by the video status listener and read when the teacher turns on silent mode, so
     * remote audio is muted at once only while board video is playing.
     */
    public boolean mIsPlaying;
    /**
     * The single student currently linked on mic, or null when nobody is linked; isLinking,
     * getSpeaker and checkFinishLinking all derive from it, and only onLinkRemoteUser and
     * finishLinking change it.
     */
    private SLiveOnlineUser mSpeakingUser;

    /**
     * Order matters here: mLiveViewHelper must exist before the online list helper is built,
     * because the method reference on the next lines is bound to it and a null target would throw
     * at once. The controller is created only after mView.initView, so the teacher wrappers it
     * later receives already exist.
     */
    public TeaPublicView(BaseActivity activity, ShareData shareData) {
        super();
        mActivity = activity;
        mShareData = shareData;
        mLiveViewHelper = new LiveViewHelper<>(activity, shareData);
        onlineListHelper = new PublicOnlineListHelper(mActivity, shareData, mLiveViewHelper::onlineListVisible);
        mView = new PublicView();
        mView.initView(activity, mLiveViewHelper, shareData);

        // Both teacher tiles show the teacher: mTeacherWrapper is the main tile and
        // mTeacherLinkWrapper is the one used while a student is linked.
        mView.mTeacherWrapper.showUserInfo(shareData.getTeacher(), true);
        mView.mTeacherWrapper.setInvalid(shareData.getLecture().teacher.txImUserId);

        mView.mTeacherLinkWrapper.showUserInfo(shareData.getTeacher(), true);
        mView.mTeacherLinkWrapper.setInvalid(shareData.getLecture().teacher.txImUserId);

        mTeaController = new LivePublicTeaController(mActivity, this, shareData);
        mTeaController.getRoomState();

        onlineListHelper.setController(mTeaController);
        mTeaController.getWrappers().putWrapper(mView.mTeacherWrapper);
        // The mic indicator takes the negation of audio availability, so a teacher whose audio is
        // not available is drawn with the muted state.
        mView.mTeacherWrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(shareData.getTeacher().txImUserId));

        mLiveViewHelper.registerWhiteBoardDocListener(mTeaController, this);
        mLiveViewHelper.registWhiteboardMenuListener(mView.mWhiteboardIm);

        mLiveViewHelper.registSettingListener(mTeaController);
        mLiveViewHelper.registSettingMenuListener(mView.mTeacherWrapper, mTeaController);
        mLiveViewHelper.registerTeaSettingListener(mTeaController);
        mLiveViewHelper.registOnlineListListener(onlineListHelper);
        mLiveViewHelper.registFullScreenClickListener(mView.mTeacherWrapper);
        mLiveViewHelper.setOnPlayAudioVideoSettingVisible(View.VISIBLE);
        mLiveViewHelper.setVideoListener(videoStatusListener());
        mLiveViewHelper.setOnPlayAudioVideoSettingListener(this::showWindow);

        // A single click does nothing; only a double click on the linked student's tile changes
        // the layout.
        mView.mStuWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {

            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                // The tile showing the current user is never moved into or out of full screen.
                if (Global.user.isMe(user)) {
                    return;
                }
                // Double click toggles the view: in full screen, the student stream drops to the
                // small remote type and the view leaves full screen; otherwise, it switches to the
                // big type and the tile's first child becomes the full-screen content.
                if (mLiveViewHelper.isFullScreenMode()) {
                    mLiveViewHelper.setSmallRemoteType(user.txImUserId, mView.mStuWrapper.getTxVideoView());
                    mLiveViewHelper.exitFullScreen();
                } else {
                    mLiveViewHelper.setBigRemoteType(user.txImUserId, mView.mStuWrapper.getTxVideoView());
                    mLiveViewHelper.setFullScreen(mView.mStuWrapper, mView.mStuWrapper.getChildAt(0));
                }
            }
        });

        mView.mSendView.setOnClickListener(v -> edittextClick());
        // Returning true consumes every editor action, so the keyboard's default handling never
        // runs, even for actions other than DONE, which send nothing.
        mView.mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                edittextClick();
            }
            return true;
        });
        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.GONE);
        mLiveViewHelper.mCommonView.setOpenlessonAndOpenwWhiteBoard(View.VISIBLE);
        mLiveViewHelper.initTeaAnswerCard(mTeaController.getmLiveChatManager(), mTeaController.getOnlineManager().getOnlineUsers());


        mLiveViewHelper.mCommonView.mChatImContain.setVisibility(View.GONE);

        mTeaController.updateH5ToolTimer(null);
    }

    /**
     * Sends the typed text as a chat message when at least one character is present. The box is
     * cleared and the keyboard hidden right after the send is started, without waiting for its
     * result; both callbacks are empty, so a failed send shows nothing. An empty box only shows a
     * toast.
     */
    private void edittextClick() {
        if (mView.mEditText.getText() != null
                && mView.mEditText.getText().length() > 0) {
            mTeaController.getmLiveChatManager().sendTextMsg(String.valueOf(mView.mEditText.getText()),
                    new ISendMesageCallback() {

                        @Override
                        public void onSuccess(IIMMessage imMessage) {

                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
            mView.mEditText.setText("");
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The input method service can come back null, in which case the keyboard is simply
            // left as it is.
            if (imm != null) {
                imm.hideSoftInputFromWindow(mView.mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.description_bnwk), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the mic switch popup that turns whole-class silent mode on or off, starting from the
     * room's current silentMode. Without a lecture the popup is not shown.
     */
    private void showWindow(View v) {
        if(mShareData == null || mShareData.getLecture() == null){
            return;
        }
        eClassLayoutType classLayoutType = mShareData.getLecture().classLayoutType;
        MicSwitchPopupWindow.showSwitchPopupWindow(mActivity, mShareData.getRoomInfo().silentMode, v, classLayoutType, () -> { }, (isSelected) -> {
            // Local audio changes only after the controller reports a successful mode change. For
            // example, if the teacher turns silence on while no board video plays, the mode
            // becomes on, no remote audio is muted locally, and an IM notice with true is still
            // sent.
            mTeaController.setMuteSwitch(isSelected?eSilentType.on:eSilentType.off, result -> {
                if(!result){
                    return;
                }
                if(isSelected){
                    if(mIsPlaying){
                        mTeaController.muteAllRemoteAudio(true);
                    }
                }else {
                    // Turning silent mode off always unmutes all remote audio, whatever the
                    // playback state.
                    mTeaController.muteAllRemoteAudio(false);
                }
                mTeaController.sendImMuteAllAudio(isSelected, result12 -> {});
            });
        });
    }
    /**
     * Builds the listener the whiteboard subview calls when its video starts or stops. When the
     * controller's teacher switch is set, remote audio follows playback: playing mutes it and
     * shows a toast, stopping unmutes it. When the switch is not set, remote audio is always
     * unmuted.
     */
    private TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return isPlaying -> {
            mIsPlaying = isPlaying;
            if(mTeaController.getTeacherSwitch()){
                mTeaController.muteAllRemoteAudio(isPlaying);
                if(isPlaying){
                    ToastUtils.toastShort(mActivity, R.string.message_live_mute_title);
                }
            }else {
                mTeaController.muteAllRemoteAudio(false);
            }
        };
    }

    @Override
    public void setChatAdapter(BaseAdapter adapter) {
        mView.setChatAdapter(adapter);
    }

    @Override
    public void chatListScrollToBottom() {
        mView.chatListScrollToBottom();
    }

    @Override
    public void showNoStartStateView() {
        mLiveViewHelper.showBeforeLiveStatus(mTeaController);
    }

    @Override
    public boolean isWhiteBoardShow() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    @Override
    public boolean getDefWhiteBoardOpen() {
        return false;
    }

    /**
     * Puts the screen into the in-class state. The teacher is shown large only when the whiteboard
     * is not open, so an open board keeps the main area; the teacher tile is reset to the
     * teacher's id, switched to video, and the local camera preview is drawn into its video view.
     */
    @Override
    public void showStartStateView(String liveChat) {
        mLiveViewHelper.getTrtcHelper().reloadTransConfigConfig();

        if (!mLiveViewHelper.isBoardOpenShow()) {
            mView.showTeaBig();
        }
        mLiveViewHelper.showLivingStatus();
        mView.mTeacherWrapper.setInvalid(mShareData.getLecture().teacher.txImUserId);
        mView.mTeacherWrapper.showVideo();

        mTeaController.startLocalPreview(mView.mTeacherWrapper.getTxVideoView());

        mLiveViewHelper.showO2OOrPublicTime(mView.mTeacherWrapper, liveChat);
    }

    @Override
    public void userEnterWithCheck(String sExtra, boolean isnNtity) {
        checkFinishLinking(sExtra);
    }

    @Override
    public void userLeave(String sExtra) {
        checkFinishLinking(sExtra);
    }

    /**
     * Ends the link when the user who entered or left is the linked speaker. finishLinking runs
     * inside the controller's callback, so the local layout is restored only after onFinishLinkMic
     * responds.
     */
    private void checkFinishLinking(String sExtra) {
        if (getSpeaker() != null && sExtra.equals(getSpeaker().txImUserId)) {
            mTeaController.onFinishLinkMic(getSpeaker(), iResultModel -> finishLinking());
        }
    }

    @Override
    public void prepareOpenWhiteBoard(TrtcHelper trtcHelper, TEduBoardPresenter tEduBoardPresenter) {
        mLiveViewHelper.preOpenWhiteboard(trtcHelper, tEduBoardPresenter);
    }

    @Override
    public void addFirstWhiteBoard() {
        mLiveViewHelper.addWhiteFirstBoard(null);
    }

    @Override
    public void openWhiteBoard(iAsyncCallListener listener) {
        // Opens the board and clears the main area, telling it whether a student tile is linked.
        // Before class starts, the begin-class screen is hidden and the class button is moved onto
        // the board when the helper allows it.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showWhiteBoard(true);
            mView.cleanMainSpace(isLinking());

            if (!mTeaController.isLiving()) {
                // 未上课开启白板，显示上课按钮层
                if (mLiveViewHelper.isCanBeginLiveInWbShow()) {
                    mLiveViewHelper.showClassBtnInBoard();
                }
                //隐藏开始上课界面
                mLiveViewHelper.mBeginClassView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True exactly while a student is linked, because mSpeakingUser is set in onLinkRemoteUser and
     * cleared in finishLinking.
     */
    private boolean isLinking() {
        return getSpeaker() != null;
    }

    @Override
    public void showRetryWhiteboard() {
        LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "TeaPublicView showRetryWhiteboard");
    }

    @Override
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener docLoadingListener) {
        mLiveViewHelper.registWhiteBoardDocLoadingListener(docLoadingListener);
    }

    /**
     * Reverses openWhiteBoard. Before class the begin-class screen is shown again. During class
     * the user tiles return to the main area, unless VOD playback is running, in which case the
     * main area is left as it is.
     */
    @Override
    public void closeWhiteBoard() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideWhiteBoard();
            if (!mTeaController.isLiving()) {
                mLiveViewHelper.mBeginClassView.setVisibility(View.VISIBLE);
            } else {
                if (!mShareData.isVodPlayerPlaying()) {
                    mView.showUserInMainSpace(isLinking());
                }
            }
        }
    }

    @Override
    public void resetWhiteboard() {
        mLiveViewHelper.clearWhiteBoard();
    }

    /**
     * Removes the begin-class view from the big container before switching to the in-class layout,
     * so that screen is not left under the live view.
     */
    @Override
    public void classBegin(TrtcHelper trtcHelper, SUser teacher, String liveChat) {
        if (mLiveViewHelper == null) {
            return;
        }
        mLiveViewHelper.mCommonView.mBigContainer.removeView(mLiveViewHelper.mBeginClassView.getView());
        showStartStateView(liveChat);
        mLiveViewHelper.showO2OOrPublicTime(mView.mTeacherWrapper, liveChat);
    }

    @Override
    public SLiveOnlineUser getSpeaker() {
        return mSpeakingUser;
    }

    @Override
    public void initPullToRefreshBinder(IOnlineManager onlineManager, iAsyncCallListener listener) {
        onlineListHelper.initPullToRefreshBinder(onlineManager, listener);
    }

    @Override
    public LiveViewHelper getLiveViewHelper() {
        return mLiveViewHelper;
    }

    /**
     * Only the linked speaker's flower count is refreshed; the count comes from that user's entry
     * in the list that is passed in, and if no student is linked nothing changes.
     */
    @Override
    public void updateFlowerChangeCount(int change, List<SLiveOnlineUser> liveOnlineUsers) {
        if (getSpeaker() != null) {
            for (SLiveOnlineUser user : liveOnlineUsers) {
                if (getSpeaker().txImUserId.equals(user.txImUserId)) {
                    mView.mStuWrapper.referFlowerCount(user.lectureFlower, eLectureType.public_course);
                }
            }
        }
    }

    @Override
    public void onPreDestory() {
        mTeaController.preRelease();
    }

    /**
     * Shows the linked student beside the teacher. A null user is ignored and leaves any current
     * link in place. Both the student tile and the teacher link tile are registered with the
     * controller's wrappers so their streams are drawn.
     */
    @Override
    public void onLinkRemoteUser(SLiveOnlineUser speakingUser) {
        if (speakingUser == null) {
            return;
        }
        mSpeakingUser = speakingUser;
        mView.showStuWrapper();
        mView.mStuWrapper.showUserInfo(mSpeakingUser, false);
        // The assistant can also be linked, and in that case no flower count is shown, because
        // flowers apply only to students.
        if (mShareData.getLecture().assistant != null && mSpeakingUser.txImUserId.equals(mShareData.getLecture().assistant.txImUserId)) {
            // ignore
        } else {
            mView.mStuWrapper.showFlower(mSpeakingUser.lectureFlower, eLectureType.public_course);
        }

        mTeaController.getWrappers().putWrapper(mView.mStuWrapper);
        mTeaController.getWrappers().putWrapper(mView.mTeacherLinkWrapper);

        // Same inverted mic state as in the constructor, here for the teacher tile used while
        // linked.
        mView.mTeacherLinkWrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(mShareData.getTeacher().txImUserId));
    }

    /**
     * Undoes onLinkRemoteUser; without a linked speaker it does nothing. Full screen is exited
     * first, so a student tile that was enlarged by double click does not stay enlarged. Then the
     * student wrapper is unregistered by its user id and the main teacher wrapper is registered
     * again. mSpeakingUser is cleared last, so isLinking reports false only after the layout has
     * been restored.
     */
    @Override
    public void finishLinking() {
        if (mSpeakingUser == null) {
            return;
        }
        mLiveViewHelper.exitFullScreen();
        mTeaController.getWrappers().remove(mView.mStuWrapper.getTxUserId());
        mTeaController.getWrappers().putWrapper(mView.mTeacherWrapper);
        mView.mStuWrapper.reset();
        mView.dismissLinkWrapperInTea();

        mSpeakingUser = null;
    }

    @Override
    public void onLinkMicSuc() {
    }

    @Override
    public void receiveUserHandsUp() {
        mLiveViewHelper.mCommonView.mHandUpTipPoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStuEnableStatus(boolean talk, boolean visible) {
        onlineListHelper.updataTitleStatus();
    }

    @Override
    public void setHandupState(boolean success) {

    }

    @Override
    public boolean isWbPreView() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    @Override
    public void setRoomHandupAble(boolean isHandsupAble) {

    }

    /**
     * Stops the living timer, releases the controller and clears the popup's static reference, so
     * the next lecture does not reuse a popup from this screen.
     */
    @Override
    public void onDestroy() {
        mLiveViewHelper.stopLivingTime();
        mTeaController.release();
        if (MicSwitchPopupWindow.mMicSwitchPopupWindow != null) {
            MicSwitchPopupWindow.mMicSwitchPopupWindow = null;
        }
    }

    @Override
    public void kickedOut(int reason) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.kickedOut(reason);
        }
    }

    /**
     * Shows the end-of-class statistics and removes the timer and dice tools that may still be on
     * screen.
     */
    @Override
    public void finishCourse(eLectureStatus lectureStatus, int useTime) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showStatistical(lectureStatus, useTime);
            mLiveViewHelper.hideH5LiveTimer(mTeaController);
            mLiveViewHelper.hideH5LiveDice(mTeaController);
        }
    }

    /**
     * Back only leaves full screen; outside full screen this method does nothing.
     */
    @Override
    public void onClickBackKey() {
        if (mLiveViewHelper.isFullScreenMode()) {
            mLiveViewHelper.exitFullScreen();
        }
    }

    @Override
    public void onStop() {
        mTeaController.onStop();
    }

    @Override
    public void onResume() {
        mTeaController.onResume();
    }

    @Override
    public void showH5LiveTimer(TimerArg h5TimerArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveTimer(mTeaController, h5TimerArg);
        }
    }

    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveTimer(mTeaController);
        }
    }

    @Override
    public void showH5LiveDice(DiceArg diceArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveDice(mTeaController, diceArg);
        }
    }

    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveDice(mTeaController);
        }
    }

    @Override
    public void showRandomQuestion(String title) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showRandomQuestion(mTeaController, title);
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
    public void updateSettingView() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.reloadMicSettingStatus();
            mLiveViewHelper.checkPermissionAgain();
        }
    }

    /**
     * The patrol role gets the student-side answer view. Otherwise the teacher answer panel is
     * shown first and then filled with the answer.
     */
    @Override
    public void updateForestallView(String answer) {
        if (mLiveViewHelper != null) {
            if (mTeaController.amIPatrol()) {
                mLiveViewHelper.updateStuForestallView(mTeaController, answer);
            } else {
                mLiveViewHelper.showTeaForestallAnswer(mTeaController);
                mLiveViewHelper.updateTeaForestallView(answer);
            }
        }
    }

}
