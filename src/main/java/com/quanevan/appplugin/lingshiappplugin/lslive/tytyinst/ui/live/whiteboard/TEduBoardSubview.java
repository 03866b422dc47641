/*
 * Embeds the Tencent whiteboard controller in a subview and switches it between three board
 * families: white pages, staff-paper pages and document pages. Documents reach the board along
 * several paths: image pages sent in 40-URL chunks, transcoded files, H5 exam pages, board videos,
 * and OPW courseware through OpwDocumentManager. Most of these paths end by setting
 * mCurMode/mCurDocMode, recording the mode in mOpenActionList and refreshing the UI through
 * showPageControlWithCheck. addBoardView must run first, because it registers the board observers
 * and attaches the render view. Page audio calls onPlayedPage so that pages follow the audio, and
 * opened documents are cached under the key docId_contentType.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.ePlayerStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.StringUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ExamUrlUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.WebviewShieldUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.player.LivingVodPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.CommonView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.RtcCourseProcessPopupwindow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.LiveIMSendDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer.AbsTEduBoardCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager.WhiteBoardBeanManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager.WhiteBoardManger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager.WhiteboardFunctionControl;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.StepInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.iPageData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.DocInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.OpwDocumentManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.WBDocFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.WPSDocument;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.WhitebordPageAudioControl;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.iWhiteboardDocument;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class TEduBoardSubview extends UIResSubview implements WhitebordPageAudioControl.AudioPlayerPageExChangeListener {
    /**
     * Top-level board family on screen; unknow is the state before any board opens and after
     * leaveWhiteBoard, and prevPage, nextPage, updatePageIndex and showPageControlWithCheck return
     * early while it is set.
     */
    public enum eBoardMode {
        unknow,
        White,
        Doc,
        Staff
    }

    /**
     * Sub-mode inside the Doc family; showPageControlWithCheck, checkGotoPreOpened and the OPW
     * branches of paging pick their behaviour from it.
     */
    public enum eDocMode {
        unknow,
        Doc,
        Video,
        Exam,
        opw
    }

    /**
     * Fired from the board observer whenever the board switches file, right after video is
     * reported as not playing.
     */
    public interface TebSwitchFileListener {
        void onSwitchFile();
    }

    /**
     * Cap for cacheDocInfoMap: eviction happens only once the size exceeds 999, so starting from
     * 1000 entries one is removed and the new put brings the map back to 1000 at most.
     */
    private static final int MAX_DOC_COUNT = 999;
    private static final int PIC_MODE = 0;
    /**
     * Holds color resource ids rather than color values, unlike setPaintColor, which wraps its int
     * directly in TEduBoardColor.
     */
    public static int[] sColorRes = {R.color.ls_color_black, R.color.ls_plus_text_blue, R.color.ls_color_red_100,
            R.color.ls_color_paint_green, R.color.ls_color_paint_purple, R.color.ls_color_paint_yellow,
            R.color.ls_color_paint_white};
    /**
     * Brush thickness and text size steps, largest first; setPaintSize and setFrontSize pass their
     * int straight to the board.
     */
    public static int[] sSizeRes = {45, 30, 15};
    public static int[] sTextSizeRes = {600, 450, 300};
    public static int[] sTextRes = {0, 1, 2, 3};

    /**
     * File id that updateWpsPageIndex treats as "no document file" outside OPW mode, so board
     * changes within it do not move the document page index.
     */
    private final String defaultFileId = "#DEFAULT";
    /**
     * Number of image URLs sent per addImagesFile call; a 95-page document is sent as subLists
     * [0,40), [40,80) and [80,95).
     */
    private final int maxCount = 40;

    /**
     * Student draw permission as last set by setUserDrawEnable; the teacher can draw whatever its
     * value is.
     */
    private boolean isDrawEnable;
    /**
     * True for the teacher or a draw-enabled student; every tool setter, openLessonDocument and
     * openStaffBoard bail out while it is false, and only setUserDrawEnable with a non-null board
     * changes it.
     */
    private boolean mIsWBEditable = false;

    public ImageView mBeginClassBtn;

    /**
     * Needs setPageControl first because it reads the page control's number label. A tap opens a
     * numeric-entry dialog, except in OPW mode; only input that KidsUtils.isNumeric accepts
     * reaches callback, and range checks are left to the callback.
     */
    public void setGotoPageCallback(iAsyncCallP1Listener<Integer> callback) {
        //添加课件跳页
        mWhiteboardPageControl.wbLessonNumberLl.setOnClickListener(v -> {
            if (isOPWSource()) {
                return;
            }
            LiveIMSendDialog dialog = new LiveIMSendDialog(mHostActivity, mShareData.getLecture().classColorType);
            dialog.setButtonName(SkinResourcesUtils.getString(R.string.button_q_ding));
            dialog.setEditHint(SkinResourcesUtils.getString(R.string.message_tst_please_enter_a_positive_integer));
            dialog.setOnClickSendListener((s, listener) -> {
                if (KidsUtils.isNumeric(s)) {
                    callback.onFinish(Integer.valueOf(s));
                }
            });
            dialog.show();
        });
    }

    /**
     * Stores the collaborators only; the board controller is fetched later in addBoardView.
     * isHosterKey is fixed here by whether the current user is the lecture's teacher, and for the
     * life of this view it gates reset, BGM, video sync and the student permission filter.
     */
    public TEduBoardSubview(BaseActivity activity, TrtcHelper mTrtcHelper, TEduBoardPresenter mBoardPresenter, ShareData shareData, LivingVodPlayer.ILivingVodPlayerListener lslistener) {
        super(activity, R.layout.whiteboard_subview);
        this.mShareData = shareData;
        this.isHosterKey = Global.user.isMe(shareData.getLecture().teacher);
        this.mTrtcHelper = mTrtcHelper;
        this.mBoardPresenter = mBoardPresenter;
    }


    public eBoardMode getCurMode() {
        return mCurMode;
    }


    /**
     * Adds a board with an optional background URL (null gives a blank board) and reports only the
     * new board id, dropping the path BoardHelper also returns.
     */
    public void addBoard(String url, iAsyncCallP1Listener<String> callback) {
        mBoardHelper.addBoard(url, (s, path) -> {
            callback.onFinish(s);
        });
    }

    /**
     * Hands a transcode result to BoardHelper, whose callback reports the board ids created for
     * the file.
     */
    private void addBoardFile(TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult, BoardHelper.iAddFileCallback callback) {
        mBoardHelper.addFile(transcodeFileResult, callback);
    }


    /**
     * Board ids per family in creation order; mWhiteBoardCurIndex and mStaffBoardCurIndex index
     * into them and are moved only by the page-turn and goto methods.
     */
    private final List<String> mWhiteBoardIds = new ArrayList<>();
    private final List<String> mStaffBoardIs = new ArrayList<>();
    /**
     * A LinkedList because audio-only documents put their background board at the front while
     * image chunks and transcoded files append; document teardown assigns a new list rather than
     * clearing this one.
     */
    private LinkedList<String> mDocBoardIds = new LinkedList<>();
    private int mWhiteBoardCurIndex = 0;
    private int mStaffBoardCurIndex = 0;

    public void setSwitchLesson(SwitchPageToLesson switchPageToLesson) {
        this.mSwitchPageToLesson = switchPageToLesson;
    }

    /**
     * Receives onNextLesson/onPreLesson when an image document is paged past its last or first
     * board; the paging code calls it without a null check, so it must be set before such
     * documents are paged.
     */
    public SwitchPageToLesson mSwitchPageToLesson;
    /**
     * Currently open document, or null; gotoDocBoardPrePage, gotoDocBoardNextPage and
     * seekToInCurrentPageTime take the OPW manager path when it is null.
     */
    public iWhiteboardDocument mDocument;


    /**
     * Callbacks raised when paging runs off either end of an image document.
     */
    public interface SwitchPageToLesson {
        void onNextLesson();

        void onPreLesson();

    }

    /**
     * Relays BoardHelper's step navigation to the given callback; only board changes and step
     * changes are forwarded, and the callers use the board change to re-seek page audio.
     */
    private void nextStep(AbsTEduBoardCallback eduBoardCallback) {
        mBoardHelper.nextStep(new BoardHelper.iGotoStepCallback() {
            @Override
            public void onTEBGotoBoard(String boardId, String fileId, String path) {
                eduBoardCallback.onTEBGotoBoard(boardId, fileId, path);
            }

            @Override
            public void onTEBGotoStep(int currentStep, int totalStep) {
                eduBoardCallback.onTEBGotoStep(currentStep, totalStep);
            }
        });
    }

    private void prevStep(AbsTEduBoardCallback callback) {
        mBoardHelper.prevStep(new BoardHelper.iGotoStepCallback() {

            @Override
            public void onTEBGotoBoard(String boardId, String fileId, String path) {
                callback.onTEBGotoBoard(boardId, fileId, path);
            }

            @Override
            public void onTEBGotoStep(int currentStep, int totalStep) {
                callback.onTEBGotoStep(currentStep, totalStep);
            }
        });
    }



    public void setSwitchTypeListener(WhiteBoardManger.OnSwitchTypeListener switchTypeListener) {
        mSwitchTypeListener = switchTypeListener;
    }

    private final ShareData mShareData;
    /**
     * Modes in the order they were last opened, each at most once, because addCurModeAction drops
     * the older copy; checkGotoPreOpened reads its tail to choose the mode to fall back to.
     */
    private final LinkedList<eBoardMode> mOpenActionList = new LinkedList<>();
    /**
     * Open flags per family; combined with isWBInited in isWhiteBoardOpened, isStaffStatus and
     * isFlipMode, which the canSwitchTo* queries use.
     */
    private boolean isWhite;
    private boolean isStaff;
    private boolean isDoc;
    private final boolean isHosterKey;
    protected TrtcHelper mTrtcHelper;
    protected TEduBoardPresenter mBoardPresenter;
    /**
     * Set at the end of addBoardView and cleared first in onDestoryView, so the is*Opened queries
     * report false once teardown starts.
     */
    private boolean isWBInited = false;
    private ProgressBar mProgressBar;
    private FrameLayout mBoardContainer;
    private View mFunctionButton;
    /**
     * Last tool type applied; it starts at 1, the brush type setPaintColor switches to.
     * setToolType skips the board call when the type is unchanged, and the visibility helpers
     * compare it against 0, 2 and 11.
     */
    private int mCurrentToolType = 1;
    /**
     * Shared pool used so that loadAllPages builds the image URL list off the caller's thread; the
     * actual board call is posted back to the main handler.
     */
    private final ScheduledExecutorService mScheduledExecutorService = LSScheduledPool.getInstance();


    /**
     * Reapplies draw rights after a reset or a new board: the teacher or a draw-enabled student
     * may draw. For students it also restricts Element::Delete to elements tagged "creator/" plus
     * the student's IM user id, so user u42 may delete only items tagged creator/u42. It does
     * nothing until addBoardView has set mBoard.
     */
    private void resetBoardState() {
        //如果该端属于老师或者登录时board是可以涂鸦的
        if (mBoard != null) {
            boolean canDraw = isHosterKey || isDrawEnable;
            LSLogUtils.dTwbTag("TX_WHITE_BOARD", "设置白板是否可涂鸦：" + canDraw);
            mBoard.setDrawEnable(canDraw);
            if (!isHosterKey) {
                LSLogUtils.dTwbTag("TX_WHITE_BOARD", "设置学员只可以操作白板上自己绘制的图形");
                List<String> enablePermissions = new ArrayList<>();
                enablePermissions.add("Element::Delete::*");
                List<String> creators = new ArrayList<>();
                String txImUserId = Global.user.profile.txImUserId;
                creators.add("creator/" + txImUserId);
                mBoard.enablePermissionChecker(enablePermissions, creators);
            }
        }
    }

    /**
     * Binds the loading bar, the container that later receives the board render view, and the
     * begin-class button; it must run before addBoardView, which uses the first two.
     */
    @Override
    protected void initView() {
        mProgressBar = (ProgressBar) findView(R.id.whiteboard_loading_pbar);
        mBoardContainer = (FrameLayout) findView(R.id.whiteboard_container);
        mBeginClassBtn = (ImageView) findView(R.id.live_begin_live_in_wb_btn);
    }

    public void setTebSwitchFileListener(TebSwitchFileListener tebSwitchFileListener) {
        mTebSwitchFileListener = tebSwitchFileListener;
    }

    /**
     * Created once by showCourseProcess and then reused; later opens only reset its content
     * through clearAndSetType and setData.
     */
    private RtcCourseProcessPopupwindow rtcCpPopupWindow;

    /**
     * Builds the course-progress popup only once: later calls return at once, so the
     * hasThumbnailAndShow flag of the first call stays in effect. A selected index goes to
     * opwDocumentManager.switchPage in OPW mode and to stepPageExceptOpw otherwise, and the
     * page-controller tap toggles the popup only in Doc mode.
     */
    private void showCourseProcess(Boolean hasThumbnailAndShow) {
        if (rtcCpPopupWindow == null) {
            ViewGroup view = mWhiteboardPageControl.dragPagesLayout;
            rtcCpPopupWindow = new RtcCourseProcessPopupwindow(mHostActivity, hasThumbnailAndShow, view);
            rtcCpPopupWindow.setSelectCallBackListener((index, data) -> {
                if (isOPWSource()) {
                    opwDocumentManager.switchPage(index, false, data);
                } else {
                    stepPageExceptOpw(index);
                }
                return null;
            });
        } else {
            return;
        }

        // Registered only on the first creation, together with the popup, so the listener is not
        // re-wired on later calls.
        mCommonView.pageController.setOnClickListener(v -> {
            if (mCurMode == eBoardMode.Doc) {
                if (rtcCpPopupWindow != null) {
                    if (rtcCpPopupWindow.isShowing()) {
                        rtcCpPopupWindow.dismiss();
                    } else rtcCpPopupWindow.show(mWhiteboardPageControl.pageslayout);
                }
            }
        });
    }

    /**
     * Routes a popup index to the doc or white family; Staff mode and unknow ignore it.
     */
    public void stepPageExceptOpw(Integer index) {
        if (mCurMode == eBoardMode.Doc) {
            gotoDocPage(index);
        }
        if (mCurMode == eBoardMode.White) {
            gotoWhiteboardPage(index);
        }
    }

    /**
     * Hooked to page-count changes in setPageControl; it keeps the progress popup and the shared
     * page index in step with the board. In OPW mode the index is the manager's count for the
     * current page, plus the page control's current page number when a document is open, so 5 and
     * 2 give 7. Other documents use their own board index.
     */
    private void setRtcCpPopupWindowChangeAction() {
        if (rtcCpPopupWindow != null && mCurMode == eBoardMode.Doc) {
            int index;
            if (mCurDocMode == eDocMode.opw) {
                if (mDocument == null) {
                    index = opwDocumentManager.getPageCountAll(opwDocumentManager.getCurrentPageIndex());
                } else {
                    index = opwDocumentManager.getOPWPageCountAll(opwDocumentManager.getCurrentPageIndex()) + mWhiteboardPageControl.getCurrentPageNum();
                }
                rtcCpPopupWindow.setOutChangePageAction(index);
            } else {
                int curIndex = mDocument.getDocBoardCurIndex();
                index = curIndex;
                rtcCpPopupWindow.setOutChangePageAction(index);
            }
            mShareData.setPageIndex(index);
        }
    }

    /**
     * Controller shared through the presenter; it is null until addBoardView, and most board
     * methods dereference it directly.
     */
    private TEduBoardController mBoard;
    private TEduBoardSubview.WeakTEDUBoardCallback mWeakTEDUBoardCallback;
    private BoardHelper mBoardHelper;
    /**
     * Main event observer registered in addBoardView; mScaleBoardCallback only updates the scale
     * button, and both are removed in onDestoryView.
     */
    private AbsTEduBoardCallback mTEduBoardCallback;
    private AbsTEduBoardCallback mScaleBoardCallback;

    /**
     * Must run once after initView and before any board call. It fetches the controller, registers
     * three observers (event handling, BoardHelper, scale button), syncs to the board's current
     * position, resets and configures video control, and attaches the render view full-size.
     * onDestoryView undoes each of these steps.
     */
    public void addBoardView() {
        mBoard = mBoardPresenter.getBoardController();

        mBoardPresenter.getEduBoardListener().addObserver(mTEduBoardCallback = new AbsTEduBoardCallback() {//白板回调监听

            @Override
            public void onTEBAddBoard(List<String> boardList, String fileId) {
                super.onTEBAddBoard(boardList, fileId);
                resetBoardState();
            }

            @Override
            public void onTEBVideoStatusChanged(String fileId, int status, float startTime, float duration) {
                super.onTEBVideoStatusChanged(fileId, status, startTime, duration);
                updateTEBVideoStatusChanged(status, startTime);
            }

            @Override
            public void onTEBGotoBoard(String boardId, String fileId, String path) {
                super.onTEBGotoBoard(boardId, fileId, path);
                if (isWps()) {
                    updateWpsPageIndex(boardId, fileId);
                }
                updateTEBGotoBoardChanged(boardId, fileId);
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(false);
                }
            }

            @Override
            public void onTEBH5PPTMediaStatusChanged(String elementId, String action, int status, double time) {
                super.onTEBH5PPTMediaStatusChanged(elementId, action, status, time);
                if (mPPTStatus != status) {
                    mPPTStatus = status;
                    if (mVideoStatusListener != null)
                        mVideoStatusListener.videoIsPlaying(status == 1);
                }
            }

            @Override
            public void onTEBImageStatusChanged(String fileId, String url, int status) {
                super.onTEBImageStatusChanged(fileId, url, status);
                Logger.d("onTEBImageStatusChanged mVideoStatusListener.videoIsPlaying(false);");
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(false);
                }
            }


            @Override
            public void onTEBSwitchFile(String fileId) {
                super.onTEBSwitchFile(fileId);
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(false);
                }
                if (mTebSwitchFileListener != null) {
                    mTebSwitchFileListener.onSwitchFile();
                }
            }


            @Override
            public void onTEBHistroyDataSyncCompleted() {
                super.onTEBHistroyDataSyncCompleted();
            }

            @Override
            public void onTEBSetBackgroundImage(String imageUrl) {
                super.onTEBSetBackgroundImage(imageUrl);
            }

            // The refresh event dismisses the activity's loading view; nothing else reacts to it
            // here.
            @Override
            public void onTEBRefresh() {
                getActivity().dismissLoadingView();
            }

            @Override
            public void onTEBH5pptDownGrade(String s, int i) {
            }
        });
        // Applies the board's current position right away, so student tool visibility is correct
        // before the first goto event arrives.
        initBoardRefresh();

        // BoardHelper is an observer of the same event stream, so its addBoard, gotoBoard and
        // switchFile callbacks are driven by these events; it must exist before any document
        // opens.
        mBoardPresenter.getEduBoardListener().addObserver(mBoardHelper = new BoardHelper(mBoard, whiteBoardBeanManager));

        // Recomputes scale-button availability on every board change; the button is hidden only
        // for OPW content flagged as a web page.
        mBoardPresenter.getEduBoardListener().addObserver(mScaleBoardCallback = new AbsTEduBoardCallback() {
            @Override
            public void onTEBGotoBoard(String boardId, String fileId, String path) {
                if (mWhiteboardFunctionControl != null) {//OPW 网页时隐藏缩放按钮
                    if (mCurMode == eBoardMode.Doc && mCurDocMode == eDocMode.opw) {
                        if (isWebpage()) {
                            mWhiteboardFunctionControl.hideScaleBtn();
                        } else {
                            mWhiteboardFunctionControl.checkScaleAble();
                        }
                    } else {
                        mWhiteboardFunctionControl.checkScaleAble();
                    }
                }
            }

            @Override
            public void onTEBH5pptDownGrade(String s, int i) {
            }
        });
        // Resets the board for the teacher, then reapplies permissions, and sets the video control
        // to teacher-only before the view becomes visible.
        resetBoard();
        isShowVideoControl();
        mProgressBar.setVisibility(View.GONE);
        isWBInited = true;
        // A render view that still has a parent from an earlier attachment is detached first;
        // Android's addView throws when a child already has a parent.
        View renderView = mBoard.getBoardRenderView();
        //内存泄露检测
        if (renderView.getParent() != null) {
            removeBoardView();
            checkBoardLeakCanary(renderView);
        }
        // The returned helper is used by setToolType to add or remove the text-tool focus
        // listener, so setToolType must not be called before this point.
        workaround = WebviewShieldUtils.assistActivity(mHostActivity, renderView);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBoardContainer.addView(renderView, params);
        LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "添加腾讯白板View到父容器");
    }

    /**
     * Reads the board's current board and file ids and applies them as if a goto event had
     * arrived.
     */
    private void initBoardRefresh() {
        String gotoBoardId = mBoard.getCurrentBoard();
        String gotoFileId = mBoard.getCurrentFile();
        updateTEBGotoBoardChanged(gotoBoardId, gotoFileId);
        LSLogUtils.d("TEduBoardSubview: mTicManager.onTEBHistroyDataSyncCompleted: boardId->%s  fileId->%s", gotoBoardId, gotoFileId);
    }

    /**
     * Detaches the render view from whatever parent still holds it; a failure is only logged.
     */
    private void checkBoardLeakCanary(View renderView) {
        try {
            if (renderView.getParent() != null) {
                ((ViewGroup) renderView.getParent()).removeView(renderView);
            }
        } catch (Exception e) {
            LSLogUtils.dTagAli("TX_WHITE_BOARD", "白板内存泄漏," + e.getMessage());
        }
    }

    /**
     * Teacher, or a student with draw permission; see setUserDrawEnable.
     */
    public boolean isWBEditable() {
        return mIsWBEditable;
    }

    public boolean isWBInited() {
        return isWBInited;
    }

    /**
     * Told whether board or H5 media is playing; every page change, image change and file switch
     * reports false.
     */
    private VideoStatusListener mVideoStatusListener;
    private TebSwitchFileListener mTebSwitchFileListener;
    private WhitebordPageAudioControl mWhiteboardPageControl;
    /**
     * Set by user page turns; onPlayedPage then ignores audio callbacks until the audio reaches
     * the page the user chose.
     */
    private boolean userClicked;

    /**
     * Called by the page audio control as playback crosses page boundaries; it moves the board to
     * follow the audio unless a user page turn is pending.
     */
    @Override
    public void onPlayedPage(int pageIndex) {
        // Ignores callbacks when no document is open or when the index is past the page count.
        if (mDocument == null || pageIndex >= mDocument.getPageCount())
            return;
        // Together with the next condition this means: with no click pending, follow the audio
        // only to a different page; with a click pending, wait until the audio reports the clicked
        // page, then clear the flag. For example, after the user jumps to index 3, an audio report
        // of 2 is ignored and a report of 3 clears the flag and re-syncs the board.
        if (!userClicked || mDocument.getDocBoardCurIndex() == pageIndex) {
            if (userClicked || mDocument.getDocBoardCurIndex() != pageIndex) {
                userClicked = false;
                LSLogUtils.dTwbTag("LIVE_AUDIO", String.format("播放第%d页", pageIndex + 1));
                mDocument.setDocBoardCurIndex(pageIndex);

                List<String> mDocBoardIds = this.mDocBoardIds;
                if (mDocBoardIds != null) {
                    // While image chunks are still loading, the id list may be shorter than the
                    // page count; the index is then clamped to the last loaded board and the board
                    // does not move.
                    if (mDocument.getDocBoardCurIndex() < mDocBoardIds.size()) {
                        String boardId = mDocBoardIds.get(mDocument.getDocBoardCurIndex());
                        mBoard.gotoBoard(boardId);
                    } else {
                        mDocument.setDocBoardCurIndex(mDocBoardIds.size() - 1);
                    }
                    // Passes false because the audio itself caused this change, so the audio is
                    // not seeked again.
                    changePages(false);
                }
            }
        }
    }

    /**
     * Clears the init flag first, then detaches the render view and removes every observer
     * registered in addBoardView and clearMine, then releases the vod player.
     */
    @Override
    public void onDestoryView() {
        super.onDestoryView();
        isWBInited = false;
        removeBoardView();
        removeBoardCallback();
        removeEduBoardCallback(mBoardHelper);
        removeEduBoardCallback(mWeakTEDUBoardCallback);
        removeEduBoardCallback(mScaleBoardCallback);
        releaseLivingVodPlayer();
    }

    private void removeBoardView() {
        if (mBoard != null) {
            View renderView = mBoard.getBoardRenderView();
            if (mBoardContainer != null && renderView != null)
                mBoardContainer.removeView(renderView);
        }
    }

    private void removeBoardCallback() {
        if (mBoardPresenter != null && mBoardPresenter.getEduBoardListener() != null)
            mBoardPresenter.getEduBoardListener().removeObserver(mTEduBoardCallback);
    }


    /**
     * Closes the document side but keeps the white and staff id lists and their indices for
     * reopening. The teacher's media is stopped, the document is cached, OPW is closed, document
     * ids are dropped and both modes reset to unknow. saveDocToCache runs before the resets
     * because it snapshots mDocBoardIds, mCurTranscodeFileID and mCurDocMode.
     */
    public void leaveWhiteBoard() {
        LSLogUtils.dTwbTag("TX_WHITE_BOARD", "leaveWhiteBoard");

        dropMedia();
        saveDocToCache();
        stopBgm();
        if (mCurDocMode == eDocMode.opw) {
            opwDocumentManager.closeOpw();
            isWebpage = false;
        }
        mCurTranscodeFileID = null;
        mDocBoardIds = new LinkedList<>();
        this.mExamBoardId = null;
        mVideoBoardId = null;
        mCurMode = eBoardMode.unknow;
        mCurDocMode = eDocMode.unknow;
        mOpenActionList.clear();
        isWhite = false;
        isStaff = false;
        isDoc = false;
        if (mWhiteboardPageControl != null)
            mWhiteboardPageControl.reset();
    }

    public boolean hasAudio() {
        if (mDocument != null) {
            return mDocument.hasAudio();
        }
        return false;
    }

    /**
     * Teacher only; an exception from TRTC is logged and not rethrown.
     */
    private void stopBgm() {
        if (mTrtcHelper != null && isHosterKey) {
            try {
                LSLogUtils.dTwbTag("LIVE_AUDIO", "音频播放已停止");
                mTrtcHelper.stopBGM();
            } catch (Exception e) {
                LSLogUtils.dTwbTag("LIVE_AUDIO", "音频播放停止时出现异常");
            }

        }

    }

    /**
     * Teacher only, and needs mBoard: stops BGM, switches the board to an empty file id, then
     * pauses board video and stops syncing its status.
     */
    private void dropMedia() {
        if (isHosterKey) {
            stopBgm();
            switchFile("");
            mBoard.pauseVideo();
            mBoard.stopSyncVideoStatus();
        }
    }

    /**
     * Pauses page audio through the page control, only for the teacher and only when a document is
     * open.
     */
    public void pauseBgm() {
        if (mTrtcHelper != null && mDocument != null) {
            if (isHosterKey) {
                mWhiteboardPageControl.pauseBGM();
            }
        }
    }

    /**
     * Needs an existing white board and an open doc or staff family to switch from.
     */
    public boolean canSwitchToWhiteBoard() {
        return mWhiteBoardIds.size() > 0 && (isFlipMode() || isStaffStatus());
    }

    /**
     * Returns to the last viewed white page; it needs at least one white id, since get would throw
     * otherwise. When an OPW manager exists, the OPW state is saved.
     */
    public void switchToWhiteBoard() {
        mBoard.gotoBoard(mWhiteBoardIds.get(mWhiteBoardCurIndex));
        isWhite = true;
        mCurMode = eBoardMode.White;
        addCurModeAction(eBoardMode.White);
        addBoardModeHistoryFirst(eBoardMode.White);
        showPageControlWithCheck();
        if (opwDocumentManager != null) opwDocumentManager.saveDoc();
    }

    /**
     * Reuses the existing white pages when there are any; otherwise it creates the first blank
     * board and, once its id returns, sets the same mode state as switchToWhiteBoard. Both paths
     * report true.
     */
    public void openWhiteBoard(iAsyncCallListener finishListener) {
        if (mWhiteBoardIds.size() > 0) {
            switchToWhiteBoard();
            if (finishListener != null) {
                finishListener.onFinish(true);
            }
        } else {
            addBoard(null, s -> {
                isWhite = true;
                mWhiteBoardIds.add(s);

                mCurMode = eBoardMode.White;
                addCurModeAction(eBoardMode.White);
                addBoardModeHistoryFirst(eBoardMode.White);
                showPageControlWithCheck();

                if (finishListener != null) {
                    finishListener.onFinish(true);
                }
            });
        }
    }

    /**
     * 记录模式的打开顺序，同一模式只保留最新一次
     */
    private void addCurModeAction(eBoardMode curMode) {
        // Drops any earlier entry for the mode before appending, so the list order reflects the
        // most recent opens: White, Doc, White becomes Doc, White.
        clearOldSameAction(curMode);
        mOpenActionList.add(curMode);
    }

    /**
     * LinkedList.remove(Object) drops only the first match, so it loops until remove returns
     * false, which removes every copy.
     */
    private void clearOldSameAction(eBoardMode curMode) {
        boolean flag = false;
        while (!flag) {
            flag = !mOpenActionList.remove(curMode);//没有可移除的item时结束循环
        }
    }

    /**
     * 按照上一个状态显示
     */
    private void checkGotoPreOpened(eBoardMode curMode) {
        clearOldSameAction(curMode);
        eBoardMode lastAction = mOpenActionList.peekLast();
        if (lastAction != null) {
            switch (lastAction) {
                case White:
                    if (curMode == eBoardMode.White) {
                        return;
                    }
                    // A stale index past the id list skips the board jump but still switches the
                    // mode and the UI.
                    if (mWhiteBoardCurIndex < mWhiteBoardIds.size()) {
                        mBoard.gotoBoard(mWhiteBoardIds.get(mWhiteBoardCurIndex));
                    }
                    mCurMode = eBoardMode.White;
                    showPageControlWithCheck();
                    break;
                case Staff:
                    if (curMode == eBoardMode.Staff) {
                        return;
                    }
                    if (mStaffBoardCurIndex < mStaffBoardIs.size()) {
                        mBoard.gotoBoard(mStaffBoardIs.get(mStaffBoardCurIndex));
                    }
                    mCurMode = eBoardMode.Staff;
                    showPageControlWithCheck();
                    break;
                case Doc:
                    if (curMode == eBoardMode.Doc) {
                        return;
                    }

                    // Transcoded documents are restored by switching back to their file; the
                    // sub-mode is forced to Doc here.
                    if (mDocument != null && mDocument.getTranscodeFileResult() != null) {
                        switchFile(mCurTranscodeFileID);
                        mCurMode = eBoardMode.Doc;
                        mCurDocMode = eDocMode.Doc;
                        showPageControlWithCheck();
                    } else {
                        if (mDocument != null) {
                            if (mCurDocMode == eDocMode.Doc) {
                                if (mDocument.getDocBoardCurIndex() < mDocBoardIds.size()) {
                                    mBoard.gotoBoard(mDocBoardIds.get(mDocument.getDocBoardCurIndex()));
                                    mCurMode = eBoardMode.Doc;
                                    showPageControlWithCheck();
                                }
                            } else if (mCurDocMode == eDocMode.Video) {
                                switchToDocVideo();
                            } else if (mCurDocMode == eDocMode.Exam) {
                                switchToDocExam();
                            }
                        } else {
                            if (mCurDocMode == eDocMode.opw) {
                                switchToDocOPW();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Falls back to the previously opened mode, then marks the white family closed; the white ids
     * stay for reopening.
     */
    public void hideWhiteBoard() {
        checkGotoPreOpened(eBoardMode.White);
        isWhite = false;
    }

    /**
     * True when a transcoded file is loaded, or when document boards exist while the white or
     * staff family is open.
     */
    public boolean canSwitchToDocMode() {
        return mCurTranscodeFileID != null || (mDocBoardIds.size() > 0 && (isWhiteBoardOpened() || isStaffStatus()));
    }

    //已展示过课件的情况预览状态下
    public boolean canShowHistoryToDocMode() {
        return mCurTranscodeFileID != null || mDocBoardIds.size() > 0;
    }

    public boolean canSwitchToVideoMode() {
        if (mDocument == null)
            return false;

        return mVideoBoardId != null && (isWhiteBoardOpened() || isStaffStatus());
    }

    /**
     * During a live class any video URL is enough, because playVideoByBoard adds the video file
     * when needed; otherwise the first URL must already map to a board id.
     */
    public boolean canShowHistoryToVideoMode() {
        if (mDocument == null)
            return false;
        if (mShareData.isLiving()) {
            return mDocument.getPageVideoUrl().size() > 0;
        }
        return mDocument.getPageVideoUrl().size() > 0 && mVideoBoardIdsMap.get(mDocument.getPageVideoUrl().get(0)) != null;
    }

    public boolean canSwitchToExamMode() {
        if (mDocument == null)
            return false;

        return mExamBoardId != null && (isWhiteBoardOpened() || isStaffStatus());
    }

    public boolean canShowHistoryToExamMode() {
        if (mDocument == null)
            return false;
        return mExamBoardIdMap.get(mDocument.getExamUrl()) != null;
    }

    /**
     * Needs the manager plus an open white or staff family.
     */
    public boolean canSwitchToOPWMode() {
        if (opwDocumentManager == null) {
            return false;
        }
        return opwDocumentManager != null && (isWhiteBoardOpened() || isStaffStatus());
    }

    private DocLoadingListener mDocLoadingStatusListener;
    /**
     * Board of the current exam H5 page; mExamBoardIdMap maps each exam URL to its board, so
     * reopening an exam reuses that board.
     */
    private String mExamBoardId;
    private final HashMap<String, String> mExamBoardIdMap = new LinkedHashMap<>();
    /**
     * Insertion-ordered document cache keyed docId_contentType; saveDocToCache fills it and
     * openLessonDocument reads it.
     */
    private final LinkedHashMap<String, DocInfo> cacheDocInfoMap = new LinkedHashMap<>();
    /**
     * Created on the first OPW open and kept afterwards; every caller null-checks it.
     */
    private OpwDocumentManager opwDocumentManager;

    /**
     * Falls back to the previous mode, caches the document, then clears all document state. The
     * cache step must come before the resets because it reads mDocBoardIds and mDocument, and
     * mCurDocMode is reset last so that the OPW close check still sees opw.
     */
    public void hideDocBoard() {
        LSLogUtils.dTwbTag("TX_WHITE_BOARD", "TEduBoardSubview: hideDocBoard");
        checkGotoPreOpened(eBoardMode.Doc);
        saveDocToCache();

        if (mWhiteboardPageControl != null)
            mWhiteboardPageControl.reset();
        if (mDocLoadingStatusListener != null) {
            mDocLoadingStatusListener.closeVideoWhiteBoard();
        }
        mDocBoardIds = new LinkedList<>();
        mExamBoardId = null;
        mVideoBoardId = null;
        isDoc = false;
        mDocument = null;

        if (mCurDocMode == eDocMode.opw) {
            opwDocumentManager.closeOpw();
            isWebpage = false;
        }
        mCurDocMode = eDocMode.unknow;
    }

    /**
     * Same teardown as hideDocBoard but without falling back to a previous mode; mCurMode and the
     * open-order list are left as they are.
     */
    public void overRideDocBoard() {
        saveDocToCache();

        if (mWhiteboardPageControl != null)
            mWhiteboardPageControl.reset();
        if (mDocLoadingStatusListener != null) {
            mDocLoadingStatusListener.closeVideoWhiteBoard();
        }
        mDocBoardIds = new LinkedList<>();
        mExamBoardId = null;
        mVideoBoardId = null;
        isDoc = false;
        mDocument = null;

        if (mCurDocMode == eDocMode.opw) {
            opwDocumentManager.closeOpw();
            isWebpage = false;
        }
        mCurDocMode = eDocMode.unknow;
    }

    /**
     * @description 保存文档缓存及文档id
     */
    private void saveDocToCache() {
        if (mDocument != null && isDoc) {
            DocInfo docInfo = new DocInfo(mDocBoardIds, mCurTranscodeFileID, mCurDocMode, mDocument);
            String key = String.format("%s_%s", mDocument.getDocId(), mDocument.getContentType());
            // When the size exceeds 999, the entry last in iteration order is removed, which is
            // the key most recently inserted for the first time, and its boards are deleted from
            // the controller before the new snapshot is stored.
            if (cacheDocInfoMap.size() > MAX_DOC_COUNT) {
                Map.Entry<String, DocInfo> del = getTail(cacheDocInfoMap);
                DocInfo delDocInfo = del.getValue();
                cacheDocInfoMap.remove(del.getKey());
                for(String id: delDocInfo.mDocBoardIds){
                    mBoard.deleteBoard(id);
                }
            }
            cacheDocInfoMap.put(key, docInfo);
        }
    }

    /**
     * Returns null on an empty cache or an unknown docId_contentType pair.
     */
    public DocInfo getDocFormCache(String docId, eContentType contentType) {
        if (cacheDocInfoMap.isEmpty()) {
            return null;
        } else {
            String docType = String.format("%s_%s", docId, contentType);
            DocInfo docInfo = cacheDocInfoMap.get(docType);
            return docInfo;
        }
    }

    // 获取表尾
    public <K, V> Map.Entry<K, V> getTail(LinkedHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        Map.Entry<K, V> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    /**
     * Shows the document part. A transcoded document re-switches to its file id; an image document
     * jumps to the board at its current index and refuses when that index is past the loaded ids,
     * for example index 5 with only 3 boards. Only the image path notifies onSwitchDoc.
     */
    public void switchToDocDocument() {
        if (mDocument == null) {
            LSLogUtils.d("TEduBoardSubview: 切换至白板失败\n,mDocument==null");
            return;
        }
        if (mDocument.getTranscodeFileResult() != null) {
            switchFile(mCurTranscodeFileID);
            mCurMode = eBoardMode.Doc;
            addCurModeAction(eBoardMode.Doc);
            addBoardModeHistoryFirst(eBoardMode.Doc);
            showPageControlWithCheck();
            return;
        }
        if (mDocument.getDocBoardCurIndex() > mDocBoardIds.size() - 1) {
            LSLogUtils.d("TEduBoardSubview: 切换至白板失败\n,id不存在,");
            return;
        }
        String curDocId = mDocBoardIds.get(mDocument.getDocBoardCurIndex());
        if (curDocId != null) {
            mBoard.gotoBoard(curDocId);
            mCurMode = eBoardMode.Doc;
            addCurModeAction(eBoardMode.Doc);
            addBoardModeHistoryFirst(eBoardMode.Doc);
            showPageControlWithCheck();
            if (mSwitchTypeListener != null) {
                mSwitchTypeListener.onSwitchDoc();
            }
        } else {
            LSLogUtils.d("TEduBoardSubview: 切换至教材失败\n，ID为空");
        }
    }

    /**
     * Central UI refresh for the current mode: page counter, seek bar, tool buttons and default
     * tool. Owner flags are pushed even in unknow mode, but nothing else is. It needs
     * setPageControl and setCommonView first, and the White and Doc branches call
     * mWhiteboardFunctionControl without a null check.
     */
    private void showPageControlWithCheck() {
        mWhiteboardPageControl.setIsOwner(isHosterKey);
        mWhiteboardPageControl.setPageMode(isHosterKey);
        if (mCurMode == null || mCurMode == eBoardMode.unknow) {
            return;
        }
        mWhiteboardPageControl.setPlayBtnStatus(ePlayerStatus.Pause);
        if (mCurMode == eBoardMode.White) {
            mCommonView.setOpenWhiteBoardChoose(true);
            mCommonView.setOpenlessonChoose(false);

        } else {
            mCommonView.setOpenWhiteBoardChoose(false);
            mCommonView.setOpenlessonChoose(true);

        }
        switch (mCurMode) {
            case White:
                pauseBgm();
                mWhiteboardPageControl.isShowWhiteBoardSeekBar(false);
                mWhiteboardPageControl.updatePagesUI(mCurMode, mWhiteBoardIds.size(), mWhiteBoardCurIndex, isWps(), true);
                showWhitebordFunction(true);
                isShowMouseBtn(mShareData.isHostTeacher() || mShareData.isAssTeacher(), false);
                isShowRubberBtn(true);//白板模式一直打开橡皮按钮
                mWhiteboardFunctionControl.usePaint();
                hideSwitchBtn();//隐藏切换按钮,白板模式不显示
                break;
            case Doc:
                switch (mCurDocMode) {
                    case Video:
                        pauseBgm();
                        mWhiteboardPageControl.isShowWhiteBoardSeekBar(false);
                        mWhiteboardPageControl.setPagesLayoutVisibility(View.VISIBLE);
                        showWhitebordFunction(false);
                        isShowMouseBtn(true, true);
                        // While a video is shown, the text tool (11) is switched back to the pen.
                        if (mCurrentToolType == 11) {
                            mWhiteboardFunctionControl.changeToPen();
                        }
                        break;
                    case Exam:
                        pauseBgm();
                        mWhiteboardPageControl.isShowWhiteBoardSeekBar(false);
                        mWhiteboardPageControl.setPagesLayoutVisibility(View.GONE);
                        isShowRubberBtn(false);//隐藏橡皮擦按钮
                        showWhitebordFunction(true);
                        isShowMouseBtn(true, true);
                        // Exam content is an H5 page, so the web-page flag is set and the mouse
                        // tool becomes the default.
                        isWebpage = true;
                        mWhiteboardFunctionControl.useMouse();
                        break;
                    case Doc:
                        if (mDocument == null)
                            return;
                        // Transcoded files use the step-style button state; image documents use
                        // the paged UI, and the seek bar appears only when the document has audio.
                        if (mDocument.getTranscodeFileResult() != null) {
                            mWhiteboardPageControl.updatePageBtnStatus(mCurMode, mDocument.getPageCount(), mDocument.getDocBoardCurIndex(), true, true, true);
                        } else {
                            mWhiteboardPageControl.updatePagesUI(mCurMode, mDocument.getPageCount(), mDocument.getDocBoardCurIndex(), isWps(), false);
                        }
                        mWhiteboardPageControl.isShowWhiteBoardSeekBar(mDocument.hasAudio());
                        showWhitebordFunction(true);
                        isShowRubberBtn(true);
                        isShowMouseBtn(true, false);
                        mWhiteboardFunctionControl.useMouse();
                        break;
                }
                break;
            case Staff:
                pauseBgm();
                mWhiteboardPageControl.isShowWhiteBoardSeekBar(false);
                mWhiteboardPageControl.updatePagesUI(mCurMode, mStaffBoardIs.size(), mStaffBoardCurIndex, isWps(), true);
                showWhitebordFunction(true);
                isShowRubberBtn(true);
                isShowMouseBtn(false, false);
                hideSwitchBtn();
                break;
        }
    }

    /**
     * Refreshes only the page counter for the current family; it is lighter than
     * showPageControlWithCheck and leaves the tools alone.
     */
    private void updatePageIndex() {
        if (mCurMode == null || mCurMode == eBoardMode.unknow) {
            return;
        }
        switch (mCurMode) {
            case White:
                mWhiteboardPageControl.updatePagesUI(mCurMode, mWhiteBoardIds.size(), mWhiteBoardCurIndex, isWps(), true);
                break;
            case Doc:
                if (mDocument == null)
                    return;
                mWhiteboardPageControl.updatePagesUI(mCurMode, mDocument.getPageCount(), mDocument.getDocBoardCurIndex(), isWps(), false);
                break;
            case Staff:
                mWhiteboardPageControl.updatePagesUI(mCurMode, mStaffBoardIs.size(), mStaffBoardCurIndex, isWps(), true);
                break;
        }
    }

    /**
     * Starts from a clean media state, installs the document, then runs page loading and the
     * teacher-only audio load as two waiting objects of one WaitAllFinishHelper, whose finish
     * listener is attached after both exist. A null document reports false immediately.
     */
    private void enterDocMode(iWhiteboardDocument document, iAsyncCallListener listener) {
        releaseLivingVodPlayer();
        stopBgm();
        mDocument = document;
        if (mDocument == null) {
            LSLogUtils.d("TEduBoardSubview: Document为空");

            listener.onFinish(false);
            return;
        }
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("waitLoadBoard");

        loadAllPages(waitAllFinishHelper.newWaitingObj("loadAllPages"));
        pageLoaded(waitAllFinishHelper.newWaitingObj("loadAudio"));

        waitAllFinishHelper.setOnFinishListener(listener);
    }

    /**
     * Students skip the audio load and report success at once.
     */
    private void pageLoaded(iAsyncCallListener listener) {
        if (isHosterKey) {
            loadPageAudio(mDocument, listener);
        } else {
            listener.onFinish(true);
        }
    }

    /**
     * Chooses how the document reaches the board. Transcoded files go through openWps, image pages
     * through chunked loading on the pool, audio-only documents through one background board
     * placed first in mDocBoardIds, exam papers through an H5 board, and video documents play
     * directly when live or through boardLoadVideo otherwise. Anything else reports false.
     */
    private void loadAllPages(iAsyncCallListener finishListener) {
        if (mDocument == null) {
            if (finishListener != null) {
                finishListener.onFinish(false);
            }
            return;
        }
        if (mDocument.getTranscodeFileResult() != null) {
            openWps(mDocument, finishListener);
        } else {
            if (mDocument.getPageCount() > 0) {
                mBoard.setBoardContentFitMode(0);
                // Navigation is blocked and the counter reads 1 of N while images load; a 12-page
                // document shows 1 and /12.
                mWhiteboardPageControl.previousPage.setClickable(false);
                mWhiteboardPageControl.nextPage.setClickable(false);
                mWhiteboardPageControl.curPageIndexTv.setText(String.format("%d", 1));
                mWhiteboardPageControl.pagesText.setText(String.format("/%d", mDocument.getPageCount()));
                // Empties the image-board id store that addLargeFileCallBack later copies into
                // mDocBoardIds.
                whiteBoardBeanManager.getImageBean().clear();
                mScheduledExecutorService.submit(() -> {
                    addBoardImages(finishListener);
                });

            } else {
                if (mDocument.hasAudio()) {
                    mBoard.setBoardContentFitMode(0);
                    addBoard(getAudioBg(), s -> {
                        if (s == null) {
                            LSLogUtils.dTwb("TEduBoardSubview: 新增白板为空: %s", (s == null ? "null" : "empty"));
                        } else {
                            // The background board goes to the front so that index 0 of
                            // mDocBoardIds is the audio board.
                            mDocBoardIds.addFirst(s);
                        }

                        hasVideoFunc(false);

                        mCurMode = eBoardMode.Doc;
                        mCurDocMode = eDocMode.Doc;
                        addCurModeAction(mCurMode);
                        addBoardModeHistoryFirst(eBoardMode.Doc);
                        showPageControlWithCheck();

                        finishListener.onFinish(true);
                    });
                } else if (mDocument.isExamPaper()) {
                    loadH5(finishListener);
                } else if (mDocument.getPageVideoUrl() != null && mDocument.getPageVideoUrl().size() > 0) {
                    if (mShareData.isLiving()) {
                        switchToDocVideo();
                        finishListener.onFinish(true);
                    } else {
                        boardLoadVideo(finishListener);
                    }
                } else {
                    finishListener.onFinish(false);
                }
            }
        }
    }

    /**
     * 白板加载视频内容
     */
    private void boardLoadVideo(iAsyncCallListener finishListener) {
        mBoard.setBoardContentFitMode(0);
        if (mDocument.getPageVideoUrl() != null && mDocument.getPageVideoUrl().size() > 0) {
            LSLogUtils.d("TEduBoardSubview: mDocument.getPageVideoUrl():" + mDocument.getPageVideoUrl().get(0));
            addBoard(null, s -> {
                hasVideoFunc(false);

                mCurMode = eBoardMode.Doc;
                addCurModeAction(mCurMode);

                switchToDocVideo();
                finishListener.onFinish(true);
            });
        } else {
            hasVideoFunc(false);

            mCurMode = eBoardMode.Doc;
            addCurModeAction(mCurMode);

            switchToDocVideo();
            finishListener.onFinish(true);
        }
    }

    /**
     * Shared with BoardHelper in addBoardView; its image list is the fallback source of document
     * board ids.
     */
    private final WhiteBoardBeanManager whiteBoardBeanManager = new WhiteBoardBeanManager();

    /**
     * Gathers every page URL in page order, tells BoardHelper the total, and starts at chunk 0;
     * the wrapping listener forwards the final result to the wait helper.
     */
    private void addBoardImages(iAsyncCallListener waitingAddPageListener) {
        if (mDocument == null) {
            if (waitingAddPageListener != null) {
                waitingAddPageListener.onFinish(false);
            }
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < mDocument.getPageCount(); ++i) {
            imageUrls.add(mDocument.getPageUrl(i));
        }
        mBoardHelper.setTotalCount(imageUrls.size());
        LSLogUtils.d("需要的图片组 addBoardImages fileUrl ", imageUrls + "---" + imageUrls.size());
        addBoardImages(imageUrls, 0, finishListener -> {
            if (waitingAddPageListener != null) {
                waitingAddPageListener.onFinish(finishListener);
            }
        });
    }

    /**
     * Chunk progress shared with addLargeFileCallBack: the chunk index (-1 when idle), the URL
     * list, and the listener to call after the last chunk.
     */
    private int outIndex = -1;
    private List<String> outImageUrls = null;
    private iAsyncCallListener outWaitingListener = null;


    /**
     * Records the chunk state, then posts the board call to the main handler, because this runs on
     * the pool thread; index 0 with 95 URLs sends subList(0, 40).
     */
    private void addBoardImages(List<String> imageUrls, int index, iAsyncCallListener waitingAddPageListener) {
        outIndex = index;
        outImageUrls = imageUrls;
        outWaitingListener = waitingAddPageListener;
        List<String> minUrls = imageUrls.subList(index * maxCount, Math.min(imageUrls.size(), (index + 1) * maxCount));
        Global.var.messageHandler.post(() -> mBoard.addImagesFile(minUrls, null, true));
    }


    /**
     * BoardHelper's per-chunk completion hook for non-OPW documents. While isSuccess is false and
     * URLs remain, it posts the next chunk; otherwise it finishes. With 95 URLs: outIndex 1 sends
     * [40,80), outIndex 2 sends [80,95), and outIndex 3 (120 ≥ 95) finishes. Finishing clears the
     * chunk state, fills mDocBoardIds from the image store if it is still empty, sets Doc mode and
     * refreshes the UI.
     */
    private void addLargeFileCallBack(Boolean isSuccess, LinkedList<String> addNewBdIds, iAsyncCallListener waitingAddPageListener) {
        if (mCurDocMode == eDocMode.opw) {
            return;
        }
        outIndex = outIndex + 1;
        if (!isSuccess && (outIndex * maxCount) < outImageUrls.size()) {
            List<String> minUrls = outImageUrls.subList(outIndex * maxCount, Math.min(outImageUrls.size(), (outIndex + 1) * maxCount));
            Global.var.messageHandler.post(() -> {
                mBoard.addImagesFile(minUrls, null, false);
            });

        } else {
            outIndex = -1;
            outImageUrls = null;
            // Document ids are taken from the image store only when none were set, so ids from a
            // cache restore are not mixed with new ones.
            if (mDocBoardIds == null || mDocBoardIds.isEmpty()) {
                if (!whiteBoardBeanManager.getImageBean().isEmpty()) {
                    for (String sbNewBoardId : whiteBoardBeanManager.getImageBean()) {
                        mDocBoardIds.addLast(sbNewBoardId);
                    }
                }
            }
            if (mDocument.getPageVideoUrl() != null && mDocument.getPageVideoUrl().size() > 0) {
                hasVideoFunc(true);
                if (mSwitchTypeListener != null) {
                    mSwitchTypeListener.onSwitchDoc();
                }
            } else {
                hasVideoFunc(false);
            }
            mCurDocMode = eDocMode.Doc;
            mCurMode = eBoardMode.Doc;
            addCurModeAction(mCurMode);
            showPageControlWithCheck();
            // The listener handed to addBoardImages is called when set; otherwise the one passed
            // to openLessonDocument.
            iAsyncCallListener doneListener = outWaitingListener != null ? outWaitingListener : waitingAddPageListener;
            outWaitingListener = null;
            doneListener.onFinish(true);
        }

    }

    /**
     * Shows or hides the video switch container of the function control, when one is set.
     */
    private void hasVideoFunc(boolean isVideo) {
        if (mWhiteboardFunctionControl != null) {
            mWhiteboardFunctionControl.setVideoContainerVisible(isVideo);
        }
    }

    /**
     * Hides both the video switch container and the OPW navigation buttons; the White and Staff
     * families show neither.
     */
    private void hideSwitchBtn() {
        if (mWhiteboardFunctionControl != null) {
            mWhiteboardFunctionControl.setVideoContainerVisible(false);
        }
        if (opwDocumentManager != null) {
            opwDocumentManager.setNavigationBtnVisibility(false);
        }

    }

    /**
     * When hiding the button with isUseMouseDefault and the mouse tool (0) active, useMouse is
     * called on the function control.
     */
    private void isShowMouseBtn(boolean isShow, boolean isUseMouseDefault) {

        if (mWhiteboardFunctionControl != null) {
            mWhiteboardFunctionControl.setMouseBtnVisible(isShow);
            if (!isShow) {
                if (isUseMouseDefault && mCurrentToolType == 0) {//0: 鼠标工具
                    mWhiteboardFunctionControl.useMouse();
                }
            }
        }
    }

    /**
     * Hiding the rubber while it is the active tool (2) resets the function control, so the hidden
     * tool is not left selected.
     */
    private void isShowRubberBtn(boolean isShow) {
        if (mWhiteboardFunctionControl != null) {
            mWhiteboardFunctionControl.setRubberBtnVisible(isShow);
            if (!isShow) {
                if (mCurrentToolType == 2) {//2: 橡皮擦
                    mWhiteboardFunctionControl.reset();
                }
            }
        }
    }

    /**
     * Once the audio loads, if the view is still visible and audio exists, the seek bar is shown
     * and the player is primed and paused, with this subview registered for onPlayedPage. It
     * always reports true, so missing audio never fails a document open.
     */
    private void loadPageAudio(iWhiteboardDocument document, iAsyncCallListener listener) {
        document.loadPageAudio(pageAudioItemInfo -> {
            View v = getView();
            if (v == null || v.getVisibility() != View.VISIBLE) {
                listener.onFinish(true);
                return;
            }
            if (pageAudioItemInfo == null) {
                mWhiteboardPageControl.isShowWhiteBoardSeekBar(false);
                listener.onFinish(true);
                return;
            }
            mWhiteboardPageControl.isShowWhiteBoardSeekBar(true);
            mWhiteboardPageControl.play(pageAudioItemInfo, null, this);
            mWhiteboardPageControl.pauseBGM();
            listener.onFinish(true);
        });
    }

    /**
     * Set for exam H5 boards and by the OPW erasure callback (true when the rubber is hidden), and
     * cleared when OPW closes; the scale observer reads it.
     */
    boolean isWebpage = false;

    public boolean isWebpage() {
        return isWebpage;
    }

    /**
     * 打开课件文档
     */
    public void openLessonDocument(OpenSource sOpenSource, iAsyncCallListener finishListener) {
        // The image store is emptied before the editability check, so even a rejected open
        // discards it.
        whiteBoardBeanManager.getImageBean().clear();

        if (!mIsWBEditable) {
            if (finishListener != null) {
                finishListener.onFinish(false);
            }
            return;
        }
        isDoc = true;
        if (sOpenSource.isOpwType()) {
            if (opwDocumentManager == null) {
                // Built only once, with the first source; later OPW opens reuse it and only call
                // open.
                opwDocumentManager = new OpwDocumentManager(sOpenSource, getActivity(), mShareData, mBoardHelper, mWhiteboardPageControl, s -> {
                    showPageControlWithCheck();
                }, new OpwDocumentManager.WhiteboardFunctionListener() {
                    @Override
                    public void isShowMouseBtn(boolean isShow) {
                        TEduBoardSubview.this.isShowMouseBtn(isShow, false);
                        if (isShow) {
                            mWhiteboardFunctionControl.useMouse();
                        } else {
                            mWhiteboardFunctionControl.usePaint();
                        }
                    }

                    @Override
                    public void showWhitebordFunction(boolean isShow) {
                        TEduBoardSubview.this.showWhitebordFunction(isShow);
                    }

                    @Override
                    public void isShowErasureAndRubber(boolean isShow) {
                        TEduBoardSubview.this.isShowRubberBtn(isShow);
                        // Erasure hidden means web content, which the scale observer uses to hide
                        // the scale button.
                        isWebpage = !isShow;
                    }
                });
            }
            opwDocumentManager.open(sOpenSource, object -> selectOPWFinish(object, sOpenSource, finishListener, true));

            // Replaces the previous large-file listener, so chunk completions go only to the most
            // recent open.
            mBoardHelper.setAddLargeFileCallBackListener(new BoardHelper.AddLargeFileCallBack() {
                @Override
                public void largeFileCallBack(Boolean isSuccess, LinkedList<String> addNewBdIds) {
                    if (sOpenSource.isOpwType()) {
                        mBoardHelper.addMoreNewBoardOPWImages(isSuccess, addNewBdIds);//opw 打开案例，添加白板完成后，走这里。
                    }
                }
            });

            opwDocumentManager.setOpwToTeduListener(new OpwDocumentManager.OpwToTeduBoardSubview() {
                @Override
                public void opwToTeduBoardSubviewCallBack(iPageData iPageData) {
                    selectOPWFinish(iPageData, sOpenSource, finishListener, false);
                }
            });

        } else {
            // Must match the key format of saveDocToCache.
            String key = String.format("%s_%s", sOpenSource.getId(), sOpenSource.getContentType());
            DocInfo docInfo = cacheDocInfoMap.get(key);
            // Set before the cache check so that a fresh image document reports its chunk
            // completions to this open's finishListener.
            mBoardHelper.setAddLargeFileCallBackListener(new BoardHelper.AddLargeFileCallBack() {
                @Override
                public void largeFileCallBack(Boolean isSuccess, LinkedList<String> addNewBdIds) {
                    addLargeFileCallBack(isSuccess, addNewBdIds, finishListener);
                }
            });
            if (docInfo != null) {
                mDocument = docInfo.mDocument;
                mCurDocMode = docInfo.mCurDocMode;
                mDocBoardIds = docInfo.mDocBoardIds;
                mCurTranscodeFileID = docInfo.mCurTranscodeFileID;

                showCourseProcess(sOpenSource.isOpwType());
                rtcCpPopupWindow.clearAndSetType(sOpenSource.isOpwType());
                rtcCpPopupWindow.setData(mDocument.getTxThumbnailUrls());
                // A restored image document with audio is re-primed, paused, and seeked to the
                // saved page's audio when that page is not the first.
                if (canShowHistoryToDocMode() && mCurDocMode == eDocMode.Doc) {
                    switchToDocDocument();
                    mWhiteboardPageControl.pauseBGM();
                    if (mDocument.getAudio() == null) {
                        mWhiteboardPageControl.isShowWhiteBoardSeekBar(false);
                        finishListener.onFinish(true);
                        return;
                    }
                    mWhiteboardPageControl.isShowWhiteBoardSeekBar(true);
                    mWhiteboardPageControl.play(mDocument.getAudio(), null, this);
                    mWhiteboardPageControl.pauseBGM();
                    if (mDocument.getDocBoardCurIndex() != 0) {
                        mWhiteboardPageControl.playAtPageAudio(mDocument.getDocBoardCurIndex());
                    }
                } else if (canShowHistoryToVideoMode() && mCurDocMode == eDocMode.Video) {
                    switchToDocVideo();
                } else if (canShowHistoryToExamMode() && mCurDocMode == eDocMode.Exam) {
                    mExamBoardId = mExamBoardIdMap.get(mDocument.getExamUrl());
                    switchToDocExam();
                }
                finishListener.onFinish(true);
            } else {
                String examUrl = sOpenSource.getExamUrl();
                // Agc content and lecture live content use WBDocFactory.createDocument with kinds
                // 3 and 4; the latter goes straight to openWps and sets up the popup in its
                // callback.
                if (sOpenSource != null && sOpenSource.getContentType() != null && sOpenSource.getContentType().equals(eContentType.Agc)) {
                    iWhiteboardDocument openDocument = WBDocFactory.createDocument(sOpenSource.getServiceParam(), 3, sOpenSource.getId(), mHostActivity);
                    openDocument.setContentType(sOpenSource.getContentType());
                    initDocument(openDocument, finishListener, sOpenSource);
                } else if (sOpenSource.getContentType() == eContentType.LectureLiveContent) {
                    iWhiteboardDocument document = WBDocFactory.createDocument(sOpenSource.getServiceParam(), 4, sOpenSource.getId(), mHostActivity);
                    document.setContentType(sOpenSource.getContentType());
                    openWps(document, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            showCourseProcess(sOpenSource.isOpwType());
                            rtcCpPopupWindow.clearAndSetType(sOpenSource.isOpwType());
                            rtcCpPopupWindow.setData(document.getTxThumbnailUrls());
                            finishListener.onFinish(success);
                        }
                    });

                } else {
                    // The boolean says whether the content type is one of ExaminationPaper, Exam,
                    // TEACH_MATERIAL or ExamBook; it is passed with the exam URL.
                    iWhiteboardDocument openDocument = WBDocFactory.createLessonDocument(sOpenSource.getServiceParam(),
                            sOpenSource.getId(),
                            (sOpenSource.getContentType() == eContentType.ExaminationPaper) ||
                                    (sOpenSource.getContentType() == eContentType.Exam) ||
                                    (sOpenSource.getContentType() == eContentType.TEACH_MATERIAL) ||
                                    (sOpenSource.getContentType() == eContentType.ExamBook),
                            examUrl,
                            mHostActivity);
                    openDocument.setContentType(sOpenSource.getContentType());

                    initDocument(openDocument, finishListener, sOpenSource);
                }
            }
        }
    }

    /**
     * @param pageData 根据选择的不同页面数据。调用不同的方法加载
     */
    private void selectOPWFinish(iPageData pageData, OpenSource sOpenSource, iAsyncCallListener finishListener, boolean showProcess) {
        if (pageData == null) return;
        mCurMode = eBoardMode.Doc;
        mCurDocMode = eDocMode.opw;
        addCurModeAction(eBoardMode.Doc);
        switch (pageData.getCourseOpenType()) {
            case lectureLiveContent:
            case ppt: {//翻页ppt
                switchPPT(sOpenSource.getServiceParam(), sOpenSource.getId(), sOpenSource.getContentType(), pageData.getTranscodeFileResult());
                break;
            }
        }
        showCourseProcess(sOpenSource.isOpwType());
        rtcCpPopupWindow.clearAndSetType(sOpenSource.isOpwType());
        rtcCpPopupWindow.setData(opwDocumentManager.getCourseLessonInfo(), showProcess);
        finishListener.onFinish(true);
    }

    /**
     * Wraps the page's transcode result in a kind-4 document and opens it without a listener;
     * openWps keeps mCurDocMode at opw.
     */
    private void switchPPT(ServiceParam serviceParam, String id, eContentType contentType, TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult) {
        iWhiteboardDocument document = WBDocFactory.createDocument(serviceParam, 4, id, mHostActivity);
        if (document != null) {
            document.setContentType(contentType);
            if (document instanceof WPSDocument) {
                ((WPSDocument) document).setTranscodeFileResult(transcodeFileResult);
            }
            openWps(document, null);
        }
    }

    /**
     * Loads the document, then adds its transcoded file to the board. On the file-added callback
     * it records the file id, appends the new board ids, primes BoardHelper's step navigation and
     * sets Doc mode, keeping opw if it is already set. A failed load never calls finishListener.
     */
    private void openWps(iWhiteboardDocument document, iAsyncCallListener finishListener) {
        document.loadDocument(success -> {
            if (success) {
                mDocument = document;
                addBoardFile(document.getTranscodeFileResult(),new BoardHelper.iAddFileCallback() {
                    @Override
                    public void onTEBAddBoardToFile(List<String> boardbiadIdList, String fileId) {
                        LSLogUtils.e("boards = " + boardbiadIdList+" fileId = "+fileId);
                        //当前白板fileId 为null时使用回调的fileId
                        mCurTranscodeFileID = mBoard.getCurrentFile();
                        if(mCurTranscodeFileID == null){
                            mCurTranscodeFileID = fileId;
                            LSLogUtils.dTwb("TEduBoardSubview: 直播异常：获取当前白板fileid 为null  回调fileid %s",fileId);
                        }
                        // Appends to any ids already present, and prepareGotoStep receives the
                        // whole list.
                        mDocBoardIds.addAll(boardbiadIdList);
                        mBoardHelper.prepareGotoStep(mDocBoardIds);
                        mCurMode = eBoardMode.Doc;
                        if(mCurDocMode!=eDocMode.opw){
                            mCurDocMode =eDocMode.Doc;
                            addCurModeAction(mCurMode);
                        }
                        hasVideoFunc(false);
                        isShowMouseBtn(true, true);
                        showPageControlWithCheck();
                        mWhiteboardPageControl.setPageMode(isHosterKey);
                        mWhiteboardPageControl.setIsOwner(isHosterKey);
                        // Page buttons restart at 0 with the count of boards created for this
                        // file.
                        mWhiteboardPageControl.updatePageBtnStatus(mCurMode, boardbiadIdList.size(), 0, true, true, true);
                        if (finishListener != null) {
                            finishListener.onFinish(true);
                        }
                    }
                    @Override
                    public void onTEBAddTranscodeFile(String fileId) {
                    }
                });
            }
        });
    }

    /**
     * On a successful load it sets up the progress popup from the thumbnails and the shared
     * chapter id, then enters doc mode and dismisses loading when that completes; a failed load
     * reports false.
     */
    private void initDocument(iWhiteboardDocument document, iAsyncCallListener finishListener, OpenSource sOpenSource) {
        document.loadDocument(success -> {
            if (success) {
                showCourseProcess(sOpenSource.isOpwType());
                rtcCpPopupWindow.clearAndSetType(sOpenSource.isOpwType());
                rtcCpPopupWindow.setData(document.getTxThumbnailUrls());
                mShareData.setChapterId(document.getChapterId());
                enterDocMode(document, finishListener1 -> {
                    dismissLoading();
                    if (finishListener != null) {
                        finishListener.onFinish(finishListener1);
                    }
                });
            } else if (finishListener != null) {
                finishListener.onFinish(false);
            }
        });
    }


    /**
     * Creates a blank board, then adds the exam page to it as H5. The URL is the exam URL turned
     * into teacher preview with the live-room open type and this room's cloud id. The map and the
     * field both record the board so that switchToDocExam can reuse it.
     */
    private void loadH5(iAsyncCallListener finishListener) {
        mBoardHelper.addBoard(null, (mExamBoardId, path) -> {
            String pc_url = ExamUrlUtils.addOpenType(
                    ExamUrlUtils.teacherPreview(this.mDocument.getExamUrl(), true),
                    ExamUrlUtils.eOpenType.liveRoom,
                    mShareData.getRoomInfo().cloudRoomId);


            mBoardHelper.addH5(pc_url, s5 -> {
            });

            mExamBoardIdMap.put(mDocument.getExamUrl(), mExamBoardId);
            this.mExamBoardId = mExamBoardId;

            mCurMode = eBoardMode.Doc;
            mCurDocMode = eDocMode.Exam;

            this.hasVideoFunc(false);

            addCurModeAction(mCurMode);
            addBoardModeHistoryFirst(eBoardMode.Doc);
            showPageControlWithCheck();
            finishListener.onFinish(true);
        });
    }

    /**
     * Silently ignored, with no callback, while not editable.
     */
    public void openStaffBoard(iAsyncCallListener listener) {
        if (!mIsWBEditable) {
            return;
        }
        openStaff(listener);
    }

    /**
     * Runs on the UI thread; it reuses the existing staff pages or creates the first one with the
     * staff background. Without a board controller nothing happens and the listener is never
     * called.
     */
    public void openStaff(iAsyncCallListener listener) {
        runOnUiThread(() -> {
            if (mBoard != null) {
                if (mStaffBoardIs.size() > 0) {
                    switchToStaff();
                    if (listener != null) {
                        listener.onFinish(true);
                    }
                } else {
                    addBoard(getStaffBg(), s -> {
                        mStaffBoardIs.add(s);
                        isStaff = true;
                        mCurMode = eBoardMode.Staff;
                        addCurModeAction(eBoardMode.Staff);
                        addBoardModeHistoryFirst(eBoardMode.Staff);
                        showPageControlWithCheck();
                        if (listener != null) {
                            listener.onFinish(true);
                        }
                    });
                }

            }
        });
    }

    /**
     * Needs an existing staff page and an open doc or white family.
     */
    public boolean canSwitchToStaff() {
        return mStaffBoardIs.size() > 0 && (isFlipMode() || isWhiteBoardOpened());
    }

    /**
     * Shows the last viewed staff page; it needs at least one staff id.
     */
    public void switchToStaff() {
        mCurMode = eBoardMode.Staff;
        addCurModeAction(eBoardMode.Staff);
        addBoardModeHistoryFirst(eBoardMode.Staff);
        mBoard.gotoBoard(mStaffBoardIs.get(mStaffBoardCurIndex));
        isStaff = true;
        showPageControlWithCheck();
    }

    private String mVideoBoardId;
    /**
     * Maps a video URL to the id returned by addVideoFile; the entry is written inside the
     * switchFile callback, so replays reuse the same file.
     */
    private final Map<String, String> mVideoBoardIdsMap = new HashMap<>();
    private eBoardMode mCurMode = eBoardMode.unknow;
    public eDocMode mCurDocMode = eDocMode.unknow;

    /**
     * Plays only the first video URL; without a document or a URL it changes nothing.
     */
    public void switchToDocVideo() {
        if (mDocument == null)
            return;

        List<String> videoUrls = mDocument.getPageVideoUrl();
        if (videoUrls == null || videoUrls.size() <= 0)
            return;
        addBoardModeHistoryFirst(eBoardMode.Doc);
        if (mCurMode != eBoardMode.Doc) {
            mCurMode = eBoardMode.Doc;
            addCurModeAction(eBoardMode.Doc);
        }
        mCurDocMode = eDocMode.Video;
        playVideoByBoard(videoUrls.get(0));
    }

    /**
     * Reuses the id of a known URL and otherwise adds the video file, then switches the board to
     * it and notifies onSwitchVideo.
     */
    private void playVideoByBoard(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        LSLogUtils.dTwb("TEduBoardSubview: 切换视频模式 -> url:%s mVideoBoardIs:%s", videoUrl, mVideoBoardIdsMap.get(videoUrl));
        if (mVideoBoardIdsMap.get(videoUrl) == null) {
            mVideoBoardId = mBoardHelper.addVideoFile(videoUrl);
        } else {
            mVideoBoardId = mVideoBoardIdsMap.get(videoUrl);
        }
        mBoardHelper.switchFile(mVideoBoardId, (boardId, fileId) -> mVideoBoardIdsMap.put(videoUrl, mVideoBoardId));

        showPageControlWithCheck();

        if (mSwitchTypeListener != null) {
            mSwitchTypeListener.onSwitchVideo();
        }

    }

    public void releaseLivingVodPlayer() {
        if (mLivingVodPlayer != null) {
            mLivingVodPlayer.release();
            mLivingVodPlayer = null;
        }
    }

    /**
     * Reuses the board mapped to the exam URL, or else creates a board and H5 page as loadH5 does.
     * On the create path the UI refresh and listener run immediately, before the asynchronous
     * board creation completes. An empty exam URL returns after, at most, switching mCurMode to
     * Doc.
     */
    public void switchToDocExam() {
        if (mDocument == null)
            return;

        if (mCurMode != eBoardMode.Doc) {
            mCurMode = eBoardMode.Doc;
            addCurModeAction(eBoardMode.Doc);
            addBoardModeHistoryFirst(eBoardMode.Doc);
        }
        LSLogUtils.dTwb("TEduBoardSubview: 切换习题模式 -> url:%s examBoardId:%s", mDocument.getExamUrl(), mExamBoardIdMap.get(mDocument.getExamUrl()));
        // The assignment sets the field to the looked-up id, which is null when the exam has no
        // board yet.
        if ((mExamBoardId = mExamBoardIdMap.get(mDocument.getExamUrl())) == null) {
            if (TextUtils.isEmpty(mDocument.getExamUrl()))
                return;
            mCurDocMode = eDocMode.Exam;
            mBoardHelper.addBoard(null, (s, path) -> {
                String pc_url = ExamUrlUtils.addOpenType(
                        ExamUrlUtils.teacherPreview(mDocument.getExamUrl(), true),
                        ExamUrlUtils.eOpenType.liveRoom,
                        mShareData.getRoomInfo().cloudRoomId);


                mBoardHelper.addH5(pc_url, s5 -> {
                });

                mExamBoardIdMap.put(mDocument.getExamUrl(), s);
                mExamBoardId = s;

            });
            showPageControlWithCheck();
            if (mSwitchTypeListener != null) {
                mSwitchTypeListener.onSwitchExam();
            }
        } else {
            mCurDocMode = eDocMode.Exam;

            mBoardHelper.gotoBoard(mExamBoardId, (s1, s2) -> {

            });
            if (mSwitchTypeListener != null) {
                mSwitchTypeListener.onSwitchExam();
            }
            showPageControlWithCheck();
        }
    }

    /**
     * Marks the document family open and resumes the OPW manager; without a manager it does
     * nothing.
     */
    public void switchToDocOPW() {
        if (opwDocumentManager != null) {
            isDoc = true;
            if (mCurMode != eBoardMode.Doc) {
                mCurMode = eBoardMode.Doc;
                mCurDocMode = eDocMode.opw;
                addCurModeAction(eBoardMode.Doc);
                addBoardModeHistoryFirst(eBoardMode.Doc);
            }
            opwDocumentManager.resumeOPW();
        }
    }

    /**
     * Board file id of the current transcoded document; while it is non-null, canSwitchToDocMode
     * is true and restoring Doc re-switches to it.
     */
    private String mCurTranscodeFileID;
    private LivingVodPlayer mLivingVodPlayer;
    private CommonView mCommonView;
    private WebviewShieldUtils workaround;
    private int mPPTStatus;
    /**
     * Set by the video status 3 branch and cleared on every board change for students; it keeps
     * student tools hidden while a board video plays.
     */
    private boolean stuBoardIsVideo;

    private void switchFile(String fileId) {
        mBoard.switchFile(fileId);
        LSLogUtils.d("TEduBoardSubview: switchFile:" + fileId);
    }

    /**
     * Reads the id list declared on iWhiteboardDocument, which as an interface field is static and
     * shared by all documents, not per mDocument.
     */
    public boolean isPlayVideo() {
        if (mDocument == null)
            return false;

        return iWhiteboardDocument.mVideoBoardIds.size() > 0;
    }

    /**
     * Only the teacher sees the video control bar and has sync enabled.
     */
    private void isShowVideoControl() {
        mBoard.showVideoControl(isHosterKey);
        mBoard.setSyncVideoStatusEnable(isHosterKey, false);
        LSLogUtils.d("TEduBoardSubview: 设置用户是否打开视频控制栏：%s", isHosterKey);

    }

    /**
     * Goes to the image board at the document's index only when that index is within the loaded
     * ids.
     */
    public void switchToDoc() {
        if (mDocument != null && mDocument.getDocBoardCurIndex() < mDocBoardIds.size() && mDocBoardIds.size() > 0) {
            mCurDocMode = eDocMode.Doc;

            mBoard.gotoBoard(mDocBoardIds.get(mDocument.getDocBoardCurIndex()));

            showPageControlWithCheck();
            if (mSwitchTypeListener != null) {
                mSwitchTypeListener.onSwitchDoc();
            }
        }
    }

    public void setVideoStatusListener(VideoStatusListener videoStatusListener) {
        this.mVideoStatusListener = videoStatusListener;
    }

    private WhiteBoardManger.OnSwitchTypeListener mSwitchTypeListener;

    public interface VideoStatusListener {
        void videoIsPlaying(boolean video);
    }

    /**
     * Maps board video status codes to UI actions. Status 1 shows a generic error toast and stops
     * loading; 6 and 8 report not playing, and 6 also dismisses loading; 4 reports playing. Status
     * 3 dismisses loading and hides tools, and for the teacher at startTime 0 it pauses, plays,
     * and starts sync with 20.
     */
    private void updateTEBVideoStatusChanged(int status, float startTime) {
        LSLogUtils.d("updateTEBVideoStatusChanged: status = " + status);
        switch (status) {
            case 1: {
                LSLogUtils.dLive("白板播放视频出错");
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(false);
                }
                ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_error_generic), Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
            break;
            case 6:
                getActivity().dismissLoadingView();
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(false);
                }
                break;
            case 8: {
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(false);
                }
            }
            break;
            case 4: {
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.videoIsPlaying(true);
                }
            }
            break;
            case 3: {
                if (mShareData.isHostTeacher()) {
                    ToastUtils.toastLong(mHostActivity, LiveSkinResourceUtils.getString(R.string.message_live_playing_video_tip));
                }
                if (mBoard != null) {
                    if (isHosterKey) {
                        LSLogUtils.d("TEduBoardSubview: 老师播放视频和同步");
                    }
                }
                getActivity().dismissLoadingView();
                stuBoardIsVideo = true;
                showWhitebordFunction(false);
                if (mBoard != null && isHosterKey && startTime == 0) {
                    mBoard.pauseVideo();
                    mBoard.playVideo();
                    mBoard.startSyncVideoStatus(20);
                    LSLogUtils.d("TEduBoardSubview: 暂停并播放视频");
                }
            }
            break;
        }
    }


    /**
     * For students every board change clears the video flag and shows tools only when they may
     * draw and the whiteboard is shown; the doc listener is always told the board type is
     * whiteBoard.
     */
    private void updateTEBGotoBoardChanged(String boardId, String fileId) {
        boolean isDefault = false;
        if (!StringUtil.isEmpty(fileId)) {
            isDefault = fileId.equals(defaultFileId);
        }

        if (!isHosterKey) {
            stuBoardIsVideo = false;
            showWhitebordFunction(isDrawEnable && mShareData.isWhiteboardShow());
        }

        if (mDocLoadingStatusListener != null) {
            mDocLoadingStatusListener.gotoBoardType(eCourseOpenType.whiteBoard);
        }
        LSLogUtils.d("TEduBoardSubview: updateTEBGotoBoardChanged -> boardId: %s, fileId: %s", boardId, fileId);


    }

    /**
     * closeVideoWhiteBoard fires on document teardown; gotoBoardType fires on every board change.
     */
    public interface DocLoadingListener {
        void closeVideoWhiteBoard();

        void gotoBoardType(eCourseOpenType type);
    }


    public void hideStaffBoard() {
        checkGotoPreOpened(eBoardMode.Staff);
        isStaff = false;
    }


    /**
     * Drives clearMine: while clearMineClicked is set, each undo-available event triggers another
     * undo, so strokes are undone one at a time until the board reports nothing left to undo,
     * which clears the flag.
     */
    private class WeakTEDUBoardCallback extends AbsTEduBoardCallback {
        @Override
        public void onTEBUndoStatusChanged(boolean isCanUndo) {
            if (isCanUndo && clearMineClicked) {
                undoPaint();
            } else {
                clearMineClicked = false;
            }
        }

        @Override
        public void onTEBH5pptDownGrade(String s, int i) {
        }
    }


    /**
     * Ignored until the board exists. Recomputes editability, reapplies board permissions, and
     * shows tools only if the student may draw and no board video is playing.
     */
    public void setUserDrawEnable(boolean userDrawEnable) {
        if (mBoard == null) {
            return;
        }
        isDrawEnable = userDrawEnable;
        mIsWBEditable = isHosterKey || isDrawEnable;
        resetBoardState();
        showWhitebordFunction(isDrawEnable && !stuBoardIsVideo);
    }


    /*------------------------------------------------*/
    public void setPaintColor(int color) {
        if (!mIsWBEditable) {
            return;
        }
        if (mCurrentToolType != 1) {
            //用户有修改画笔大小颜色的权限,如果这个时候工具类型不是画笔,设置画笔大小颜色前先设置画笔
            setToolType(1);
        }
        // The int is used as a color value, not a resource id.
        TEduBoardController.TEduBoardColor teduBoardColor = new TEduBoardController.TEduBoardColor(color);
        mBoard.setBrushColor(teduBoardColor);
    }

    public void setPaintSize(int size, boolean isUseTools) {
        if (!mIsWBEditable) {
            return;
        }
        //用户有修改画笔大小颜色的权限,如果这个时候工具类型不是画笔并且按了调整按钮,设置画笔大小颜色前先设置画笔
        if (isUseTools && mCurrentToolType != 1) {
            setToolType(1);
        }
        mBoard.setBrushThin(size);
    }

    public void setFrontColor(int color, boolean isUseTools) {
        if (!mIsWBEditable) {
            return;
        }
        //用户有修改文字二大小颜色的权限,如果这个时候工具类型不是文字工具并且按了调整按钮,设置文字大小颜色前先设置文字工具
        if (mCurrentToolType != 11 && isUseTools) {
            setToolType(11);
        }
        TEduBoardController.TEduBoardColor teduBoardColor = new TEduBoardController.TEduBoardColor(color);
        mBoard.setTextColor(teduBoardColor);
    }

    public void setFrontSize(int size, boolean isUseTools) {
        if (!mIsWBEditable) {
            return;
        }
        //用户有修改文字大小颜色的权限,如果这个时候工具类型不是文字工具并且按了调整按钮,设置文字大小颜色前先设置文字工具
        if (mCurrentToolType != 11 && isUseTools) {
            setToolType(11);
        }
        mBoard.setTextSize(size);
    }

    /**
     * Tool type 2 is the rubber; the visibility helper compares against it when hiding the rubber
     * button.
     */
    public void useRubber() { //使用橡皮擦
        if (!mIsWBEditable) {
            return;
        }
        setToolType(2);
    }

    public void undoPaint() {
        if (!mIsWBEditable) {
            return;
        }
        mBoard.undo();
    }

    /**
     * Sets tool type 12.
     */
    public void useHandScale() { //使用手势缩放
        if (!mIsWBEditable) {
            return;
        }
        setToolType(12);
    }

    public void useMouse() { //使用鼠标
        if (!mIsWBEditable) {
            return;
        }
        setToolType(0);
    }

    /**
     * 白板刷新。调整白板大小时可用该接口刷新白板使画面更新。
     */
    public void refreshBoard() {
        mBoard.refresh();
    }

    /**
     * The board call is skipped when the type is unchanged, but the field and the focus workaround
     * are updated either way; addBoardView must have created workaround first.
     */
    public void setToolType(int type) {
        if (mCurrentToolType != type) {
            mBoard.setToolType(type);
        }
        mCurrentToolType = type;
        if (type == 11) {
            //文字工具下处理失焦问题
            workaround.initListener();
        } else {
            workaround.removeListener();
        }
    }

    /**
     * True while an undo chain started by clearMine is running; clear() and the undo observer
     * reset it.
     */
    private boolean clearMineClicked;

    /**
     * Clears by repeated undo: it is ignored while not editable, while a chain is already running,
     * or when the presenter reports nothing to undo. It registers the undo observer once, and this
     * first undo starts the chain.
     */
    public void clearMine() {
        if (!isWBEditable() || clearMineClicked) {
            return;
        }
        if (!mBoardPresenter.getEduBoardListener().mCanUndo) {
            return;
        }
        if (mWeakTEDUBoardCallback == null) {
            mWeakTEDUBoardCallback = new WeakTEDUBoardCallback();
            addEduBoardCallback(mWeakTEDUBoardCallback);
        }
        clearMineClicked = true;
        mBoard.undo();
    }

    private void addEduBoardCallback(AbsTEduBoardCallback callback) {
        if (mBoardPresenter != null && mBoardPresenter.getEduBoardListener() != null)
            mBoardPresenter.getEduBoardListener().addObserver(callback);
    }

    /**
     * Null callbacks are skipped, which lets onDestoryView pass observers that were never created.
     */
    public void removeEduBoardCallback(TEduBoardController.TEduBoardCallback callback) {
        if (mBoardPresenter != null && mBoardPresenter.getEduBoardListener() != null) {
            if (callback != null) {
                mBoardPresenter.getEduBoardListener().removeObserver(callback);
            }
        }
    }

    /**
     * Resets the flag so that a running undo chain stops at its next event, then clears the board
     * with false passed to clear.
     */
    public void clear() {
        clearMineClicked = false;
        mBoard.clear(false);
    }

    /*-----------------------课程播放控制————————————————————*/
    public void setPageControl(WhitebordPageAudioControl whitebordPageControl) {
        mWhiteboardPageControl = whitebordPageControl;
        mWhiteboardPageControl.setPageCountChangeListener(this::setRtcCpPopupWindowChangeAction);
    }

    private WhiteboardFunctionControl mWhiteboardFunctionControl;

    /*-----------------------白板功能控制————————————————————*/
    public void setFunctionControl(WhiteboardFunctionControl controlLayout) {
        mWhiteboardFunctionControl = controlLayout;
    }

    public void setCommonView(CommonView commonView) {
        mCommonView = commonView;
    }


    public void setFunctionButton(View functionButton) {
        mFunctionButton = functionButton;
    }

    /**
     * Visibility depends on lecture type and layout. One-to-many with the top or video layout
     * toggles only the tool container. Other one-to-many layouts toggle the function and mouse
     * buttons and always hide the container. Other lecture types toggle the buttons and hide the
     * container only when hiding.
     */
    public void showWhitebordFunction(boolean isShow) {
        if(mLectureType == eLectureType.one_to_many_live){
            if(mShareData.getO2MLayoutType() == eClassLayoutType.top || mShareData.getO2MLayoutType() == eClassLayoutType.video){
                if (mWhiteboardFunctionControl != null) {
                    mWhiteboardFunctionControl.setOnlyContainerVisible(isShow);
                }
            } else {
                if (mFunctionButton != null) {
                    mFunctionButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if (isShow) LiveSkinResourceUtils.setImageResource((ImageView) mFunctionButton, R.drawable.btn_live_tool_edit_s);
                    mWhiteboardFunctionControl.getMouseBtn().setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
                if (mWhiteboardFunctionControl != null) {
                    mWhiteboardFunctionControl.setOnlyContainerVisible(false);
                }
            }
        }else{
            if (mFunctionButton != null) {
                mFunctionButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow) LiveSkinResourceUtils.setImageResource((ImageView) mFunctionButton, R.drawable.btn_live_tool_edit_s);
                mWhiteboardFunctionControl.getMouseBtn().setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            if (!isShow) {
                if (mWhiteboardFunctionControl != null) {
                mWhiteboardFunctionControl.setOnlyContainerVisible(false);
                }
            }
        }
    }


    /**
     * Dispatches to the current family; it does nothing in unknow mode.
     */
    public void prevPage() {
        if (mCurMode == null || mCurMode == eBoardMode.unknow)
            return;
        switch (mCurMode) {
            case White:
                gotoWhiteBoardPrePage();
                break;
            case Doc:
                gotoDocBoardPrePage();
                break;
            case Staff:
                gotoStaffBoardPrePage();
                break;
        }

    }

    /**
     * Stops at index 0; white pages are only ever added at the end.
     */
    private void gotoWhiteBoardPrePage() {
        if (mWhiteBoardCurIndex <= 0) {
            LSLogUtils.d("TEduBoardSubview: 已是第一页");
            return;
        }
        mBoard.gotoBoard(mWhiteBoardIds.get(--mWhiteBoardCurIndex));
        updatePageIndex();
    }

    private void gotoStaffBoardPrePage() {
        if (mStaffBoardCurIndex <= 0) {
            LSLogUtils.d("TEduBoardSubview: 已是第一页");
            return;
        }
        mBoard.gotoBoard(mStaffBoardIs.get(--mStaffBoardCurIndex));
        updatePageIndex();
    }

    /**
     * Transcoded OPW at the first board of a file, or in a one-board file, moves to the previous
     * OPW page; other transcoded files step back and re-seek page audio. Image documents at the
     * first board ask for the previous lesson; otherwise they decrement, clamp at 0, flag the user
     * click, and jump. Without a document it defers to OPW.
     */
    private void gotoDocBoardPrePage() {
        if (mDocument != null) {
//            EduBoard 上一页动作回调
            if (mDocument.getTranscodeFileResult() != null) {
                if (isOPWSource() && (mDocument.getDocBoardCurIndex() == 0 || mDocument.getDocBoardPageCount() == 1)) {
                    opwDocumentManager.prePage();
                    return;
                }
                prevStep(new AbsTEduBoardCallback() {
                    @Override
                    public void onTEBGotoBoard(String boardId, String fileId, String path) {
                        super.onTEBGotoBoard(boardId, fileId, path);
                        if (mWhiteboardPageControl != null && mDocument != null) {
                            mWhiteboardPageControl.playAtPageAudio(mDocument.getDocBoardCurIndex());
                        }
                    }

                    @Override
                    public void onTEBGotoStep(int currentStep, int totalStep) {
                        super.onTEBGotoStep(currentStep, totalStep);
                    }

                    @Override
                    public void onTEBH5pptDownGrade(String s, int i) {
                    }
                });
                return;
            }
            // A current board missing from the list gives -1 and paging continues backward.
            if (mDocBoardIds.indexOf(mBoard.getCurrentBoard()) == 0) {
                LSLogUtils.d("TEduBoardSubview: 已经到第一页");
                mSwitchPageToLesson.onPreLesson();
                return;
            }
            mDocument.setDocBoardCurIndex(mDocument.getDocBoardCurIndex() - 1);
            if (mDocument.getDocBoardCurIndex() < 0) {
                mDocument.setDocBoardCurIndex(0);
            }
            userClicked = true;

            changePages(true);
            try {
                String gotoId = mDocBoardIds.get(mDocument.getDocBoardCurIndex());
                mBoardHelper.gotoBoard(gotoId, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (opwDocumentManager != null) {
                opwDocumentManager.prePage();
            }
        }
    }

    /**
     * Maps a board change back to a page number. In OPW, the position within the file is added to
     * the manager's count of pages before the current page: 5 earlier pages plus the third board
     * of the file shows index 7. Non-ppt OPW pages count as one board. Otherwise the board id is
     * searched in mDocBoardIds.
     */
    private void updateWpsPageIndex(String boardId, String fileId) {
        if (mDocument != null) {
            if (isOPWSource()) {
                if (fileId == null) {
                    LSLogUtils.d("TEduBoardSubview: updateWpsPageIndex异常：boardId：%s, fileId：%s", boardId, fileId);
                    return;
                }
                iPageData data = opwDocumentManager.getCurrentPageDate();
                StepInfo info = data.getStepInfo();

                int index = opwDocumentManager.getPageCountAllBeforeCurrentPage();
                List<String> boardList = mBoardHelper.getBoards(fileId);
                if (boardList == null || boardList.isEmpty()) {
                    return;
                }
                // A board not in this file leaves the index unchanged.
                int currentIndex = boardList.indexOf(boardId);//当前更换的白板是文件内的第几页
                if (data.getCourseOpenType() == eCourseOpenType.ppt || data.getCourseOpenType() == eCourseOpenType.lectureLiveContent) {
                    if (currentIndex != -1) {
                        mDocument.setDocBoardCurIndex(currentIndex);
                        mDocument.setDocBoardPageCount(boardList.size());
                        mWhiteboardPageControl.updatePageBtnStatus(mCurMode, info.getTotalCount(), index + currentIndex, true, true, isWps());
                    }
                } else {
                    mDocument.setDocBoardCurIndex(0);
                    mDocument.setDocBoardPageCount(1);
                    mWhiteboardPageControl.updatePageBtnStatus(mCurMode, info.getTotalCount(), index, true, true, isWps());
                }
            } else {
                if (fileId == null || fileId.equals(defaultFileId)) {
                    LSLogUtils.d("TEduBoardSubview: updateWpsPageIndex异常：boardId：%s, fileId：%s", boardId, fileId);
                    return;
                }
                List<String> boardIds = mDocBoardIds;
                if (boardIds != null && !boardIds.isEmpty()) {
                    for (int i = 0; i < mDocBoardIds.size(); ++i) {
                        if (mDocBoardIds.get(i).equals(boardId)) {
                            mDocument.setDocBoardCurIndex(i);
                            mWhiteboardPageControl.updatePageBtnStatus(mCurMode, mDocBoardIds.size(), i, true, true, isWps());
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * True only in Doc mode with a document backed by a transcode result.
     */
    private boolean isWps() {
        return mCurMode == eBoardMode.Doc && mDocument != null && mDocument.getTranscodeFileResult() != null;
    }

    /**
     * Accepts 0 to size-1, so with 3 pages, 3 is rejected; the counter is updated before the board
     * moves.
     */
    private void gotoWhiteboardPage(int number) {
        if (number < 0) {
            LSLogUtils.d("TEduBoardSubview: 不能输入小于0的页数");
            return;
        }
        if (number > mWhiteBoardIds.size() - 1) {
            LSLogUtils.d("TEduBoardSubview: 已超过最大页数");
            return;
        }
        mWhiteBoardCurIndex = number;
        updatePageIndex();
        mBoard.gotoBoard(mWhiteBoardIds.get(mWhiteBoardCurIndex));
    }

    /**
     * Bounds are checked against the loaded board ids, not the page count, so pages whose chunk
     * has not loaded are rejected. When audio is playing it seeks to the new page's audio.
     */
    private void gotoDocPage(int number) {
        if (number < 0) {
            LSLogUtils.d("TEduBoardSubview: 不能输入小于0的页数");
            return;
        }
        if (number > mDocBoardIds.size() - 1) {
            LSLogUtils.d("TEduBoardSubview: 已超过最大页数");
            return;
        }
        userClicked = true;
        mDocument.setDocBoardCurIndex(number);
        if (mDocument != null) {
            if (mDocument.hasAudio() && mWhiteboardPageControl.isAudioPlaying()) {
                mWhiteboardPageControl.playAtPageAudio(mDocument.getDocBoardCurIndex());
            }
        }
        mBoard.gotoBoard(mDocBoardIds.get(number));
        mBoardHelper.setTmpBoardId(mDocBoardIds.get(number));
        LSLogUtils.dTwb("TEduBoardSubview: 跳转到%s页", (mDocument.getDocBoardCurIndex() + 1));
        changePages(true);
    }

    /**
     * Dispatches to the current family; it does nothing in unknow mode.
     */
    public void nextPage() {
        if (mCurMode == null || mCurMode == eBoardMode.unknow)
            return;
        switch (mCurMode) {
            case White:
                gotoWhiteBoardNextPage();
                break;
            case Doc:
                gotoDocBoardNextPage();
                break;
            case Staff:
                gotoStaffBoardNextPage();
                break;
        }

    }

    /**
     * Past the last page a new blank board is appended and its index becomes current, so page 3 of
     * 3 followed by next yields page 4; a null id only logs.
     */
    private void gotoWhiteBoardNextPage() {
        if (mWhiteBoardCurIndex >= mWhiteBoardIds.size() - 1) {
            addBoard(null, s -> {
                if (s != null) {
                    mWhiteBoardIds.add(s);
                    mWhiteBoardCurIndex = mWhiteBoardIds.size() - 1;
                    updatePageIndex();
                } else
                    LSLogUtils.d("TEduBoardSubview: 新增白板失败");
            });
        } else {
            mBoard.gotoBoard(mWhiteBoardIds.get(++mWhiteBoardCurIndex));
            updatePageIndex();
        }
    }

    /**
     * Same growth rule with the staff background; the counter is refreshed again after either
     * branch.
     */
    private void gotoStaffBoardNextPage() {
        if (mStaffBoardCurIndex >= mStaffBoardIs.size() - 1) {
            addBoard(getStaffBg(), s -> {
                if (s != null) {
                    mStaffBoardIs.add(s);
                    mStaffBoardCurIndex = mStaffBoardIs.size() - 1;
                    updatePageIndex();
                } else
                    LSLogUtils.d("TEduBoardSubview: 新增白板失败");
            });
        } else {
            mBoard.gotoBoard(mStaffBoardIs.get(++mStaffBoardCurIndex));
        }
        updatePageIndex();
    }

    /**
     * Uses the 16:9 staff image when the class is one-to-many, otherwise the standard one.
     */
    private String getStaffBg() {
        if (mShareData != null && mShareData.isO2More()) {
            return "https://cdn.example/appRes/whiteboard/img_whiteboard_staff_16_9.png";
        }
        return "https://cdn.example/appRes/whiteboard/img_whiteboard_staff.png";
    }

    /**
     * Background for audio-only documents, chosen by the same one-to-many rule.
     */
    private String getAudioBg() {
        if (mShareData != null && mShareData.isO2More()) {
            return "https://cdn.example/appRes/whiteboard/default_live_audio_16_9.png";
        }
        return "https://cdn.example/appRes/whiteboard/default_live_audio.png";
    }

    /**
     * OPW is detected from the sub-mode alone.
     */
    private boolean isOPWSource() {
        return mCurDocMode == eDocMode.opw;
    }

    /**
     * Transcoded OPW at the last board of a file moves to the next OPW page; other transcoded
     * files step forward. Image documents at the last page ask for the next lesson. Otherwise, if
     * no ids exist yet, they are filled from the image store, and the board advances only when the
     * current board is not the last id.
     */
    private void gotoDocBoardNextPage() {
        if (mDocument != null) {
            if (mDocument.getTranscodeFileResult() != null) {
                if (isOPWSource() && mDocument.getDocBoardCurIndex() >= mDocument.getDocBoardPageCount() - 1) {
                    opwDocumentManager.nextPage();
                    return;
                }

                nextStep(new AbsTEduBoardCallback() {
                    @Override
                    public void onTEBGotoBoard(String boardId, String fileId, String path) {
                        super.onTEBGotoBoard(boardId, fileId, path);
                        if (mWhiteboardPageControl != null && mDocument != null) {
                            mWhiteboardPageControl.playAtPageAudio(mDocument.getDocBoardCurIndex());
                        }
                    }

                    @Override
                    public void onTEBGotoStep(int currentStep, int totalStep) {
                        super.onTEBGotoStep(currentStep, totalStep);
                    }

                    @Override
                    public void onTEBH5pptDownGrade(String s, int i) {
                    }
                });
            } else {
                if (mDocument.getDocBoardCurIndex() >= mDocument.getPageCount() - 1) {
                    updatePageIndex();
                    LSLogUtils.d("TEduBoardSubview: 已是最后一页");
                    mSwitchPageToLesson.onNextLesson();
                    return;
                }

                //文档白板id为空时，用已添加的图片白板id补上
                if (mDocBoardIds == null || mDocBoardIds.isEmpty()) {
                    if (!whiteBoardBeanManager.getImageBean().isEmpty()) {
                        for (String sbNewBoardId : whiteBoardBeanManager.getImageBean()) {
                            mDocBoardIds.addLast(sbNewBoardId);
                        }
                    }
                }

                LinkedList<String> docIds = mDocBoardIds;
                if (docIds != null && !docIds.isEmpty()) {
                    if (mDocBoardIds.indexOf(mBoard.getCurrentBoard()) != mDocBoardIds.size() - 1) {
                        userClicked = true;
                        mDocument.setDocBoardCurIndex(mDocument.getDocBoardCurIndex() + 1);
                        String gotoID = mDocBoardIds.get(mDocument.getDocBoardCurIndex());
                        mBoardHelper.gotoBoard(gotoID, null);
                        LSLogUtils.dTwb("TEduBoardSubview: 下一页");
                        changePages(true);
                        return;
                    }
                }
                updatePageIndex();

            }
        } else {
            if (opwDocumentManager != null) {
                opwDocumentManager.nextPage();
            }
        }

    }

    /**
     * Only in flip mode. An out-of-range index is clamped and the method returns without a UI
     * update, so index 10 with 8 pages becomes 7 and nothing is redrawn. An in-range index updates
     * the pages and, when scrollAudio is set, seeks the audio.
     */
    private void changePages(boolean scrollAudio) {
        if (isFlipMode()) {
            if (mDocument.getDocBoardCurIndex() < 0) {
                mDocument.setDocBoardCurIndex(0);
            } else if (mDocument.getDocBoardCurIndex() >= mDocument.getPageCount()) {
                mDocument.setDocBoardCurIndex(mDocument.getPageCount() - 1);
            } else {
                mWhiteboardPageControl.updatePagesUI(mCurMode, mDocument.getPageCount(), mDocument.getDocBoardCurIndex(), isWps(), false);
                LSLogUtils.dTwb("TEduBoardSubview: 显示%d页，Url:%s", mDocument.getDocBoardCurIndex() + 1, mDocument.getPageUrl(mDocument.getDocBoardCurIndex()));
                if (scrollAudio) {
                    if (mWhiteboardPageControl != null) {
                        mWhiteboardPageControl.playAtPageAudio(mDocument.getDocBoardCurIndex());
                    }
                }
            }
        }
    }


    public void resetWhiteBoard() {
        resetBoard();
    }

    /**
     * Only the teacher resets the board; draw rights are reapplied for everyone.
     */
    private void resetBoard() {
        if (isHosterKey && mBoard != null) {
            mBoard.reset();
        }
        resetBoardState();
    }

    public void setDocVideoChange(DocLoadingListener videoChange) {
        this.mDocLoadingStatusListener = videoChange;
    }

    /**
     * Document family open and board initialized.
     */
    public boolean isFlipMode() {
        return isWBInited && isDoc;
    }

    public boolean isStaffStatus() {
        return isWBInited && isStaff;
    }

    public boolean isWhiteBoardOpened() {
        return isWBInited && isWhite;
    }

    /**
     * Needs pages or audio; video-only or exam-only documents do not count.
     */
    public boolean hasLesson() {
        return mDocument != null && (mDocument.getPageCount() > 0 || mDocument.hasAudio());
    }

    public boolean hasExam() {
        return mDocument != null && mDocument.hasExam();
    }

    public boolean hasVideo() {
        return mDocument != null && mDocument.getPageVideoUrl().size() > 0;
    }

    /**
     * Seeks the audio and gets the page index at that time. With a document it sets the doc index
     * and clears the user-click flag. Without one, in OPW the index is offset by the step start,
     * so 2 with start 10 gives 12; if that page is already current nothing happens, otherwise OPW
     * switches to it.
     */
    public void seekToInCurrentPageTime(int seek) {
        int currentIndexInMedia = mWhiteboardPageControl.playBySeekTimeAtPage(seek);
        if (mDocument != null) {
            userClicked = false;
            mDocument.setDocBoardCurIndex(currentIndexInMedia);

        } else {
            if (mCurMode == eBoardMode.Doc && mCurDocMode == eDocMode.opw) {
                if (opwDocumentManager != null) {
                    currentIndexInMedia += opwDocumentManager.getCurPageDataStepStartIndex();
                    if (opwDocumentManager.getCurrentPageIndex() == currentIndexInMedia) {
                        return;
                    }
                    opwDocumentManager.switchPage(currentIndexInMedia, false, -1);
                }
            }
        }
    }

    public void setLectureType(eLectureType lectureType) {
        mLectureType = lectureType;
    }

    /**
     * Defaults to one-to-many live, which selects the layout-dependent branch of
     * showWhitebordFunction.
     */
    private eLectureType mLectureType = eLectureType.one_to_many_live;


    /**
     * Pushes to the front of the public history list, newest first and unbounded; unlike
     * mOpenActionList it keeps duplicates.
     */
    private void addBoardModeHistoryFirst(eBoardMode curMode) {
        mBoardModeHistoryList.addFirst(curMode);
    }

    /*
   * 历史栈，记录白板操作
   * */
    public final LinkedList<eBoardMode> mBoardModeHistoryList = new LinkedList<>();
}
