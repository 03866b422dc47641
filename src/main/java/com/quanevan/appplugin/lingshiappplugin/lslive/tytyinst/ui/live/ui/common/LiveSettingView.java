/*
 * A settings panel for a live class: it inflates one layout, wires its switches and buttons to
 * three listener interfaces, and decides which setting rows each role sees. Callers are expected
 * to pass the lecture through setLectureInfo before startClass, because setShowStatus(true)
 * chooses rows from the current user's role and the lecture type. Row visibility goes through
 * restSettingButton; a row asked to be VISIBLE is not shown directly but handed to a runtime
 * permission check, which shows either the row or an "open permission" prompt. The panel's own
 * setVisibility override also hides the leave row for the host once the course end time has
 * passed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LiveSwitchButtonView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/**
 * 设置界面
 */

public class LiveSettingView extends AutoLinearLayout {

    /**
     * Outer container of the inflated layout; tapping it hides the whole panel, as the back image
     * does.
     */
    private final AutoLinearLayout mRootView;
    public AutoLinearLayout mMicContainer, mVideoContainer, mMirrorContainer;
    public SwitchButton mMicSwitchBtn, mMirrorSwitchBtn;
    /**
     * Public switch views; for both segmented switches the listeners treat position 0 as on and
     * position 1 as off.
     */
    public LiveSwitchButtonView mVideoSwitchButton, mRefractiveCameraSwitchButton;
    /**
     * Holds the front-camera options; it is hidden whenever the video switch leaves position 0 and
     * shown again when it returns.
     */
    public View mFrontCameraFuncContainer;
    /**
     * Leave row, visible only to the host teacher after startClass and hidden again once the end
     * time has passed.
     */
    private final View mLeaveLayout;
    private final ColorFilterTextView mLeaveButton, mQuitButton, mRefreshButton;
    private final ColorFiltImageView mBackIm, mIvSeekHelp;
    /**
     * Prompt rows shown in place of the camera or mic settings while the matching runtime
     * permission is missing.
     */
    private final AutoLinearLayout mOpenCameraPermissionContainer, mOpenMicPermissionContainer, mPlayAudioVideoSettingContainer;
    private final ColorFilterTextView mOpenMicPermission, mOpenCameraPermission;
    private final View mOpenCameraPermissionDivider, mOpenMicPermissionDivider;

    public LiveSettingView(Context context) {
        this(context, null);
    }

    public LiveSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSettingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The layout is inflated into this view, so root is this view and findViewById on either
        // reaches the same children.
        final View root = View.inflate(context, R.layout.live_main_setting_layout, this);

        mRootView = (AutoLinearLayout) root.findViewById(R.id.live_rtc_setting_container);
        mMicContainer = (AutoLinearLayout) root.findViewById(R.id.live_mic_container);
        mVideoContainer = (AutoLinearLayout) root.findViewById(R.id.live_video_container);
        mMirrorContainer = (AutoLinearLayout) root.findViewById(R.id.live_mirror_container);
        mMicSwitchBtn = (SwitchButton) root.findViewById(R.id.live_switch_btn_mic);
        mVideoSwitchButton = (LiveSwitchButtonView) root.findViewById(R.id.live_video_switch_button);
        mMirrorSwitchBtn = (SwitchButton) root.findViewById(R.id.live_switch_btn_mirror);
        mFrontCameraFuncContainer = root.findViewById(R.id.live_front_camera_func_container);
        mRefractiveCameraSwitchButton = (LiveSwitchButtonView) root.findViewById(R.id.live_refractive_camera_switch_button);
        mLeaveLayout = root.findViewById(R.id.layout_live_leave);
        mLeaveButton = (ColorFilterTextView) root.findViewById(R.id.live_leave_button);
        mQuitButton = (ColorFilterTextView) root.findViewById(R.id.live_quit_button);
        mRefreshButton = (ColorFilterTextView)root.findViewById(R.id.live_refresh_button);
        mBackIm = (ColorFiltImageView) root.findViewById(R.id.live_setting_back);
        mIvSeekHelp = (ColorFiltImageView) root.findViewById(R.id.iv_seek_help);
        mOpenCameraPermissionContainer = (AutoLinearLayout) root.findViewById(R.id.live_open_camera_permission);
        mOpenCameraPermissionDivider = root.findViewById(R.id.divider_open_camera_permission);
        mOpenMicPermissionContainer = (AutoLinearLayout) root.findViewById(R.id.live_open_microphone_permission);
        mOpenMicPermissionDivider = root.findViewById(R.id.divider_open_microphone_permission);
        mOpenMicPermission = (ColorFilterTextView) root.findViewById(R.id.tv_open_mic_permission);
        mOpenCameraPermission = (ColorFilterTextView) root.findViewById(R.id.tv_open_camera_permission);
        mPlayAudioVideoSettingContainer = (AutoLinearLayout) root.findViewById(R.id.live_play_audio_video_setting_container);
        mRefreshButton.setText(LiveSkinResourceUtils.getString(R.string.button_sxjs));
        mLeaveButton.setText(LiveSkinResourceUtils.getString(R.string.button_zslk));

