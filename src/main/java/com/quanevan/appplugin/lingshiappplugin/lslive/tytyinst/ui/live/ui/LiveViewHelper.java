/*
 * Coordinates the views of a live classroom screen for teachers, assistants and students. At
 * construction it builds the CommonView and a WhiteBoardManger, then forwards toolbar, settings,
 * chat, whiteboard and classroom-tool events to the controllers the activity registers. Registered
 * alternative views and popups are shown one at a time, because each opener first calls
 * checkViewShowOnly. Before class a once-per-second countdown drives the begin-class view; once
 * live, an LSClock shows elapsed time. Full-screen mode moves one child view into a shared
 * container and back, and leaving the room goes through confirm dialogs that may upload lesson
 * progress before the activity finishes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission.LSPermissionsConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eOpType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ePageStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.BookProgressArguBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eResolution;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.im.chat.ChatItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.LSClock;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerCardStu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerCardStuView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerCardTeacher;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerCardTeacherView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.LivePublicTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveCourseHistoryDetailManage;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveDiceManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveDiceView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveForestallStuManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveForestallTeaManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveRandomManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveSeekHelpManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveTimerManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveTimerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.ChatAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatWindow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.BeginClassView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.CommonView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.LiveSettingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.dialog.CourseHistoryDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.dialog.CourseHistoryShowDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.OnlineListHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager.WhiteBoardManger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.LiveWhiteboardDocControlView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.iWhiteBoardMangerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.iWhiteboardDocument;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements iWhiteBoardMangerView so that the WhiteBoardManger built in initData, which receives
 * this helper, can call back into isBoardSDKInited, hideChatWindow and retryWhiteBoard.
 */
public class LiveViewHelper<T extends LiveSuperController> implements iWhiteBoardMangerView{
    //教师是否可以开始直播，在白板show出来的时候
    private boolean mCanBeginLiveInWbShow;
    /**
     * Defaults to true. setChatViewEnable stores the latest value, so a chat window created later
     * in showChatWindow starts with the same allowed or muted state.
     */
    private boolean mChatViewEnable = true;
    public CommonView mCommonView;
    private final BaseActivity mActivity;
    public SUser mTeacher;
    protected ShareData mShareData;
    /**
     * Set by registSettingListener and registerWhiteBoardDocListener, whichever runs last.
     * showChatWindow uses it only to feed the current online users to the adapter, and skips that
     * step while it is still null.
     */
    private LiveSuperController mController;
    /**
     * Created once in initData. Almost every whiteboard method of this class forwards to it.
     */
    private WhiteBoardManger mWhiteBoardManger;
    /**
     * Bound lazily by addScreenShareViewWithHide. showScreenShareView dereferences it with no null
     * check, so that method has to run first.
     */
    public LiveViewWrapper mScreenShareView;//屏幕分享视图
    private LiveDiceManager mLiveDiceManager;
    private LiveTimerManager mLiveTimerManager;
    private LiveRandomManager mLiveRandomManager;
    private LiveForestallTeaManager mLiveForestallTeaManager;
    /**
     * Set only by preOpenWhiteboard. The preview, encoding, settings-status and snapshot methods
     * skip their work while it is null, but the screen-share and remote-video-size methods call it
     * directly.
     */
    private TrtcHelper mTrtcHelper;

    private LiveForestallStuManager mLiveForestallStuManager;

    /** Alternative Views 替换视图集合，可使用putAlternativeView方法添加替换视图 */
    private final Set<Object> mAlternativeViews = new HashSet<>();
    /**
     * Stays null unless getLiveCourseHistoryDetailInfo ran for a foreign course taught by the
     * current user; while null, the open-lesson button goes straight to openLesson.
     */
    private LiveCourseHistoryDetailManage liveCourseHistoryDetailManage;
    public BeginClassView mBeginClassView;
    public LiveChatWindow mChatWindow;
    /**
     * Non-null exactly while full-screen mode is on. It holds the container the enlarged child was
     * taken from, so exitFullScreen can put the child back there.
     */
    private ViewGroup mFullScreenViewPreParent;
    private View mFullScreenChildView;

    /**
     * Countdown before class. startBeforeLiveTimer cancels the previous one before creating a new
     * one, so at most one runs.
     */
    private CountDownTimer mBeginLiveTimer;
    /**
     * Shared by startLivingTime and showO2OOrPublicTime. Both stop the old clock before replacing
     * it, so only one elapsed-time display updates at a time.
     */
    private LSClock mLSClock;

    /**
     * Built by initTeaAnswerCard. createCard and the answer-card menu entry dereference it, so
     * that set-up has to happen before those buttons are used.
     */
    private AnswerCardTeacher mAnswerCardTeacher;
    private AnswerCardStuView mAnswerCardStuView;

    public LiveCourseHistoryDetailManage getLiveCourseHistoryDetailManage() {
        return this.liveCourseHistoryDetailManage;
    }

    /**
     * The order matters: initData creates mCommonView, which setSpecialConfig then uses to ban the
     * random-question and forestall buttons.
     */
    public LiveViewHelper(BaseActivity activity, ShareData bundle){
        mActivity = activity;
        mShareData = bundle;
        initData();
        setSpecialConfig();
    }
    private void initData() {
        // The teacher is read from the lecture once here. The screen-share methods use its
        // txImUserId later to start and stop the remote sub-stream.
        mTeacher = mShareData.getLecture().teacher;

        mCommonView = new CommonView(mActivity);
        mCommonView.mLiveSettingView.setLectureInfo(mShareData.getLecture());
        // A plain tap on the full-screen area leaves full screen, except when
        // OnClickUntils.isDispatchClick returns true.
        mCommonView.mFullScreenContainer.setOnClickListener(v->{
            if(!OnClickUntils.isDispatchClick()){
                exitFullScreen();
            }
        });

        // Passing this helper lets the manager call back through the iWhiteBoardMangerView methods
        // implemented at the end of the class.
        mWhiteBoardManger = new WhiteBoardManger(mCommonView,mShareData,this);

        // Registering the settings panel and the document control view makes checkViewShowOnly
        // hide them whenever another popup opens.
        putAlternativeView(mCommonView.mLiveSettingView);
        putAlternativeView(mCommonView.mWhiteboardDocControlView);

        //全屏双击退出
        regFullScreenDoubleClickExit();

        //收到消息 88 时隐藏所有弹出视图
        mActivity.registMessage(88, (code, msg) -> {
            // Passing null exempts no view, so every registered alternative view is hidden or
            // dismissed.
            checkViewShowOnly(null);
        });

        //检测权限
        checkPermissionAgain();

        // The microphone button and the camera button both open the same system settings page with
        // the live request code.
        mCommonView.setOpenPermissionListener(new LiveSettingView.iOpenPermissionListener() {
            @Override
            public void onOpenMicPermission() {
                PermissionUtils.inst.showSetting(mActivity,LSPermissionsConfig.sRequestCodeForLive);
            }

            @Override
            public void onOpenCameraPermission() {
                PermissionUtils.inst.showSetting(mActivity,LSPermissionsConfig.sRequestCodeForLive);
            }
        });

        // Runs last because its callback shows the course-history image on mCommonView, which must
        // already exist.
        getLiveCourseHistoryDetailInfo();
    }

