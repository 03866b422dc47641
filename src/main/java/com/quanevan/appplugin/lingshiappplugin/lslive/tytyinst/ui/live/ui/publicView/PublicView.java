/*
 * Holds the views of a public live lecture screen and moves the teacher's video room and the
 * student link wrapper between a big room, a right-side container and a draggable floating
 * container. initView must be called before any other method, since it finds every view and sets
 * the 4:3 ratios, the invite buttons and the double-click full-screen toggles. Two LivingPlayer
 * instances pull remote streams: mMainPlayer is used by the main pause, stop and resume methods,
 * and mScreenPlayer by the sub-stream ones. Each player is created lazily on its first
 * startPlayRemoteVideo. The link-wrapper methods choose between the floating container and the big
 * room based on whether the whiteboard is shown, the sub stream is open or VOD playback is
 * running.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.player.LivingPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveInviteDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.tencent.rtmp.ITXLivePlayListener;

public class PublicView {
    public BaseActivity mActivity;
    private LiveViewHelper mLiveViewHelper;

    public LiveViewWrapper mStuWrapper;

    /**
     * Created empty here; the underlying player is only built on the first startPlayRemoteVideo
     * call that uses it.
     */
    public LivingPlayer mMainPlayer = new LivingPlayer();
    public LivingPlayer mScreenPlayer = new LivingPlayer();
    public ImageView mWhiteboardIm;

    public ImageView mUpHandView;
    //屏幕共享的延时流窗口
    public LiveViewWrapper mScreeShareDelayWrapper;

    public LinearLayout mSendView;
    public LinearLayout liveNewSendLl;
    public TextView liveNewSendBanLl;
    public TextView tvInvite;//邀请好友
    public ImageView imgInvite;//邀请好友
    public EditText mEditText;

    public ShareData mShareData;
    private ViewGroup mBigWrapperRoom;
    public LiveViewWrapper mTeacherWrapper;

    public LiveViewWrapper mTeacherLinkWrapper;

    private ViewGroup mTeacherWrapperContainer;
    public ViewGroup mTeacherWrapperRoom;

    public DragLayout mStuWrapperContainer;

    private ListView mChatView;
    private SUser mTeacher;

    public void initView(BaseActivity activity, LiveViewHelper liveViewHelper, ShareData shareData) {
        mActivity = activity;
        mLiveViewHelper = liveViewHelper;
        mShareData = shareData;
        // The lecture's teacher is cached here because setRemoteBigType and setRemoteSmallType
        // need its txImUserId later.
        mTeacher = mShareData.getLecture().teacher;

        mBigWrapperRoom = (ViewGroup) activity.findView(R.id.live_big_wrapper_room);

        mTeacherWrapperContainer = (ViewGroup) activity.findView(R.id.live_rtc_teacher_container);
        mTeacherWrapperRoom = (ViewGroup) activity.findView(R.id.live_rtc_teacher_room);
        mTeacherWrapper = (LiveViewWrapper) activity.findView(R.id.live_rtc_teacher);
        mTeacherWrapper.setRatio("4:3");
        mTeacherLinkWrapper = (LiveViewWrapper) activity.findView(R.id.live_rtc_link_teacher);
        mTeacherLinkWrapper.setRatio("4:3");

        // INVISIBLE rather than GONE, so the link wrapper keeps its layout space while hidden.
        mTeacherLinkWrapper.setVisibility(View.INVISIBLE);

        mStuWrapperContainer = activity.findView(R.id.live_stu_wrapper_container);
        mStuWrapper = (LiveViewWrapper) activity.findView(R.id.live_stu_wrapper);
        mStuWrapper.setRatio("4:3");
        mChatView = (ListView) activity.findView(R.id.live_chat_lv);
        mSendView = activity.findView(R.id.live_im_sendmsg_layout);
        mEditText = activity.findView(R.id.live_im_inputmsg_et);

        liveNewSendLl = activity.findView(R.id.live_new_send_ll);//全屏输入
        liveNewSendBanLl = activity.findView(R.id.live_new_send_ban_ll);//禁言

        mWhiteboardIm = activity.findView(R.id.live_online_board_white_image);

        mScreeShareDelayWrapper = (LiveViewWrapper) activity.findView(R.id.live_screen_share_delay);
        tvInvite = activity.findView(R.id.tvInvite);
        imgInvite = activity.findView(R.id.imgInvite);
        // Members never see the invite controls. Non-members see them only when the lecture exists
        // and is an open class. Every other case hides them.
        if (Global.user.amIMember()) {
            tvInvite.setVisibility(View.GONE);
            imgInvite.setVisibility(View.GONE);
        } else if (shareData.getLecture() != null && shareData.getLecture().isOpenClass()) {
            tvInvite.setVisibility(View.VISIBLE);
            imgInvite.setVisibility(View.VISIBLE);
        } else {
            tvInvite.setVisibility(View.GONE);
            imgInvite.setVisibility(View.GONE);
        }
        tvInvite.setOnClickListener(v -> showSharePublicCourseDialog(activity, mShareData.getLecture()));
        imgInvite.setOnClickListener(v -> showSharePublicCourseDialog(activity, mShareData.getLecture()));
        // On a double click, full screen is toggled: if it is already full screen it exits,
        // otherwise the wrapper's first child is expanded.
        mScreeShareDelayWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                if (mLiveViewHelper.isFullScreenMode()) {
                    mLiveViewHelper.exitFullScreen();
                } else {
                    mLiveViewHelper.setFullScreen(mScreeShareDelayWrapper, mScreeShareDelayWrapper.getChildAt(0));
                }
            }

            @Override
            public void onClickWrapper(SLiveOnlineUser user) {

            }
        });
        // The screen-share wrapper is stored on the helper, not here, so the helper and the
        // controllers can reach it; AssistantPublicView and PatrolPublicView read it back from
        // there.
        mLiveViewHelper.mScreenShareView = (LiveViewWrapper) activity.findView(R.id.live_screen_share);
        mLiveViewHelper.mScreenShareView.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                if (mLiveViewHelper.isFullScreenMode()) {
                    mLiveViewHelper.exitFullScreen();
                } else {
                    mLiveViewHelper.setFullScreen(mLiveViewHelper.mScreenShareView, mLiveViewHelper.mScreenShareView.getChildAt(0));
                }
            }

            @Override
            public void onClickWrapper(SLiveOnlineUser user) {

            }
        });

        mUpHandView = activity.findView(R.id.live_online_hand);

        mUpHandView.setVisibility(View.GONE);
        mLiveViewHelper.isTeacher();
    }

    private void showSharePublicCourseDialog(BaseActivity activity, SLecture lecture) {
        // The dialog only opens for open classes, which repeats the check that decided whether the
        // invite controls are shown.
        if (lecture.isOpenClass()) {
            LiveInviteDialog dialog = new LiveInviteDialog(activity, lecture.id + "", lecture.courseTitle, lecture.startTime, lecture.teacher.nickname, lecture.snapshotUrl, () -> {
                return null;
            });
            dialog.show();
        }
    }

    public void setOnClickUpHandViewListener(View.OnClickListener clickListener) {
        mUpHandView.setOnClickListener(clickListener);
    }

    /**
     * Sentinel values skip parts of the update: visible == -1 leaves the visibility alone, and
     * imgResId == 0 keeps the current image. Enabled is only written when it differs from the
     * current state.
     */
    public void setUpHandViewStatus(int visible, int imgResId, boolean isEneble) {
        if (visible != -1) {
            mUpHandView.setVisibility(visible);
        }
        if (imgResId != 0) {
            LiveSkinResourceUtils.setImageResource(mUpHandView, imgResId);
        }
        if (mUpHandView.isEnabled() != isEneble) {
            mUpHandView.setEnabled(isEneble);
        }
    }

    /**
     * Shows the same teacher in the main, link and delayed screen-share wrappers, so all three
     * stay consistent; setTeacherLeave does the same for leaving.
     */
    public void showTeacher(SLiveOnlineUser teacher) {
        mTeacherWrapper.showUserInfo(teacher, false);
        mTeacherLinkWrapper.showUserInfo(teacher, false);
        mScreeShareDelayWrapper.showUserInfo(teacher, false);
    }

    public void setTeacherLeave() {
        mTeacherWrapper.setUserLeave(true);
        mTeacherLinkWrapper.setUserLeave(true);
        mScreeShareDelayWrapper.setUserLeave(true);
    }

    public void setRemoteBigType() {
        mLiveViewHelper.setBigRemoteType(mTeacher.txImUserId, mTeacherWrapper.getTxVideoView());
    }

    public void setRemoteSmallType() {
        mLiveViewHelper.setSmallRemoteType(mTeacher.txImUserId, mTeacherWrapper.getTxVideoView());
    }

    public void showTeaBig() {
        showTeaBig(false);
    }
    /**
     * true means mTeacherWrapperRoom sits in the right-side container. It starts true, so the
     * first showTeaBig call performs the move.
     */
    private boolean mShowTeaRight = true;
    /**
     * Moves the teacher room from the right container into the big room, and does nothing if it is
     * already there. With setRemote, a remote teacher's stream switches to the big type. If the
     * wrapper holds the current user, the local preview is reloaded after the move.
     */
    public void showTeaBig(boolean setRemote) {
        if (mShowTeaRight) {
            mStuWrapperContainer.bringToFront();
            // The room is detached before it is added to the big room, because an Android view
            // with a parent cannot be added to another parent.
            mTeacherWrapperContainer.removeView(mTeacherWrapperRoom);
            mTeacherWrapperContainer.setVisibility(View.GONE);
            mBigWrapperRoom.addView(mTeacherWrapperRoom);
            mShowTeaRight = false;
            if (setRemote) {
                if (!Global.user.isMe(mTeacher)) {
                    setRemoteBigType();
                }
            }
            if (Global.user.isMe(mTeacherWrapper.getHoldUser())) {
                mLiveViewHelper.reloadLocalPreview();
            }
        }
    }
    /**
     * In float mode the big room's content goes into the floating container; otherwise the teacher
     * is moved back to the right.
     */
    public void cleanMainSpace(boolean isFloat){
        if(isFloat){
            bringBigToFloat();
        }else{
            showTeaRight(false);
        }
    }

    public void showUserInMainSpace(boolean isFloat){
        if(isFloat){
            bringFloatToBig();
        }else { //不是浮窗模式下 显示教师画面到主区域
            showTeaBig();
        }
    }
    public void showTeaRight() {
        showTeaRight(false);
    }
    /**
     * This mirrors showTeaBig: the teacher room goes back to the right container, which becomes
     * visible again, and the flag is restored to true.
     */
    public void showTeaRight(boolean setRemote) {
        if (!mShowTeaRight) {
            mBigWrapperRoom.removeView(mTeacherWrapperRoom);
            mTeacherWrapperContainer.addView(mTeacherWrapperRoom);
            mTeacherWrapperContainer.setVisibility(View.VISIBLE);
            mShowTeaRight = true;
            if (setRemote) {
                if (!Global.user.isMe(mTeacher)) {
                    setRemoteSmallType();
                }
            }
            if (Global.user.isMe(mTeacherWrapper.getHoldUser())) {
                mLiveViewHelper.reloadLocalPreview();
            }
        }
    }


    /**
     * Moves the first child of the floating container into the big room. bringBigToFloat does the
     * reverse and returns early if the big room is empty.
     */
    public void bringFloatToBig() {
        View childAt = mStuWrapperContainer.getChildAt(0);
        mStuWrapperContainer.removeView(childAt);
        mBigWrapperRoom.addView(childAt);
    }

    public void bringBigToFloat() {
        View childAt = mBigWrapperRoom.getChildAt(0);
        if (childAt == null) {
            return;
        }
        mBigWrapperRoom.removeView(childAt);
        mStuWrapperContainer.addView(childAt);
        mStuWrapperContainer.setVisibility(View.VISIBLE);
    }

    public void setChatAdapter(BaseAdapter adapter) {
        mChatView.setAdapter(adapter);
    }

    /**
     * Only scrolls when the last visible row is within the last two rows, so reading older
     * messages is not interrupted. For example, with 10 rows a last visible position of 8 (8 > 7)
     * scrolls to 9, but 7 does not. setChatAdapter must have been called first.
     */
    public void chatListScrollToBottom() {
        if (mChatView.getLastVisiblePosition() > mChatView.getAdapter().getCount() - 3) {
            mChatView.smoothScrollToPosition(mChatView.getAdapter().getCount() - 1);
        }
    }

    public void startPlayRemoteVideo(LiveViewWrapper targetView, LivingPlayer livingPlayer, String url) {
        startPlayRemoteVideo(false,targetView,livingPlayer,url);
    }
    /**
     * The listener and target view are bound only when the player is first created. Later calls
     * with a created player just start the new URL, so isScreenShare and targetView inside the
     * listener keep their first-call values.
     */
    public void startPlayRemoteVideo(boolean isScreenShare, LiveViewWrapper targetView, LivingPlayer livingPlayer, String url) {
        if (isScreenShare) {
            LSLogUtils.dAli("拉取屏幕共享%s, url: %s", targetView, url);
        } else{
            LSLogUtils.dAli("拉取主流旁路%s, url: %s", targetView, url);
        }
        if (livingPlayer.isPlayerCreated()) {
            LSLogUtils.dAli("创建mLivePlayerVideo完成");
            livingPlayer.startRemoteVideo(url);
            return;
        } else {
            LSLogUtils.dAli("开始创建TXLivePlayer");
            livingPlayer.createPlayer(mActivity, targetView.getTxVideoView(), new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int i, Bundle bundle) {
                    LSLogUtils.dAli("onPlayEvent: " + i + ", msg: " + (bundle == null ? "空" : bundle.getString("EVT_MSG")));
                    // player event codes: 2001-2015 are playback events, -2301 network disconnect, 2103 reconnect warning
                    if (i >= 2001 && i <= 2015) {
                        // Within the playback range, only events 2003 and 2004 swap the loading
                        // state for the video.
                        if (i == 2003 || i == 2004) {
                            targetView.showVideo();
                            targetView.dismissLoading();
                        }
                    } else {
                        if (i == -2301) {
                            // On the disconnect event, the stream is paused and then resumed at
                            // once. On the reconnect warning, the avatar is shown in place of the
                            // video.
                            livingPlayer.pauseRemoteVideo();
                            livingPlayer.resumeRemoteVideo();
                        } else if (i == 2103) {
                            targetView.showAvatar();
                        }
                    }
                    LSLogUtils.dAli((isScreenShare ? "屏幕共享" : "主流") + " onPlayEvent: " + i + ", msg: " + (bundle == null ? "空" : bundle.getString("EVT_MSG")));
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });
        }
        // Reached only after the player has been created in the branch above; the created-player
        // branch has already started and returned.
        livingPlayer.startRemoteVideo(url);
    }

    public void setSubStreamMute() {
        // Muting only applies once the screen player exists; before that the call does nothing.
        if (mScreenPlayer.isPlayerCreated()) {
            mScreenPlayer.mute(true);
            LSLogUtils.dAli("屏幕共享延时流静音");
        }
    }

    /**
     * Pause and stop hide the teacher wrapper. Resume shows it again with the avatar, and the play
     * listener reveals the video once playback events arrive.
     */
    public void pauseRemoteVideo() {
        LSLogUtils.dAli("暂停大课拉流");
        mMainPlayer.pauseRemoteVideo();
        mTeacherWrapper.setVisibility(View.GONE);
    }

    public void stopRemoteVideo() {
        LSLogUtils.dAli("停止大课拉流");
        mMainPlayer.stopRemoteVideo();
        mTeacherWrapper.setVisibility(View.GONE);
    }

    public void resumeRemoteVideo() {
        LSLogUtils.dAli("恢复大课拉流");
        mMainPlayer.resumeRemoteVideo();
        mTeacherWrapper.showAvatar();
        mTeacherWrapper.setVisibility(View.VISIBLE);
    }

    public void pauseRemoteSubVideo() {
        LSLogUtils.dAli("暂停大课屏幕共享拉流");
        mScreenPlayer.pauseRemoteVideo();
    }

    public void stopRemoteSubVideo() {
        LSLogUtils.dAli("停止大课屏幕共享拉流");
        mScreenPlayer.stopRemoteVideo();
    }

    public void resumeRemoteSubVideo() {
        LSLogUtils.dAli("恢复大课屏幕共享拉流");
        mScreenPlayer.resumeRemoteVideo();
        // The avatar stays until the listener sees playback events and calls showVideo on this
        // wrapper.
        mScreeShareDelayWrapper.showAvatar();
        mScreeShareDelayWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Switches from the delayed share stream to the real-time one: the delayed player is paused
     * and its wrapper is hidden but keeps its space before the helper shows the live share view.
     */
    public void startSubStream(LiveSuperController liveController) {
        LSLogUtils.dAli("开启屏幕共享实时拉流");
        pauseRemoteSubVideo();
        mScreeShareDelayWrapper.setVisibility(View.INVISIBLE);
        mLiveViewHelper.showScreenShareView(liveController);
    }

    /**
     * Only hides the real-time share view; the delayed stream stays paused until
     * resumeRemoteSubVideo is called.
     */
    public void stopSubStream() {
        LSLogUtils.dAli("停止屏幕共享实时拉流");
        mLiveViewHelper.hideScreenShareView();
    }

    public void showStuWrapper() {
        // If the whiteboard is shown, the sub stream is open or VOD is playing, the student
        // wrapper floats in the drag container. Otherwise the teacher moves right and the student
        // wrapper takes the big room. In both cases removeAllViews detaches the wrapper from the
        // drag container before it is re-added.
        if ((mLiveViewHelper.isBoardOpenShow() || mShareData.isSubStreamOpen() || mShareData.isVodPlayerPlaying())) {
            mStuWrapperContainer.removeAllViews();
            mStuWrapperContainer.addView(mStuWrapper);
            mStuWrapperContainer.setVisibility(View.VISIBLE);
        } else {
            showTeaRight();
            mStuWrapperContainer.removeAllViews();
            mBigWrapperRoom.addView(mStuWrapper);
            mBigWrapperRoom.setVisibility(View.VISIBLE);
        }
    }

    public void dismissLinkWrapperInTea() {
        // The teacher-side dismissal does not check the sub stream. With the board shown or VOD
        // playing it only empties and hides the floating container; otherwise it clears the big
        // room and brings the teacher back there.
        if ((mLiveViewHelper.isBoardOpenShow() || mShareData.isVodPlayerPlaying())) {
            mStuWrapperContainer.removeAllViews();
            mStuWrapperContainer.setVisibility(View.GONE);
        } else {
            mBigWrapperRoom.removeAllViews();
            showTeaBig();
        }
    }

    /**
     * The student-side dismissal resets the student wrapper and swaps the link wrapper back to the
     * main teacher wrapper. It then either hides the floating container or clears the big room and
     * shows the teacher big, depending on the board and sub-stream state.
     */
    public void dismissLinkWrapperInStu() {
        mStuWrapper.reset();
        mTeacherLinkWrapper.setVisibility(View.GONE);
        mTeacherWrapper.setVisibility(View.VISIBLE);
        if (mLiveViewHelper.isBoardOpenShow() || mShareData.isSubStreamOpen()) {
            mStuWrapperContainer.setVisibility(View.GONE);
        } else {
            mBigWrapperRoom.removeAllViews();
            showTeaBig();
        }
    }
}
