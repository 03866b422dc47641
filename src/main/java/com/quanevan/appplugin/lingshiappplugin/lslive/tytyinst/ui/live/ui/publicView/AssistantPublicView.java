/*
 * Sets up the assistant's view of a public lecture on top of StuPublicView. It reuses that view
 * but drives it with a LivePublicAssTeaController. initController must run before the tool
 * methods: it creates the controller, asks for the room state, and gives the controller the
 * screen-share wrapper and the teacher link wrapper. It then hands the controller to the online
 * list, builds the teacher answer card from the chat manager and online users, and sets which
 * whiteboard document menu items are shown. The timer, dice and random-question methods pass that
 * controller to LiveViewHelper, cast to ITeaToolController where needed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.LivePublicAssTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveTeaSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;

public class AssistantPublicView extends StuPublicView implements ILiveTeaSuperView {

    public AssistantPublicView(BaseActivity activity, ShareData shareData) {
        super(activity, shareData);
    }

    @Override
    protected void initRoomStatus() {

    }

    public void initController(BaseActivity activity) {
        mPublicStuController = new LivePublicAssTeaController(activity, this, mShareData);
        // The room state is requested right after the controller is built, before the wrappers are
        // attached.
        mPublicStuController.getRoomState();
        mPublicStuController.getWrappers().setScreenShareWrapper(mLiveViewHelper.mScreenShareView);
        mPublicStuController.getWrappers().putWrapper(mView.mTeacherLinkWrapper);
        // This cast holds because mPublicStuController was given a LivePublicAssTeaController just
        // above.
        onlineListHelper.setController((LivePublicAssTeaController) mPublicStuController);
        mLiveViewHelper.initTeaAnswerCard(mPublicStuController.getmLiveChatManager(), mPublicStuController.getOnlineManager().getOnlineUsers());
        // Passes null as the first argument and this view as the second.
        mLiveViewHelper.registerWhiteBoardDocListener(null, this);
        // Of the menu items set here, the staff item is hidden and the answer and timer items are
        // shown.
        mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setStaffItemVisible(false);
        mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setAnswerItemVisible(true);
        mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setTimerItemVisible(true);
    }

    @Override
    public boolean isWbPreView() {
        return false;
    }

    @Override
    public void showNoStartStateView() {
        super.showNoStartStateView();
    }

    @Override
    public void showStartStateView(String roomStatus) {
        super.showStartStateView(roomStatus);
    }

    @Override
    public void setStuEnableStatus(boolean isOpenInput, boolean isOpenWB) {
        onlineListHelper.updataTitleStatus();
    }


    @Override
    public void showH5LiveTimer(TimerArg timerArg) {
        // Each tool method casts mPublicStuController to ITeaToolController, so it relies on
        // initController having set the assistant controller first; the null check only covers a
        // helper that has not been built.
        if(mLiveViewHelper != null)
            mLiveViewHelper.showH5LiveTimer((ITeaToolController) mPublicStuController, timerArg);
    }

    @Override
    public void hideH5LiveTimer() {
        if(mLiveViewHelper != null)
            mLiveViewHelper.hideH5LiveTimer((ITeaToolController) mPublicStuController);
    }

    @Override
    public void showH5LiveDice(DiceArg arg) {
        if(mLiveViewHelper != null)
            mLiveViewHelper.showH5LiveDice((ITeaToolController) mPublicStuController, arg);
    }

    @Override
    public void hideH5LiveDice() {
        if(mLiveViewHelper != null)
            mLiveViewHelper.hideH5LiveDice((ITeaToolController) mPublicStuController);
    }

    @Override
    public void showRandomQuestion(String q) {
        // The random question takes the controller without a cast, and hiding it needs no
        // controller.
        if(mLiveViewHelper != null)
            mLiveViewHelper.showRandomQuestion(mPublicStuController, q);
    }

    @Override
    public void hideRandomQuestion() {
        if(mLiveViewHelper != null)
            mLiveViewHelper.hideRandomQuestion();
    }

    @Override
    public LiveViewHelper getLiveViewHelper() {
        return mLiveViewHelper;
    }

    @Override
    public boolean getDefWhiteBoardOpen() {
        // Returns false, so the whiteboard is not open by default for this view.
        return false;
    }
}