    //获取讲课记录明细
    private void getLiveCourseHistoryDetailInfo() {

        // Two conditions must both hold: the lecture is a foreign course, and the current user is
        // a teacher. Otherwise the manager stays null and no history button is ever shown.
        if (!mShareData.getLecture().isForeignCourse() || !Global.user.amITeacher()) {
            return;
        }

        liveCourseHistoryDetailManage = new LiveCourseHistoryDetailManage();

        liveCourseHistoryDetailManage.getCourseHistoryDetail(mActivity, mShareData, courseHistoryDetailParameter -> {
            // A null result leaves the history button hidden. A non-null result wires the button's
            // click listener and then makes it visible.
            if (courseHistoryDetailParameter != null) {
                initCourseHistoryDialog();
                mCommonView.mLiveOpenCourseHistoryImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The history button opens the dialog with no controller, so confirming it only shows the
     * record and opens no lesson.
     */
    public void initCourseHistoryDialog(){
        mCommonView.setOnClickOpenCourseHistoryListener(v -> {
            showCourseHistoryShowDialog(null);
        });
    }

    /**
     * 显示讲课Dialog
     * @param controller 控制器，为 null 时仅显示Dialog
     */
    private void showCourseHistoryShowDialog(LiveTeaController controller) {
        // The confirm callback opens the lesson only when a teacher controller was given, which
        // happens on the first press of the open-lesson button.
        CourseHistoryShowDialog dialog = new CourseHistoryShowDialog(mActivity, liveCourseHistoryDetailManage, () -> {
            if (controller != null) {
                openLesson(controller);
            }
        });
        dialog.show();
    }

    /**
     * Returns early before mCommonView exists. A true camera check rebuilds the local preview; the
     * microphone result is not used here.
     */
    public void checkPermissionAgain(){
        if(mCommonView == null){
            return;
        }
        if(mCommonView.mLiveSettingView.checkCameraPermission()){
            //底层预览需要重新刷新
            reloadLocalPreview();
        }
        mCommonView.mLiveSettingView.checkMicPermission();
    }

    /** 进行一些特殊处理，那些不适合做函数调用的 */
    private void setSpecialConfig() {
        // 一对一 和 助教直播时，不显示 随机提问 和 抢答
        if (!mShareData.isO2O() && !mShareData.isAssTeacher()) {
            // Any other lecture type returns here and keeps both tools available. Only one-to-one
            // lessons and assistant-teacher sessions ban them.
            return;
        }
        mCommonView.banRandomQuestion(true);
        mCommonView.banForestallAnswer(true);
    }

    /** 注册全屏双击退出 */
    private void regFullScreenDoubleClickExit() {
        // The detector receives every touch on the full-screen container through the touch
        // listener set below, and uses the double-tap callbacks registered next.
        GestureDetector gestureDetector =
                new GestureDetector(mActivity,  new GestureDetector.SimpleOnGestureListener());
        //如下配置 不响应单击事件
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //退出全屏
                exitFullScreen();
                // The value returned here has no effect on the container, because the touch
                // listener below reports every event as consumed anyway.
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Every touch is handed to the gesture detector, and the listener reports each one as
        // consumed.
        mCommonView.mFullScreenContainer.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /*****************************View 点击事件弹出菜单控制***************************************/

    /** 添加可替换的视图，确保某些重新添加的视图始终显示一个 */
    public void putAlternativeView(View view) {
        // Null views are logged and ignored. The set is a HashSet, so adding the same view twice
        // keeps a single entry.
        if( view == null ){
            LSLogUtils.d("添加到mAlternativeViews列表无效");
            return;
        }
        mAlternativeViews.add(view);
    }

    public void putAlternativeView(PopupWindow popupWindow) {
        if( popupWindow == null ){
            LSLogUtils.d("添加到mAlternativeViews列表无效");
            return;
        }
        // Popup windows share the same set. checkViewShowOnly dismisses them instead of changing
        // their visibility.
        mAlternativeViews.add(popupWindow);
    }

    /** 确保mAlternativeViews只有一个可见，可以传递一个特殊的view，传null则全部隐藏 */
    public void checkViewShowOnly(Object specialView) {
        //在线列表
        onlineListVisible(View.GONE);
        // Every reset also restores the host teacher's open-lesson and open-whiteboard buttons,
        // and sets the online-list icon back to its normal state.
        if (mShareData.isHostTeacher()) {
            mCommonView.setOpenlessonAndOpenwWhiteBoard(View.VISIBLE);
        }
        // In one-to-many lessons the host teacher's tool button also returns to its normal icon.
        if (mShareData.isHostTeacher() && mShareData.getLecture().lectureType == eLectureType.one_to_many_live) {
            mCommonView.setWhiteBoardDocImStatus(-1, R.drawable.btn_live_tool_n);
        }
        // Example: opening settings passes mLiveSettingView. The document control view is set GONE
        // and a registered popup such as the chat window is dismissed, while the settings panel
        // keeps its current state.
        for (Object temp : mAlternativeViews) {
            if (specialView != null &&   specialView == temp) {
                continue;
            }
            if (temp instanceof View) {
                ((View) temp).setVisibility(View.GONE);
            }
            if (temp instanceof PopupWindow) {
                ((PopupWindow) temp).dismiss();
            }
            if (temp instanceof Dialog) {
                ((Dialog) temp).dismiss();
            }
        }
    }

    /** 预打开白板 */
    public void preOpenWhiteboard(TrtcHelper trtcHelper, TEduBoardPresenter presenter) {
        // The TRTC helper arrives only here, so every method that uses mTrtcHelper depends on this
        // call having been made first.
        this.mTrtcHelper = trtcHelper;
        mWhiteBoardManger.preOpenWhiteboard(trtcHelper,presenter);
    }

    public TrtcHelper getTrtcHelper() {
        return this.mTrtcHelper;
    }

    public void setOnClickChatItemListener(View.OnClickListener listener) {
        mCommonView.setChatImageClickListener(listener);
    }

    public void setOnPlayAudioVideoSettingListener(View.OnClickListener callBack) {
        mCommonView.setOnPlayAudioVideoSettingListener(callBack);
    }

    public void setOnPlayAudioVideoSettingVisible(int view) {
        mCommonView.setOnPlayAudioVideoSettingVisible(view);
    }

    /**
     * 设置是否允许聊天
     * @param chatViewEnable 是否允许聊天
     */
    public void setChatViewEnable(boolean chatViewEnable) {
        //聊天信息显示
        if (mShareData.getLecture().lectureType == eLectureType.public_course ||
                mShareData.getLecture().lectureType == eLectureType.one_to_many_live && mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            // && binds tighter than ||, so the inline chat area follows the flag only for public
            // courses and for one-to-many lessons with the around layout. Other layouts leave it
            // unchanged.
            mCommonView.setChatEnable(chatViewEnable);
        }
        // An open chat window is updated at once. A window created later picks up mChatViewEnable
        // in showChatWindow instead.
        if (mChatWindow != null) {
            mChatWindow.setEnableChat(chatViewEnable);
        }
        this.mChatViewEnable = chatViewEnable;
    }

    public void kickedOut(int errorCode) {
        // Nothing is shown when the activity is missing or no longer active.
        if (mActivity != null && mActivity.isActive()) {
            NoTitlePointDialog dlg = new NoTitlePointDialog(mActivity, mShareData.getLecture().classColorType);
            // The dialog cannot be cancelled, so its close button, which finishes the activity, is
            // the only way out of it.
            dlg.setCancelable(false);
            if (errorCode == 1) {//在其他设备登录
                dlg.setMessage(R.string.message_tst_has_login_in_other_device_pls_join_class_again);
            } else if (errorCode == 2) {//登录过期
                dlg.setMessage(R.string.message_tst_logon_in_expired_pls_try_again);
            } else if (errorCode == 3) {//版本不兼容
                dlg.setMessage(R.string.message_live_version_incompatibility);
            }
            dlg.setCloseBtnDesc(LiveSkinResourceUtils.getString(R.string.button_zdl));
            dlg.setOnCloseBtnClickListener(() -> mActivity.finish());
            dlg.setLiveStyle();
            dlg.show();
        }
    }

    /** 开始课前时间 */
    public void addBeginClassView() {
        // The video layout uses a transparent begin-class view; every other layout uses the
        // default style.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            mBeginClassView = new BeginClassView(mActivity, BeginClassView.Style.transparent);
        } else {
            mBeginClassView = new BeginClassView(mActivity);
        }
        // Uses the container that setBeginClassContainer last stored, so a replacement container
        // has to be set before this call.
        mBeginClassView.createInContainer(mCommonView.mBeginClassContainer);
        mBeginClassView.getView().setLayoutParams(new AutoRelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
    public void setBeginClassContainer(ViewGroup beginClassContainer) {
        mCommonView.mBeginClassContainer = beginClassContainer;
    }

    public void removeClassView() {
        if (mBeginClassView != null) {
            mCommonView.mBigContainer.removeView(mBeginClassView.getView());
            mBeginClassView.destroy();
        }
    }

    public void startBeforeLiveTimer(final String startTime) {
        // Cancelling first means repeated calls never leave two countdowns updating the same view.
        cancelBeforeLiveTimer();
        //最长倒计时一天，每秒刷新
        mBeginLiveTimer = new CountDownTimer(86400000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick recomputes the remaining time from startTime rather than from
                // millisUntilFinished, so the display follows the real clock even if a tick
                // arrives late.
                updateCountDown(startTime);
            }

            @Override
            public void onFinish() {
                // After a full day the timer only clears itself; the view keeps the last text it
                // showed.
                cancelBeforeLiveTimer();
            }
        };
        mBeginLiveTimer.start();
    }

    public void cancelBeforeLiveTimer() {
        if (mBeginLiveTimer != null) {
            mBeginLiveTimer.cancel();
            mBeginLiveTimer = null;
        }
    }

    private void updateCountDown(final String startTime) {
        // period is the time DateUtils reports until startTime. A negative value means the start
        // time has already passed.
        long period = DateUtils.getTimeExpend(startTime);
        // Once the start time has passed, the countdown stops for good. Students get no button and
        // a non-clickable image, while teachers get mCanBeginLiveInWbShow set. The displayed value
        // is then clamped to zero.
        if (period < 0) {
            cancelBeforeLiveTimer();
            if (!isTeacher()) {//学生上课前时间到了
                mBeginClassView.mBeginClassBtn.setVisibility(View.GONE);
                LiveSkinResourceUtils.setImageResource(mBeginClassView.mBeginClassImg,R.drawable.img_before_class);
                mBeginClassView.mBeginClassImg.setClickable(false);
            }else {//老师上课前时间到了
                mCanBeginLiveInWbShow = true;
            }
            period = 0;
        } else if (period < 600000L && isTeacher()) {//老师，距开课不足10分钟，允许开课
            mBeginClassView.mBeginClassBtn.setVisibility(View.VISIBLE);
            LiveSkinResourceUtils.setImageResource(mBeginClassView.mBeginClassImg,R.drawable.live_icon_mic_action);
            mBeginClassView.mBeginClassImg.setClickable(true);

            showClassBtnInBoard();
        } else {//还未到允许开课的时间
            mBeginClassView.mBeginClassBtn.setVisibility(View.GONE);
            LiveSkinResourceUtils.setImageResource(mBeginClassView.mBeginClassImg,R.drawable.img_before_class);
            mBeginClassView.mBeginClassImg.setClickable(false);
        }
        // Runs on every path, so after the start time the view shows whatever handleTimeCountDown
        // gives for zero.
        mBeginClassView.mBeginClassDescTv.setText(DateUtils.handleTimeCountDown(period));
    }


    public void setBeginClassListener(BeginClassView.iBeginClassListener listener) {
        // The begin-class view and the whiteboard's begin button both trigger the same listener.
        // mBeginClassView must already exist, so addBeginClassView has to run first.
        mBeginClassView.setOnClickListener(listener);
        mWhiteBoardManger.setBeginClassListener(listener);
    }

    /** 显示开课前的状态 */
    public void showBeforeLiveStatus(LiveSuperController controller) {
        //隐藏白板
        mWhiteBoardManger.hideWhiteBoard();
        //开课前时间
        addBeginClassView();
        // addBeginClassView above must run before setBeginClassListener below, because that method
        // dereferences mBeginClassView.
        startBeforeLiveTimer(mShareData.getLecture().startTime);
        //点击
        setBeginClassListener(() -> {
            // The countdown is stopped before the controller begins the live session, so no later
            // tick can redraw the before-class state.
            cancelBeforeLiveTimer();
            controller.beginLive();
        });
        if (isTeacher()) {
            // The teacher's document button follows the room's canWhite flag. The second argument
            // is false here and true in showLivingStatus.
            mCommonView.setWhiteBoardDocImStatus(mShareData.getRoomInfo().canWhite,false);
        }
    }

    /** 显示直播中状态 */
    public void showLivingStatus() {
        // Switching to live removes both the before-class view and the whiteboard's begin button
        // before the class-start and end-time settings are applied.
        removeClassView();
        //隐藏白板中的开课按钮
        mWhiteBoardManger.hideBeginClassBtnInBoard();
        mCommonView.startClassFinish();

        //设置直播结束时间
        mCommonView.setEndTimeForSetting(mShareData.getLecture().endTime);
        if (isTeacher() ) {
            mCommonView.setWhiteBoardDocImStatus(mShareData.getRoomInfo().canWhite,true);
        }
    }

    /** 显示直播已经进行时间 */
    public void startLivingTime(String startTime, LSClock.onShowTime callBack) {
        // Stopping first keeps a single clock running.
        stopLivingTime();
        mLSClock = new LSClock();
        //显示直播开始到现在的时间
        mLSClock.startTimer(startTime, callBack);
    }

    /** Stops the clock of the time shown, when it is replaced or the room's view goes. */
    public void stopLivingTime() {
        if (mLSClock != null) {
            // The clock is stopped but the field still holds it. A later start replaces it with a
            // new LSClock.
            mLSClock.stopTimer();
        }
    }

    public void reloadLocalPreview() {
        if (mTrtcHelper != null) {
            mTrtcHelper.reloadLocalPreviewForBugFix();
        }
    }

    /** 调整编码参数 */
    public void adjustEncParam(int score) {
        if (mTrtcHelper != null) {
            mTrtcHelper.adjustEncParam(score);
        }
    }

    public eResolution getResolution(){
        // Falls back to SD only when no share data exists.
        if( mShareData != null ){
            return mShareData.getLecture().resolution;
        }
        return eResolution.SD;
    }

    /** 1-1—O2O显示时间 */
    public void showO2OOrPublicTime(LiveViewWrapper liveViewWrapper, String startTime) {
        stopLivingTime();
        mLSClock = new LSClock();
        // The elapsed time goes to the given wrapper and is always labelled as a public course,
        // whatever the real lecture type. The document button is enabled once the clock has
        // started.
        mLSClock.startTimer(startTime, showTime ->{
            //显示直播开始到现在的时间
            liveViewWrapper.showTime(showTime, eLectureType.public_course);
        });
        mCommonView.mWhiteBoardDocIm.setEnabled(true);
    }

    public void showWhiteBoard(boolean show){
        mWhiteBoardManger.showBoardSubview(show);
    }

    /**
     * 打开白板，成功后设置白板状态
     * @param listener 结果回调，可为 null
     */
    public void addWhiteFirstBoard(iAsyncCallListener listener){
        // The board status is set only after a successful open. The listener, if one is given,
        // hears both outcomes.
        mWhiteBoardManger.openWhiteBoard(result -> {
            if(result){
                mWhiteBoardManger.setWhiteboardStatus();
            }
            if(listener != null) {
                listener.onFinish(result);
            }
        });

    }

    /** 显示白板中的开课按钮 */
    public void showClassBtnInBoard() {
        mWhiteBoardManger.showClassBtnInBoard();
    }

    public boolean isCanBeginLiveInWbShow(){
        return mCanBeginLiveInWbShow;
    }

    public void showWhiteboardArea() {
        mWhiteBoardManger.showWhiteboardArea();
    }

    /** 隐藏白板 */
    public void hideWhiteBoard() {
        mWhiteBoardManger.hideWhiteBoard();
        mWhiteBoardManger.getLoadingListener().closeVideoWhiteBoard();
    }
    /** 关闭白板时调动 */
    public void clearWhiteBoard() {
        mWhiteBoardManger.doCloseWhiteBoardView(true);
    }

    /** 返回白板是不是处于展开状态 */
    public boolean isBoardOpenShow(){
        return mWhiteBoardManger.isBoardOpenShow();
    }

    @Override
    public boolean isBoardSDKInited(LiveSuperController controller) {
        // Answers the manager from the controller's own board SDK state.
        return controller.isSDKBoardInited();
    }

    /*******************************主页面屏幕分享*****************************************/

    public void addScreenShareViewWithHide(String baseRatio) {
        // Binds and configures the share view only on the first call. Later calls keep the
        // existing setup, including the first ratio.
        if(mScreenShareView == null){
            mScreenShareView = (LiveViewWrapper) mActivity.findView(R.id.live_screen_share);
            mScreenShareView.setRatio(baseRatio);
            mScreenShareView.showUserInfo(mShareData.getTeacher(),false );
            mScreenShareView.setInvalid(mShareData.getLecture().teacher.txImUserId);
            // INVISIBLE rather than GONE, so the view keeps its place in the layout until
            // showScreenShareView reveals it.
            mScreenShareView.setVisibility(View.INVISIBLE);

            mScreenShareView.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
                @Override
                public void onClickWrapper(SLiveOnlineUser wrapperUser) {
                }
                @Override
                public void onDoubleClickWrapper(SLiveOnlineUser wrapperUser) {
                    // A double tap toggles full screen. If any view is already in full screen,
                    // even another one, it is restored; otherwise the share view's first child is
                    // enlarged.
                    if (isFullScreenMode()) {
                        exitFullScreen();
                    } else {
                        setFullScreen(mScreenShareView, mScreenShareView.getChildAt(0));
                    }
                }
            });
        }
    }

    public void showScreenShareView(LiveSuperController controller) {
        // The remote sub-stream starts only when the controller reports screen share as available,
        // but the view becomes visible in either case.
        if(controller != null && controller.getWrappers().isScreenShareAvaliable()) {
            mScreenShareView.showVideo();
            mScreenShareView.setStartStream(true);
            // Uses the teacher id read in initData and the TRTC helper stored by
            // preOpenWhiteboard.
            mTrtcHelper.startRemoteSubStreamView(mTeacher.txImUserId, mScreenShareView.getTxVideoView());
        }
        mScreenShareView.setVisibility(View.VISIBLE);
    }
    public void hideScreenShareView() {
        // The stream is stopped only if it was started. Full screen is then left before the view
        // is hidden, so the child has already returned to its parent.
        if (mTrtcHelper.isRemoteSubStreamStart()) {
            mScreenShareView.setStartStream(false);
            mTrtcHelper.stopRemoteSubStreamView(mTeacher.txImUserId);
        }
        if (isFullScreenMode()) {
            exitFullScreen();
        }
        if (mScreenShareView != null) {
            mScreenShareView.setVisibility(View.INVISIBLE);
        }
    }

    /*******************************主页面聊天*****************************************/
    public void showChatWindow(View anchor, LiveChatManager liveChatManager, ChatAdapter adapter) {

        //首先隐藏其它弹出窗
        showChatViewHideOther();

        // Pressing the chat button while the window is showing acts as a toggle: the window closes
        // and nothing else runs.
        if(chatShowing()){
            mChatWindow.dismiss();
            return;
        }

        if(mController != null){
            // Refreshes the adapter's online users from the last registered controller each time
            // the window opens.
            adapter.setOnlineUser(mController.getOnlineManager().getOnlineUsers());
        }

        if(mChatWindow == null) {
            // The window is created once and then reused, so the manager and adapter passed on the
            // first call stay in use.
            mChatWindow = new LiveChatWindow(mActivity, liveChatManager, adapter, mCommonView);
        }
        mCommonView.mChatTipPoint.setVisibility(View.GONE);
        //给这个view添加到列表里
        putAlternativeView(mChatWindow);
        //隐藏其他已经显示的view
        checkViewShowOnly(mChatWindow);
        //设置被关闭的事件
        mChatWindow.setOnDismissListener(()->{
            // Restores the normal chat icon however the window is closed.
            LiveSkinResourceUtils.setImageResource(mCommonView.mChatIm,R.drawable.btn_live_msg_n);
        });
        //根据进入直播之前的设置，是否禁言
        mChatWindow.setEnableChat(mChatViewEnable);

        //一对多直播中除 speaker 和 list 布局外，靠左显示
        if ( mShareData.getLecture().lectureType == eLectureType.one_to_many_live &&
                mShareData.getO2MLayoutType() != eClassLayoutType.speaker
                        && mShareData.getO2MLayoutType() != eClassLayoutType.list) {
            // The window is anchored to the left for one-to-many layouts other than speaker and
            // list. Every other case uses the default position.
            mChatWindow.showLeft(anchor);
        }else {
            mChatWindow.show(anchor);
        }
        LiveSkinResourceUtils.setImageResource(mCommonView.mChatIm,R.drawable.btn_live_msg_s);

        //聊天信息滚动到底部
        mChatWindow.scrollToBottomDelay();
    }

    /** 获取聊天信息窗口是否已经在显示 */
    public boolean chatShowing() {
        return mChatWindow != null && mChatWindow.isShowing();
    }

    private void registWhiteBoardDocMenuListener(LiveTeaController controller, ILiveSuperView tab) {

        mCommonView.setWhiteboardDocListener(new LiveWhiteboardDocControlView.iWhiteboardDocListener() {

            @Override
            public void onOpenStaffListener(boolean isOpenStaff) {
                // Without a teacher controller the staff toggle does nothing.
                if( controller == null )
                    return;
                if(isOpenStaff){
                    // Opening staff while the board is already in staff mode only tells the user
                    // to close the current board first.
                    if(mWhiteBoardManger.getCurBoardMode() == TEduBoardSubview.eBoardMode.Staff){
                        ToastUtils.toastLong(Global.common.activityStack.topActivity(),R.string.message_close_wb_doc_first);
                        return;
                    }
                    //隐藏课件按钮
                    changeShowWhiteboardDocControlView(View.GONE);
                    mWhiteBoardManger.openStaff(controller);
                }else {
                    // Closing passes the staff mode, so only a board opened in that mode is
                    // targeted.
                    mWhiteBoardManger.closeWhiteBoard(controller,TEduBoardSubview.eBoardMode.Staff);
                }
            }

            //开启答题卡
            @Override
            public void onOpenAnswerListener(boolean isOpenAnswer) {
                // the assistant's views register no teacher controller: his card takes the online users it was set up with
                mAnswerCardTeacher.createCard(mActivity, controller != null ? controller.getOnlineManager().getOnlineUsers() : mAnswerCardTeacher.liveOnlineUsers, cardStatus -> {
                });
            }
            //开启计时器
            @Override
            public void onOpenTimerListener() {
                // Each tool opens through the tab view with a null argument. Without a tab view,
                // pressing the tool does nothing.
                if (tab != null) {
                    tab.showH5LiveTimer(null);
                }
            }
            //开启骰子
            @Override
            public void onOpenDiceListener() {
                if (tab != null) {
                    tab.showH5LiveDice(null);
                }
            }
            //开启随机提问
            @Override
            public void onOpenRandomQuestion() {
                if (tab != null) {
                    tab.showRandomQuestion(null);
                }
            }
            //开启抢答
            @Override
            public void onOpenForestallAnswer() {
                if (tab != null) {
                    tab.showForestallAnswer();
                }
            }
        });
    }

    private void onOpenLessonListener(LiveTeaController controller, ILiveSuperView tab) {
        mCommonView.setOnClickOpenlessonListener(v -> {
            // The history dialog appears only on the first press, and only when the history
            // manager holds book parameters. Every other press opens the lesson directly.
            if (liveCourseHistoryDetailManage == null
                    || liveCourseHistoryDetailManage.fromBookParameter == null
                    || !liveCourseHistoryDetailManage.isFirstOpenLesson) {
                openLesson(controller);
                return;
            }
            showCourseHistoryShowDialog(controller);
            // The flag is cleared once the dialog is shown, so the next press skips the dialog
            // even if this one was closed without confirming.
            liveCourseHistoryDetailManage.isFirstOpenLesson = false;
        });
    }

    /**
     * 开启讲课，并设置开启回调
     * @param controller
     */
    private void openLesson(LiveTeaController controller) {
        if (controller == null) {
            return;
        }
        // The document control view is hidden before the lesson opens. A failed open only shows a
        // toast.
        changeShowWhiteboardDocControlView(View.GONE);
        mWhiteBoardManger.openLesson(controller, result -> {
            if (!result) {
                //打开失败
                ToastUtils.toastShort(Global.common.activityStack.topActivity(), R.string.message_tst_open_failed);
            }
        });
    }

    private void onOpenWhiteBoardListener(LiveTeaController controller, ILiveSuperView tab) {
        //打开白板
        mCommonView.setOnClickOpenwWhiteBoardListener(v -> {
            if (controller == null) {
                return;
            }
            // If the plain whiteboard is already open, the user is told to close it first instead
            // of a second one being opened.
            if(mWhiteBoardManger.getCurBoardMode() == TEduBoardSubview.eBoardMode.White){
                ToastUtils.toastLong(Global.common.activityStack.topActivity(),R.string.message_close_wb_doc_first);
                return;
            }
            //隐藏课件按钮
            changeShowWhiteboardDocControlView(View.GONE);
            mWhiteBoardManger.openWhiteboard(controller);
        });
    }

    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener docLoadingListener) {
        mWhiteBoardManger.registWhiteBoardDocLoadingListener(docLoadingListener);
    }

    /*********************随堂测***********************************/
    public void initTeaAnswerCard(LiveChatManager liveChatManager, List<SLiveOnlineUser> onlineUsers) {
        // The view is told whether the current user is the lecture's teacher, so an assistant
        // building the same card gets false.
        AnswerCardTeacherView view =
                new AnswerCardTeacherView(mActivity,
                        mShareData.getRoomInfo().id,
                        mCommonView.mBigContainer,
                        Global.user.isMe(mShareData.getLecture().teacher),
                        mShareData.getLecture().classColorType);
        view.setQuesFolderBtn(mCommonView.mQuestionButton);
        // The card keeps the online-user list passed here. The answer-card menu entry falls back
        // to this list when no teacher controller is registered.
        mAnswerCardTeacher = new AnswerCardTeacher(mShareData.getLecture().classColorType,mShareData.getRoomInfo().id,liveChatManager,view,onlineUsers);
        // The view and the card point at each other: the card holds the view, and the view
        // delegates back to the card.
        view.setDelegate(mAnswerCardTeacher);
    }

    public void initStuAnswerCard(LiveChatManager liveChatManager) {
        // The student card object is held only by its view through setDelegate. This class keeps
        // the view so destory can call onDestory on it.
        mAnswerCardStuView = new AnswerCardStuView(mActivity,mCommonView.mBigContainer,null,mShareData.getLecture().classColorType);
        AnswerCardStu mAnswerCardStu = new AnswerCardStu(mShareData.getRoomInfo().id,mShareData.getLecture().teacher,liveChatManager,mAnswerCardStuView);
        mAnswerCardStuView.setDelegate(mAnswerCardStu);
    }
    /*****************************teacher白板控制***********************************/

    public void showWhitebordFunction(boolean isTeacher) {
        mWhiteBoardManger.showWhitebordFunction(isTeacher);
    }

    /******************************设置界面**************************************/

    /** 重新加载设置视图中相机的显示(镜头切换也关这里)，防止在设置视图被点击之前，视图的显示状态出现错误 */
    public void reloadCameraSettingStatus() {
        if (mTrtcHelper != null) {
            // The settings panels are refreshed from the live TRTC state. Without a helper they
            // keep whatever they already show.
            mCommonView.mLiveSettingView.reloadCameraStatus(mTrtcHelper.isCameraFront());
        }
    }

    public void reloadMirrorSettingStatus() {
        if (mTrtcHelper != null) {
            mCommonView.mLiveSettingView.reloadMirrorStatus(mTrtcHelper.isCameraMirror());
        }
    }

    public void reloadMicSettingStatus() {
        if (mTrtcHelper != null) {
            // The panel shows microphone-on, so the helper's mute flag is inverted.
            mCommonView.mLiveSettingView.reloadMicStatus(!mTrtcHelper.isLocalAudioMute());
        }
    }

    public void registSettingListener(LiveSuperController controller) {
        // Stored for showChatWindow, which uses it to refresh the online users.
        mController = controller;
        mCommonView.setOnClickSettingImListener((v) -> {
            //首先隐藏其它弹出窗
            checkViewShowOnly(mCommonView.mLiveSettingView);
            //显示设置
            mCommonView.setSettingViewVisible(View.VISIBLE);

            // In one-to-one lessons the document controls, the whiteboard function view and an
            // open chat window are closed as well.
            if (mShareData.getLecture().lectureType == eLectureType.one_to_one_live){
                changeShowWhiteboardDocControlView(View.GONE);
                hideWhiteboardFunctionView();
                if (mChatWindow != null && mChatWindow.isShowing()) {
                    mChatWindow.dismiss();
                }
            }
        });

        mCommonView.setSettingSeekHelpListener((v) -> {
            // Without a controller the seek-help entry does nothing. Otherwise the settings panel
            // closes once help has opened.
            if( controller == null ){
                return;
            }
            showLiveSeekHelp(controller);
            mCommonView.setSettingViewVisible(View.GONE);
        });
    }

    public void registSettingMenuListener(LiveViewWrapper holderContainer, LiveSuperController livingController) {
        // Only reorders the arguments into the varargs overload.
        registSettingMenuListener(livingController, holderContainer);
    }

    public void registSettingMenuListener(LiveSuperController controller, LiveViewWrapper ... wrappers){
        mCommonView.setSettingListener(new LiveSettingView.iSettingListener() {
            @Override
            public void onChangeMicListener(boolean open) {
                if(controller != null) {
                    // The panel reports the microphone as open, while the controller takes a mute
                    // flag, so the value is inverted.
                    controller.doMuteLocalAudio(!open, "设置中自己打开或者关闭麦克风");
                }
            }

            @Override
            public void onChangeVideoListener(boolean open) {
                if(controller != null) {
                    controller.doSwitchCamera(open);
                }
            }

            @Override
            public void onChangeMirrorListener(boolean open) {
                if(controller != null) {
                    controller.doMirrorCamera(open);
                }
            }

            @Override
            public void onChangeRefractiveCameraListener(boolean open) {
                if(controller != null) {
                    controller.doRefractiveCamera(open);
                }
            }

            @Override
            public void onRefreshListener() {
                // Refresh requests are ignored while controller.canClick() returns false.
                if(controller != null && controller.canClick()) {
                    controller.refreshRoom();
                }
            }
        });
        //修改静音的时候，直接确认
        mCommonView.changeMicStatusEnSureListener((mute,callBack) -> {
            // Microphone changes are confirmed at once, with no dialog.
            callBack.onSure();
        });

        //注册刷新白板监听
        mWhiteBoardManger.registerRefreshWhiteBoardListener(controller);
    }

    /** 注册老师控制退出事件 */
    public void registerTeaSettingListener(LiveTeaController controller) {
        mCommonView.setLeaveListener(new LiveSettingView.iLeaveListener() {
            @Override
            public void onLeaveListener() {
                MDialog.showLiveAlert(mActivity, mShareData.getLecture().classColorType, LiveSkinResourceUtils.getString(R.string.message_dig_sure_exit_live_room), null, (v) -> {
                    LSLogUtils.dLiveTag("LS_CLICK", String.format("用户: %s, onLeaveListener", Global.user.profile.txImUserId));
                    // Before leaving, a public-course teacher controller runs linkMicFailed and a
                    // one-to-many one runs checkPlatformsAndPutDown. Other controllers skip both
                    // steps.
                    if( controller instanceof LivePublicTeaController ){
                        ((LivePublicTeaController)controller).linkMicFailed();
                    }
                    if( controller instanceof LiveO2MoreTeaController ){
                        ((LiveO2MoreTeaController)controller).checkPlatformsAndPutDown();
                    }
                    //发送退出直播消息
                    Global.common.messageHandler.sendMessage(139);
                    //返回
                    controller.exitRoom(null, result -> {
                        // The activity finishes whatever result exitRoom reports.
                        mActivity.finish();
                    });
                });
            }

            @Override
            public void onQuitListener() {
                // Before class starts, quitting only exits the room. Once the class is live, the
                // end-of-lesson flow below may record lesson progress.
                if (!controller.isLiving()) {
                    LSLogUtils.dLiveTag("LS_CLICK", String.format("用户: %s, onQuitListener--> living: false", Global.user.profile.txImUserId));
                    //还未开始上课，直接就退出
                    MDialog.showLiveAlert(mActivity, mShareData.getLecture().classColorType, LiveSkinResourceUtils.getString(R.string.message_dig_sure_exit_live_room_no_speaking), null, (v) -> {
                        // onQuitAction runs before the message is sent and the room is left.
                        controller.onQuitAction();
                        //发送退出直播消息
                        Global.common.messageHandler.sendMessage(139);
                        //返回
                        controller.exitRoom(null, result -> {
                            mActivity.finish();
                        });
                    });
                    return;
                }
                LSLogUtils.dLiveTag("LS_CLICK", String.format("用户: %s, onQuitListener--> living: true", Global.user.profile.txImUserId));
                //开课过程中
                LiveRTCActivity liveRTCActivity = ((LiveRTCActivity) mActivity);
                // 是否需要提交讲课记录
                if (liveRTCActivity.isNeedSaveRecord(mShareData)) {
                    //课程课件在播放
                    if (mWhiteBoardManger.mTEduBoardSubview.mDocument != null) {
                        // A document currently on the board takes precedence over the saved
                        // history bean, and is paired with the current share data and open source.
                        showFinishDialog(mWhiteBoardManger.mTEduBoardSubview.mDocument,mShareData, mShareData.getOpenSource(), controller);
                        return;
                    }
                    // Otherwise the document, share data and open source saved in the activity's
                    // history bean are used.
                    showFinishDialog(liveRTCActivity.liveCourseHistoryBean.iWhiteboardDocument,
                            liveRTCActivity.liveCourseHistoryBean.mShareData,
                            liveRTCActivity.liveCourseHistoryBean.op, controller);
                    return;
                }
                //没有正常播放讲课，并且之前曾经播放过讲课
                if (liveRTCActivity.liveCourseHistoryBean != null) {
                    // Even when no record is required, a saved history bean still leads to the
                    // end-of-lesson dialog. Without one, the course finishes with no progress.
                    showFinishDialog(liveRTCActivity.liveCourseHistoryBean.iWhiteboardDocument,
                            liveRTCActivity.liveCourseHistoryBean.mShareData,
                            liveRTCActivity.liveCourseHistoryBean.op, controller);
                    return;
                }
                //没有播放课件
                //完成课程(不对当页课件播放状态进行上传)
                finishCourse(controller,null);
            }
        });
        //清除白板手绘的内容
        mWhiteBoardManger.registClearH5DrawListener(controller::clearH5Draw);
    }

    /**
     * Builds the end-of-lesson dialog from the document's pages. When the document has no
     * thumbnail list, the single snapshot URL stands in, so the list always has at least one
     * entry. The preview shown is the thumbnail at the board's current page index, or the last
     * entry when the list is shorter.
     */
    private void showFinishDialog(iWhiteboardDocument document, ShareData mShareData, OpenSource op, LiveTeaController controller) {
        // Example: with five thumbnails and the board on index 7, Math.min(7, 4) picks the fifth
        // thumbnail as the preview.
        List<String> thumbUrls = new ArrayList<>();
        if (document.getTxThumbnailUrls() == null || document.getTxThumbnailUrls().isEmpty()) {
            thumbUrls.add(document.getSnapshotUrl());
        } else {
            thumbUrls.addAll(document.getTxThumbnailUrls());
        }
        int curPageIndex = document.getDocBoardCurIndex();
        CourseHistoryDialog courseHistoryDialog = new CourseHistoryDialog(mActivity,thumbUrls.get(Math.min(curPageIndex, thumbUrls.size() - 1)));
        // The dialog reports the page image path and a status name. The index is read again here
        // because the board may have moved since the dialog opened.
        courseHistoryDialog.setOnImagePathUploadListener((imagePath, status) -> {
            int currentIndex = document.getDocBoardCurIndex();
            // For no_start on index 2 of five thumbnails, progress points at index 3. On the last
            // index, 4, the next lesson is looked up instead.
            if (status.equals(ePageStatus.no_start.name())) {
                if (currentIndex < thumbUrls.size() - 1) {
                    //跳到下一页
                    BookProgressArguBean bookProgressArguBean = ((LiveRTCActivity) mActivity).creatBookProgressArguBean(mShareData,
                            op,
                            imagePath,
                            status, currentIndex + 1,
                            eOpType.manual.name());
                    finishCourse(controller,bookProgressArguBean);
                } else {
                    //跳转到下一课件
                    getNextLesson(controller,mShareData,op,currentIndex);
                }
            } else {
                // Any other status records progress on the current page itself.
                BookProgressArguBean bookProgressArguBean =
                        ((LiveRTCActivity) mActivity).creatBookProgressArguBean(mShareData,
                                op,
                                imagePath,
                                status, currentIndex,
                                eOpType.manual.name());
                finishCourse(controller, bookProgressArguBean);
            }
        });
        courseHistoryDialog.show();
    }

    /**
     * 当前课件已到最后一页，查找下一课件并结束课程
     * @param controller
     * @param mShareData
     * @param op
     * @param currentIndex
     */
    private void getNextLesson(LiveTeaController controller,ShareData mShareData,OpenSource op,int currentIndex){

        // Fetches the lessons of the current content record to find the one that follows the
        // lesson in op.
        DCPService.lessonService.getSimpleLessonsOfMedia(op.getServiceParam(),
                0,
                999,
                op.getmCourseBookRecord().contentId,
                null,
                null,
                (data, error) -> {
                    // When the response check fails or the lesson list is null or empty, nothing
                    // more happens here: no dialog appears and the course is not finished.
                    if (ServiceUtils.checkServiceResponse(mActivity, data, error, SkinResourcesUtils.getString(R.string.message_tst_get_content))
                            && data.simpleLessons != null
                            && !data.simpleLessons.isEmpty()) {
                        //查找当前课件的位置
                        int lessonIndex = -1;
                        for (int i = 0; i < data.simpleLessons.size(); i++) {
                            // Lessons are matched by lessonId. With lessons A, B and C and the
                            // current lesson B, index 1 is found.
                            if (data.simpleLessons.get(i).lessonId.equals(op.getLessonId())) {
                                lessonIndex = i;
                                break;
                            }
                        }
                        // A lesson that is not in the list finishes the course with no progress.
                        if (lessonIndex == -1) {
                            //当前选中课件不存在
                            finishCourse(controller,null);
                        } else {
                            // In the A, B, C example, B moves progress on to C. C, as the last
                            // lesson, instead records end status at currentIndex with no image
                            // path.
                            if (lessonIndex < data.simpleLessons.size() - 1) {
                                //不是最后一个课件
                                BookProgressArguBean bookProgressArguBean = BookProgressArguBean.getBookProgressArguBean(mShareData, data.simpleLessons.get(lessonIndex + 1));
                                //跳转到下一课件
                                finishCourse(controller,bookProgressArguBean);
                            } else {
                                //已是最后一个课件，完成课程
                                BookProgressArguBean bookProgressArguBean =
                                        ((LiveRTCActivity) mActivity).creatBookProgressArguBean(mShareData,
                                                op,
                                                null,
                                                ePageStatus.end.name(), currentIndex,
                                                eOpType.manual.name());
                                finishCourse(controller,bookProgressArguBean);
                            }
                        }
                    }
                });
    }
    private void finishCourse(LiveTeaController controller,BookProgressArguBean bookProgressArguBean) {
        //打开退出页面
        MDialog.showLiveAlert(mActivity, mShareData.getLecture().classColorType, LiveSkinResourceUtils.getString(R.string.message_dig_sure_stop_live), null, (v) -> {
            // Runs only after the user confirms. After finishCourse's callback, the message is
            // sent and showStatistical finishes the activity with RESULT_OK, whatever result is
            // reported.
            controller.onQuitAction();
            controller.finishCourse(bookProgressArguBean, result -> {
                //发送退出直播消息
                Global.common.messageHandler.sendMessage(139);
                showStatistical(eLectureStatus.done, 0);
            });
        });
    }

    public void registStuLeaveListener(LiveSuperController controller) {
        mCommonView.setLeaveListener(new LiveSettingView.iLeaveListener() {
            @Override
            public void onLeaveListener() {
            }

            @Override
            public void onQuitListener() {
                //如果老师还没有开始上课，直接退出
                if (!controller.isLiving()) {
                    // Before class, confirming only exits the room and finishes the activity.
                    MDialog.showLiveAlert(mActivity, mShareData.getLecture().classColorType, LiveSkinResourceUtils.getString(R.string.message_dig_sure_exit_live_room_no_speaking), null, (v) -> {
                        LSLogUtils.dLiveTag("LS_CLICK", String.format("用户: %s, 点击确定按钮退出直播间, living: false", Global.user.profile.txImUserId));
                        //返回
                        controller.exitRoom(null, result -> {
                            mActivity.finish();
                        });
                    });
                } else {
                    //弹窗退出
                    MDialog.showLiveAlert(mActivity, mShareData.getLecture().classColorType, LiveSkinResourceUtils.getString(R.string.message_dig_sure_exit_one_or_many_live_room_stu), null, (v) -> {
                        LSLogUtils.dLiveTag("LS_CLICK", String.format("用户: %s, 点击确定按钮退出直播间, living: true", Global.user.profile.txImUserId));
                        // Once the class is live, the user is also removed from the online list
                        // before the activity finishes.
                        controller.exitRoom(null, success -> {
                            //将自己从在线列表中移除
                            controller.removeOnlineUser(Global.user.profile.txImUserId);
                            mActivity.finish();
                        });
                    });
                }
            }
        });
    }

    public void registerWhiteBoardDocListener(LiveTeaController controller, ILiveSuperView tab) {
        mController = controller;
        mCommonView.setOnClickWhiteBoardDocImListener((v) -> {
            // With whiteboard permission, the button toggles the document control view. Without
            // it, the same button opens an answer card, which needs initTeaAnswerCard to have run.
            if (mShareData.getRoomInfo().canWhite) {
                //首先隐藏其它弹出窗
                checkViewShowOnly(mCommonView.mWhiteboardDocControlView);
                //切换白板文件操作视图的显示
                changeShowWhiteboardDocControlView(mCommonView.mWhiteboardDocControlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                if (mShareData.getLecture().lectureType == eLectureType.one_to_one_live) {
                    mCommonView.mLiveSettingView.setVisibility(View.GONE);
                    hideWhiteboardFunctionView();
                    if (mChatWindow != null && mChatWindow.isShowing()) {
                        mChatWindow.dismiss();
                    }
                }
            } else {//如果没有白板权限，创建答题卡
                createCard(controller);
            }
        });

        // The sub-menus, open-lesson, open-whiteboard, close and video-play listeners all receive
        // the same controller and tab view.
        registWhiteBoardDocMenuListener(controller, tab);
        onOpenLessonListener(controller, tab);
        onOpenWhiteBoardListener(controller, tab);
        mWhiteBoardManger.registerCloseWhiteBoardListener(controller);
        mWhiteBoardManger.registPlayVideoListener(controller);
    }

    public void setVideoListener(TEduBoardSubview.VideoStatusListener videoStatusListener) {
        mWhiteBoardManger.registerVideoStatusListener(videoStatusListener);
    }

    public void setSwitchFileListener(TEduBoardSubview.TebSwitchFileListener listener) {
        mWhiteBoardManger.registerTebSwitchFileListener(listener);
    }

    public void createCard(LiveSuperController controller) {
        // The card status callback is ignored.
        mAnswerCardTeacher.createCard(mActivity, controller.getOnlineManager().getOnlineUsers(), cardStatus -> {
        });
    }

    public void registWhiteboardMenuListener(ImageView root) {
        mWhiteBoardManger.registWhiteboardMenuListener(root);
    }

    public void registOnlineListListener(OnlineListHelper online) {
        mCommonView.setOnlineImageClickListener((v) -> {
            // Hides every other alternative view while leaving the online list alone, clears the
            // hand-up tip, then opens the list.
            checkViewShowOnly(online.getLiveOnlineList());
            mCommonView.mHandUpTipPoint.setVisibility(View.GONE);
            online.openOnlineList();
        });
    }

    public void onlineListVisible(int visible){
        // Only the icon changes here: VISIBLE selects the active members icon, and any other value
        // selects the normal one.
        mCommonView.setOnlineImStatus(visible == View.VISIBLE ? R.drawable.btn_live_members_s : R.drawable.btn_live_members_n);
    }

    /** 显示白板文件操作 */
    public void changeShowWhiteboardDocControlView(int visible) {
        mWhiteBoardManger.changeShowWhiteboardDocControlView(visible);
    }

    public void hideWhiteboardFunctionView(){
        mWhiteBoardManger.hideWhiteboardFunctionView();
    }

    public void showChatViewHideOther() {
        //只有1v1会触发
        if (mShareData.getLecture().lectureType== eLectureType.one_to_one_live) {
            // Only one-to-one lessons close the settings panel, the document controls and the
            // whiteboard function view before chat opens.
            mCommonView.mLiveSettingView.setVisibility(View.GONE);
            changeShowWhiteboardDocControlView(View.GONE);
            hideWhiteboardFunctionView();
        }
    }

    public void showStatistical(eLectureStatus statusWithError, int code) {
        // Only the done status has an effect: it sets RESULT_OK and finishes the activity. Other
        // statuses and the code are ignored.
        if (statusWithError == eLectureStatus.done) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    /*********************************全屏控制**************************************************/
    public boolean isFullScreenMode() {
        return mFullScreenViewPreParent != null;
    }

    public boolean isFullScreenMode(View containView) {
        // True when the given view is the container the full-screen child came from. With null, it
        // is true whenever full screen is off.
        return mFullScreenViewPreParent == containView;
    }

    public void setFullScreen(ViewGroup parentView, View childView) {
        //当前窗口已经是全屏模式，则退出；否则，最大化窗口
        if(mFullScreenViewPreParent != null){
            exitFullScreen();
            return;
        }
        // The child has to leave its parent before it can join the full-screen room, because an
        // Android view has only one parent.
        mFullScreenViewPreParent = parentView;
        mFullScreenChildView = childView;
        //从父容器上移除
        parentView.removeView(childView);
        //添加到全屏容器
        mCommonView.mFullScreenRoom.addView(mFullScreenChildView);
        mCommonView.mFullScreenContainer.setVisibility(View.VISIBLE);
        //如果是设置了自己，那么重新刷新一下本地预览
        if(parentView instanceof LiveViewWrapper){
            LiveViewWrapper temp = (LiveViewWrapper) parentView;
            // Moving one's own video view rebuilds the local preview, as exitFullScreen does on
            // the way back.
            if(Global.user.isMe(temp.getHoldUser())){
                reloadLocalPreview();
            }
        }
    }

    public void exitFullScreen() {
        //恢复窗口
        if(mFullScreenViewPreParent != null){
            //从全屏容器移除
            mCommonView.mFullScreenRoom.removeView(mFullScreenChildView);
            // The child is added back with no index, so it becomes the parent's last child.
            mCommonView.mFullScreenContainer.setVisibility(View.GONE);
            //添加到父容器
            mFullScreenViewPreParent.addView(mFullScreenChildView);
            //如果是设置了自己，那么重新刷新一下本地预览
            if(mFullScreenViewPreParent instanceof LiveViewWrapper){
                LiveViewWrapper temp = (LiveViewWrapper) mFullScreenViewPreParent;
                if(Global.user.isMe(temp.getHoldUser())){
                    reloadLocalPreview();
                }
            }
        }

        // Both fields are cleared even when full screen was already off, leaving the mode off.
        mFullScreenChildView = null;
        mFullScreenViewPreParent = null;
    }

    public void registFullScreenClickListener(LiveViewWrapper holderContainer) {
        holderContainer.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser wrapperUser) {
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser wrapperUser) {
                // Double-tapping one's own video does nothing. Other users' views toggle full
                // screen with the wrapper's first child.
                if(Global.user.isMe(wrapperUser)){
                    return;
                }
                if (isFullScreenMode()) {
                    exitFullScreen();
                } else {
                    setFullScreen(holderContainer, holderContainer.getChildAt(0));
                }
            }
        });
    }

    public View getFullScreenViewParent() {
        return mFullScreenViewPreParent;
    }

    public void setBigRemoteType(String userId,TXCloudVideoView tXCloudVideoView){
        // The local user's own id is skipped, so only remote streams change size.
        if(Global.user.profile.txImUserId.equals(userId)){
            return;
        }
        mTrtcHelper.setBigVideoType(userId, tXCloudVideoView);
    }

    public void setSmallRemoteType(String userId,TXCloudVideoView tXCloudVideoView){
        if(Global.user.profile.txImUserId.equals(userId)){
            return;
        }
        mTrtcHelper.setSmallVideoType(userId, tXCloudVideoView);
    }

    public void destory() {
        // Stops the clock, tears down the board, the begin-class view and the student answer card.
        // The countdown is cancelled only when a begin-class view exists.
        stopLivingTime();
        if(mWhiteBoardManger != null){
            mWhiteBoardManger.onDestoryView();
        }
        if (mBeginClassView != null) {
            mBeginClassView.onDestoryView();
            cancelBeforeLiveTimer();
        }
        if(mAnswerCardStuView != null){
            mAnswerCardStuView.onDestory();
        }
    }

    /** 收起聊天 */
    @Override
    public void hideChatWindow() {
        if( mChatWindow != null && mChatWindow.isShowing()){
            mChatWindow.dismiss();
        }
    }

    @Override
    public void retryWhiteBoard(LiveSuperController controller) {
        // Re-initialises the board through the controller and ignores the result.
        controller.initWhiteBoard(result->{});
    }

    /** 设置是否可以在白板上画画 */
    public void setDrawEnable(boolean enable) {
        mWhiteBoardManger.setDrawEnable(enable);
    }

    public boolean isAssistant() {
        // Both role checks compare the current user with the person assigned on the lecture.
        return Global.user.isMe(mShareData.getLecture().assistant);
    }

    public boolean isTeacher() {
        return Global.user.isMe(mShareData.getLecture().teacher);
    }

    /*************消息控制*************/
    public void registerNewMessageTip(LiveChatManager liveChatManager,ChatAdapter adapter) {
        liveChatManager.registChatMessage(list->{
            //tip
            ChatItem last = list.getLast();
            // Only text commands light the tip point. Every update refreshes the adapter when one
            // is given.
            if(last.cmdType == eCmdType.TEXT){
                mCommonView.mChatTipPoint.setVisibility(View.VISIBLE);
            }
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    //******************************截屏控制********************************************
    /** 截屏 */
    public void snapshotVideo(String userId, TRTCCloudListener.TRTCSnapshotListener listener) {
        // Skipped when there is no TRTC helper or the user id is empty.
        if (mTrtcHelper != null && !TextUtils.isEmpty(userId)) {
            mTrtcHelper.snapshotVideo(userId, listener);
        }
    }

    public void showBigContainer(boolean show) {
        // INVISIBLE keeps the container's space in the layout.
        mCommonView.mBigContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /****************************清空白板***********************************/
    public void clearBoardDraw() {
        if(mWhiteBoardManger != null){
            mWhiteBoardManger.clearBoardDraw();
        }
    }

    /*******************计时器、骰子、随机提问、抢答**********************/

    public void initTimer(){
        // Created once with its own view, then reused for every later show and close.
        if (mLiveTimerManager == null){
            LiveTimerView timerView = new LiveTimerView(mActivity);
            mLiveTimerManager = new LiveTimerManager(mShareData,timerView);
        }
    }

    public void showH5LiveTimer(ITeaToolController tab,TimerArg timerArg) {
        initTimer();
        if (mLiveTimerManager != null){
            mLiveTimerManager.showLiveTimer(tab,timerArg);
        }
    }

    public void hideH5LiveTimer(ITeaToolController tabController) {
        if (mLiveTimerManager != null){
            mLiveTimerManager.closeTimer(tabController);
        }
    }

    public void initDice(){
        if (mLiveDiceManager == null){
            LiveDiceView view = new LiveDiceView(mActivity);
            mLiveDiceManager = new LiveDiceManager(mShareData,view);
        }
    }

    public void showH5LiveDice(ITeaToolController tab,DiceArg diceArg) {
        initDice();
        if (mLiveDiceManager != null){
            mLiveDiceManager.showDice(tab,diceArg);
        }
    }

    public void hideH5LiveDice(ITeaToolController tab) {
        if (mLiveDiceManager != null){
            mLiveDiceManager.closeDice(tab);
        }
    }

    public void showRandomQuestion(LiveSuperController controller,String serviceStr) {
        // The manager is built with the first controller passed. Later calls reuse it, so only the
        // new service string takes effect.
        if (mLiveRandomManager == null){
            mLiveRandomManager = new LiveRandomManager(mActivity,controller);
        }
        mLiveRandomManager.showRandomQuestionView(serviceStr);
    }

    public void hideRandomQuestion() {
        if (mLiveRandomManager != null){
            mLiveRandomManager.hideRandomQuestionView();
        }
    }

    private LiveSeekHelpManager mLiveSeekHelpManager;
    /**
     * Same lazy pattern: the first controller passed is kept for every later show.
     */
    public void showLiveSeekHelp(LiveSuperController controller) {
        if (mLiveSeekHelpManager == null){
            mLiveSeekHelpManager = new LiveSeekHelpManager(mActivity,controller);
        }
        mLiveSeekHelpManager.show();
    }

    public void showTeaForestallAnswer(LiveSuperController controller) {
        // The teacher forestall manager is created only here, so updateTeaForestallView does
        // nothing until this has run once.
        if (mLiveForestallTeaManager == null){
            mLiveForestallTeaManager = new LiveForestallTeaManager(mActivity,controller);
        }
        mLiveForestallTeaManager.showView();
    }

    public void hideTeaForestallAnswer(){
        if (mLiveForestallTeaManager != null){
            mLiveForestallTeaManager.hideView();
        }
    }

    public void showStuForestallAnswer(LiveSuperController controller) {
        if (mLiveForestallStuManager == null){
            mLiveForestallStuManager = new LiveForestallStuManager(mActivity,controller);
        }
        mLiveForestallStuManager.showView();
    }

    public void hideStuForestallAnswer(){
        if (mLiveForestallStuManager != null){
            mLiveForestallStuManager.hideView();
        }
    }

    public void updateTeaForestallView(String serviceStr){
        if (mLiveForestallTeaManager != null){
            mLiveForestallTeaManager.updateForestallView(serviceStr);
        }
    }

    public void updateStuForestallView(LiveSuperController controller,String serviceStr){
        // A result can arrive before the student view was ever shown, so the manager is created
        // here too.
        if (mLiveForestallStuManager == null){
            mLiveForestallStuManager = new LiveForestallStuManager(mActivity,controller);
        }
        mLiveForestallStuManager.updateForResult(serviceStr);
    }
}
