/*
 * Adapts the student one-to-one view for a patrol observer who only watches. The constructor
 * replaces the student wrapper's click handling with a double-click full-screen toggle, and it
 * disables chat. The answer card, own-wrapper and video-status hooks are left empty. On start, the
 * teacher is enlarged. Enter and leave events route the lecture's teacher to the teacher slots and
 * members to the single student slot, keeping the controller's wrapper set in step.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

public class PatrolO2OView extends StuO2OView {

    public PatrolO2OView(BaseActivity activity, ShareData shareData) {
        super(activity, shareData);

        // Single clicks do nothing. A double click on another user's video leaves full screen if
        // it is on; otherwise it enters full screen with the wrapper's first child as the enlarged
        // view.
        mView.mStuWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                //不放大本地画布
                if (user == null || Global.user.isMe(user)) {
                    return;
                }

                if (mLiveViewHelper.isFullScreenMode()) {
                    mLiveViewHelper.exitFullScreen();
                } else {
                    mLiveViewHelper.setFullScreen(mView.mStuWrapper, mView.mStuWrapper.getChildAt(0));
                }
            }
        });

        mLiveViewHelper.mCommonView.setWhiteBoardDocImStatus(View.GONE, View.VISIBLE);

        // 巡警情况下  聊天框不让发言
        mLiveViewHelper.setChatViewEnable(false);
    }

    /**
     * Overridden as no-ops, so whatever the parent does in these two methods is skipped for this
     * view.
     */
    @Override
    protected void initAnswerCard() {
        // 巡警未初始化
    }

    @Override
    public void initMyWrapper() {
        // 巡警未初始化
    }

    @Override
    protected TEduBoardSubview.VideoStatusListener videoStatusListener() {
        // Video status changes are ignored.
        return status -> {
        };
    }

    @Override
    public void showStartStateView(String result) {
        // The teacher is moved to the big window as soon as the lesson start is shown.
        mView.showTeaBig();

        mLiveViewHelper.showLivingStatus();

        // The sub-stream view is shown only when the room info reports a sub stream.
        if (mShareData.getRoomInfo().hasSubStream){
            showSubStreamView(true);
        }
    }

    @Override
    public void userEnterWithCheck(String txUserId, boolean needCheck) {
        // Ids the controller cannot resolve are dropped.
        SLiveOnlineUser optUser = mO2OStuController.getOnlineUserByTxUserId(txUserId);
        if (optUser == null) {
            return;
        }

        // A missing IM id is only logged; handling continues.
        if (KidsUtils.checkNotNull(optUser.txImUserId) == null) {
            LSLogUtils.dAli("用户的txImUserId为空");
        }

        // The teacher is matched against the lecture's teacher id. Other users are shown only if
        // they are members, with sending flowers hidden, and the student wrapper is then
        // registered in the controller's wrapper set.
        if (txUserId.equals(mShareData.getLecture().teacher.txImUserId)) {
            mView.showWrapperTeacher(optUser);
        } else {
            if (optUser.isMember()){
                mView.showStuInfo(optUser, false);
                mO2OStuController.getWrappers().putWrapper(mView.mStuWrapper);
            }
        }
    }

    @Override
    public void userLeave(String txImUserId) {
        // Known non-members who are not the teacher were never shown, so their leaving is ignored.
        SLiveOnlineUser optUser = mO2OStuController.getOnlineUserByTxUserId(txImUserId);
        if (optUser != null && !optUser.isMember()
                && !txImUserId.equals(mShareData.getLecture().teacher.txImUserId)) {
            return;
        }

        // Removed for every other user before the role check. Any other non-teacher leaving clears
        // the single student wrapper.
        mO2OStuController.getWrappers().remove(txImUserId);

        if (txImUserId.equals(mShareData.getLecture().teacher.txImUserId)) {
            mView.setTeacherLeave();
        } else {
            mView.setStuLeave();
        }
    }

    @Override
    public void finishCourse(eLectureStatus status, int backCourseId) {
        // With no helper, nothing is shown or hidden.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showStatistical(status, backCourseId);
            mLiveViewHelper.hideH5LiveTimer(null);
            mLiveViewHelper.hideH5LiveDice(null);
        }
    }
}
