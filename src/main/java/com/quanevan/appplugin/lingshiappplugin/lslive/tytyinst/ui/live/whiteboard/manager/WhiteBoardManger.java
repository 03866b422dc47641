package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.AntiShakeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eOpType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ePageStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.WhiteBoardSeekbar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.LiveCourseHistoryBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.player.LivingVodPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.BeginClassView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.CommonView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.LiveServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.iWhiteBoardMangerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookToOnlineLive;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.DocInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.WhitebordPageAudioControl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the single board subview of one live room together with its page, source-switch and tool
 * controls. Every open, switch and close path goes through this object, and many public methods
 * first check mTEduBoardSubview for null so they can be called before the board exists.
 */
public class WhiteBoardManger {
    /**
     * Room state shared with the activity: the lecture, the current open source, the board-shown
     * flag and the video-playing flag are all read or written through it.
     */
    protected ShareData mShareData;
    private final CommonView mCommonView;
    private final BaseActivity mActivity;
    private final boolean mBoardDrawable = true;
    /**
     * Newest source first: addOpenSourceFirst pushes at the head and getHisOpenSource polls from
     * the head, so restoring after video returns the most recently opened non-video source.
     * clearSourceHistory empties it when the board is closed by hand.
     */
    private final LinkedList<OpenSource> mSourceHistoryList = new LinkedList<>();
    /**
     * Built once by showBoardSubview and then only hidden and shown again, so its state (cached
     * documents, mode history, current doc mode) lasts for the whole room.
     */
    public TEduBoardSubview mTEduBoardSubview;
    /**
     * Stored by preOpenWhiteboard and passed to the subview constructor and to the page control,
     * so it has to be set before the first showBoardSubview.
     */
    private TrtcHelper mTrtcHelper;
    private TEduBoardPresenter mBoardPresenter;

    /**
     * Created on the first showBoardSubview by initWhiteBoardFunction; besides the paging views it
     * keeps the current and total lesson counts that the cross-lesson paging checks.
     */
    private WhitebordPageAudioControl mWhitebordPageAudioControl;
    private WhiteboardFunctionControl mWhiteboardFunctionControl;
    private View.OnClickListener mBeginLiveListener;
    private final SUser mTeacher;
    /**
     * Built by registPlayVideoListener and handed to the subview only in its constructor, so a
     * listener registered after the subview exists does not reach it.
     */
    private LivingVodPlayer.ILivingVodPlayerListener mPlayerListener;
    /**
     * Lessons of the current media in the order the service returned them; the page control's
     * current lesson number is an index into this list.
     */
    public ArrayList<SSimpleLesson> mSimpleLessons;
    /**
     * Like the video status listener below, read only once when the subview is built in
     * showBoardSubview.
     */
    private TEduBoardSubview.TebSwitchFileListener mTebSwitchFileListener;
    private TEduBoardSubview.VideoStatusListener mVideoStatusListener;
    /**
     * Not given to the subview directly: showBoardSubview installs a wrapper that forwards to
     * whatever listener is stored here at the moment of the call, so it may be replaced at any
     * time.
     */
    private TEduBoardSubview.DocLoadingListener loadingListener;
    /**
     * Toolbar toggle button set by registWhiteboardMenuListener; initWhiteBoardFunction passes it
     * to the subview and the function control, so it should be registered before the board is
     * first shown.
     */
    private ImageView mWhiteboardIm;

    private final iWhiteBoardMangerView mBoardMangerView;

    /**
     * Switch views below are looked up by initView once the subview has been created inside the
     * board container.
     */
    private View switchSourceFunction;
    private View switchSourceContainer;
    private ImageView mSwitchToVideoBtn;

    private View switchLessonContainer;
    private View switchExamContainer;
    private View switchVideoContainer;
    private ImageView switchLessonIv;
    private ImageView switchExamIv;
    private ImageView switchVideoIv;
    private TextView switchLessonTv;
    private TextView switchExamTv;
    private TextView switchVideoTv;

    /**
     * Called by clearBoardDraw only after the teacher has cleared their own strokes on a webpage
     * document.
     */
    private ClearH5DrawListener clearH5DrawListener;

    /**
     * Hook for the activity to clear strokes drawn over an H5 page, which the board clear alone
     * does not cover.
     */
    public interface ClearH5DrawListener{
        void clearH5Draw();
    }

    public void registClearH5DrawListener(ClearH5DrawListener clearH5DrawListener){
        this.clearH5DrawListener = clearH5DrawListener;
    }

    /**
     * The subview reports through this which resource of the open document is now shown; the
     * implementation in showBoardSubview restyles the three switch buttons to match.
     */
    public interface OnSwitchTypeListener {
        void onSwitchDoc();

        void onSwitchExam();

        void onSwitchVideo();
    }


    /**
     * Pushes at the head so the history stays newest first for getHisOpenSource.
     */
    private void addOpenSourceFirst(OpenSource opedSource) {
        mSourceHistoryList.addFirst(opedSource);
    }

    /**
     * Reads the activity from the common view and the teacher from the lecture, so
     * shareData.getLecture() must already be set; the teacher is fixed for the object's lifetime
     * and isTeacher compares against it.
     */
    public WhiteBoardManger(CommonView commonView, ShareData shareData, iWhiteBoardMangerView boardMangerView) {
        this.mShareData = shareData;
        this.mCommonView = commonView;
        this.mActivity = commonView.mActivity;
        this.mTeacher = shareData.getLecture().teacher;
        this.mBoardMangerView = boardMangerView;
    }


    /**
     * May be set before or after the subview exists, since the wrapper installed in
     * showBoardSubview looks up this field on every event.
     */
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public TEduBoardSubview.DocLoadingListener getLoadingListener() {
        return loadingListener;
    }

    /**
     * Takes effect only if called before the first showBoardSubview, which is the only place the
     * value is given to the subview.
     */
    public void registerTebSwitchFileListener(TEduBoardSubview.TebSwitchFileListener listener){
        this.mTebSwitchFileListener = listener;
    }

    public void registerVideoStatusListener(TEduBoardSubview.VideoStatusListener listener){
        this.mVideoStatusListener = listener;
    }

    /**
     * Looks up the source switcher views and wires their clicks; called once from showBoardSubview
     * right after the subview is placed in its container. The lesson, exam and video buttons only
     * ask the subview to switch, and the subview then reports back through OnSwitchTypeListener,
     * which updates the highlighting.
     */
    private void initView() {
        switchSourceFunction = mActivity.findView(R.id.live_switch_sourc_function);
        switchSourceContainer = mActivity.findView(R.id.live_switch_source_container);
        switchLessonContainer = mActivity.findView(R.id.btn_lesson);
        switchExamContainer = mActivity.findView(R.id.btn_exam);
        switchVideoContainer = mActivity.findView(R.id.btn_video);
        switchLessonIv = mActivity.findView(R.id.iv_lesson);
        switchExamIv = mActivity.findView(R.id.iv_exam);
        switchVideoIv = mActivity.findView(R.id.iv_video);
        switchLessonTv = mActivity.findView(R.id.tv_lesson);
        switchExamTv = mActivity.findView(R.id.tv_exam);
        switchVideoTv = mActivity.findView(R.id.tv_video);
        mSwitchToVideoBtn = mActivity.findView(R.id.lite_rtc_switch2video);
        mSwitchToVideoBtn.setOnClickListener(v->{
            // Toggles the switch panel: VISIBLE becomes GONE, while GONE or INVISIBLE both become
            // VISIBLE.
            int visible = switchSourceContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE ;
            switchSourceContainer.setVisibility(visible);
        });
        switchLessonContainer.setOnClickListener(v->{
            mTEduBoardSubview.switchToDoc();
        });
        switchExamContainer.setOnClickListener(v->{
            mTEduBoardSubview.switchToDocExam();
        });
        switchVideoContainer.setOnClickListener(v->{
            mTEduBoardSubview.switchToDocVideo();
        });
    }