        // Starts in the pre-class state: the three setting rows invisible, the leave row gone and
        // the quit text set to button_t_chu. This runs before setLectureInfo, which works because
        // the false branch reads no role or lecture type.
        setShowStatus(false);
        // Listeners are wired after the initial state, so the setup above does not reach any
        // listener.
        initView();

        ((TextView) root.findViewById(R.id.live_mic_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, Global.setting.language == eLan.en ? R.dimen.font_text_t5 : R.dimen.font_text_t4));
        // English uses the t5 font size and every other language uses t4, the same choice made for
        // the mic label.
        mLeaveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, Global.setting.language == eLan.en ? R.dimen.font_text_t5 : R.dimen.font_text_t4));
        mQuitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, Global.setting.language == eLan.en ? R.dimen.font_text_t5 : R.dimen.font_text_t4));
        mRefreshButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, Global.setting.language == eLan.en ? R.dimen.font_text_t5 : R.dimen.font_text_t4));
    }

    /**
     * Receives switch and refresh events; every handler checks it for null, so events before it is
     * set are dropped.
     */
    private iSettingListener mListener;

    public void setChooseSwitchButton(iSettingListener listener) {
        mListener = listener;
    }

    /**
     * A null listener is ignored, so passing null never clears a listener set earlier; the
     * audio/video setting setter below behaves the same way.
     */
    public void setSeekHelpOnClickListener(OnClickListener listener) {
        if (mIvSeekHelp != null) {
            if (listener != null) {
                mIvSeekHelp.setOnClickListener(listener);
            }
        }
    }

    public void setLeaveListener(iLeaveListener listener) {
        mLeaveListener = listener;
    }

    public void setOpenPermissionListener(iOpenPermissionListener listener) {
        this.mOpenPermissionListener = listener;
    }

    public void setOnPlayAudioVideoSettingListener(OnClickListener listener) {
        if (mPlayAudioVideoSettingContainer != null) {
            if (listener != null) {
                mPlayAudioVideoSettingContainer.setOnClickListener(listener);
            }
        }
    }

    /**
     * Takes an Android visibility constant such as View.GONE and applies it to the audio/video
     * setting row.
     */
    public void setOnPlayAudioVideoSettingVisible(int visible) {
        if (mPlayAudioVideoSettingContainer == null) {
            return;
        } else {
            mPlayAudioVideoSettingContainer.setVisibility(visible);
        }
    }

    public void initView() {
        mMicSwitchBtn.setBackDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.switch_live_setting_track_selector));
        mMicSwitchBtn.setThumbDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.switch_live_setting_thumb_selector));
        // initView(0) plus these texts put "front" on position 0 and "behind" on position 1; the
        // listener below reports position 0 as video on.
        mVideoSwitchButton.initView(0);
        mVideoSwitchButton.getmOpen().setText(LiveSkinResourceUtils.getString(R.string.button_front));
        mVideoSwitchButton.getmOff().setText(LiveSkinResourceUtils.getString(R.string.button_behind));
        mVideoSwitchButton.initColor(Color.WHITE, LiveSkinResourceUtils.getColor(R.color.live_title_pop_up_window_color), false);
        mVideoSwitchButton.initDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.btn_live_on_bg), LiveSkinResourceUtils.getDrawable(R.drawable.btn_live_off_setting_bg));
        mMirrorSwitchBtn.setBackDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.switch_live_setting_track_selector));
        mMirrorSwitchBtn.setThumbDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.switch_live_setting_thumb_selector));
        mRefractiveCameraSwitchButton.initView(0);
        mRefractiveCameraSwitchButton.getmOpen().setText(LiveSkinResourceUtils.getString(R.string.button_on));
        mRefractiveCameraSwitchButton.getmOff().setText(LiveSkinResourceUtils.getString(R.string.button_off));
        mRefractiveCameraSwitchButton.initColor(Color.WHITE, LiveSkinResourceUtils.getColor(R.color.ls_live_setting_normal_btn_color), false);
        mRefractiveCameraSwitchButton.initDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.btn_live_on_bg), LiveSkinResourceUtils.getDrawable(R.drawable.btn_live_off_setting_bg));
        // Initial state: the video switch on position 0 and the refractive switch on position 1,
        // which its listener reports as off.
        mVideoSwitchButton.switchUI(0);
        mRefractiveCameraSwitchButton.switchUI(1);
        mMicSwitchBtn.setOnCheckedChangeListener((button, isChecked) -> {
            if (mListener != null) {
                mListener.onChangeMicListener(isChecked);
            }
        });
        // Turning video off also unchecks mirror, moves refractive to position 1, reports mirror
        // and refractive as false before onChangeVideoListener, and hides the front-camera
        // options. All of this, including the UI resets, runs only when mListener is set.
        mVideoSwitchButton.setOnSwitchListener((position) -> {
            if (mListener != null) {
                boolean open = position == 0;
                if (!open) {
                    mMirrorSwitchBtn.setChecked(false);
                    mRefractiveCameraSwitchButton.switchUI(0x01);
                    mListener.onChangeMirrorListener(false);
                    mListener.onChangeRefractiveCameraListener(false);
                    mFrontCameraFuncContainer.setVisibility(View.GONE);
                } else {
                    mFrontCameraFuncContainer.setVisibility(View.VISIBLE);
                }
                mListener.onChangeVideoListener(open);
            }
        });
        mMirrorSwitchBtn.setOnCheckedChangeListener((button, isChecked) -> {
            if (mListener != null) {
                mListener.onChangeMirrorListener(isChecked);
            }
        });
        mRefractiveCameraSwitchButton.setOnSwitchListener((position) -> {
            if (mListener != null) {
                boolean open = position == 0;
                mListener.onChangeRefractiveCameraListener(open);
            }
        });
        // The leave button and its row both call onLeaveListener; quit and refresh below are
        // likewise each bound to two views.
        mLeaveButton.setOnClickListener(v -> {
            if (mLeaveListener != null) {
                mLeaveListener.onLeaveListener();
            }
        });
        mLeaveLayout.setOnClickListener(v -> {
            if (mLeaveListener != null) {
                mLeaveListener.onLeaveListener();
            }
        });
        mQuitButton.setOnClickListener(v -> {
            if (mLeaveListener != null) {
                mLeaveListener.onQuitListener();
            }
        });
        findViewById(R.id.layout_live_quit).setOnClickListener(v->{
            if (mLeaveListener != null) {
                mLeaveListener.onQuitListener();
            }
        });
        mRefreshButton.setOnClickListener(v->{
            if (mListener != null) {
                mListener.onRefreshListener();
            }
        });
        findViewById(R.id.icon_refresh).setOnClickListener(v->{
            if (mListener != null) {
                mListener.onRefreshListener();
            }
        });
        // Hiding goes through this class's setVisibility override; that override's end-time check
        // only runs when showing, so it does nothing here.
        mBackIm.setOnClickListener((v) -> LiveSettingView.this.setVisibility(View.GONE));
        mRootView.setOnClickListener(v -> LiveSettingView.this.setVisibility(View.GONE));
        mOpenCameraPermission.setOnClickListener(v->{
            if (mOpenPermissionListener != null) {
                mOpenPermissionListener.onOpenCameraPermission();
            }
        });
        mOpenMicPermission.setOnClickListener(v->{
            if (mOpenPermissionListener != null) {
                mOpenPermissionListener.onOpenMicPermission();
            }
        });
    }
    public void changeMicStatusEnSureListener(LiveSwitchButtonView.OnClickEnSureListener listener) {
        // 连麦申请控制 --- 关闭
    }
    /**
     * Each boolean means on: the mic and mirror switches pass their checked state, and the two
     * segmented switches pass position == 0.
     */
    public interface iSettingListener {
        void onChangeMicListener(boolean open);

        void onChangeVideoListener(boolean open);

        void onChangeMirrorListener(boolean open);

        void onChangeRefractiveCameraListener(boolean open);

        void onRefreshListener();
    }
    private iLeaveListener mLeaveListener;
    public interface iLeaveListener {
        void onLeaveListener();

        void onQuitListener();
    }
    private iOpenPermissionListener mOpenPermissionListener;
    public interface iOpenPermissionListener {
        void onOpenCameraPermission();

        void onOpenMicPermission();
    }
    /**
     * Switches to the in-class layout chosen by role and lecture type. If setLectureInfo has not
     * run, lectureType is null and the last branch of setShowStatus applies.
     */
    public void startClass() {
        setShowStatus(true);
    }

    /**
     * Course end time string compared against the server date; while it is null the end-time check
     * always yields false.
     */
    private String mEndTime;

    /**
     * 是否超过课程结束时间
     */
    private boolean isEndTime() {
        if (mEndTime == null) {
            return false;
        }
        // True when DateUtils reports mEndTime as earlier than the current server date string,
        // meaning the planned end has passed.
        return DateUtils.dateTime.isEarlier(mEndTime, Global.common.serviceDate.getServiceDateToString());
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    /**
     * 课程已经超过预计结束时间
     */
    public void classExceedEndTime() {
        // Only the leave row is hidden here; the quit button stays as it was.
        mLeaveLayout.setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Checked after super and only on VISIBLE, so each time the host reopens the panel after
        // the end time, the leave row is hidden even though setShowStatus(true) had shown it.
        if (visibility == View.VISIBLE && isHostTeacher() && isEndTime()) {
            classExceedEndTime();
        }
    }

    public void setShowStatus(boolean show) {
        if (!show) {
            restSettingButton(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            mLeaveLayout.setVisibility(View.GONE);
            mQuitButton.setText(LiveSkinResourceUtils.getString(R.string.button_t_chu));
        } else {
            if (lectureType == eLectureType.one_to_one_live) {
                //主讲老师有全部设置，督导没有设置，其他人只有摄像头和镜像设置
                restSettingButton(isHostTeacher() ? View.VISIBLE : View.GONE,
                        isPatrol() ? View.GONE : View.VISIBLE,
                        isPatrol() ? View.GONE : View.VISIBLE);
            } else if (lectureType == eLectureType.public_course) {
                //公开课只有主讲老师展示全部设置，其他人全部隐藏
                restSettingButton(isHostTeacher() ? View.VISIBLE : View.GONE,
                        isHostTeacher() ? View.VISIBLE : View.GONE,
                        isHostTeacher() ? View.VISIBLE : View.GONE);
            } else {
                // Any other lecture type, including a null lectureType: host and assistant get all
                // three rows, and everyone else gets none.
                restSettingButton((isHostTeacher() || isAssTeacher()) ? View.VISIBLE : View.GONE,
                        (isHostTeacher() || isAssTeacher()) ? View.VISIBLE : View.GONE,
                        (isHostTeacher() || isAssTeacher()) ? View.VISIBLE : View.GONE);

            }
            // The leave row and the close-course label are host-only; every other role keeps the
            // plain quit label.
            mLeaveLayout.setVisibility(isHostTeacher() ? View.VISIBLE : View.GONE);
            mQuitButton.setText(LiveSkinResourceUtils.getString(isHostTeacher() ? R.string.message_tst_close_course : R.string.button_t_chu));

        }
        // Quit stays visible in both the pre-class and in-class states.
        mQuitButton.setVisibility(View.VISIBLE);
        // Repeats the AliCat rule already applied inside restSettingButton, leaving video and
        // mirror hidden in that app.
        if (Global.isAliCatApp()) {
            hasMirrorSetting(View.GONE);
            hasVideoSetting(View.GONE);
        }
    }

    public void resetStudentStatus(boolean show) {
        //学生没有麦克风设置，摄像头和镜像设置根据参数显示或隐藏
        restSettingButton(View.GONE, show ? View.VISIBLE : View.GONE, !show ? View.GONE : View.VISIBLE);
    }

    private SUser hostTeacher, assTeacher;
    private eLectureType lectureType;

    /**
     * Reading fields of a null lecture throws NullPointerException; call this before startClass so
     * the role checks have users to compare.
     */
    public void setLectureInfo(SLecture lecture) {
        hostTeacher = lecture.teacher;
        assTeacher = lecture.assistant;
        lectureType = lecture.lectureType;
    }

    /**
     * A teacher account that is neither host nor assistant counts as patrol; a host or assistant
     * is never patrol, even when amITeacher is true.
     */
    private boolean isPatrol() {
        return Global.user.amITeacher() && !isHostTeacher() && !isAssTeacher();
    }

    private boolean isHostTeacher() {
        return Global.user.isMe(hostTeacher);
    }

    private boolean isAssTeacher() {
        return Global.user.isMe(assTeacher);
    }

    /**
     * Student means none of the three roles, so a non-teacher account that is neither host nor
     * assistant.
     */
    private boolean isStudent() {
        return !isHostTeacher() && !isAssTeacher() && !isPatrol();
    }

    /**
     * VISIBLE lets checkMicPermission choose between the mic row and its permission prompt. Any
     * other value hides only the mic row and leaves the mic permission prompt as it was.
     */
    private void hasMicSetting(int visibility) {
        if (visibility == View.VISIBLE) {
            checkMicPermission();
        } else {
            mMicContainer.setVisibility(visibility);
        }
    }

    /**
     * Unlike the mic case, hiding video also hides the camera permission prompt and its divider.
     */
    private void hasVideoSetting(int visibility) {
        if (visibility == View.VISIBLE) {
            checkCameraPermission();
        } else {
            mVideoContainer.setVisibility(visibility);
            mOpenCameraPermissionContainer.setVisibility(View.GONE);
            mOpenCameraPermissionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Showing mirror runs the same camera check as video, which sets the video and mirror rows
     * together.
     */
    private void hasMirrorSetting(int visibility) {
        if (visibility == View.VISIBLE) {
            checkCameraPermission();
        } else {
            mMirrorContainer.setVisibility(visibility);
        }
    }

    /**
     * -1 leaves a row unchanged. Mirror is applied after video, and a VISIBLE mirror reruns the
     * camera check that also sets the video row; for example video GONE and mirror VISIBLE with
     * the camera granted ends with both rows visible.
     */
    public void restSettingButton(int visibilityMic, int visibilityVideo, int visibilityMirro) {
        if (visibilityMic != -1) {
            hasMicSetting(visibilityMic);
        }
        // In the AliCat app the video and mirror rows are always hidden, whatever values are
        // passed.
        if (Global.isAliCatApp()) {
            hasVideoSetting(View.GONE);
            hasMirrorSetting(View.GONE);
        }else {
            if (visibilityVideo != -1) {
                hasVideoSetting(visibilityVideo);
            }
            if (visibilityMirro != -1) {
                hasMirrorSetting(visibilityMirro);
            }
        }
    }

    public void reloadCameraStatus(boolean open) {
        // Position 0 is the on position, matching how the video switch listener reads it.
        mVideoSwitchButton.switchUI(open ? 0 : 1);
    }
    public void reloadMirrorStatus(boolean open) {
        mMirrorSwitchBtn.setChecked(open);
    }
    public void reloadMicStatus(boolean open) {
        mMicSwitchBtn.setChecked(open);
    }

    /**
     * 刷新摄像头（开启摄像头权限）权限UI
     */
    private void reloadCameraPermissionUI(boolean permission) {
        // Granted hides the prompt and divider and shows both the video and mirror rows; denied
        // does the reverse. The front-camera options container is not touched.
        mOpenCameraPermissionContainer.setVisibility(permission ? View.GONE : View.VISIBLE);
        mOpenCameraPermissionDivider.setVisibility(permission ? View.GONE : View.VISIBLE);
        mVideoContainer.setVisibility(permission ? View.VISIBLE : View.GONE);
        mMirrorContainer.setVisibility(permission ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新麦克风（开启mic权限）权限UI
     */
    private void reloadMicPermissionUI(boolean permission) {
        mOpenMicPermissionContainer.setVisibility(permission ? View.GONE : View.VISIBLE);
        mOpenMicPermissionDivider.setVisibility(permission ? View.GONE : View.VISIBLE);
        // The prompt depends only on the permission, so a student without mic permission still
        // sees the open-permission prompt while the mic row itself stays hidden.
        boolean good = permission && !isStudent();
        //非学生才显示mic设置
        mMicContainer.setVisibility(good ? View.VISIBLE : View.GONE);
    }

    public void checkMicPermission() {
        reloadMicPermissionUI(PermissionUtils.inst.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO));
    }

    /**
     * Returns the permission result as well as updating the rows, so a caller can act on it
     * directly.
     */
    public boolean checkCameraPermission() {
        boolean cameraAllow = PermissionUtils.inst.hasPermission(getContext(), Manifest.permission.CAMERA);
        reloadCameraPermissionUI(cameraAllow);
        return cameraAllow;
    }
}
