/*
 * Lays out the one-to-one live room: one teacher video wrapper and one student video wrapper, each
 * with a placeholder twin, and each moved between its side container and a shared big-window room.
 * initView has to run first, because the other methods use the views it looks up. The show*Right
 * and show*Big methods move a wrapper, change its ratio and side flag, reload the local preview
 * when the wrapper holds the current user, and then pass getEncParamType's result to the helper.
 * Info and leave events are applied to both the wrapper and its placeholder.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eResolution;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;

public class O2OView {
    public BaseActivity mActivity;

    public LiveViewWrapper mTeacherWrapper;//老师大窗口，值对被点击的tea wrapper
    public LiveViewWrapper mTeacherPlaceWrapper;//老师占位窗口，值对没被点击的tea wrapper

    public LiveViewWrapper mStuWrapper;//小窗口，值对被点击的stu wrapper
    public LiveViewWrapper mStuPlaceWrapper;//占位窗口，值对没被点击的stu wrapper

    private boolean mShowTeaRight = true;//老师是否在右侧 trueL在右侧，false:大窗口
    private boolean mStuRight = true;//学生是否在右侧 trueL在右侧，false:大窗口
    public ImageView mWhiteboardIm;
    private LiveViewHelper mLiveViewHelper;

    /**
     * Passed to every teacher showUserInfo and to needShowWindowParts; when true it also rules out
     * the mosaic encoder setting in getEncParamType.
     */
    private boolean mIsHostTeacher;

    public ViewGroup mTeaContainer;//老师右侧容器
    public ViewGroup mStuContainer;//学生右侧容器
    /**
     * Parent that takes a wrapper enlarged by showTeaBig or showStuBig, and that showTeaRight or
     * showStuRight take it back from.
     */
    private ViewGroup mBigWrapperRoom;

    /**
     * Both real wrappers and both placeholders start at the 418:370 side-window ratio, which
     * matches the initial true values of both side flags.
     */
    public void initView(BaseActivity activity, LiveViewHelper liveViewHelper) {

        mActivity = activity;
        mLiveViewHelper = liveViewHelper;

        mTeaContainer = (ViewGroup) activity.findView(R.id.live_o2o_tea_container);
        mTeacherWrapper = (LiveViewWrapper) activity.findView(R.id.live_rtc_teacher);
        mTeacherWrapper.setRatio("418:370");
        mTeacherPlaceWrapper = (LiveViewWrapper) activity.findView(R.id.live_rtc_teacher_place_holder);
        mTeacherPlaceWrapper.setRatio("418:370");

        mStuContainer = (ViewGroup) activity.findView(R.id.live_o2o_stu_container);
        mStuWrapper = (LiveViewWrapper) activity.findView(R.id.live_rtc_stu);
        mStuWrapper.setRatio("418:370");
        mStuPlaceWrapper = (LiveViewWrapper) activity.findView(R.id.live_rtc_stu_place_holder);
        mStuPlaceWrapper.setRatio("418:370");

        mWhiteboardIm = (ImageView) activity.findView(R.id.live_online_board_white_image);

        mBigWrapperRoom = (ViewGroup) activity.findView(R.id.live_big_wrapper_room);
    }

    public void isHostTeacher(boolean isHostTeacher) {
        this.mIsHostTeacher = isHostTeacher;
    }

    public boolean getShowTeaRight() {
        return mShowTeaRight;
    }

    public boolean getStuRight() {
        return mStuRight;
    }

    public void showWrapperTeacher(SLiveOnlineUser teaInfo) {
        // Both slots get the same teacher, so whichever one is visible shows that user.
        mTeacherWrapper.showUserInfo(teaInfo, mIsHostTeacher);
        mTeacherPlaceWrapper.showUserInfo(teaInfo, mIsHostTeacher);
    }

    /***
     * 事件：老师离开
     */
    public void setTeacherLeave() {
        mTeacherWrapper.setUserLeave(true);
        mTeacherPlaceWrapper.setUserLeave(true);
    }

    /***
     * 事件：观众离开
     */
    public void setStuLeave() {
        mStuWrapper.setUserLeave(false);
        mStuPlaceWrapper.setUserLeave(false);
    }
    /***
     * show
     * 展示自身
     */
    public void showWrapperStuSelf() {
        // Builds a light online-user record from the logged-in profile in Global, so the student
        // slots show the current user.
        SLiveOnlineUser info = SLiveOnlineUser.transformToLightOnlineUser(Global.user.profile.toSUser());
        mStuWrapper.showUserInfo(info, false);
        mStuPlaceWrapper.showUserInfo(info, false);
    }

    public void setWrapperClickListener(LiveViewWrapper stuWrapper, LiveViewWrapper stuPlaceWrapper,
                                        LiveViewWrapper.OnWrapperClickListener onWrapperClickListener) {
        // Wires one listener to the two wrappers passed in, which need not be this view's fields.
        stuWrapper.setWrapperOnClickListener(onWrapperClickListener);
        stuPlaceWrapper.setWrapperOnClickListener(onWrapperClickListener);
    }

    /***
     *  show observerInfo
     * */
    public void showStuInfo(SLiveOnlineUser info, boolean alowFlower) {
        mStuWrapper.showUserInfo(info, false);
        // The real wrapper gets the flower count and send-flower button only while it sits in the
        // side container; the placeholder gets them in every case. With alowFlower false the
        // button is GONE.
        if (mStuRight)
        {
            mStuWrapper.showFlower(info.lectureFlower, eLectureType.one_to_one_live);
            mStuWrapper.showSendFlower(alowFlower ? View.VISIBLE : View.GONE);
        }
        mStuPlaceWrapper.showUserInfo(info, false);
        mStuPlaceWrapper.showFlower(info.lectureFlower, eLectureType.one_to_one_live);
        mStuPlaceWrapper.showSendFlower(alowFlower ? View.VISIBLE : View.GONE);
    }

    /**
     * 学生显示小窗口
     */
    void showStuRight() {
        // The guard keeps the move to one run: if the wrapper were already in the side container,
        // adding it again would fail because it still has a parent.
        if (mStuRight) {
            return;
        }

        mStuWrapper.setRatio("418:370");
        // Removal must come before addView, since Android rejects adding a view that still has a
        // parent.
        mBigWrapperRoom.removeView(mStuWrapper);
        mStuContainer.addView(mStuWrapper);
        mStuWrapper.needShowWindowParts(true, mIsHostTeacher);
        mStuRight = true;

        // When the moved wrapper holds the current user, the local preview is reloaded in its new
        // parent.
        if (Global.user.isMe(mStuWrapper.getHoldUser())) {
            mLiveViewHelper.reloadLocalPreview();
        }

        // 调整编码参数
        int encParamType = getEncParamType();
        mLiveViewHelper.adjustEncParam(encParamType);
    }


    /**
     * 学生显示大窗口
     */
    void showStuBig() {
        if (mStuRight == false) {
            return;
        }

        // 4:3 is the big-window ratio; showStuRight restores 418:370.
        mStuWrapper.setRatio("4:3");

        mStuContainer.removeView(mStuWrapper);
        mBigWrapperRoom.addView(mStuWrapper);

        mStuWrapper.needShowWindowParts(false, mIsHostTeacher);

        mStuRight = false;

        if (Global.user.isMe(mStuWrapper.getHoldUser())) {
            mLiveViewHelper.reloadLocalPreview();
        }

        // 调整编码参数
        int encParamType = getEncParamType();
        mLiveViewHelper.adjustEncParam(encParamType);
    }

    /**
     * 老师显示大窗口
     */
    void showTeaBig() {
        if (mShowTeaRight == false) {
            return;
        }

        mTeacherWrapper.setRatio("4:3");

        mTeaContainer.removeView(mTeacherWrapper);
        mBigWrapperRoom.addView(mTeacherWrapper);

        mTeacherWrapper.needShowWindowParts(false, mIsHostTeacher);

        mShowTeaRight = false;

        if (Global.user.isMe(mTeacherWrapper.getHoldUser())) {
            mLiveViewHelper.reloadLocalPreview();
        }
        int encParamType = getEncParamType();
        mLiveViewHelper.adjustEncParam(encParamType);
    }

    /**
     * 老师显示小窗口
     */
    void showTeaRight() {
        if (mShowTeaRight) {
            return;
        }

        mTeacherWrapper.setRatio("418:370");
        mBigWrapperRoom.removeView(mTeacherWrapper);
        mTeaContainer.addView(mTeacherWrapper);
        mTeacherWrapper.needShowWindowParts(true, mIsHostTeacher);
        // Only the teacher's return to the side hides the time display; the student move has no
        // such step.
        mTeacherWrapper.hideTime();
        mShowTeaRight = true;

        if (Global.user.isMe(mTeacherWrapper.getHoldUser())) {
            mLiveViewHelper.reloadLocalPreview();
        }

        int encParamType = getEncParamType();
        mLiveViewHelper.adjustEncParam(encParamType);
    }

    /**
     * Returns 6 only when both wrappers are in their side containers and the local user is not the
     * host teacher. Otherwise it returns 0 at HD resolution and 1 at any other. Example: teacher
     * enlarged (mShowTeaRight false) at HD gives 0, while both wrappers at the side for a non-host
     * viewer give 6 whatever the resolution.
     */
    public int getEncParamType() {
        // 调整编码参数
        int EncParam_OneToOneMosaic = 6;
        int encParamType;
        if (mShowTeaRight && mStuRight && !mIsHostTeacher) {
            encParamType = EncParam_OneToOneMosaic;
        } else {
            if (mLiveViewHelper.getResolution() == eResolution.HD) {
                encParamType = 0;
            } else {
                encParamType = 1;
            }
        }
        return encParamType;
    }
}