    // 设置文档选择按钮
    private void setSwitchViewDocStatus() {
        // The selected button gets its "select" drawable and yellow text and the other two the
        // plain drawable and normal colour; the three setSwitchView methods differ only in which
        // button is selected and need to stay in step.
        LiveSkinResourceUtils.setImageResource(switchLessonIv, R.drawable.btn_select_live_sourse_book);
        LiveSkinResourceUtils.setImageResource(switchExamIv,R.drawable.btn_live_sourse_examation);
        LiveSkinResourceUtils.setImageResource(switchVideoIv,R.drawable.btn_live_sourse_video);

        LiveSkinResourceUtils.setTextColor(switchLessonTv, R.color.ls_color_yellow);
        LiveSkinResourceUtils.setTextColor(switchExamTv, R.color.live_207_whiteboard_textsize_set);
        LiveSkinResourceUtils.setTextColor(switchVideoTv, R.color.live_207_whiteboard_textsize_set);
    }

    // 设置试卷选择按钮
    private void setSwitchViewExamStatus() {
        LiveSkinResourceUtils.setImageResource(switchLessonIv, R.drawable.btn_live_sourse_book);
        LiveSkinResourceUtils.setImageResource(switchExamIv,R.drawable.btn_select_live_sourse_examation);
        LiveSkinResourceUtils.setImageResource(switchVideoIv,R.drawable.btn_live_sourse_video);

        LiveSkinResourceUtils.setTextColor(switchLessonTv, R.color.live_207_whiteboard_textsize_set);
        LiveSkinResourceUtils.setTextColor(switchExamTv, R.color.ls_color_yellow);
        LiveSkinResourceUtils.setTextColor(switchVideoTv, R.color.live_207_whiteboard_textsize_set);
    }

    // 设置视频选择按钮
    private void setSwitchViewVideoStatus() {
        LiveSkinResourceUtils.setImageResource(switchLessonIv, R.drawable.btn_live_sourse_book);
        LiveSkinResourceUtils.setImageResource(switchExamIv,R.drawable.btn_live_sourse_examation);
        LiveSkinResourceUtils.setImageResource(switchVideoIv,R.drawable.btn_select_live_sourse_video);

        LiveSkinResourceUtils.setTextColor(switchLessonTv, R.color.live_207_whiteboard_textsize_set);
        LiveSkinResourceUtils.setTextColor(switchExamTv, R.color.live_207_whiteboard_textsize_set);
        LiveSkinResourceUtils.setTextColor(switchVideoTv, R.color.ls_color_yellow);
    }

    // 隐藏白板中的开始上课按钮
    public void hideBeginClassBtnInBoard() {
        // Checks both the subview and its button, so it is harmless before the board has been
        // built.
        if (mTEduBoardSubview != null && mTEduBoardSubview.mBeginClassBtn != null)
            mTEduBoardSubview.mBeginClassBtn.setVisibility(View.GONE);
    }

    public boolean isBoardOpen() {
        // True when any of the three board modes is open, even while the board area is hidden;
        // isBoardOpenShow instead checks whether the board area is visible.
        return mTEduBoardSubview != null && (mTEduBoardSubview.isWhiteBoardOpened() || mTEduBoardSubview.isFlipMode() || mTEduBoardSubview.isStaffStatus());
    }

    // 点击关闭白板
    public void clickCloseWhiteboardIm(LiveTeaController teaController) {
        // History is cleared first so that a later video stop does not reopen what the teacher
        // just closed, and the progress snapshot is taken while the document is still loaded. Only
        // White mode also resets the board chooser; an unknow mode closes nothing.
        clearSourceHistory();
        createHistoryBookProgressArguBean();
        if (getCurBoardMode() == TEduBoardSubview.eBoardMode.White) {
            closeWhiteBoard(teaController, TEduBoardSubview.eBoardMode.White);
            mCommonView.setOpenWhiteBoardChoose(false);
        } else if (getCurBoardMode() == TEduBoardSubview.eBoardMode.Doc) {
            closeWhiteBoard(teaController, TEduBoardSubview.eBoardMode.Doc);
        } else if (getCurBoardMode() == TEduBoardSubview.eBoardMode.Staff) {
            closeWhiteBoard(teaController, TEduBoardSubview.eBoardMode.Staff);
        }
    }

    private void clearSourceHistory() {
        // Clears both this class's source history and the subview's mode history, since onStop
        // walks the mode history and pulls sources from this one.
        mSourceHistoryList.clear();
        if (mTEduBoardSubview != null){
            mTEduBoardSubview.mBoardModeHistoryList.clear();
        }
    }

    // 点击刷新白板
    private void clickRefreshWhiteboardIm() {
        // Ignored before the subview exists; the refresh button listener calls this only once the
        // board SDK reports it is initialised.
        if (mTEduBoardSubview != null) {
            mTEduBoardSubview.refreshBoard();
        }

    }


    // 保存 TRTC 与白板 Presenter
    public void preOpenWhiteboard(TrtcHelper trtcHelper, TEduBoardPresenter boardPresenter) {
        // Must run before the first showBoardSubview, because both values are passed into the
        // subview constructor and the page control.
        this.mTrtcHelper = trtcHelper;
        this.mBoardPresenter = boardPresenter;
    }

