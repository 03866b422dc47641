/*
 * Student-side screen for a public live lecture: it builds a PublicView, a LiveViewHelper and an
 * online-list helper, then creates a LivePublicStuController that drives the screen back through
 * the ILivePubView and ILiveStuSuperView callbacks. The constructor wires chat, full-screen,
 * double-tap and hand-up input to that controller. Normally the student watches the teacher's pull
 * stream in mMainPlayer. When the controller links this student to the mic, mSpeakingUser is set,
 * the remote stream pauses and a local preview plus the teacher link wrapper take over, until
 * finishLinking or stopLinking clears it and pulling resumes. Whiteboard and screen-share
 * callbacks decide which of these fills the main space.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView;

import android.content.Context;
import android.text.TextUtils;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.LivePublicStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveStuSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.OnlineListHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.PublicOnlineListHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

import java.util.List;

public class StuPublicView implements ILivePubView, ILiveStuSuperView {
    protected ShareData mShareData;
    protected PublicView mView;
    protected LiveViewHelper mLiveViewHelper;
    protected OnlineListHelper onlineListHelper;
    protected LivePublicStuController mPublicStuController;
    /**
     * User currently linked to the mic, set in onLinkRemoteUser and cleared only in stopLinking;
     * isLinking and every "is it me" branch read it through getSpeaker().
     */
    protected SLiveOnlineUser mSpeakingUser;
    private BaseActivity mActivity;
    /**
     * Last play state reported by the whiteboard video listener; it stays false for patrol
     * teachers, because no listener is registered for them.
     */
    private boolean mIsPlaying;

    public StuPublicView(BaseActivity activity, ShareData mShareData) {
        this.mActivity = activity;
        this.mShareData = mShareData;
        // The helper is created before the online-list helper because the count lambda on the next
        // line calls into it.
        mLiveViewHelper = new LiveViewHelper(activity, mShareData);
        onlineListHelper = new PublicOnlineListHelper(activity, mShareData, count -> mLiveViewHelper.onlineListVisible(count));
        mView = new PublicView();
        mView.initView(activity, mLiveViewHelper, mShareData);
        // initRoomStatus runs before the controller exists, so it may only touch mView, mShareData
        // and mLiveViewHelper.
        initRoomStatus();

        mView.showTeacher(mShareData.getTeacher());
        mView.setTeacherLeave();
        mView.showTeaBig();
        // The controller must exist before the register calls below, since they hand
        // mPublicStuController to the helper; moving this line down would register null listeners.
        initController(activity);
        mLiveViewHelper.registStuLeaveListener(mPublicStuController);
        mLiveViewHelper.registSettingMenuListener(mView.mTeacherWrapper, mPublicStuController);
        mLiveViewHelper.registOnlineListListener(onlineListHelper);
        mLiveViewHelper.registWhiteboardMenuListener(mView.mWhiteboardIm);
        mView.mSendView.setOnClickListener(view -> edittextClick());
        // Returning true consumes every editor action, but only IME_ACTION_DONE sends the message.
        mView.mEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                edittextClick();
            }
            return true;
        });

        mLiveViewHelper.registSettingListener(mPublicStuController);
        mLiveViewHelper.registFullScreenClickListener(mView.mTeacherWrapper);
        mLiveViewHelper.registFullScreenClickListener(mView.mStuWrapper);

        mView.mTeacherLinkWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser onlineUser) {
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser onlineUser) {
                // Double-tapping your own video does nothing; only remote users can be toggled
                // into full screen.
                if (Global.user.isMe(onlineUser)) {
                    return;
                }
                // Toggles full screen. When leaving full screen that was not opened on the teacher
                // room wrapper, the remote stream is first switched back to the small type. When
                // entering, it is switched to the big type and the wrapper's first child is shown
                // full screen.
                if (mLiveViewHelper.isFullScreenMode()) {
                    if (mLiveViewHelper.getFullScreenViewParent() != mView.mTeacherWrapperRoom) {
                        mLiveViewHelper.setSmallRemoteType(onlineUser.txImUserId, mView.mTeacherLinkWrapper.getTxVideoView());
                    }
                    mLiveViewHelper.exitFullScreen();
                } else {
                    mLiveViewHelper.setBigRemoteType(onlineUser.txImUserId, mView.mTeacherLinkWrapper.getTxVideoView());
                    mLiveViewHelper.setFullScreen(mView.mTeacherLinkWrapper, mView.mTeacherLinkWrapper.getChildAt(0));
                }
            }
        });

        mView.setOnClickUpHandViewListener(view -> mPublicStuController.onClickHandup());

        // Called with null immediately after construction, before any timer message has arrived.
        mPublicStuController.updateH5ToolTimer(null);

        // The open-lesson, whiteboard function and chat IM entries of the shared common view are
        // hidden on this student screen.
        mLiveViewHelper.mCommonView.setOpenlessonAndOpenwWhiteBoard(View.GONE);
        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.GONE);
        mLiveViewHelper.mCommonView.mChatImContain.setVisibility(View.GONE);

        if (!mShareData.isPatrolTeacher()) {
            mLiveViewHelper.setVideoListener(videoStatusListener());
        }
        // Non-assistants get the whiteboard-doc IM status set to (GONE, VISIBLE); assistants keep
        // the helper's defaults.
        if (!mLiveViewHelper.isAssistant()) {
            mLiveViewHelper.mCommonView.setWhiteBoardDocImStatus(View.GONE, View.VISIBLE);
        }
    }

    /**
     * Sends the typed chat text through the controller's chat manager, or shows a toast when the
     * box is empty.
     */
    private void edittextClick() {
        if (mView.mEditText.getText() != null && mView.mEditText.getText().length() > 0) {
            String data = String.valueOf(mView.mEditText.getText());
            // Both send callbacks are empty, so the result of the send never reaches the UI.
            mPublicStuController.getmLiveChatManager().sendTextMsg(data, new ISendMesageCallback() {

                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(IIMMessage iimMessage) {
                }
            });
            // The box is cleared and the keyboard hidden right after the send call, without
            // waiting for its outcome.
            mView.mEditText.setText("");
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mView.mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.description_bnwk), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the whiteboard video listener. The student's audio is muted only while a board video
     * plays and the controller's switch is on. For example, isPlaying=true with the switch on
     * gives setMute(true), while isPlaying=false or the switch off gives setMute(false).
     */
    private TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return isPlaying -> {
            //视频播放回调
            mIsPlaying = isPlaying;
            if (mPublicStuController.getSwitch()) {//音频状态
                setMute(isPlaying);
            } else {
                setMute(false);
            }
        };
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    /**
     * Mutes or unmutes both the teacher's pull player and all remote TRTC audio together, so the
     * two never get out of step.
     */
    public void setMute(boolean isMute) {
        mView.mMainPlayer.mute(isMute);
        mPublicStuController.muteAllRemoteAudio(isMute);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Applies the room's initial speak and hand-raise permissions to the chat bar and the hand-up
     * button.
     */
    protected void initRoomStatus() {
        setChatViewEnable(mShareData.getRoomInfo().hasSpeak);
        setRoomHandupAble(mShareData.getRoomInfo().hasHand);
    }

    /**
     * Creates the controller, asks it for the room state, gives its wrapper set the helper's
     * screen-share view, and hooks the student answer card to the controller's chat manager.
     */
    public void initController(BaseActivity activity) {
        mPublicStuController = new LivePublicStuController(activity, this, mShareData);
        mPublicStuController.getRoomState();
        mPublicStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);
        mLiveViewHelper.initStuAnswerCard(mPublicStuController.getmLiveChatManager());
    }

    @Override
    public void setChatAdapter(BaseAdapter adapter) {
        mView.setChatAdapter(adapter);
    }

    @Override
    public void receiveUserHandsUp() {

    }

    @Override
    public void receiveUserStateChanged() {

    }

    @Override
    public void chatListScrollToBottom() {
        mView.chatListScrollToBottom();
    }

    /**
     * Shown before class starts: the teacher goes to the right-hand slot and the helper shows its
     * pre-live status.
     */
    @Override
    public void showNoStartStateView() {
        mView.showTeaRight();
        mLiveViewHelper.showBeforeLiveStatus(mPublicStuController);
    }

    @Override
    public boolean isWhiteBoardShow() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    @Override
    public boolean isWbPreView() {
        return false;
    }

    /**
     * On class start the hand-up button becomes visible and is enabled only when the room has
     * hasHand. The teacher goes big unless the whiteboard or the VOD player already holds the main
     * space. The stream played is the room info pullUrl.
     */
    @Override
    public void showStartStateView(String txPullUrl) {
        mView.setUpHandViewStatus(View.VISIBLE, mShareData.getRoomInfo().hasHand ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, mShareData.getRoomInfo().hasHand);
        if (!mLiveViewHelper.isBoardOpenShow() && !mShareData.isVodPlayerPlaying()) {
            mView.showTeaBig();
        }
        mLiveViewHelper.showLivingStatus();
        mView.startPlayRemoteVideo(mView.mTeacherWrapper, mView.mMainPlayer, mShareData.getRoomInfo().pullUrl);
    }

    @Override
    public void addFirstWhiteBoard() {

    }

    /**
     * Called when a student is linked to the mic. This screen then switches from pulling the
     * teacher's stream to a local preview plus the teacher link wrapper.
     */
    @Override
    public void onLinkRemoteUser(SLiveOnlineUser studentOb) {
        mLiveViewHelper.mCommonView.mLiveSettingView.resetStudentStatus(true);
        // While the board is open, a non-assistant gets draw permission only when the linked
        // student is the current user.
        if (mLiveViewHelper.isBoardOpenShow() && !mLiveViewHelper.isAssistant()) {
            mPublicStuController.setStuDrawEnable(Global.user.profile.txImUserId, Global.user.isMe(studentOb), false);
        }
        // The hand-up button is disabled while a link is active; its drawable still reflects
        // whether the room allows hands.
        mView.setUpHandViewStatus(-1,mShareData.getRoomInfo().hasHand ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, false);
        this.mSpeakingUser = studentOb;
        mView.showStuWrapper();
        // The student wrapper shows the current user from the controller, not the studentOb
        // argument.
        mView.mStuWrapper.showUserInfo((SLiveOnlineUser) mPublicStuController.getMe(), false);

        //助教不显示花朵数量
        if (mShareData.getLecture().assistant == null
                || (!studentOb.txImUserId.equals(mShareData.getLecture().assistant.txImUserId))) {
            mView.mStuWrapper.showFlower(studentOb.lectureFlower, eLectureType.public_course);
        }

        mView.mStuWrapper.showVideo();
        // The pull stream is paused rather than stopped so that finishLinking can resume it.
        mView.pauseRemoteVideo();
        mPublicStuController.startLocalPreview(mView.mStuWrapper.getTxVideoView());

        mView.mTeacherLinkWrapper.setVisibility(View.VISIBLE);
        mView.mTeacherWrapper.setVisibility(View.INVISIBLE);
        // The teacher link wrapper replaces the normal teacher wrapper, and it is registered so
        // the controller can place the teacher's TRTC video in it.
        mPublicStuController.getWrappers().putWrapper(mView.mTeacherLinkWrapper);

        // If the room already has a screen-share substream, it is brought up in screen mode for
        // the newly linked user as well.
        if (mShareData.getRoomInfo().hasSubStream) {
            showSubStreamView(true);
        }
    }

    @Override
    public void setStuEnableStatus(boolean chat, boolean draw) {

    }

    /**
     * Reacts only to the lecture teacher entering: a null or different id returns at once. The
     * teacher's pull stream is then restarted.
     */
    @Override
    public void userEnterWithCheck(String userId, boolean openvideo) {
        if (userId == null || !userId.equals(mShareData.getLecture().teacher.txImUserId)) {
            return;
        }
        //老师用户进入
        mView.showTeacher(mPublicStuController.getOnlineUserByTxUserId(userId));
        mView.startPlayRemoteVideo(mView.mTeacherWrapper, mView.mMainPlayer, mShareData.getRoomInfo().pullUrl);
        //老师连麦时，一但断开连接，退出连麦
        if (isLinking()) {
            finishLinking();
        }
    }

    @Override
    public void userLeave(String userId) {
        // Only the teacher leaving matters. An empty id or any other user is ignored.
        if (TextUtils.isEmpty(userId) || !userId.equals(mShareData.getLecture().teacher.txImUserId)) {
            return;
        }
        mView.setTeacherLeave();
        // 如果正在连麦，则断开连麦
        if (isLinking()) {
            // When the teacher leaves during a link, the mic link is closed and the hand-up button
            // is set to its raised drawable.
            mPublicStuController.closeLinkMic(false);

            setHandupState(true);
        }
    }

    @Override
    public void prepareOpenWhiteBoard(TrtcHelper trtcHelper, TEduBoardPresenter eduBoardPresenter) {
        mLiveViewHelper.preOpenWhiteboard(trtcHelper, eduBoardPresenter);
    }

    /**
     * True only when the linked speaker is the current user, so watching another student's link
     * counts as not linking.
     */
    public boolean isLinking() {
        return Global.user.isMe(getSpeaker());
    }

    /**
     * Before the board opens, screen sharing is torn down. A linked user stops their own substream
     * and may not restart it; others pause the remote substream. The main space is then cleared.
     */
    @Override
    public void openWhiteBoard(iAsyncCallListener mResultListener) {
        //停止屏幕共享
        boolean isLinking = Global.user.isMe(getSpeaker());
        if (isLinking) {
            mView.stopSubStream();
            mPublicStuController.getWrappers().setCanStartSubStream(false);
        } else {
            mView.pauseRemoteSubVideo();
        }
        mLiveViewHelper.mScreenShareView.setVisibility(View.INVISIBLE);
        mView.mScreeShareDelayWrapper.setVisibility(View.INVISIBLE);
        mView.cleanMainSpace(isLinking());

        // Draw permission comes from the current user's entry in the online list. A missing entry
        // counts as no permission, but assistants may always draw.
        SLiveOnlineUser onlineUser = mPublicStuController.getOnlineUserByTxUserId(Global.user.profile.txImUserId);
        boolean hasDrawAuth = onlineUser != null ? onlineUser.drawEnable : false;
        boolean isAssistant = mLiveViewHelper.isAssistant();
        mLiveViewHelper.showWhiteBoard(hasDrawAuth || isAssistant);
    }

    /**
     * Same screen-share teardown as openWhiteBoard, but it only shows the board area for a retry
     * and does not check draw permission.
     */
    @Override
    public void showRetryWhiteboard() {
        //停止屏幕共享
        boolean isLinking = Global.user.isMe(getSpeaker());
        if (isLinking) {
            mView.stopSubStream();
            mPublicStuController.getWrappers().setCanStartSubStream(false);
        } else {
            mView.pauseRemoteSubVideo();
        }
        mLiveViewHelper.mScreenShareView.setVisibility(View.INVISIBLE);
        mView.mScreeShareDelayWrapper.setVisibility(View.INVISIBLE);
        mView.cleanMainSpace(isLinking());
        mLiveViewHelper.showWhiteboardArea();
    }

    /**
     * Hides the board and its tools, then puts the linked or watched users back into the main
     * space.
     */
    @Override
    public void closeWhiteBoard() {
        if (mLiveViewHelper == null) {
            return;
        }
        mLiveViewHelper.hideWhiteBoard();
        mLiveViewHelper.showWhitebordFunction(false);
        mView.showUserInMainSpace(isLinking());
    }

    @Override
    public void classBegin(TrtcHelper trtcHelper, SUser mSopUser, String title) {

    }

    @Override
    public void resetWhiteboard() {

    }

    @Override
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener mDocLoadListener) {
        mLiveViewHelper.registWhiteBoardDocLoadingListener(mDocLoadListener);
    }

    @Override
    public void onLinkMicSuc() {

    }

    @Override
    public SLiveOnlineUser getSpeaker() {
        return mSpeakingUser;
    }

    /**
     * Lets the helper show the kick-out state for the code, then stops whichever streams are
     * active.
     */
    @Override
    public void kickedOut(int code) {
        if (mLiveViewHelper == null) {
            return;
        }
        mLiveViewHelper.kickedOut(code);
        stopStream();
    }

    public void enterRoomFailed() {

    }

    /**
     * Shows the lecture statistics for the final status and teaching time, then closes any open
     * timer or dice.
     */
    @Override
    public void finishCourse(eLectureStatus lectureStatus, int teachTime) {
        if (mLiveViewHelper == null) {
            return;
        }
        mLiveViewHelper.showStatistical(lectureStatus, teachTime);
        mLiveViewHelper.hideH5LiveTimer(null);
        mLiveViewHelper.hideH5LiveDice(null);
    }

    @Override
    public void initPullToRefreshBinder(IOnlineManager mOnLineManager, iAsyncCallListener callListener) {
        onlineListHelper.initPullToRefreshBinder(mOnLineManager, callListener);
    }

    /**
     * Updates both the bottom send row on this view and the helper's chat view.
     */
    @Override
    public void setChatViewEnable(boolean enable) {
        setNewEnableChat(enable);
        mLiveViewHelper.setChatViewEnable(enable);
    }

    /**
     * Shows the send row when chat is enabled and the banned label otherwise. The label text
     * differs depending on whether the current user is a member.
     */
    private void setNewEnableChat(boolean enable) {
        mView.liveNewSendLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        mView.liveNewSendBanLl.setVisibility(enable ? View.GONE : View.VISIBLE);
        mView.mEditText.setHint(SkinResourcesUtils.getString(R.string.description_zcsrnr_hint));
        if (Global.user.amIMember()) {
            mView.liveNewSendBanLl.setText(SkinResourcesUtils.getString(R.string.description_jyz_hint));
        } else {
            mView.liveNewSendBanLl.setText(SkinResourcesUtils.getString(R.string.description_course_tour_hint));
        }
    }

    /**
     * Flower counts are refreshed only while this user is linked, because only then is their own
     * wrapper visible.
     */
    @Override
    public void updateFlowerChangeCount(int addCount, List<SLiveOnlineUser> users) {
        if (!isLinking()) {
            return;
        }

        // Each entry in users that is the current user updates the student wrapper; other users
        // are ignored here.
        for (SLiveOnlineUser user : users) {
            if (Global.user.isMe(user)) {
                mView.mStuWrapper.referFlowerCount(user.lectureFlower, eLectureType.public_course);
            }
        }
    }

    /**
     * Streams are stopped before the controller releases its resources.
     */
    @Override
    public void onPreDestory() {
        stopStream();
        mPublicStuController.preRelease();
    }

    /**
     * A linked user tears down the link and their own substream. Anyone else stops the teacher
     * pull and, if present, the remote screen-share player.
     */
    private void stopStream() {
        if (isLinking()) {
            stopLinking();
            if (mShareData.getRoomInfo().hasSubStream) {
                mView.stopSubStream();
            }
        } else {
            mView.stopRemoteVideo();
            if (mShareData.getRoomInfo().hasSubStream) {
                mView.stopRemoteSubVideo();
            }
        }
    }

    /**
     * Enabled uses the normal hand drawable and the disabled one otherwise; the visibility
     * argument is left as -1.
     */
    @Override
    public void setRoomHandupAble(boolean enable) {
        mView.setUpHandViewStatus(-1, enable ? R.drawable.btn_live_raise_hand_n : R.drawable.btn_live_raise_hand_disabled, enable);
    }

    /**
     * Switches between the raised and the normal hand drawable and always leaves the button
     * clickable.
     */
    @Override
    public void setHandupState(boolean handup) {
        mView.setUpHandViewStatus(-1, handup ? R.drawable.btn_live_raise_hand_s : R.drawable.btn_live_raise_hand_n, true);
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
     * Returns the same flag as getIsPlaying, set by the whiteboard video listener.
     */
    @Override
    public boolean getWhiteBoardIsPlaying() {
        return mIsPlaying;
    }

    /**
     * Ends the current user's link and returns to watching the pull stream.
     */
    @Override
    public void finishLinking() {
        mLiveViewHelper.mCommonView.mLiveSettingView.resetStudentStatus(false);
        if (mSpeakingUser != null) {
            // drawAuthorized is read before stopLinking because stopLinking sets mSpeakingUser to
            // null.
            boolean hasDrawAuth = mSpeakingUser.drawAuthorized;
            stopLinking();
            mView.resumeRemoteVideo();
            // The student's own substream is stopped and the remote screen-share player resumed,
            // so screen sharing keeps showing while the student watches again.
            if (mShareData.getRoomInfo().hasSubStream) {
                mView.stopSubStream();
                mView.resumeRemoteSubVideo();
            }

            // For non-assistants the saved draw authorization is applied again after leaving the
            // link.
            if (!mLiveViewHelper.isAssistant()) {
                mPublicStuController.setStuDrawEnable(Global.user.profile.txImUserId, hasDrawAuth, false);
            }
        }
    }

    /**
     * Returns early when no one is linked, so repeated calls from finishLinking, stopStream or
     * userLeave are harmless.
     */
    private void stopLinking() {
        if (mSpeakingUser == null) {
            return;
        }
        mPublicStuController.setStartLinkMic(false);
        // The teacher wrapper is removed from the controller's set before the views and TRTC
        // streams it used are stopped.
        mPublicStuController.getWrappers().remove(mLiveViewHelper.mTeacher.txImUserId);
        mLiveViewHelper.exitFullScreen();
        mLiveViewHelper.getTrtcHelper().stopLocalVideo();
        mLiveViewHelper.getTrtcHelper().stopAllRemoteView();
        // 关闭音频上行
        if (mLiveViewHelper.getTrtcHelper().isInRoom()) {
            // exitRoom is called only while the room is entered, and the TRTC helper is destroyed
            // in its completion callback, which may run after this method returns.
            mLiveViewHelper.getTrtcHelper().exitRoom(result -> mLiveViewHelper.getTrtcHelper().destroy());
        }
        mLiveViewHelper.getTrtcHelper().clearRemoteType(mLiveViewHelper.mTeacher.txImUserId);
        // mSpeakingUser is cleared only after the TRTC teardown, because the steps above still run
        // while isLinking() would be true.
        mSpeakingUser = null;
        mView.dismissLinkWrapperInStu();
    }

    /**
     * In screen mode the board is hidden. A linked user pushes their own substream and shows the
     * share view. Others pull screenPullUrl muted into the delay wrapper. Either way the main
     * space is then cleared.
     */
    @Override
    public void showSubStreamView(boolean isScreenMode) {
        if (isScreenMode) {
            mLiveViewHelper.hideWhiteBoard();
            if (Global.user.isMe(getSpeaker())) {
                mView.startSubStream(mPublicStuController);
                mPublicStuController.getWrappers().setCanStartSubStream(true);
                mLiveViewHelper.mScreenShareView.setVisibility(View.VISIBLE);
                mView.mScreeShareDelayWrapper.setVisibility(View.GONE);
            } else {
                mView.startPlayRemoteVideo(true, mView.mScreeShareDelayWrapper, mView.mScreenPlayer, mShareData.getRoomInfo().screenPullUrl);
                mView.setSubStreamMute();
                mLiveViewHelper.mScreenShareView.setVisibility(View.GONE);
                mView.mScreeShareDelayWrapper.setVisibility(View.VISIBLE);
            }
            mView.cleanMainSpace(isLinking());
        } else {
            // Leaving screen mode stops or pauses the substream and hides both share views. Users
            // return to the main space only if the whiteboard is not showing.
            if (Global.user.isMe(getSpeaker())) {
                mView.stopSubStream();
                mPublicStuController.getWrappers().setCanStartSubStream(false);
            } else {
                mView.pauseRemoteSubVideo();
            }
            mLiveViewHelper.mScreenShareView.setVisibility(View.INVISIBLE);
            mView.mScreeShareDelayWrapper.setVisibility(View.INVISIBLE);

            if (!isWhiteBoardShow()) {
                mView.showUserInMainSpace(isLinking());
            }
        }
    }

    /**
     * Only the user id goes to the controller's flower notification; isTeacher is not used.
     */
    @Override
    public void showFlower(boolean isTeacher, String sUserId) {
        mPublicStuController.showFlowerNotification(sUserId);
    }

    /**
     * The back key only exits full screen here; when not in full screen it does nothing.
     */
    @Override
    public void onClickBackKey() {
        if (mLiveViewHelper.isFullScreenMode()) {
            mLiveViewHelper.exitFullScreen();
        }
    }

    @Override
    public void onResume() {
        mPublicStuController.onResume();
    }

    @Override
    public void onStop() {
        mPublicStuController.onStop();
    }

    @Override
    public void showH5LiveTimer(TimerArg h5ToolTimerArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveTimer(null, h5ToolTimerArg);
        }
    }

    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveTimer(null);

        }
    }

    @Override
    public void showH5LiveDice(DiceArg h5LiveTimeArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveDice(null, h5LiveTimeArg);
        }
    }

    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveDice(null);
        }
    }

    @Override
    public void showRandomQuestion(String question) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showRandomQuestion(mPublicStuController, question);
        }
    }

    @Override
    public void hideRandomQuestion() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideRandomQuestion();
        }
    }

    /**
     * A LIVE_RESPONDER_START arriving before the helper exists is only logged.
     */
    @Override
    public void showForestallAnswer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showStuForestallAnswer(mPublicStuController);
        } else {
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
    public void updateForestallView(String thisContent) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.updateStuForestallView(mPublicStuController, thisContent);
        }
    }

    /**
     * Rechecks permissions through the helper so the setting view reflects the current grants.
     */
    @Override
    public void updateSettingView() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.checkPermissionAgain();
        }
    }

    @Override
    public LiveViewHelper getLiveViewHelper() {
        return mLiveViewHelper;
    }
}
