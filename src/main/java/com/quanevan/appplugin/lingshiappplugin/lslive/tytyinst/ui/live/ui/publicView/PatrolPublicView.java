/*
 * Sets up a view-only version of the public lecture screen. The constructor turns off chat input
 * and hides the chat container, and initController wires a plain LivePublicStuController to the
 * screen-share wrapper only. On start, the teacher goes to the big area and the room's pull URL
 * plays in the main player, while the hand-up methods do nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.LivePublicStuController;

public class PatrolPublicView extends StuPublicView {

    public PatrolPublicView(BaseActivity activity, ShareData shareData) {
        super(activity, shareData);
        setChatViewEnable(false);
        // This runs after the super constructor, so the base class's view setup is overridden and
        // the chat area stays hidden.
        mLiveViewHelper.mCommonView.mChatImContain.setVisibility(View.GONE);
    }

    @Override
    protected void initRoomStatus() {

    }

    public void initController(BaseActivity activity) {
        mPublicStuController = new LivePublicStuController<>(activity, this, mShareData);
        mPublicStuController.getRoomState();
        mPublicStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);
    }

    @Override
    public void showStartStateView(String roomStatus) {
        // Does not call super: it moves the teacher to the big room, marks the lecture as live and
        // plays the bypass stream into mTeacherWrapper through mMainPlayer.
        mView.showTeaBig();
        mLiveViewHelper.showLivingStatus();
        mView.startPlayRemoteVideo(mView.mTeacherWrapper, mView.mMainPlayer, mShareData.getRoomInfo().pullUrl);
    }

    /**
     * The two hand-up overrides are empty, so hand-up state changes never reach this view.
     */
    @Override
    public void setRoomHandupAble(boolean roomHandupAble) {

    }

    @Override
    public void setHandupState(boolean canHandup) {

    }
}
