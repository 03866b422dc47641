/*
 * Wraps controls that already exist in the live-room activity's content view. The constructor
 * looks each one up by id, hides the course-history icon and tints the whiteboard panels. Callers
 * then attach click handlers and switch icons, enabled state and visibility through the setters.
 * Many methods simply forward to the embedded LiveSettingView or LiveWhiteboardDocControlView, so
 * those ids must be present in the layout. Since lookups run inside the constructor, the
 * activity's layout has to be set before this object is created.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LiveSwitchButtonView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.LiveWhiteboardDocControlView;

public class CommonView {

    public BaseActivity mActivity;
    public ImageView mWhiteBoardDocIm;
    public ImageView mliveOpenlesson;
    public ImageView mliveOpenwWhiteBoard;
    public ImageView mSettingIm;
    public ImageView mOnlineIm;
    public ImageView mChatIm;
    public View mHandUpTipPoint;
    public View mChatTipPoint;
    public View mChatImContain;

    public ViewGroup mRightContainer;

    public LiveSettingView mLiveSettingView;
    public ImageView mLiveOpenCourseHistoryImage;
    public LiveWhiteboardDocControlView mWhiteboardDocControlView;
    public ViewGroup whiteBoardFunctionView;

    public ViewGroup mBigContainer;
    public ViewGroup mBeginClassContainer;
    public AutoConstraintLayout mMainContainer;
    public ViewGroup mBoardParent;
    public ViewGroup mBoardContainer;
    public AutoShadowLayout llBoard;
    public ImageView mCloseIm;
    public ImageView mRefreshIm;
    public ViewGroup mFullScreenContainer;
    public ViewGroup mFullScreenRoom;
    public ColorFiltImageView mQuestionButton;//提问按钮

    public AutoLinearLayout pageController;//分页控制器
    protected SUser mTeacher;

    /**
     * init runs straight away, so every field is filled in before the constructor returns; ids
     * that are absent leave their fields null.
     */
    public CommonView(BaseActivity activity) {
        mActivity = activity;
        init();
    }

    /**
     * The return type is inferred from the field being assigned, so each field's declared type
     * must match the view placed at that id in the layout.
     */
    public <T extends View> T findView(int id) {
        return mActivity.findView(id);
    }

    public void init() {
        pageController = findView(R.id.pageController);//分页控制器

        mMainContainer = findView(R.id.live_main_contain);
        mBigContainer = findView(R.id.live_rtc_big_contain);

        mWhiteBoardDocIm = findView(R.id.live_online_board_doc_image);
        mliveOpenlesson = findView(R.id.live_open_lesson);
        mliveOpenwWhiteBoard = findView(R.id.live_open_white_board);
        mChatIm = findView(R.id.live_chat_image);
        mSettingIm = findView(R.id.live_setting_image);
        mOnlineIm = findView(R.id.live_online_image);
        mHandUpTipPoint = findView(R.id.live_online_point);
        mChatImContain = findView(R.id.live_online_chat_contain);
        mChatTipPoint = findView(R.id.live_online_chat_point);

        mRightContainer = findView(R.id.live_rtc_right_contain);
        mLiveSettingView = findView(R.id.live_rtc_setting);
        mWhiteboardDocControlView = findView(R.id.live_custom_whiteboard_doc_view);

        whiteBoardFunctionView = findView(R.id.ls_push_white_board_func_container);

        mBoardParent = findView(R.id.live_whiteboard_area);
        mBoardContainer = findView(R.id.lite_rtc_white_board_attacher);
        mCloseIm = findView(R.id.live_rtc_close_board_img);
        mRefreshIm = findView(R.id.live_rtc_refresh_board_img);
        // The begin-class container is not a separate view; it is the same ViewGroup as the big
        // container.
        mBeginClassContainer = mBigContainer;

        mFullScreenContainer = findView(R.id.live_fullScreen_container);
        mFullScreenRoom = findView(R.id.live_fullScreen_room);

        mQuestionButton = findView(R.id.live_ques_button);//提问按钮

        llBoard = findView(R.id.llBoard);

        // The course-history icon is optional: it is null-checked here and in its listener setter,
        // and it starts hidden whenever it exists.
        mLiveOpenCourseHistoryImage = findView(R.id.live_open_course_history_image);
        if (mLiveOpenCourseHistoryImage != null) {
            mLiveOpenCourseHistoryImage.setVisibility(View.GONE);
        }

        // initView must run after the lookups above because it tints whiteBoardFunctionView and
        // llBoard.
        initView();
    }


    /**
     * The Boolean argument is unboxed by the ternary, so passing null throws a
     * NullPointerException. The same holds for setOpenWhiteBoardChoose.
     */
    public void setOpenlessonChoose(Boolean isChoose) {
        LiveSkinResourceUtils.setImageResource(mliveOpenlesson, isChoose ? R.drawable.btn_live_tool_textbook_s : R.drawable.btn_live_tool_textbook_n);
    }

    public void setOpenWhiteBoardChoose(Boolean isChoose) {
        LiveSkinResourceUtils.setImageResource(mliveOpenwWhiteBoard, isChoose ? R.drawable.btn_live_tool_whiteboard_s : R.drawable.btn_live_tool_whiteboard_n);
    }


    /**
     * The function container must be an AutoShadowLayout in the layout or this cast fails. llBoard
     * is optional and is tinted only when found.
     */
    private void initView() {
        AutoShadowLayout whiteBoardFUnctionView = (AutoShadowLayout) whiteBoardFunctionView;
        whiteBoardFUnctionView.setLayoutBackground(LiveSkinResourceUtils.getColor(R.color.bg_ls_push_white_board));
        if (null != llBoard) {
            llBoard.setLayoutBackground(LiveSkinResourceUtils.getColor(R.color.bg_ls_push_white_board));
        }
    }


    /**
     * The plain listener setters below write straight to their views with no null check, so each
     * of those ids is required in the layout.
     */
    public void setOnClickSettingImListener(View.OnClickListener l) {
        mSettingIm.setOnClickListener(l);
    }

    public void setOnClickOpenCourseHistoryListener(View.OnClickListener l) {
        if (mLiveOpenCourseHistoryImage != null) {
            mLiveOpenCourseHistoryImage.setOnClickListener(l);
        }
    }

    public void setOnClickWhiteBoardDocImListener(View.OnClickListener l) {
        mWhiteBoardDocIm.setOnClickListener(l);
    }

    public void setOnClickOpenlessonListener(View.OnClickListener l) {
        mliveOpenlesson.setOnClickListener(l);
    }

    public void setOnClickOpenwWhiteBoardListener(View.OnClickListener l) {
        mliveOpenwWhiteBoard.setOnClickListener(l);
    }

    public void setOnClickCloseWhiteboardImListener(View.OnClickListener l) {
        mCloseIm.setOnClickListener(l);
    }

    public void setOnClickRefreshWhiteboardImListener(View.OnClickListener l) {
        mRefreshIm.setOnClickListener(l);
    }

    public void setOnlineImageClickListener(View.OnClickListener l) {
        mOnlineIm.setOnClickListener(l);
    }

    public void setChatImageClickListener(View.OnClickListener l) {
        mChatIm.setOnClickListener(l);
    }

    /**
     * Tells the settings panel that class has started by delegating to its startClass.
     */
    public void startClassFinish() {
        mLiveSettingView.startClass();
    }

    public void setEndTimeForSetting(String endTime) {
        mLiveSettingView.setEndTime(endTime);
    }


    public void setSettingListener(LiveSettingView.iSettingListener listener) {
        mLiveSettingView.setChooseSwitchButton(listener);
    }

    public void setSettingSeekHelpListener(View.OnClickListener l) {
        mLiveSettingView.setSeekHelpOnClickListener(l);
    }

    public void changeMicStatusEnSureListener(LiveSwitchButtonView.OnClickEnSureListener l){
        mLiveSettingView.changeMicStatusEnSureListener(l);
    }

    public void setLeaveListener(LiveSettingView.iLeaveListener listener) {
        mLiveSettingView.setLeaveListener(listener);
    }

    public void setOpenPermissionListener(LiveSettingView.iOpenPermissionListener listener) {
        mLiveSettingView.setOpenPermissionListener(listener);
    }

    //开始/停止音视频回放播放监听
    public void setOnPlayAudioVideoSettingListener(View.OnClickListener l) {
        mLiveSettingView.setOnPlayAudioVideoSettingListener(l);
    }

    //开始/停止播放音视频设置按钮的可见性
    public void setOnPlayAudioVideoSettingVisible(int visible) {
        mLiveSettingView.setOnPlayAudioVideoSettingVisible(visible);
    }


    public void setWhiteboardDocListener(LiveWhiteboardDocControlView.iWhiteboardDocListener listener) {
        mWhiteboardDocControlView.setWhiteboardDocListener(listener);
    }

    /**
     * Each argument has a "leave unchanged" value: -1 keeps the current visibility and 0 keeps the
     * current image. For example, (View.GONE, 0) only hides the icon, while (-1, someIcon) only
     * swaps the picture. If the icon is absent, nothing happens.
     */
    public void setWhiteBoardDocImStatus(int visibility, int resId) {
        if (mWhiteBoardDocIm != null) {
            if (visibility != -1) {
                mWhiteBoardDocIm.setVisibility(visibility);
            }
            if (resId != 0) {
                LiveSkinResourceUtils.setImageResource(mWhiteBoardDocIm, resId);
            }
        }
    }

    /**
     * The textbook and whiteboard buttons always share one visibility.
     */
    public void setOpenlessonAndOpenwWhiteBoard(int visibility) {
        mliveOpenlesson.setVisibility(visibility);
        mliveOpenwWhiteBoard.setVisibility(visibility);
    }

    /**
     * A resId of 0 leaves the online icon unchanged.
     */
    public void setOnlineImStatus(int resId) {
        if (resId != 0) {
            LiveSkinResourceUtils.setImageResource(mOnlineIm, resId);

        }
    }

    /**
     * Enabled state and icon change together, so a disabled chat button also shows the disabled
     * drawable.
     */
    public void setChatEnable(boolean enable) {
        mChatIm.setEnabled(enable);
        LiveSkinResourceUtils.setImageResource(mChatIm, enable ? R.drawable.btn_live_msg_n : R.drawable.btn_live_msg_disabled);
    }

    public void setSettingViewVisible(int visibility) {
        mLiveSettingView.setVisibility(visibility);
    }

    /**
     * In answer mode, a teacher sees the doc icon unchanged and the answer item, while others have
     * the icon GONE. Outside answer mode, both roles get the sheet icon, but only a teacher sees
     * it; for others it is INVISIBLE, so it keeps its space in the layout. In either mode, the
     * timer, dice, random-question and forestall-answer items are shown only to a teacher.
     */
    public void setWhiteBoardDocImStatus(boolean answerMode, boolean isTeacher) {

        if (answerMode) {
            setWhiteBoardDocImStatus(isTeacher ? View.VISIBLE : View.GONE, 0);
            mWhiteboardDocControlView.setAnswerItemVisible(isTeacher);
        } else {
            if (isTeacher) {
                setWhiteBoardDocImStatus(View.VISIBLE, R.drawable.btn_live_sheet_n);
            } else {
                setWhiteBoardDocImStatus(View.INVISIBLE, R.drawable.btn_live_sheet_n);
            }
        }
        mWhiteboardDocControlView.setTimerItemVisible(isTeacher);
        mWhiteboardDocControlView.setDiceItemVisible(isTeacher);
        mWhiteboardDocControlView.setRandomQuestionVisible(isTeacher);
        mWhiteboardDocControlView.setForestallAnswerVisible(isTeacher);
    }


    /**
     * Unlike the other forwarding methods, the two ban calls are null-checked, so they do nothing
     * if the doc control view is missing.
     */
    public void banRandomQuestion(boolean isBan) {
        if (mWhiteboardDocControlView != null) {
            mWhiteboardDocControlView.banRandomQuestion(isBan);
        }
    }

    public void banForestallAnswer(boolean isBan) {
        if (mWhiteboardDocControlView != null) {
            mWhiteboardDocControlView.banForestallAnswer(isBan);
        }
    }
}
