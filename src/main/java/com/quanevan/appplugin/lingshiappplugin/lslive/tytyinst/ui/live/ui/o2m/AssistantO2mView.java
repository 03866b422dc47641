/*
 * Assistant-teacher version of the one-to-many live class view: it reuses StuO2MView but swaps in
 * a LiveO2MoreAssisController and turns on teacher tools. initController builds that controller
 * and wires it into the carousel, online list, answer card and whiteboard controls. Later calls
 * cast mStuController back to the assistant or teacher controller types, so they depend on that
 * assignment. A single click on another participant's carousel item opens a reusable user-info
 * dialog whose buttons give flowers or change the mic through the controller, and a double click
 * toggles full screen. Once class starts, showStartStateView finds the current user's own carousel
 * item and starts the local camera preview in it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveCarouselHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.IO2MTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreAssisController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.LiveUserInfoDialog;

public class AssistantO2mView extends StuO2MView {
    /**
     * Created on the first qualifying click and reused afterwards; each click refreshes its
     * contents and replaces its button listener.
     */
    private LiveUserInfoDialog mLiveUserInfoDialog;
    /**
     * The current user's own carousel item, found by IM id in showStartStateView; null until then.
     */
    private TopViewItem myWrapper;

    public AssistantO2mView(BaseActivity activity, ShareData shareData) {
        super(activity, shareData);
        // myWrapper is only assigned in showStartStateView, so this receives null unless that
        // method has already run.
        mLiveViewHelper.registSettingMenuListener(getmItemWrapper(), mStuController);
        mView.carouselHelper.setWrapperClickListener(new LiveCarouselHelper.OnClickWrapperListener() {
            @Override
            public void onClickWrapper(TopViewItem topViewItem, SLiveOnlineUser user) {
                // 老师辅导员不能被点击
                // 自己被点击
                // 不在课堂上点击
                // 离开教室点击
                // 全屏状态
                if (!mShareData.isHostTeacher(user.txImUserId) &&
                        !Global.user.isMe(user) &&
                        mStuController.isLiving() &&
                        !mStuController.isUserLeave(user.txImUserId) &&
                        !mLiveViewHelper.isFullScreenMode(topViewItem.mItemWrapper)) {
                    // The dialog is built once, with the lecture's class color type taken at that
                    // moment.
                    if (mLiveUserInfoDialog == null) {
                        mLiveUserInfoDialog = new LiveUserInfoDialog(mActivity, mShareData.getLecture().classColorType);
                    }
                    // The audio-available user list is re-read on every open, so the mic state
                    // shown reflects the current wrappers.
                    mLiveUserInfoDialog.setAudioAvailableUsers(mStuController.getWrappers().getAudioAvailableUsers());
                    mLiveUserInfoDialog.show();
                    // The assistant flag describes the clicked user, while the up-platform and
                    // draw-permission controls are offered only when the current user is the host
                    // teacher.
                    mLiveUserInfoDialog.isAssTeacher(mShareData.isAssTeacher(user.txImUserId));
                    mLiveUserInfoDialog.canMakeUserUpPlat(mShareData.isHostTeacher());
                    mLiveUserInfoDialog.setDrawEnableVisibility(mShareData.isHostTeacher());
                    // The second argument is true when the clicked user is the one currently on
                    // the platform.
                    mLiveUserInfoDialog.showDialog(user, user.txImUserId.equals(mView.getPlatformUserImId()));
                    mLiveUserInfoDialog.setDialogBtnClickListener(new LiveUserInfoDialog.iDialogBtnClickListener() {
                        // Gives the clicked user 5 flowers; the cast relies on initController
                        // having made mStuController a LiveO2MoreAssisController. On success the
                        // dialog closes and the item's flower badge is refreshed from
                        // user.lectureFlower.
                        @Override
                        public void onClickGiveFlowerListener() {
                            ((LiveO2MoreAssisController) mStuController).giveFlower(user, 5, new iAsyncCallListener() {
                                @Override
                                public void onFinish(boolean isSuccess) {
                                    if (isSuccess) {
                                        mLiveUserInfoDialog.hide();
                                        // The online list has already added the flowers to this
                                        // user's record before the listener reports success.
                                        topViewItem.setTopFlower(user.lectureFlower);
                                    }
                                }
                            });
                        }

                        // Passes whether the user's audio is currently available. The loading view
                        // is dismissed whether or not the call succeeds, but the dialog closes
                        // only on success.
                        @Override
                        public void onClickChangeMicListener() {
                            mActivity.showLoadingView();
                            ((LiveO2MoreAssisController) mStuController).makeStuMute(user, mStuController.getWrappers().isAudioAvaliable(user.txImUserId), new iAsyncCallListener() {
                                @Override
                                public void onFinish(boolean isSuccess) {
                                    mActivity.dismissLoadingView();
                                    if (isSuccess) {
                                        mLiveUserInfoDialog.hide();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onClickChangeUpPlatStateListener() {

                        }

                        @Override
                        public void onClickSetDrawEnableListener() {

                        }
                    });
                }
            }

            // Only the teacher, the assistant (when one exists) or the student on the platform can
            // be enlarged, and only while the class is live.
            @Override
            public void onDoubleClickWrapper(TopViewItem topViewItem, SLiveOnlineUser user) {
                //只允许老师、辅导员和上台学生双击大屏
                if (user != null && mStuController.isLiving() && (user.txImUserId.equals(mShareData.getTeacher().txImUserId) ||
                        (mShareData.getAssistant() != null && user.txImUserId.equals(mShareData.getAssistant().txImUserId)) ||
                        (getPlatformStu() != null && getPlatformStu().txImUserId.equals(user.txImUserId)))) {
                    // Any full-screen state is exited, whichever item is enlarged; otherwise this
                    // item's wrapper becomes full screen.
                    if (mLiveViewHelper.isFullScreenMode()) {
                        mView.exitFullScreen();
                    } else {
                        mView.setFullScreen(topViewItem.mItemWrapper);
                    }
                }
            }
        });
    }

    /**
     * 学生摄像头 Wrapper
     * 学生摄像头上的 “更多设置”， mMenuIcon 所属父控件
     * 添加学生摄像头上 “更多设置” 监听器所用
     */
    private LiveViewWrapper getmItemWrapper() {
        // Returns null until the own carousel item has been located.
        if (myWrapper == null) {
            return null;
        }
        return myWrapper.mItemWrapper;
    }

    @Override
    protected void initStatus() {
        // The hand-raise view is hidden here and again in showStartStateView.
        mView.mUpHandView.setVisibility(View.GONE);
    }

    @Override
    protected void initController() {
        // Every later cast of mStuController to LiveO2MoreAssisController, IO2MTeaController or
        // ITeaToolController depends on this assignment.
        mStuController = new LiveO2MoreAssisController(mActivity, this, mShareData);
        mView.carouselHelper.setOnlineManager(mStuController.getOnlineManager());
        mStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);
        mStuController.getRoomState();
        onlineListHelper.setController((IO2MTeaController) mStuController);
        mLiveViewHelper.initTeaAnswerCard(mStuController.getmLiveChatManager(), mStuController.getOnlineManager().getOnlineUsers());
        mView.carouselHelper.setLiveStatus(mStuController.getWrappers());
        mLiveViewHelper.registerWhiteBoardDocListener(null, this);
        // Among the whiteboard tools, the staff item is hidden and the answer and timer items are
        // shown.
        mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setStaffItemVisible(false);
        // The assistant teacher has the right to show timer and answer.
        mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setAnswerItemVisible(true);
        mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setTimerItemVisible(true);
    }

    @Override
    public void showStartStateView(String timeStr) {
        super.showStartStateView(timeStr);

        // The lookup expects the carousel to already hold an item for the current user's IM id,
        // because the next lines use it.
        myWrapper = mView.carouselHelper.getItem(Global.user.profile.txImUserId);

        getmItemWrapper().showVideo();
        // Previews the local camera into the own item's video view, using the encoding parameter
        // type from getDownPlatformEncParamType.
        mStuController.startLocalPreview(getmItemWrapper().getTxVideoView(), false, 1, getDownPlatformEncParamType(), null);
        mLiveViewHelper.mCommonView.setWhiteBoardDocImStatus(0, 0);
        mView.mUpHandView.setVisibility(View.GONE);
    }

    @Override
    public void openWhiteBoard(iAsyncCallListener iAsyncCallListener) {
        super.openWhiteBoard(iAsyncCallListener);
        // Skips the draw grant when the helper is gone.
        if (mLiveViewHelper == null)
            return;

        // Grants the current user drawing rights once the board is open.
        mStuController.setStuDrawEnable(Global.user.profile.txImUserId, true, true);

    }

    @Override
    protected void setBoardDrawable(boolean isDraw, boolean isPlatformStudent) {
        // Requests to disable drawing are dropped, so only enabling reaches the superclass and the
        // assistant's board stays drawable.
        if (!isDraw)
            return;
        super.setBoardDrawable(true, isPlatformStudent);
    }

    @Override
    public void setChatViewEnable(boolean canSendText) {
        // canSendText is ignored; only the online list title is refreshed.
        onlineListHelper.updataTitleStatus();
    }

    @Override
    public void showH5LiveTimer(TimerArg timerArg) {
        // Timer and dice calls do nothing without a helper and pass the controller as an
        // ITeaToolController.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveTimer((ITeaToolController) mStuController, timerArg);
        }
    }

    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveTimer((ITeaToolController) mStuController);
        }
    }

    @Override
    public void showH5LiveDice(DiceArg diceArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveDice((ITeaToolController) mStuController, diceArg);
        }
    }

    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveDice((ITeaToolController) mStuController);
        }
    }


    private int getDownPlatformEncParamType() {
        // Always asks the view with false.
        return mView.getDownPlatformEncParamType(false);
    }


}