    // 显示白板
    public void showBoardSubview(final boolean isDrawEnable) {
        // First call: builds the subview with the stored TRTC helper, presenter and player
        // listener, attaches its listeners, places it in the board container, finds the switch
        // views and adds the board view. Later calls only make it visible again. Either way the
        // function controls are then set up once, tool state is synced, the board area is shown,
        // drawing is enabled or disabled and the lesson list is reloaded.
        if (mTEduBoardSubview == null) {
            mTEduBoardSubview = new TEduBoardSubview(mActivity, mTrtcHelper, mBoardPresenter,
                    mShareData, mPlayerListener);
            mTEduBoardSubview.setSwitchLesson(new TEduBoardSubview.SwitchPageToLesson() {
                @Override
                public void onNextLesson() {
                    // Moves to the next lesson only for EduLesson content when another lesson
                    // exists. Example: with 5 lessons and current index 3, 3 + 1 = 4 < 5, so
                    // lesson 4 is opened; at index 4, 5 is not below 5 and nothing happens.
                    if (getActivityOpenSource() != null
                            && getActivityOpenSource().getContentType() == eContentType.EduLesson
                            && mWhitebordPageAudioControl != null
                            && mWhitebordPageAudioControl.getTotalLessonNum() > 0
                            && (mWhitebordPageAudioControl.getCurrentLessonNum() + 1) < mWhitebordPageAudioControl.getTotalLessonNum()) {
                        LSLogUtils.d("TEduBoardSubview: 已是最后一页,执行换lesson翻页至" + (mWhitebordPageAudioControl.getCurrentLessonNum()+ 1));

                        // Only a lesson is passed, so the service param comes from the current
                        // open source and the lesson's type can still be rejected by
                        // getOpenSource's filter.
                        getOpenSource(mSimpleLessons.get(mWhitebordPageAudioControl.getCurrentLessonNum() + 1),
                                null,null,null,
                                null,null, new iAsyncCallP2BListener<OpenSource>() {
                                    @Override
                                    public void onFinish(boolean isSuccess, OpenSource opedSource) {
                                        if (isSuccess){
                                            if (((LiveRTCActivity)mActivity).isNeedSaveRecord(mShareData) ){
                                                // Read before the index is incremented below, so it
                                                // names the lesson being opened even though the
                                                // service reply arrives later.
                                                SSimpleLesson simpleLesson = mSimpleLessons.get(mWhitebordPageAudioControl.getCurrentLessonNum() + 1);
                                                // Asynchronous and separate from openedLesson: the
                                                // board may already show the new lesson before this
                                                // record is built, sent and stored in shared data.
                                                DCPService.lessonService.getLesson(ServiceParam.getInstance(mShareData.getOpenSource().getmCourseBookRecord().domain,
                                                        mShareData.getOpenSource().getmCourseBookRecord().domain), simpleLesson.lessonId,0,null, (lessonResponse, e) -> {
                                                    // The record starts from the simple lesson's ids at
                                                    // page "0"; if the service returns lessons, the
                                                    // chapter id is replaced by that of the first one.
                                                    SCourseBookRecord mCourseBookRecord = new SCourseBookRecord(simpleLesson.mediaId, simpleLesson.chapterId, simpleLesson.lessonId, "0");
                                                    if (lessonResponse != null && lessonResponse.lessons != null && !lessonResponse.lessons.isEmpty()){
                                                        mCourseBookRecord.chapterId = lessonResponse.lessons.get(0).chapterId;
                                                    }
                                                    opedSource.isShowLearningTag = true;
                                                    opedSource.setmCourseBookRecord(mCourseBookRecord);
                                                    DCPService.courseService.arrangementManualBookProgressAdd(((LiveRTCActivity)mActivity).creatBookProgressArguBean(mShareData,opedSource,null,
                                                            ePageStatus.no_end.name(),0,eOpType.system.name()),(response, e1)->{
                                                    });
                                                    mShareData.setOpenSource(opedSource);
                                                });
                                            }
                                            openedLesson(opedSource, new iAsyncCallListener() {
                                                @Override
                                                public void onFinish(boolean isSuccess) {
                                                }
                                            });
                                            // Advanced as soon as opening starts, not when it
                                            // finishes; the openedLesson callback above is empty,
                                            // so a failed open still moves the index.
                                            mWhitebordPageAudioControl.setCurrentLessonNum(mWhitebordPageAudioControl.getCurrentLessonNum() + 1);
                                        }
                                    }
                        });


                    }
                }

                @Override
                public void onPreLesson() {
                    // Mirror of onNextLesson for the previous lesson. Example: at index 0, 0 - 1 =
                    // -1 fails the check; at index 2, lesson 1 is opened. No progress record is
                    // saved on this path.
                    if (getActivityOpenSource() != null
                            && getActivityOpenSource().getContentType() == eContentType.EduLesson
                            && mWhitebordPageAudioControl != null
                            && mWhitebordPageAudioControl.getTotalLessonNum() > 0
                            && (mWhitebordPageAudioControl.getCurrentLessonNum() - 1 ) >= 0) {
                        LSLogUtils.d("TEduBoardSubview: 已经到第一页,执行换lesson翻页至" + (mWhitebordPageAudioControl.getCurrentLessonNum() - 1));
                        getOpenSource(mSimpleLessons.get(mWhitebordPageAudioControl.getCurrentLessonNum() - 1)
                                ,null,null,null,
                                null,null, new iAsyncCallP2BListener<OpenSource>() {
                                    @Override
                                    public void onFinish(boolean isSuccess,OpenSource opedSource) {
                                        if (isSuccess){
                                            openedLesson(opedSource, new iAsyncCallListener() {
                                                @Override
                                                public void onFinish(boolean isSuccess) {
                                                }
                                            });
                                            mWhitebordPageAudioControl.setCurrentLessonNum(mWhitebordPageAudioControl.getCurrentLessonNum() - 1);
                                        }
                                    }
                                });
                    }
                }
            });
            // Read once here; registering these listeners later does not update an existing
            // subview.
            mTEduBoardSubview.setVideoStatusListener(mVideoStatusListener);
            mTEduBoardSubview.setTebSwitchFileListener(mTebSwitchFileListener);
            mTEduBoardSubview.setSwitchTypeListener(new OnSwitchTypeListener() {
                @Override
                public void onSwitchDoc() {
                    setSwitchViewDocStatus();
                }

                @Override
                public void onSwitchExam() {
                    setSwitchViewExamStatus();
                }

                @Override
                public void onSwitchVideo() {
                    setSwitchViewVideoStatus();
                }
            });
            // The subview is placed in its container before initView, which looks up the switch
            // views and wires their clicks to the subview.
            mTEduBoardSubview.createInContainer(mCommonView.mBoardContainer);
            initView();

            mTEduBoardSubview.setLectureType(mShareData.getLecture().lectureType);
            // Forwards document-type changes and video-board close events to the registered
            // loading listener, then updates this manager's own buttons.
            mTEduBoardSubview.setDocVideoChange(new TEduBoardSubview.DocLoadingListener() {
                @Override
                public void gotoBoardType(eCourseOpenType courseOpenType) {
                    if (loadingListener != null){
                        loadingListener.gotoBoardType(courseOpenType);
                    }

                    // Entering a board type shows the refresh button and resets the refresh and
                    // close icons to their board versions.
                    mCommonView.mRefreshIm.setVisibility(View.VISIBLE);
                    LiveSkinResourceUtils.setImageResource(mCommonView.mRefreshIm, R.drawable.ic_live_whiteboard_refresh);
                    LiveSkinResourceUtils.setImageResource(mCommonView.mCloseIm, R.drawable.ic_live_whiteboard_close);

                }

                @Override
                public void closeVideoWhiteBoard() {
                    if (loadingListener != null){
                        loadingListener.closeVideoWhiteBoard();
                    }
                    // Closing the video board also hides the source switcher.
                    showSwitchSourceFunction(false);
                }
            });
            mTEduBoardSubview.addBoardView();

        } else {
            mTEduBoardSubview.setVisibility(View.VISIBLE);
            LSLogUtils.dTag("TX_WHITE_BOARD INIT", "mTEduBoardSubview 设置显示");
        }

        /* 控件初始化必须依赖地方，否则空指针 */
        if (mWhitebordPageAudioControl == null)
            initWhiteBoardFunction();

        // mWhiteboardFunctionControl is created by initWhiteBoardFunction together with the page
        // control, so the null check on the page control above guarantees it exists here.
        mWhiteboardFunctionControl.syncToolStats();

        showWhiteboardArea();

        mTEduBoardSubview.setUserDrawEnable(isDrawEnable);

        // Runs on every show: for EduLesson content it resets the current lesson index to 0 and
        // reloads the list.
        initAllSimpleLessons();
    }

    public void registPlayVideoListener(final LiveTeaController teaController) {
        // On start the teacher's board is closed and the microphone turned on if muted; on stop
        // the shared state is reset and, for autoPlay stops, the last board mode is reopened.
        mPlayerListener = new LivingVodPlayer.ILivingVodPlayerListener() {
            @Override
            public void onStart() {
                teaController.sendOpenSubStreamIM();

                mShareData.setVodPlayerPlaying(true);
                // Playback turns a muted local microphone back on, updates the mic settings view
                // and tells the teacher with a toast.
                if (mTrtcHelper.isLocalAudioMute()) {
                    teaController.doMuteLocalAudio(false, SkinResourcesUtils.getString(R.string.message_tips_on_open_microphone));
                    teaController.reloadMicSettingStatus();
                    ToastUtils.toastShort(mActivity, R.string.message_tips_on_open_microphone);
                }

                closeWhiteBoard(teaController);

            }

            @Override
            public void onStop(boolean autoPlay) {
                teaController.sendCloseSubStreamIM();
                mShareData.setVodPlayerPlaying(false);
                LiveServiceUtils.setSubStreamStatus(mShareData.getLectureId(), false,null);

                // Restores only when the stop reports autoPlay and a subview exists; modes are
                // polled from the subview's history until one can be reopened.
                if (mTEduBoardSubview != null && autoPlay) {
                    LinkedList<TEduBoardSubview.eBoardMode> list = mTEduBoardSubview.mBoardModeHistoryList;
                    if (list.size() != 0) {
                        while (!list.isEmpty()){
                            TEduBoardSubview.eBoardMode mode = list.pollFirst();
                            // A Doc entry with no usable source is skipped and the next mode is
                            // tried; with a source that is not in the subview's cache the loop
                            // stops without opening anything. Example: history [Doc, White] and an
                            // empty source history reopens the plain board.
                            if (mode == TEduBoardSubview.eBoardMode.Doc){
                                OpenSource opedSource = getHisOpenSource();
                                if (opedSource == null)  continue;
                                DocInfo title = mTEduBoardSubview.getDocFormCache(opedSource.getId(), opedSource.getContentType());
                                if (title != null) {
                                    // The cached document is set back to its document view before
                                    // reopening, so it does not come back as video.
                                    title.mCurDocMode = TEduBoardSubview.eDocMode.Doc;
                                    doOpenSource(teaController,opedSource,null);
                                }
                                break;
                            }else if (mode == TEduBoardSubview.eBoardMode.White){
                                openWhiteboard(teaController);
                                break;
                            }else if (mode == TEduBoardSubview.eBoardMode.Staff) {
                                openStaff(teaController);
                                break;
                            }
                        }
                    }
                }
            }
        };
    }

