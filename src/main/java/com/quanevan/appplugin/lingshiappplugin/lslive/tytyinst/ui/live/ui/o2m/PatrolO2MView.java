/*
 * A student one-to-many view for a sitting-in session. It turns chat off, connects a
 * LiveO2MoreStuController to the carousel, hides the raise-hand button once the stream starts, and
 * ignores hand-up state and video-playing callbacks.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreStuController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

/**
 * 旁听教室的老师视图#1V*More#
 */

public class PatrolO2MView extends StuO2MView {


    /**
     * Chat is turned off here and again in initStatus, so it stays off whatever the parent's
     * initStatus sets.
     */
    public PatrolO2MView(BaseActivity activity, ShareData shareData) {
        super(activity, shareData);
        setChatViewEnable(false);
    }

    @Override
    protected void initStatus() {
        super.initStatus();

        // 统一为false
        mLiveViewHelper.setChatViewEnable(false);
    }

    /**
     * Order matters: the controller is built first, and its screen-share wrapper is set before
     * getRoomState runs. Only then does the carousel receive the controller's wrappers as its live
     * status.
     */
    @Override
    protected void initController() {
        mStuController = new LiveO2MoreStuController<>(mActivity, this, mShareData);
        mView.carouselHelper.setOnlineManager(mStuController.getOnlineManager());

        mStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);

        mStuController.getRoomState();
        mView.carouselHelper.setLiveStatus(mStuController.getWrappers());
    }


    @Override
    public void showStartStateView(final String rtmpPlayUrl) {
        super.showStartStateView(rtmpPlayUrl);
        // Hides the raise-hand view after the parent has shown the start state.
        mView.setUpHandViewStatus(View.GONE, R.drawable.btn_live_raise_hand_n, true);

    }


    /**
     * Its callback does nothing, so video playing state has no effect in this view.
     */
    @Override
    protected TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return new TEduBoardSubview.VideoStatusListener() {
            @Override
            public void videoIsPlaying(boolean videoFlag) {

            }
        };
    }

    // 旁听时不处理举手
    @Override
    public void setHandupState(boolean handup) {
    }

    /**
     * Empty, like setHandupState, so the room's hand-up permission never changes this view.
     */
    @Override
    public void setRoomHandupAble(boolean able) {
    }

}
