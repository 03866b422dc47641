/*
 * Runs a live classroom screen for a lecture in one of three formats: public course, one-to-many
 * or one-to-one. joinRoom first fills in any missing Tencent IM user ids for the teacher and
 * assistant, then starts the activity with the room and lecture as intent extras. onCreate reads
 * those extras and picks the skin prefix; once IM login is confirmed, initView inflates a layout
 * and creates a role-specific ILiveSuperView for the host teacher, assistant, patrol teacher or
 * student. Views reach roles, room data and shared page state through this activity's ShareData
 * methods, and lifecycle and key events are forwarded to them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission.LSPermissionsConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.BookProgressArguBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SV2Room;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLiveLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLiveUserType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUserForeignTeacher;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.DiskLogStrategy;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.screenrecorder.ScreenshotService;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.helper.RoleChecker;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.ForegroundListenerIml;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveBundleData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.LiveCourseHistoryBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.AssistantO2mView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.PatrolO2MView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.StuO2MView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.TeaO2MView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o.PatrolO2OView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o.StuO2OView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o.TeaO2OView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.AssistantPublicView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.PatrolPublicView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.StuPublicView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.TeaPublicView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.VolumeSettingDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;

import java.util.List;

public class LiveRTCActivity extends BaseActivity implements ShareData {

    /**
     * Intent extra keys used by every launch path and read back in onCreate and
     * setActivityBackgroundResource.
     */
    private static final String ROOM_INFO = "roomInfo";
    private static final String LECTURE = "lecture";

    /**
     * Set by joinRoom to the most recent lecture passed in, before any id lookup starts.
     */
    private static SLecture sLecture;

    /**
     * Both hold the deserialized intent extras and can be replaced at runtime through
     * resetRoomInfo and resetLecture.
     */
    private SV2Room mRoomInfo;
    private SLecture mLecture;
    /**
     * Created by initView only after IM login succeeds, so it may still be null; every lifecycle,
     * key and result handler checks for that.
     */
    private ILiveSuperView mLiveView;

    /**
     * Kept in step with mRoomInfo.openWhiteBoard by setWhiteboardShow.
     */
    private boolean isWhiteboardShow = false;
    private ForegroundListenerIml mForegroundListenerIml;
    /**
     * Lazily built from mLecture.teacher by getTeacher; mAssistant is built the same way by
     * getAssistant.
     */
    private SLiveOnlineUser mTeacherOnlineUser;
    private SLiveOnlineUser mAssistant;
    private boolean mVodPlayerPlaying;
    private OpenSource openSource;
    /**
     * Default page used by creatBookProgressArguBean when a caller passes -1.
     */
    private int pageIndex=0;
    private String mChapterId;
    public List<String> mPictures;
    public String snapshotUrl;
    public LiveCourseHistoryBean liveCourseHistoryBean;//保存学生上课记录

    /**
     * A patrol user's lecture is marked as a patrol lecture before launch. If checkHasTXUserId
     * returns false, at least one IM id lookup is still pending, so this method returns and the
     * launch happens later from that helper's finish listener. For example, a teacher with a
     * userId but an empty txImUserId makes it return false.
     */
    public static void joinRoom(BaseActivity activity, SV2Room roomInfo, SLecture lecture,
                                ActivityForResult.ResultListener resultListener) {
        // 巡课教师
        if (roomInfo.liveUserType == eLiveUserType.patrol) {
            // Changing the lecture here means the flag travels in the intent on both the immediate
            // and the deferred launch path.
            lecture.liveLectureType = eLiveLectureType.patrolLecture;
        }
        // The async callbacks in checkHasTXUserId write into the lecture passed to them, which is
        // the object later put into the intent.
        sLecture = lecture;
        if (!checkHasTXUserId(activity, roomInfo, lecture, resultListener)) {
            return;
        }
        Intent intent = new Intent(activity, LiveRTCActivity.class);
        // 把当前activity 移动到 栈顶，已经存在的activity 会调用 onNewIntent
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(ROOM_INFO, roomInfo);
        intent.putExtra(LECTURE, lecture);
        activity.startActivityForResult(intent, resultListener);
    }

    /**
     * 检测老师，助教数据是否有 腾讯的id信息
     *
     * @param roomInfo
     * @param lecture
     * @param resultListener
     * @return 是否完整
     */
    private static boolean checkHasTXUserId(BaseActivity activity, SV2Room roomInfo, SLecture lecture,
                                            ActivityForResult.ResultListener resultListener) {
        // Each pending lookup registers a waiting object with this helper, and the helper reports
        // the combined result through the listener set further down.
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("waitLoadBoard");
        boolean bCheckTea;
        boolean bCheckAss;
        // A lookup happens only when the teacher exists, has no IM id and has a userId. A teacher
        // without a userId is passed through unchanged and counts as checked.
        if (lecture.teacher != null && TextUtils.isEmpty(lecture.teacher.txImUserId) && !TextUtils.isEmpty(lecture.teacher.userId)) {
            bCheckTea = false;
            iAsyncCallListener teaIAsyncCallListener = waitAllFinishHelper.newWaitingObj("noTeacherId");
            getUserTxUserId(lecture.teacher.userId, new iAsyncCallP1Listener<SUser>() {
                @Override
                public void onFinish(SUser sUser) {
                    if (sUser != null) {
                        lecture.teacher.txImUserId = sUser.txImUserId;
                        teaIAsyncCallListener.onFinish(true);
                    } else {
                        // A failed teacher lookup reports false, and the finish listener below
                        // starts the activity only on success.
                        teaIAsyncCallListener.onFinish(false);
                    }
                }
            });
        } else {
            bCheckTea = true;
        }
        // Same test as for the teacher, applied to the assistant.
        if (lecture.assistant != null && TextUtils.isEmpty(lecture.assistant.txImUserId) && !TextUtils.isEmpty(lecture.assistant.userId)) {
            bCheckAss = false;
            iAsyncCallListener assIAsyncCallListener = waitAllFinishHelper.newWaitingObj("noAssistantId");
            getUserTxUserId(lecture.assistant.userId, new iAsyncCallP1Listener<SUser>() {
                @Override
                public void onFinish(SUser sUser) {
                    if (sUser != null) {
                        lecture.assistant.txImUserId = sUser.txImUserId;
                        assIAsyncCallListener.onFinish(true);
                    } else {
                        // A failed assistant lookup removes the assistant from the lecture but
                        // still reports success. The class then opens without an assistant, and
                        // isAssTeacher and getAssistant see null.
                        lecture.assistant = null;
                        assIAsyncCallListener.onFinish(true);
                    }
                }
            });
        } else {
            bCheckAss = true;
        }
        // Builds the same reorder-to-front intent as joinRoom, carrying the lecture as changed by
        // the callbacks.
        waitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isSuccess) {
                if (isSuccess) {
                    Intent intent = new Intent(activity, LiveRTCActivity.class);
                    // 把当前activity 移动到 栈顶，已经存在的activity 会调用 onNewIntent
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra(ROOM_INFO, roomInfo);
                    intent.putExtra(LECTURE, lecture);
                    activity.startActivityForResult(intent, resultListener);
                }
            }
        });
        // Returns true only when neither person needs a lookup. When false, the caller stops, and
        // the activity is started later from the finish listener above, using the lecture as
        // patched by the callbacks.
        if (bCheckTea && bCheckAss) {
            return true;
        }
        return false;
    }

    /**
     * Returns the user only when it has a non-empty txImUserId. A missing user and a user without
     * an IM id both come back as null, so callers never receive a user lacking the id.
     */
    private static void getUserTxUserId(String userId, final iAsyncCallP1Listener<SUser> listener) {
        Global.var.userCache.getUserByUserID(userId, true, new iAsyncCallP1Listener<SUser>() {
            @Override
            public void onFinish(SUser sUser) {
                if (sUser == null) {
                    LSLogUtils.dLive("获取用户信息失败\n" + userId);
                    listener.onFinish(null);
                } else if (TextUtils.isEmpty(sUser.txImUserId)) {
                    LSLogUtils.dLive("获取用户信息失败\n" + userId);
                    listener.onFinish(null);
                } else {
                    listener.onFinish(sUser);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LSLogUtils.d("LiveRTCActivity， onCreate run");
        // Clears the IM connection listener and leaves every conversation before the extras are
        // checked, so this happens even when the activity finishes early.
        LVIMManager.getInstance().setTIMConnListener(null);
        LVIMManager.getInstance().quitAllConversations();
        // Missing extras crash debug builds with an exception. Release builds finish the activity
        // and log instead.
        if (getIntent().getExtras() == null) {
            if (Global.var.isApkDebuggable) {
                throw new IllegalArgumentException("没有传参");
            } else {
                finish();
                Logger.d("直播异常：没有传参");
            }
            return;
        }
        mRoomInfo = (SV2Room) getIntent().getSerializableExtra(ROOM_INFO);
        mLecture = (SLecture) getIntent().getSerializableExtra(LECTURE);

        // The prefix is chosen before setSkinSetting and before any layout is inflated.
        // Non-cartoon lectures reset it to empty, so a previous cartoon class does not leave its
        // prefix set.
        if (getIntent().hasExtra(LECTURE)) {//显示主题色
            if (mLecture.classColorType == eClassColorType.cartoon) {
                LiveSkinResourceUtils.setResPrefix("cartoon");
            } else {
                LiveSkinResourceUtils.setResPrefix("");//重置成默认主题色
            }
        } else {
            LiveSkinResourceUtils.setResPrefix("");//重置成默认主题色
        }
        setSkinSetting(SkinSetting.getLiveSetting());
        // initView runs only after IM login is confirmed. If login fails, checkLogIn finishes the
        // activity, and mLiveView never gets created.
        checkLogIn(success -> {
            initView();
        });
        logVersionInfo();
    }

    /**
     * 打印一些版本信息
     */
    private void logVersionInfo() {
        // Gathers the TRTC, IM and whiteboard SDK versions into one tagged log line.
        String trtcVersion = TRTCCloud.getSDKVersion();
        String teVersion = V2TIMManager.getInstance().getVersion();
        String txBoardVersion = TEduBoardController.getVersion();
        StringBuffer loginfo = new StringBuffer();
        loginfo.append("TXIMVersion: ").append(teVersion)
                .append(" BoardVersion: ").append(txBoardVersion)
                .append(" TRTCVersion: ").append(trtcVersion);
        LSLogUtils.dTagAli("live_sdk_version", loginfo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when a later launch reorders this instance to the front. The new intent's extras
        // are not read, so the current room and lecture stay as they are, and only the activity
        // stack is told.
        Global.common.activityStack.onActivityToFront(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void activityWillClose() {
        super.activityWillClose();
        // Unregisters the foreground listener added in initView and gives the view its pre-destroy
        // callback before onDestroy runs.
        Global.foregroundCallbacks.removeListener(mForegroundListenerIml);
        if (mLiveView != null) {
            mLiveView.onPreDestory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveView != null) {
            mLiveView.onDestroy();
        }
        // After the view is destroyed, clears the disk log target file and posts message code 139
        // to the common handler.
        DiskLogStrategy.setTargetFile(null);
        Global.common.messageHandler.sendMessage(139);
    }

    private void initView() {
        // Within each format, roles are tested in order: host teacher, then assistant, then
        // patrol, then student. One-to-one has no assistant view, so an assistant there gets
        // StuO2OView. Any other lecture type leaves mLiveView null.
        switch (mLecture.lectureType) {
            case public_course:
                setContentView(R.layout.live_public_layout);
                if (isHostTeacher()) {
                    mLiveView = new TeaPublicView(this, this);
                } else if (isAssTeacher()) {
                    mLiveView = new AssistantPublicView(this, this);
                } else if (isPatrolTeacher()) {
                    mLiveView = new PatrolPublicView(this, this);
                } else {
                    mLiveView = new StuPublicView(this, this);
                }
                break;
            case one_to_many_live:
                setO2MContentViewByLayoutType();
                if (isHostTeacher()) {
                    mLiveView = new TeaO2MView(this, this);
                } else if (isAssTeacher()) {
                    mLiveView = new AssistantO2mView(this, this);
                } else if (isPatrolTeacher()) {
                    mLiveView = new PatrolO2MView(this, this);
                } else {
                    mLiveView = new StuO2MView(this, this);
                }
                break;
            case one_to_one_live:
                setContentView(R.layout.live_o2o_layout);
                if (isHostTeacher()) {
                    mLiveView = new TeaO2OView(this, this);
                } else if (isPatrolTeacher()) {
                    mLiveView = new PatrolO2OView(this, this);
                } else {
                    mLiveView = new StuO2OView(this, this);
                }
                break;
        }
        // Must follow setContentView, because the background view is looked up in the layout that
        // was just inflated.
        setActivityBackgroundResource(findView(R.id.live_main_contain));
        // 取消窗口布局不受屏幕限制的标志
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The listener wraps the chosen view and is removed again in activityWillClose.
        Global.foregroundCallbacks.addListener(mForegroundListenerIml = new ForegroundListenerIml(mLiveView));
        ToastUtils.toastLong(this, SkinResourcesUtils.getString(R.string.message_live_room_friendly_tips));
    }

    /**
     * 根据主题色 设置背景图 资源
     *
     * @param backgroundView
     */
    private void setActivityBackgroundResource(View backgroundView) {
        // Standard lectures use the phone background and cartoon lectures the cartoon one. Any
        // other color type leaves the background untouched, and a missing lecture extra falls back
        // to the phone background.
        if (getIntent().hasExtra(LECTURE)) {
            if (mLecture.classColorType == eClassColorType.standard) {
                SkinResourcesUtils.setBackgroundResource(backgroundView, R.drawable.bg_img_live_phone);
            } else if (mLecture.classColorType == eClassColorType.cartoon) {
                SkinResourcesUtils.setBackgroundResource(backgroundView, R.drawable.bg_live_cartoon);
            }
        } else {
            SkinResourcesUtils.setBackgroundResource(backgroundView, R.drawable.bg_img_live_phone);
        }
    }

    /**
     * 根据直播课堂布局 设置contentView
     */
    private void setO2MContentViewByLayoutType() {
        // The speaker and list layouts share one multiplayer layout. A layout type not listed here
        // sets no content view.
        switch (getO2MLayoutType()) {
            case around:
                setContentView(R.layout.live_o2m_model_surround_layout);
                break;
            case top:
                setContentView(R.layout.live_o2m_layout);
                break;
            case speaker:
            case list:
                setContentView(R.layout.live_o2m_mode_multiplayer_layout);
                break;
            case video:
                setContentView(R.layout.live_o2m_video_layout);
                break;
        }
    }

    /**
     * Finishes the activity instead of calling the listener when the IM re-login fails, so the
     * listener only ever receives true.
     */
    private void checkLogIn(final iAsyncCallListener listener) {
        if (LVIMManager.getInstance().isLogin()) {
            listener.onFinish(true);
        } else {
            LSLogUtils.dTim("IM 重新登录");
            LiveBundleData.startIMLogin(2, (bSuccess) -> {
                if (bSuccess) {
                    listener.onFinish(true);
                } else {
                    finish();
                }
            });

        }
    }

    @Override
    public boolean isHostTeacher() {
        // Compares the current user with the lecture's teacher. The String overload below instead
        // compares IM ids and returns false when the teacher or its id is null.
        return Global.user.isMe(mLecture.teacher);
    }

    @Override
    public boolean isHostTeacher(String imUserId) {
        return mLecture.teacher != null && mLecture.teacher.txImUserId != null && mLecture.teacher.txImUserId.equals(imUserId);
    }

    @Override
    public boolean isAssTeacher() {
        return Global.user.isMe(mLecture.assistant);
    }

    @Override
    public boolean isPatrolTeacher() {
        return RoleChecker.isPatrolsTeacher(mLecture);
    }

    @Override
    public boolean isStudent() {
        // True for anyone who is neither teacher nor assistant, which includes a patrol teacher.
        return !Global.user.isMe(mLecture.assistant) && !Global.user.isMe(mLecture.teacher);
    }

    @Override
    public boolean isAssTeacher(String imUserId) {
        return mLecture.assistant != null && mLecture.assistant.txImUserId != null && mLecture.assistant.txImUserId.equals(imUserId);
    }

    @Override
    public SLiveOnlineUser getTeacher() {
        // Converted once and then cached; replacing the lecture through resetLecture leaves the
        // cached value as it is.
        if (mTeacherOnlineUser == null && mLecture.teacher != null) {
            mTeacherOnlineUser = SLiveOnlineUser.transformToLightOnlineUser(mLecture.teacher);
        }
        return mTeacherOnlineUser;
    }

    @Override
    public SLiveOnlineUser getAssistant() {
        if (mAssistant == null && mLecture.assistant != null) {
            mAssistant = SLiveOnlineUser.transformToLightOnlineUser(mLecture.assistant);
        }
        return mAssistant;
    }

    @Override
    public SLecture getLecture() {
        return mLecture;
    }

    @Override
    public SV2Room getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public void resetRoomInfo(SV2Room mRoomInfo) {
        this.mRoomInfo = mRoomInfo;
    }

    @Override
    public void resetLecture(SLecture mLecture) {
        this.mLecture = mLecture;
    }

    @Override
    public String getLectureId() {
        // Returns null when there is no lecture, otherwise the numeric id as text.
        return mLecture == null ? null : String.valueOf(mLecture.id);
    }

    @Override
    public String getImAccessKey() {
        // Prefers the room's imAccessKey and falls back to the lecture id. For example, an empty
        // key with lecture id 1234 returns "1234".
        String txRoomId = mRoomInfo != null ? mRoomInfo.imAccessKey : null;
        return (txRoomId != null && !TextUtils.isEmpty(txRoomId)) ? txRoomId : getLectureId();
    }

    @Override
    public boolean isWhiteBoardOpen() {
        // Requires both the room's whiteboard permission and its open flag.
        return mRoomInfo.canWhite && mRoomInfo.openWhiteBoard;
    }

    @Override
    public boolean isWhiteboardShow() {
        return isWhiteboardShow;
    }

    @Override
    public void setWhiteboardShow(boolean whiteboardShow) {
        isWhiteboardShow = whiteboardShow;
        // Also writes the room's openWhiteBoard flag, so isWhiteBoardOpen follows this setter.
        getRoomInfo().openWhiteBoard = whiteboardShow;
    }

    @Override
    public boolean isSubStreamOpen() {
        return mRoomInfo.hasSubStream;
    }


    @Override
    public boolean isLiving() {
        // A class counts as live once the room has a cloud room id.
        return getCloudRoomId() != -1;
    }

    @Override
    public int getCloudRoomId() {
        // A numeric string such as "8801" gives 8801, and a null id gives -1. A non-numeric id
        // makes Integer.parseInt throw NumberFormatException.
        if (mRoomInfo.cloudRoomId != null) {
            return Integer.parseInt(mRoomInfo.cloudRoomId);
        }
        return -1;
    }

    @Override
    public String getTeacherId() {
        return mRoomInfo.teacherId;
    }

    @Override
    public boolean isPublic() {
        return mLecture.lectureType == eLectureType.public_course;
    }

    @Override
    public boolean isO2O() {
        return mLecture.lectureType == eLectureType.one_to_one_live;
    }

    @Override
    public boolean isO2More() {
        return mLecture.lectureType == eLectureType.one_to_many_live;
    }

    @Override
    public long getWhiteBoardId() {
        return mRoomInfo.txWhiteBoardId;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to the view, so it never reaches super even when no
        // view exists yet. Volume keys open the volume dialog, in cartoon style for cartoon
        // lectures.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLiveView != null) {
                mLiveView.onClickBackKey();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            VolumeSettingDialog.Companion.show(this, eClassColorType.cartoon == this.getLecture().classColorType);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes volume key-up as well, so neither edge of the press reaches super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public eClassLayoutType getO2MLayoutType() {
        // Read directly from the lecture, so resetLecture changes it, but the already inflated
        // one-to-many layout stays.
        return mLecture.classLayoutType;
    }

    @Override
    public void setVodPlayerPlaying(boolean vodPlayerPlaying) {
        // Only stored here, for views that share player state through ShareData.
        mVodPlayerPlaying = vodPlayerPlaying;
    }

    @Override
    public boolean isVodPlayerPlaying() {
        return mVodPlayerPlaying;
    }

    @Override
    public OpenSource getOpenSource() {
        return openSource;
    }

    @Override
    public void setOpenSource(OpenSource openSource) {
        this.openSource = openSource;
    }

    /**
     * Read back by creatBookProgressArguBean when a caller passes -1 as the page index.
     */
    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public String getChapterId() {
        return mChapterId;
    }

    @Override
    public void setChapterId(String mChapterId) {
        this.mChapterId = mChapterId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen-capture request counts only with RESULT_OK. The permission branch refreshes settings
        // whatever the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == ScreenshotService.REQUEST_CODE_SCREENSHOT) {
            ScreenshotService.start(LiveRTCActivity.this, resultCode, data);
        } else if (requestCode == LSPermissionsConfig.sRequestCodeForLive) {
            // 请求权限返回
            if (mLiveView != null) {
                mLiveView.updateSettingView(); // 更新设置界面
            }
        }
    }


    /**
     * Builds a book progress payload. Course and lesson ids come from the shareData argument,
     * while the fallback page index and chapter id come from this activity. Snapshot URL and page
     * status are set only when they are non-empty.
     */
    public BookProgressArguBean creatBookProgressArguBean(ShareData shareData, OpenSource openSource, String snapshotUrl, String pageStatus, int pageIndex, String OpType) {
        BookProgressArguBean bookProgressArguBean = new BookProgressArguBean();
        bookProgressArguBean.setArrangeCourseId(shareData.getLecture().courseId);
        bookProgressArguBean.setArrangeCourseLessonId(shareData.getLectureId());
        if (openSource != null) {
            // When openSource is given, its course book record is expected to be non-null;
            // isNeedSaveRecord checks exactly that.
            bookProgressArguBean.setContentId(openSource.getmCourseBookRecord().contentId);
            bookProgressArguBean.setContentType(openSource.getContentType().toString());
            bookProgressArguBean.setLessonId(openSource.getId());
        }

        // -1 means use the stored page. For example, pageIndex -1 with a stored index of 5 sends
        // 5.
        if(pageIndex==-1){
            bookProgressArguBean.setPageIndex(getPageIndex());
        }else {
            bookProgressArguBean.setPageIndex(pageIndex);
        }

        bookProgressArguBean.setOpType(OpType);

        // With openSource null, chapterId stays null, so the check below sends mChapterId.
        String chapterId = null;
        if (openSource != null) {
            chapterId = openSource.getmCourseBookRecord().chapterId;
        }
        // The record's chapter id wins unless it is null or "-1"; in those cases the chapter
        // stored through setChapterId is sent.
        if (chapterId != null && !chapterId.equals("-1")) {
            bookProgressArguBean.setChapterId(chapterId);
        } else {
            bookProgressArguBean.setChapterId(mChapterId);
        }
        if (!TextUtils.isEmpty(snapshotUrl)) {
            bookProgressArguBean.setPageSnapshotUrl(snapshotUrl);
        }
        if (!TextUtils.isEmpty(pageStatus)) {
            bookProgressArguBean.setPageStatus(pageStatus);
        }
        return bookProgressArguBean;
    }

    public boolean isNeedSaveRecord(ShareData shareData){
        // True only while live, with a non-null open source whose course book record exists, is
        // not empty, and whose isShowLearningTag is set.
        return isLiving() && shareData!=null&&shareData.getOpenSource() != null && shareData.getOpenSource().getmCourseBookRecord() != null && !SCourseBookRecord.isEmptyRecord(shareData.getOpenSource().getmCourseBookRecord()) && shareData.getOpenSource().isShowLearningTag;
    }

}