    private OpenSource getHisOpenSource() {
        // Each call removes entries from the head, skipping null and video sources, until a
        // non-video source is found or the list is empty. Example: [videoA, docB] removes videoA,
        // returns docB and leaves the list empty.
        if (mSourceHistoryList.isEmpty()) return null;
        OpenSource polledOpedSource = mSourceHistoryList.poll();
        return (polledOpedSource != null && eBookType.video != polledOpedSource.getBookType()) ? polledOpedSource : getHisOpenSource();
    }

    private void showSwitchSourceFunction(boolean show) {
        // Only logs before initView has found the switch view.
        if (switchSourceFunction != null) {
            switchSourceFunction.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            LSLogUtils.d("切换课件按钮控件未赋值");
        }
    }

    public void closeWhiteBoard(LiveTeaController teaController, TEduBoardSubview.eBoardMode eBoardMode) {
        // A teacher with more than one mode open only hides the named mode and the board stays;
        // otherwise the board is closed through the controller with a loading view. A non-teacher
        // only closes the local view.
        if (isTeacher()) {
            boolean hasManyBoard = hasManyBoardOpened();

            if (hasManyBoard) {
                if (eBoardMode ==  TEduBoardSubview.eBoardMode.White) {
                    mTEduBoardSubview.hideWhiteBoard();
                } else if (eBoardMode ==  TEduBoardSubview.eBoardMode.Doc) {
                    mTEduBoardSubview.hideDocBoard();
                } else if (eBoardMode ==  TEduBoardSubview.eBoardMode.Staff) {
                    mTEduBoardSubview.hideStaffBoard();
                } else {
                    LSLogUtils.d("关闭白板无效");
                }
                // Refreshes the doc control buttons after one mode has been hidden.
                setWhiteboardStatus();
                return;
            }

            // Dismissed in the private closeWhiteBoard callback once the controller has closed the
            // board.
            mActivity.showLoadingView();
            if (mShareData.getLecture().lectureType == eLectureType.one_to_many_live) {
                SLiveOnlineUser upPlatFormUser = teaController.getOnlineManager().getUpPlatFormUser();
                // In one-to-many live, if the host teacher is the user on the platform, that user
                // is taken off first and the close follows 1000 later through the message handler.
                if (upPlatFormUser != null && mShareData.isHostTeacher(upPlatFormUser.txImUserId)) {
                    // The cast relies on one-to-many rooms using LiveO2MoreTeaController.
                    LiveO2MoreTeaController o2MoreController = (LiveO2MoreTeaController) teaController;
                    o2MoreController.platformDown(upPlatFormUser, true, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean isSuccess) {
                            Global.var.messageHandler.postDelayed(() -> closeWhiteBoard(teaController), 1000);
                        }
                    });
                } else {
                    closeWhiteBoard(teaController);
                }
            } else {
                closeWhiteBoard(teaController);
            }
        } else {
            doCloseWhiteBoardView(false);
        }
    }

     private void closeWhiteBoard(LiveTeaController teaController) {
        // Dismisses the loading view and closes the local view whatever the controller reports.
        teaController.closeWhiteBoard(isSuccess -> {
            mActivity.dismissLoadingView();
            doCloseWhiteBoardView(false);
        });
    }

    private boolean isTeacher() {
        // Compares the signed-in user with the lecture teacher read in the constructor.
        return Global.user.isMe(mTeacher);
    }

    private boolean isAssTeacher() {
        return Global.user.isMe(mShareData.getLecture().assistant);
    }

    public void doCloseWhiteBoardView(boolean needResetDoc) {
        // needResetDoc true clears the board content before leaving; only the teacher leaves the
        // board session, while the hiding below also covers one-to-one rooms.
        if (mTEduBoardSubview != null && Global.user.amITeacher()) {
            if (needResetDoc) {
                mTEduBoardSubview.resetWhiteBoard();
            }

            mTEduBoardSubview.leaveWhiteBoard();
        }
        if (Global.user.amITeacher() || mShareData.isO2O()) {
            mTEduBoardSubview.showWhitebordFunction(false);
            if (mWhitebordPageAudioControl != null)
                mWhitebordPageAudioControl.setVisibility(View.GONE);
        }

        // The board area is hidden and the shared flag cleared for every role, then the doc
        // control buttons are refreshed.
        hideWhiteBoard();

        setWhiteboardStatus();
    }

    private void initWhiteBoardFunction() {
        // Binds the paging views of the activity layout to a new page control; needs the subview
        // to exist, since it registers the control with it and reads it in the click handlers.
        mWhitebordPageAudioControl = new WhitebordPageAudioControl();
        mWhitebordPageAudioControl.dragPagesLayout = mActivity.findView(R.id.drag_layout_wb_lesson_page);

        mWhitebordPageAudioControl.pageslayout = mActivity.findView(R.id.wb_lesson_page_container);
        // An empty listener makes the container clickable, so taps on it are consumed instead of
        // reaching views beneath.
        mWhitebordPageAudioControl.pageslayout.setOnClickListener(v -> {
        });

        mWhitebordPageAudioControl.pagesText = mActivity.findView(R.id.wb_lesson_pages_number);

        mWhitebordPageAudioControl.curPageIndexTv = mActivity.findView(R.id.wb_lesson_cur_pages_number);


        mWhitebordPageAudioControl.wbLessonNumberLl = mActivity.findView(R.id.wb_lesson_number_ll);
        mWhitebordPageAudioControl.whiteBoardSeekbar = mActivity.findView(R.id.whiteboard_seekbar);

        mWhitebordPageAudioControl.previousPage = mActivity.findView(R.id.wb_lesson_pre_page);

        mWhitebordPageAudioControl.nextPage = mActivity.findView(R.id.wb_lesson_next_page);
        mWhitebordPageAudioControl.trtcHelper = mTrtcHelper;
        mTEduBoardSubview.setPageControl(mWhitebordPageAudioControl);

        // Only the lecture teacher sees the page control.
        if (isTeacher()) {
            mWhitebordPageAudioControl.setVisibility(View.VISIBLE);
        } else {
            mWhitebordPageAudioControl.setVisibility(View.GONE);
        }

        mWhitebordPageAudioControl.previousPage.setOnClickListener(v -> {
            // Clicks that AntiShakeUtils rejects within 500 of the previous one are dropped.
            if (AntiShakeUtils.isInvalidClick(v, 500)) {
                return;
            }
            mTEduBoardSubview.prevPage();
        });
        mWhitebordPageAudioControl.nextPage.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v, 500)) {
                return;
            }
            mTEduBoardSubview.nextPage();
        });
        mWhitebordPageAudioControl.whiteBoardSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The touched flag stays true while a finger is on the bar; on release the board
                // seeks to the bar's progress within the current page's time.
                mWhitebordPageAudioControl.setTouchedBar(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mWhitebordPageAudioControl.setTouchedBar(false);
                mTEduBoardSubview.seekToInCurrentPageTime(seekBar.getProgress());
            }
        });
        mWhitebordPageAudioControl.whiteBoardSeekbar.getmPlayBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWhitebordPageAudioControl.clickPlayBtn();
            }
        });

        // 白板工具栏
        mTEduBoardSubview.setFunctionButton(mWhiteboardIm);
        ViewGroup functionContainer = mActivity.findView(R.id.ls_push_white_board_func_container);
        // Built only once; each callback looks up the colour, size or text size by index in the
        // subview's arrays, so indexes must be within those arrays.
        if (mWhiteboardFunctionControl == null) {
            mWhiteboardFunctionControl = new WhiteboardFunctionControl(mActivity, new WhiteboardFunctionControl.IWhiteBoardFunction() {
                @Override
                public void onSelectPaintColor(int index, boolean boardCreated) {
                    if (mTEduBoardSubview == null) {
                        return;
                    }
                    // The index selects a colour resource, which the skin utility turns into the
                    // current skin's colour value.
                    mTEduBoardSubview.setPaintColor(LiveSkinResourceUtils.getColor(TEduBoardSubview.sColorRes[index]));
                }

                @Override
                public void onSelectPaintSize(int index, boolean boardCreated) {
                    if (mTEduBoardSubview == null) {
                        return;
                    }
                    mTEduBoardSubview.setPaintSize(TEduBoardSubview.sSizeRes[index], boardCreated);
                }

                @Override
                public void onBackspace() {
                    if (mTEduBoardSubview != null) {
                        mTEduBoardSubview.undoPaint();
                    }
                }

                @Override
                public void onErasure() {
                    // Uses clearBoardDraw, so a teacher on a webpage clears only their own
                    // strokes.
                    clearBoardDraw();
                }

                @Override
                public void useRubber() {
                    if (mTEduBoardSubview != null) {
                        mTEduBoardSubview.useRubber();
                    }
                }

                @Override
                public void useHandScale() {
                    if (mTEduBoardSubview != null) {
                        mTEduBoardSubview.useHandScale();
                    }
                }

                @Override
                public void useMouse() {
                    if (mTEduBoardSubview != null) {
                        mTEduBoardSubview.useMouse();
                    }
                }

                @Override
                public void onSelectFrontColor(int index, boolean boardCreated) {
                    if (mTEduBoardSubview == null) {
                        return;
                    }
                    mTEduBoardSubview.setFrontColor(LiveSkinResourceUtils.getColor(TEduBoardSubview.sColorRes[index]), boardCreated);
                }

                @Override
                public void onSelectFrontSize(int index, boolean boardCreated) {
                    if (mTEduBoardSubview == null) {
                        return;
                    }
                    int textsize = TEduBoardSubview.sTextSizeRes[index];
                    mTEduBoardSubview.setFrontSize(textsize, boardCreated);
                }

                @Override
                public void setToolType(int type) {
                    mTEduBoardSubview.setToolType(type);
                }

                @Override
                public void onScaleScreen(boolean scaleScreen) {
                }

                @Override
                public void refreshBoard() {
                    if (mTEduBoardSubview == null) {
                        return;
                    }
                    mTEduBoardSubview.refreshBoard();
                }
            }, functionContainer, isTeacher(), isAssTeacher(), mWhiteboardIm, mShareData);
        }
        // Gives the toolbar the source switcher view found by initView.
        mWhiteboardFunctionControl.setWhiteBoradVideoContainer(switchSourceFunction);
        // The colour picker is placed on the right only in one-to-many rooms using the top or
        // video layout.
        mWhiteboardFunctionControl.withColorShowRight(mShareData.isO2More() &&
                (mShareData.getO2MLayoutType() == eClassLayoutType.top || mShareData.getO2MLayoutType() == eClassLayoutType.video));

        mTEduBoardSubview.setFunctionControl(mWhiteboardFunctionControl);
        // The toolbar starts hidden; the menu button registered in registWhiteboardMenuListener
        // opens it.
        mTEduBoardSubview.showWhitebordFunction(false);
        mTEduBoardSubview.setCommonView(mCommonView);
    }

    public void clearBoardDraw() {
        if (mTEduBoardSubview != null) {
            // A teacher on a webpage document clears only their own strokes and then notifies the
            // H5 listener; every other case clears the board.
            if (isTeacher() && mTEduBoardSubview.isWebpage()) {
                mTEduBoardSubview.clearMine();

                if (clearH5DrawListener != null){
                    clearH5DrawListener.clearH5Draw();
                }
            } else {
                mTEduBoardSubview.clear();
            }
        }
    }

    public void setWhiteboardStatus() {
        // Requires the subview; passes the current mode and the three open flags to the doc
        // control view.
        boolean isWhiteboardOpen = mTEduBoardSubview.isWhiteBoardOpened();
        boolean isFlipMode = mTEduBoardSubview.isFlipMode();
        boolean isStaffStatus = mTEduBoardSubview.isStaffStatus();

        mCommonView.mWhiteboardDocControlView.setBoardStatus(getCurBoardMode(), isWhiteboardOpen, isFlipMode, isStaffStatus);
    }

    // 文档有两种或以上资源时显示切换按钮
    private void setSwitchSourceStatus() {
        // Acts only in Doc mode outside opw documents; other modes leave the switcher as it is.
        // Example: lesson and video present gives 2, so the switcher shows those two buttons and
        // hides exam; only exam gives 1 and hides the switcher.
        if (mTEduBoardSubview.getCurMode() == TEduBoardSubview.eBoardMode.Doc
                && mTEduBoardSubview.mCurDocMode != TEduBoardSubview.eDocMode.opw) {
            int iCount = 0;
            boolean hasLesson = mTEduBoardSubview.hasLesson();
            boolean hasVideo = mTEduBoardSubview.hasVideo();
            boolean hasExam = mTEduBoardSubview.hasExam();
            if (hasLesson){ iCount++; };
            if (hasVideo){ iCount++; };
            if (hasExam){ iCount++; };
            if (iCount > 1){
                showSwitchSourceFunction(true);
                switchLessonContainer.setVisibility(hasLesson ? View.VISIBLE : View.GONE);
                switchVideoContainer.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
                switchExamContainer.setVisibility(hasExam ? View.VISIBLE : View.GONE);
                mSwitchToVideoBtn.setVisibility(View.VISIBLE);
            }else{
                showSwitchSourceFunction(false);
                mSwitchToVideoBtn.setVisibility(View.GONE);
            }
        }
    }

    public void hideWhiteBoard() {
        LSLogUtils.dTag("TX_WHITE_BOARD INIT", "mBoardParent 设置隐藏");
        // 强制关闭白板UI
        mCommonView.mBoardParent.setVisibility(View.GONE);
        mShareData.setWhiteboardShow(false);
        hideBeginClassBtnInBoard();
    }

    public void showWhiteboardArea() {
        // Only the host teacher gets the close button; the refresh button is shown for every role.
        if (mShareData.isHostTeacher()) {
            mCommonView.mCloseIm.setVisibility(View.VISIBLE);
        } else if (mShareData.isAssTeacher()) {
            mCommonView.mCloseIm.setVisibility(View.GONE);
        } else {
            mCommonView.mCloseIm.setVisibility(View.GONE);
        }
        mCommonView.mRefreshIm.setVisibility(View.VISIBLE);

        LSLogUtils.dTag("TX_WHITE_BOARD INIT", "mBoardParent 设置显示");
        mCommonView.mBoardParent.setVisibility(View.VISIBLE);
        mShareData.setWhiteboardShow(true);
    }


    public TEduBoardSubview.eBoardMode getCurBoardMode() {
        // unknow stands for no board built yet.
        if (mTEduBoardSubview == null) return TEduBoardSubview.eBoardMode.unknow;
        return mTEduBoardSubview.getCurMode();
    }

    private boolean hasManyBoardOpened() {
        // Example: plain board and staff open gives 2, so closeWhiteBoard only hides the one
        // named.
        if (mTEduBoardSubview == null) return false;
        int totalCount = 0;
        if (mTEduBoardSubview.isWhiteBoardOpened()) totalCount ++;
        if (mTEduBoardSubview.isFlipMode()) totalCount ++;
        if (mTEduBoardSubview.isStaffStatus()) totalCount ++;

        return totalCount > 1;
    }

    public void showClassBtnInBoard() {
        if (mTEduBoardSubview != null) {
            // The click listener is null here until setBeginClassListener has been called; that
            // method also updates an existing button.
            mTEduBoardSubview.mBeginClassBtn.setVisibility(View.VISIBLE);
            mTEduBoardSubview.mBeginClassBtn.setOnClickListener(mBeginLiveListener);
        }
    }

    // 注册关闭白板监听事件
    public void registerCloseWhiteBoardListener(final LiveTeaController teaController) {
        // Close clicks go through clickCloseWhiteboardIm with the given controller.
        mCommonView.setOnClickCloseWhiteboardImListener(v -> clickCloseWhiteboardIm(teaController));
    }

    // 注册刷新白板监听事件
    public void registerRefreshWhiteBoardListener(final LiveSuperController superController) {
        mCommonView.setOnClickRefreshWhiteboardImListener(v -> {
            LSLogUtils.dTag("TX_WHITE_BOARD INIT", "刷新白板");
            // If the board SDK never initialised, a retry is asked of the view instead of a
            // refresh.
            if (!mBoardMangerView.isBoardSDKInited(superController)) {
                // 完全没初始化白板，
                mBoardMangerView.retryWhiteBoard(superController);
            } else {
                clickRefreshWhiteboardIm();
            }
        });
    }

    public boolean isBoardOpenShow() {
        return mCommonView.mBoardParent.getVisibility() == View.VISIBLE;
    }

    public void registWhiteboardMenuListener(ImageView mWhiteboardIm) {
        this.mWhiteboardIm = mWhiteboardIm;
        mWhiteboardIm.setOnClickListener(v -> {
            // Clicks are ignored until the board is built and initialised; in one-to-one rooms
            // opening the toolbar also hides the settings view, the doc control view and the chat
            // window.
            if (mTEduBoardSubview == null || !mTEduBoardSubview.isWBInited()) return;
            changeShowWhiteboardControlView();

            if (mShareData.getLecture().lectureType == eLectureType.one_to_one_live) {
                mCommonView.mLiveSettingView.setVisibility(View.GONE);
                changeShowWhiteboardDocControlView(View.GONE);
                mBoardMangerView.hideChatWindow();
            }
        });
    }

    // 控制工具条打开和隐藏
    public void changeShowWhiteboardControlView() {
        // Opening the toolbar also calls initAction; in both cases the mouse tool icon is reset
        // and the menu icon shown as selected.
        if (mWhiteboardFunctionControl != null) {
            if (mWhiteboardFunctionControl.getContainerVisible() == View.VISIBLE) {
                mWhiteboardFunctionControl.setOnlyContainerVisible(false);
            } else {
                mWhiteboardFunctionControl.setOnlyContainerVisible(true);
                mWhiteboardFunctionControl.initAction();
            }

            LiveSkinResourceUtils.setImageResource(mWhiteboardFunctionControl.getMouseBtn(), R.drawable.btn_live_tool_mouse_n);
            LiveSkinResourceUtils.setImageResource(mWhiteboardIm, R.drawable.btn_live_tool_edit_s);
        }
    }


    /**
     * 白板类型
     */
    public void openWhiteboard(final LiveSuperController liveController, final iAsyncCallListener iCallListener) {
        // Board not ready: the controller initialises it and then, for the teacher, the board is
        // shown and opened. The callback gets the init result right away, before openWhiteBoard
        // has finished.
        if (mTEduBoardSubview == null || !mTEduBoardSubview.isWBInited()) {
            liveController.initWhiteBoard(isSuccess -> {
                if (isSuccess) {
                    showBoardSubview(true);
                    if (isTeacher()) {
                        mTEduBoardSubview.openWhiteBoard(isSuccess1 -> {
                            setWhiteboardStatus();
                        });
                    }
                }

                // Called for non-teachers and failed inits too, so callers always hear back on
                // this path.
                iCallListener.onFinish(isSuccess);

            });
        } else {
            showBoardSubview(true);
            if (isTeacher()) {
                // Background music is paused; a board that can be switched back to is reused,
                // otherwise a new one is opened and the callback passed through.
                mTEduBoardSubview.pauseBgm();
                if (mTEduBoardSubview.canSwitchToWhiteBoard()) {
                    mTEduBoardSubview.switchToWhiteBoard();
                    iCallListener.onFinish(true);
                } else {
                    mTEduBoardSubview.openWhiteBoard(iCallListener);

                }

                // Runs at once, so in the open case the status can be set before the board has
                // opened.
                setWhiteboardStatus();
            } else {
                iCallListener.onFinish(true);
            }
        }


    }

    public void openWhiteboard(final LiveSuperController liveController) {
        // Decides by isBoardOpen rather than SDK init; in this branch only the teacher acts, and
        // video playback is released before the switch.
        if (mTEduBoardSubview != null && isBoardOpen()) {
            showBoardSubview(true);
            if (isTeacher()) {
                mTEduBoardSubview.pauseBgm();
                mTEduBoardSubview.releaseLivingVodPlayer();
                if (mTEduBoardSubview.canSwitchToWhiteBoard()) {
                    mTEduBoardSubview.switchToWhiteBoard();
                    setWhiteboardStatus();
                    showSwitchSourceFunction(false);
                } else {
                    mTEduBoardSubview.openWhiteBoard(isSuccess -> {
                        setWhiteboardStatus();
                        showSwitchSourceFunction(false);
                    });
                }
            }

        } else {
            // The loading view is dismissed on every result; only a teacher with a successful init
            // gets the board shown and opened.
            mActivity.showLoadingView();
            liveController.initWhiteBoard(isSuccess -> {
                if (isSuccess && isTeacher()) {
                    showBoardSubview(true);
                    mTEduBoardSubview.releaseLivingVodPlayer();
                    mTEduBoardSubview.openWhiteBoard(isSuccess1 -> {
                        setWhiteboardStatus();
                        showSwitchSourceFunction(false);
                        mActivity.dismissLoadingView();
                    });
                } else {
                    mActivity.dismissLoadingView();
                }
            });
        }
    }

    // 五线谱五线板
    public void openStaff(final LiveTeaController teaController) {
        // No role check here; an open board switches to the staff mode if it can, otherwise opens
        // it, and a closed board is initialised first and opened with openStaffBoard.
        if (mTEduBoardSubview != null && isBoardOpen()) {
            if (mTEduBoardSubview.canSwitchToStaff()) {
                mTEduBoardSubview.switchToStaff();
                setWhiteboardStatus();
                showSwitchSourceFunction(false);
            } else {
                mTEduBoardSubview.openStaff(isSuccess -> {
                    setWhiteboardStatus();
                    showSwitchSourceFunction(false);
                });
            }

        } else {
            mActivity.showLoadingView();
            teaController.initWhiteBoard(isSuccess -> {
                mActivity.dismissLoadingView();
                if (isSuccess) {
                    showBoardSubview(true);
                    mTEduBoardSubview.openStaffBoard(isSuccess1->{
                        setWhiteboardStatus();
                        showSwitchSourceFunction(false);
                    });

                }
            });
        }
    }

    public void showWhitebordFunction(boolean show) {
        if (mTEduBoardSubview != null)
            mTEduBoardSubview.showWhitebordFunction(show);
    }

    public void changeShowWhiteboardDocControlView(int visible) {
        // Visibility is read back after setting, so INVISIBLE counts as hidden and gets the
        // unselected icon; -1 is passed on unchanged.
        mCommonView.mWhiteboardDocControlView.setVisibility(visible);
        if (mCommonView.mWhiteboardDocControlView.getVisibility() == View.VISIBLE) {
            mCommonView.setWhiteBoardDocImStatus(-1, R.drawable.btn_live_tool_s);
        } else {
            mCommonView.setWhiteBoardDocImStatus(-1, R.drawable.btn_live_tool_n);
        }
    }

    public void hideWhiteboardFunctionView() {
        // Hides only the toolbar container; the menu button icon is not changed.
        if (mWhiteboardFunctionControl != null) {
            mWhiteboardFunctionControl.setOnlyContainerVisible(false);
        }

    }

    private void doOpenSource(LiveTeaController liveController, final OpenSource opedSource, final iAsyncCallListener iCallListener) {
        // The source is pushed onto the history before init, so it stays there even if init fails.
        addOpenSourceFirst(opedSource);
        mActivity.showLoadingView();
        liveController.initWhiteBoard(isSuccess -> {
            mActivity.dismissLoadingView();
            if (isSuccess) {
                // Opens via showOpenedLesson without overRideDocBoard, unlike openedLesson.
                showOpenedLesson(opedSource, iCallListener);

            } else {
                if (iCallListener != null) {
                    iCallListener.onFinish(false);
                }
            }
        });
    }

    public void openLesson(LiveTeaController liveController, final iAsyncCallListener iCallListener) {
        // In Doc mode the teacher picks a new source; otherwise a cached document is brought back
        // in the doc mode it last showed. Example: board in White mode, last doc mode Video and a
        // video ready, so video returns without the picker. With nothing to bring back, the picker
        // opens.
        if (mTEduBoardSubview != null && isBoardOpen()) {
            if (mTEduBoardSubview.getCurMode() == TEduBoardSubview.eBoardMode.Doc) {
                selectSource(iCallListener);
            } else if (mTEduBoardSubview.canSwitchToDocMode() && mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.Doc) {
                mTEduBoardSubview.switchToDocDocument();
                setWhiteboardStatus();
                setSwitchSourceStatus();
            } else if (mTEduBoardSubview.canSwitchToVideoMode() && mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.Video) {
                mTEduBoardSubview.switchToDocVideo();
                setWhiteboardStatus();
                setSwitchSourceStatus();
            } else if (mTEduBoardSubview.canSwitchToExamMode() && mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.Exam) {
                mTEduBoardSubview.switchToDocExam();
                setWhiteboardStatus();
                setSwitchSourceStatus();
            } else if (mTEduBoardSubview.canSwitchToOPWMode() && mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.opw) {
                mTEduBoardSubview.switchToDocOPW();
                setWhiteboardStatus();
                setSwitchSourceStatus();
            } else {
                selectSource(iCallListener);
            }

        } else {
            // The cast picks the overload that returns the OpenSource; the board is initialised
            // only after a source was chosen.
            selectSource((iAsyncCallP1Listener<OpenSource>) opedSource -> {
                if (opedSource != null) {
                    doOpenSource(liveController, opedSource, iCallListener);

                } else {
                    LSLogUtils.dLive("打开内容失败");
                }
            });
        }
    }

    /**
     * 选择资源,用于仅仅选择资源情况
     */
    private void selectSource(final iAsyncCallListener iCallListener) {
        // Wraps the picker result so the chosen source replaces the document on the already open
        // board.
        selectSource((iAsyncCallP1Listener<OpenSource>) opedSource -> openedLesson(opedSource, iCallListener));
    }

    private void openedLesson(OpenSource opedSource, final iAsyncCallListener iCallListener) {
        // The document board is overridden before the new source is shown, and the source enters
        // the history after opening has started.
        if (opedSource != null) {
            mTEduBoardSubview.overRideDocBoard();

            showOpenedLesson(opedSource, iCallListener);
            addOpenSourceFirst(opedSource);
        } else {
            LSLogUtils.dLive("打开内容失败");
        }
    }

    private void showOpenedLesson(OpenSource opedSource, final iAsyncCallListener iCallListener) {
        // On success the status, switcher and button highlighting follow the new doc mode (opw
        // highlights none), then the saved page is restored. The callback gets the result in both
        // cases.
        mTEduBoardSubview.openLessonDocument(opedSource, isSuccess -> {
            if (isSuccess) {
                setWhiteboardStatus();
                setSwitchSourceStatus();
                if (mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.Doc){
                    setSwitchViewDocStatus();
                }else if (mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.Exam){
                    setSwitchViewExamStatus();
                }else if (mTEduBoardSubview.mCurDocMode == TEduBoardSubview.eDocMode.Video){
                    setSwitchViewVideoStatus();
                }
                if(opedSource.getmCourseBookRecord() != null){
                    // pageIndex is parsed with Integer.valueOf, so it must hold a decimal integer;
                    // the cross-lesson path sets it to "0".
                    mTEduBoardSubview.stepPageExceptOpw(Integer.valueOf(opedSource.getmCourseBookRecord().pageIndex));
                }
            }

            if (iCallListener != null) {
                iCallListener.onFinish(isSuccess);
            }
        });
    }

    private void selectSource(final iAsyncCallP1Listener<OpenSource> iCallListener) {
        // Opens the book selection screen with lecture, course, exam paper and dubbing sources
        // enabled; a result only arrives through the callback, and when NEW_INTENT_BACK is set or
        // data is null the listener is never called.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(
                true, false, false, true, false);
        parameter.setHasLectureLesson(mShareData.getLecture().hasContent);
        parameter.setLectureId(mShareData.getLectureId());
        parameter.setHasLectureBook(mShareData.getLecture().hasCourseContent);
        parameter.setCourseId(mShareData.getLecture().courseId);
        parameter.setHasLiveContent(true);
        parameter.setHasExaminationPaper(true);
        parameter.setHasSmartClassBook(true);

        // Self dubbing is offered only when both the institution and the subject config allow
        // dubbing.
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();
        parameter.hasExaminationPaper = true;
        parameter.hasDubbing = true;
        parameter.hasRecentHistory = false;
        parameter.workcellEnterType = eWorkcellEnterType.liveroom.toString();


        iActivityListenerCreator<iSelectLessonListener> launcher = SelectBookToOnlineLive.creator(false);

        SelectBookActivity_H.startToLand(mActivity, launcher, parameter,
                eActiveOrigin.course, false, (resultCode, data) -> {

                    // Taken on every return from the picker, so the snapshot describes the
                    // document that was open before the new pick.
                    createHistoryBookProgressArguBean();

                    LSLogUtils.d( getClass().getName() + " ActivityForResult>>>" + data + " NEW_INTENT_BACK = " + SelectBookActivity_H.NEW_INTENT_BACK);
                    if (!SelectBookActivity_H.NEW_INTENT_BACK && data != null) {

                        SelectBookToOnlineLive.Parameter st_parameter = KidsUtils.resultFromIntent(data, SelectBookToOnlineLive.Parameter.class);
                        if (st_parameter != null) {
                            getOpenSource(st_parameter.lesson, st_parameter.share, st_parameter.courseLesson,null,
                                    null,st_parameter.mCourseBookRecord, new iAsyncCallP2BListener<OpenSource>() {
                                        @Override
                                        public void onFinish(boolean isSuccess,OpenSource baseopedsource) {
                                            if (isSuccess){
                                                // The picker's learning tag is copied before the
                                                // source is stored in shared data and, when a record
                                                // is needed, a progress entry sent with -1.
                                                baseopedsource.isShowLearningTag = st_parameter.isShowLearningTag;
                                                mShareData.setOpenSource(baseopedsource);
                                                if (((LiveRTCActivity)mActivity).isNeedSaveRecord(mShareData))
                                                    DCPService.courseService.arrangementManualBookProgressAdd(((LiveRTCActivity)mActivity).creatBookProgressArguBean(mShareData,mShareData.getOpenSource(),
                                                            null,ePageStatus.no_end.name(),-1,eOpType.system.name()),((response, e) -> {
                                                        // Message 156 is sent when the progress call
                                                        // returns, with no check of its result.
                                                        Global.var.messageHandler.sendMessage(156,null);
                                                    }));
                                                iCallListener.onFinish(baseopedsource);
                                                // Reloads the lesson list so cross-lesson paging
                                                // follows the newly picked source.
                                                initAllSimpleLessons();
                                            }
                                        }
                                    });
                        }


                    }
                });


    }

    private void createHistoryBookProgressArguBean() {
        // 判断是否历史记录 存储
        if ( ((LiveRTCActivity)mActivity).isNeedSaveRecord(mShareData) && mTEduBoardSubview != null && mTEduBoardSubview.mDocument != null){
            LiveCourseHistoryBean historyBean =  new LiveCourseHistoryBean();
            historyBean.iWhiteboardDocument = mTEduBoardSubview.mDocument;
            historyBean.mShareData = mShareData;
            OpenSource mOp  = mShareData.getOpenSource();
            // The Gson round trip makes a separate OpenSource, so later changes to the shared open
            // source do not alter the snapshot.
            String json = new Gson().toJson(mOp);
            historyBean.op = new Gson().fromJson(json,OpenSource.class);
            ((LiveRTCActivity)mActivity).liveCourseHistoryBean = historyBean;
        }
    }

    /**
     * Builds the OpenSource synchronously and calls the listener before returning, either (false,
     * null) for an unsupported lesson or (true, source). With lesson, share and course lesson all
     * null the result holds only the service param and record, yet still counts as success.
     */
    private void getOpenSource(SSimpleLesson lesson, SShare share, CourseBookListResponse.Units.CourseLesson courseLesson,List<SShare> shareList,
                               List<SCoursewares> coursewares, SCourseBookRecord mCourseBookRecord, final iAsyncCallP2BListener<OpenSource> iCallListener ) {
        final OpenSource opedSource = new OpenSource();
        if (share != null) {
            // A share brings its own domain and server; otherwise the current source's param or
            // the default is used.
            opedSource.setServiceParam(BookUtils.getSafeServiceParam(share.domain, share.serverId));
        } else {
            opedSource.setServiceParam(getServiceParam());
        }
        if (lesson != null) {
            // The empty branch is the accepted case: exam books, exam papers and lessons with
            // photo, video or audio pass, anything else shows a toast and fails.
            if (lesson.contentType == eContentType.ExamBook || lesson.contentType == eContentType.ExaminationPaper
            || lesson.hasPhoto || lesson.hasVideo || lesson.hasAudio){
            }else{
                ToastUtils.toastShort(mActivity, LiveSkinResourceUtils.getString(R.string.message_tst_not_support_this_type));
                iCallListener.onFinish(false,null);
                return;
            }
            if (lesson.getContentType() != null) {
                opedSource.setContentType(lesson.getContentType());
                // Agc lessons are keyed by media id, all other lessons by lesson id, including
                // lessons with no content type.
                if (opedSource.getContentType().equals(eContentType.Agc)) {
                    opedSource.setId(lesson.mediaId);
                } else {
                    opedSource.setId(lesson.lessonId);
                }
                opedSource.setExamUrl(lesson.examUrl);
            } else {
                opedSource.setId(lesson.lessonId);
            }
            opedSource.setMediaId(lesson.mediaId);
            opedSource.setLessonId(lesson.lessonId);
        }
        opedSource.setmCourseBookRecord(mCourseBookRecord);
        if (lesson != null) {
            // With a lesson present, the share only adds its book type (and the service param
            // above).
            if (share != null) {
                opedSource.setBookType(share.bookType);
            }

        } else if (share != null) {
            if (share.contentType != null) {
                opedSource.setContentType(share.contentType);
                // A share alone: Agc, LectureLiveContent and unknown types use the media id;
                // series and EduLesson types use the lesson id, as does a share with no content
                // type.
                if (opedSource.getContentType().equals(eContentType.Agc)) {
                    opedSource.setId(share.mediaId);
                } else if (opedSource.getContentType().equals(eContentType.LectureLiveContent)) {
                    opedSource.setId(share.mediaId);
                } else if (opedSource.getContentType().equals(eContentType.SeriesCourseLecture)
                        || opedSource.getContentType().equals(eContentType.SeriesCourseContent)
                        || opedSource.getContentType().equals(eContentType.EduLesson)) {
                    opedSource.setId(share.lessonId);
                } else {
                    opedSource.setId(share.mediaId);
                }
                opedSource.setExamUrl(share.examUrl);
            } else {
                opedSource.setId(share.lessonId);
            }
        }else if (courseLesson != null){
            // A course lesson is used only when lesson and share are both null, and marks the
            // source as opw.
            opedSource.setId(courseLesson.getId());
            opedSource.setOpwType(true);
        }
        iCallListener.onFinish(true,opedSource);
    }


    public void setBeginClassListener(BeginClassView.iBeginClassListener beginLiveListener) {
        // Kept so showClassBtnInBoard can attach it later, and applied at once if the button
        // already exists.
        mBeginLiveListener = v -> beginLiveListener.onBeginClassClick();
        if (mTEduBoardSubview != null && mTEduBoardSubview.mBeginClassBtn != null) {
            mTEduBoardSubview.mBeginClassBtn.setOnClickListener(mBeginLiveListener);
        }
    }


    public void onDestoryView() {
        if (mTEduBoardSubview != null) {
            mTEduBoardSubview.onDestoryView();
        }
    }


    public void setDrawEnable(boolean isDrawEnable) {
        if (mTEduBoardSubview == null) {
            return;
        }
        mTEduBoardSubview.setUserDrawEnable(isDrawEnable);
    }

    public void openWhiteBoard(final iAsyncCallListener iCallListener) {
        // Needs the subview already built; the result is forwarded only when a listener is given.
        mTEduBoardSubview.openWhiteBoard(isSuccess -> {
            if (iCallListener != null) {
                iCallListener.onFinish(isSuccess);
            }
        });
    }

    private OpenSource getActivityOpenSource(){
        OpenSource opedSource = null ;
        // Null unless the activity is a LiveRTCActivity that has an open source.
        if (mActivity != null && mActivity instanceof LiveRTCActivity){
            opedSource = ((LiveRTCActivity)mActivity).getOpenSource();
        }
        return opedSource;
    }

    // 载入当前课程的所有 lesson，用于跨 lesson 翻页
    public void initAllSimpleLessons(){
        // Only EduLesson content; the list is cleared and the index reset to 0 before the
        // asynchronous reload.
        if (getActivityOpenSource() != null && getActivityOpenSource().getContentType() == eContentType.EduLesson){
            if (mSimpleLessons != null) mSimpleLessons.clear();
            if (mWhitebordPageAudioControl != null) mWhitebordPageAudioControl.setCurrentLessonNum(0);
            getAllSimpleLessons(getActivityOpenSource().getServiceParam());
        }
    }

    public ServiceParam getServiceParam(){
        ServiceParam sp=null;
        if (getActivityOpenSource() != null){
            sp = getActivityOpenSource().getServiceParam();
        }
        // Falls back to the default service param when there is no open source or it has none.
        return sp==null ?  BookUtils.getDefaultServiceParam() : sp;
    }

    // 获取搜索所有id 方便翻页功能
    public void getAllSimpleLessons(ServiceParam sp){
        // Needs a non-empty media id; fetches the media's simple lessons with the arguments 0 and
        // 999 and shows the loading view until the reply.
        if (getActivityOpenSource() != null && getActivityOpenSource().getMediaId() != null && !getActivityOpenSource().getMediaId().isEmpty()){
            mActivity.showLoadingView();
            DCPService.lessonService.getSimpleLessonsOfMedia(sp, 0, 999,
                    getActivityOpenSource().getMediaId(),
                    "",null, new onServiceListener<SimpleLessonResponse>() {
                        @Override
                        public void onFinish(SimpleLessonResponse elem, Exception e) {
                            mActivity.dismissLoadingView();
                            if (ServiceUtils.checkServiceResponse(mActivity, elem, e, "", false, false)) {
                                if (elem.simpleLessons != null && !elem.simpleLessons.isEmpty()) {
                                    // A successful non-empty reply replaces the list and total;
                                    // the current index becomes the position of the open lesson
                                    // id, the last match if there are several, and stays as it was
                                    // if none match. Example: [L1, L2, L3] with L2 open gives
                                    // total 3, index 1.
                                    mSimpleLessons = elem.simpleLessons;
                                    if (mWhitebordPageAudioControl != null) mWhitebordPageAudioControl.setTotalLessonNum(mSimpleLessons.size());
                                    for (int i = 0; i < mSimpleLessons.size(); i++) {
                                        if (mSimpleLessons.get(i).lessonId.equals(((LiveRTCActivity)mActivity).getOpenSource().getLessonId())){
                                            if (mWhitebordPageAudioControl  != null){
                                                mWhitebordPageAudioControl .setCurrentLessonNum(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
