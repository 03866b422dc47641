/*
 * Wraps a single Tencent whiteboard controller for a live room: it starts the board with
 * credentials and defaults taken from global user and config data, retries failed starts, and
 * reports the outcome through async listeners. Board events pass through one observable, so other
 * observers can share the callback that this class swaps in on each start. The volatile flags for
 * initializing, initialized and reloading, together with the opened flag, decide when a listener
 * is told that the board is ready. Opening and closing the board also updates the room info and,
 * for the teacher or host, sends a status request to the course service first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.UserLecturesDateResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer.AbsTEduBoardCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer.TEduBoardEventObservable;
import com.tencent.teduboard.TEduBoardController;

import java.util.concurrent.TimeUnit;

public class TEduBoardPresenter {
    private static final String BOARD_TOOL_TYPE_TITLE_STYLE_COLOR = "#333333";
    /**
     * On failure, restarts with retry counts 0 through 3 happen at once; from count 4 on, each
     * restart is delayed by 5 seconds.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Indexes into the TEduBoardSubview size, colour and text arrays that give the starting brush
     * and text settings.
     */
    private static final int sDefaultSizeIndex = 1,
            sDefaultFrontSizeIndex = 1,
            sDefaultFrontStyleIndex = 0,
            sDefaultColorIndex = 0,
            sDefaultFrontColorIndex = 0;
    private final ShareData mShareData;
    private final BaseActivity mActivity;
    private TEduBoardController mTEduBoardController;
    private boolean isTeacher;
    private long mRoomId;
    private String mHostId;
    /**
     * True from the first start request until the outer listener in initWhiteBoard runs; it blocks
     * parallel starts and reload().
     */
    private volatile boolean mInitializing;
    private volatile boolean mBoardInitialized;
    /**
     * Set once the first history sync completes during a start; after that, onCompletedAction
     * treats a later sync as either a reload or a fresh ready signal.
     */
    private boolean mBoardOpened;
    /**
     * Set by reload() so that the next history sync after syncAndReload does not notify the start
     * listener again.
     */
    private volatile boolean mBoardReLoading;

    //白板界面回调
    private TEduBoardController.TEduBoardCallback mTEduBoardCallback;
    //白板界面事件转发工具，可以把事件分发到所有观察者的回调去
    private TEduBoardEventObservable mBoardEventObservable;
    private String mRatio;

    public TEduBoardPresenter(ShareData shareData, BaseActivity activity) {
        mShareData = shareData;
        mActivity = activity;

        // The controller exists from construction onward, so getBoardController() is non-null
        // until unInitBoard() runs.
        init();
    }


    private void init() {
        mTEduBoardController = new TEduBoardController(mActivity);
        mBoardEventObservable = new TEduBoardEventObservable();
    }

    private BaseActivity getActivity() {
        return mActivity;
    }

    /**
     * Returns null after unInitBoard(), and from then on initEduBoard and reload() do nothing on
     * the controller.
     */
    public TEduBoardController getBoardController() {
        return mTEduBoardController;
    }

    public TEduBoardEventObservable getEduBoardListener() {
        return mBoardEventObservable;
    }


    /**
     * Stores room, host and ratio for later calls. If the board is already initialized, it only
     * reports true and may reopen the board. If a start is already running, it reports false at
     * once. Otherwise it starts the board and, on success, also sends the open setting before
     * reporting.
     */
    public void initWhiteBoard(String ratio, boolean openWhiteboard, String hostId, long roomId, iAsyncCallListener listener) {
        mHostId = hostId;
        mRoomId = roomId;
        mRatio = ratio;
        // isTeacher comes from the host id and controls whether setWhiteBoardStatus shows a
        // loading view.
        isTeacher = Global.user.isMe(hostId);
        if (mBoardInitialized) {//白板已经初始化
            if (openWhiteboard) {
                // The opened flag is set whatever the open request returns.
                openRoomWhiteboardSetting(success -> mBoardOpened = true);
            }
            listener.onFinish(true);
        } else if (mInitializing) {
            //多个可能会调用到初始化方法
            LSLogUtils.dTagAli("TX_WHITE_BOARD INIT", "白板正在初始化");
            listener.onFinish(false);
        } else {
            mInitializing = true;
            initWhiteBoard(success -> {
                if (success) {
                    openRoomWhiteboardSetting(opened -> LSLogUtils.dTag("TX_WHITE_BOARD INIT", String.format("openRoomWhiteboardSetting, success: %s", opened)));
                }
                // Cleared before the listener runs, so a listener that calls initWhiteBoard again
                // takes one of the other branches.
                mInitializing = false;
                listener.onFinish(success);
            });
        }
    }

    private void initWhiteBoard(iAsyncCallListener listener) {
        initEduBoard(new AbsTEduBoardCallback() {
            // Each start gets its own callback instance, so this count covers one start sequence,
            // including all its restarts.
            int retryCount = 0;

            @Override
            public void onTEBInit() {
                LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "initWhiteBoard -> onTEBInit");
                setToolTypeTitle();
            }

            @Override
            public void onTEBError(int code, String msg) {
                LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", String.format("initWhiteBoard -> onTEBError : code=%s, msg=%s", code, msg));
                // The count before incrementing is passed, so the first error is handled as retry
                // 0.
                onErrorRetryAction(retryCount, listener, this);
                retryCount++;
            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {
                LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "initWhiteBoard -> onTEBHistoryDataSyncCompleted");
                mBoardInitialized = true;
                onCompletedAction(retryCount, listener);
                // Reset after each completed sync, so a later error starts the retry sequence from
                // 0 again.
                retryCount = 0;
            }

            @Override
            public void onTEBH5pptDownGrade(String url, int step) {
            }
        });
    }

    /**
     * Builds the start parameters, then replaces the previous callback on the observable with the
     * new one. The observable, not the callback itself, is what is registered on the controller.
     */
    private void initEduBoard(TEduBoardController.TEduBoardCallback callback) {
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        param.ratio = mRatio;
        param.brushColor = new TEduBoardController.TEduBoardColor(SkinResourcesUtils.getColor(TEduBoardSubview.sColorRes[sDefaultColorIndex]));
        param.brushThin = TEduBoardSubview.sSizeRes[sDefaultSizeIndex];
        param.textColor = new TEduBoardController.TEduBoardColor(SkinResourcesUtils.getColor(TEduBoardSubview.sColorRes[sDefaultFrontColorIndex]));
        param.textSize = TEduBoardSubview.sTextSizeRes[sDefaultFrontSizeIndex];
        param.textStyle = TEduBoardSubview.sTextRes[sDefaultFrontStyleIndex];
        param.preloadDepth = 5;
        param.smoothLevel = 0.1f;
        param.toolType = 1;
        param.boardContentFitMode = 0;
        param.dataSyncEnable = true;
        // Drawing is allowed in one-to-one rooms or when the current user is the lecture teacher.
        param.drawEnable = mShareData.isO2O() || Global.user.isMe(mShareData.getTeacherId());

        TEduBoardController.MouseToolBehavior mouseToolBehavior = new TEduBoardController.MouseToolBehavior();
        mouseToolBehavior.h5PPT = true;
        mouseToolBehavior.imgPPT = true;
        mouseToolBehavior.imgFile = false;
        mouseToolBehavior.whiteBoard = false;
        param.mouseToolBehavior = mouseToolBehavior;
        param.androidVideoFillMode = false;
        String sdkAppId = Global.var.thirdPartConfig.txLive.SDKAppid;
        String userId = Global.user.profile.txImUserId;
        String userSig = Global.user.profile.usersig;
        // Integer.parseInt throws NumberFormatException if the configured app id is not numeric.
        TEduBoardController.TEduBoardAuthParam auth = new TEduBoardController.TEduBoardAuthParam(Integer.parseInt(sdkAppId), userId, userSig);

        // Removing the old observer first keeps only one start callback receiving events when a
        // retry reuses this method.
        mBoardEventObservable.removeObserver(mTEduBoardCallback);
        mTEduBoardCallback = callback;
        mBoardEventObservable.addObserver(mTEduBoardCallback);
        // The observer swap above still happens when the controller has been released.
        if (mTEduBoardController == null) return;
        mTEduBoardController.addCallback(mBoardEventObservable);
        mTEduBoardController.init(auth, mRoomId, param);
    }

    /**
     * Shows the current user's display name as the title on drawing tools, using a fixed colour
     * and position.
     */
    private void setToolTypeTitle() {
        if (mTEduBoardController == null) return;

        TEduBoardController.TEduBoardToolTypeTitleStyle style = new TEduBoardController.TEduBoardToolTypeTitleStyle();
        style.position = 2;
        style.color = BOARD_TOOL_TYPE_TITLE_STYLE_COLOR;
        style.style = 1;
        mTEduBoardController.setToolTypeTitle(Global.user.profile.getShowName(), style, 1);
    }


    /**
     * Example: errors arrive with counts 0, 1, 2 and 3 and each restarts at once; at count 3 the
     * listener also gets false. Count 4 and above restarts through a 5-second scheduled task.
     * Every restart first unregisters and uninits the controller so that the observable is not
     * added twice.
     */
    private void onErrorRetryAction(int retryCount, iAsyncCallListener listener, AbsTEduBoardCallback callback) {
        if (retryCount == MAX_RETRY_COUNT) {
            Logger.d("TX_WHITE_BOARD INIT", "MAX_RETRY_COUNT");
            listener.onFinish(false);
        }
        Logger.d("TX_WHITE_BOARD INIT", "retryCount = " + retryCount);
        if (retryCount <= MAX_RETRY_COUNT) {
            removeCallbackInitBoard();
            initEduBoard(callback);
        } else {
            Logger.d("TX_WHITE_BOARD INIT", "LSScheduledPool.schedule");
            LSScheduledPool.schedule(() -> {
                removeCallbackInitBoard();
                initEduBoard(callback);
            }, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * Reports only when the count is within MAX_RETRY_COUNT, so a start that succeeds after a
     * delayed retry sends no notice. Before the board is first opened, it notifies only while a
     * start is in progress. Once the board is open, a sync caused by reload() is dropped and any
     * other sync reports true.
     */
    private void onCompletedAction(int retryCount, iAsyncCallListener listener) {
        if (retryCount <= MAX_RETRY_COUNT) {
            if (!mBoardOpened) {
                if (mInitializing) {
                    mBoardOpened = true;
                    listener.onFinish(true);
                }
                mBoardReLoading = false;
            } else {
                if (mBoardReLoading) {
                    LSLogUtils.dTag("TX_WHITE_BOARD INIT", "onTEBHistoryDataSyncCompleted 白板已经加载完毕过滤");
                    mBoardReLoading = false;
                } else {
                    listener.onFinish(true);
                }
            }
        }
    }

    /**
     * The host asks the server to open the board and reports the checked result. Other users
     * report success at once and mark the room info open.
     */
    public void openRoomWhiteboardSetting(iAsyncCallListener listener) {
        if (Global.user.isMe(mHostId)) {
            //请求服务器
            setWhiteBoardStatus(eOpenType.open, (response, error) -> listener.onFinish(ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.description_dkbb), false, false)));
        } else {
            listener.onFinish(true);
            mShareData.getRoomInfo().openWhiteBoard = true;
        }
    }

    public boolean isBoardInitializing() {
        return mInitializing;
    }

    public boolean isBoardInitialized() {
        return mBoardInitialized;
    }

    public boolean isBoardOpened() {
        return mBoardOpened;
    }

    /**
     * Unlike removeCallbackInitBoard, this drops the controller, so later starts cannot reach the
     * SDK.
     */
    public void unInitBoard() {
        mBoardInitialized = false;
        if (mTEduBoardController != null) {
            mTEduBoardController.removeCallback(mBoardEventObservable);
            mTEduBoardController.uninit();
            mTEduBoardController = null;
            LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "白板反初始化");
        }
    }

    /**
     * Keeps the controller object so that initEduBoard can start it again straight away.
     */
    private void removeCallbackInitBoard() {
        mBoardInitialized = false;
        if (mTEduBoardController != null) {
            mTEduBoardController.removeCallback(mBoardEventObservable);
            mTEduBoardController.uninit();
            LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "白板反初始化,mBoard!=null");
        }
    }


    /**
     * Only the teacher sees a loading view. The room info flag is updated only when the response
     * check passes, and the raw response is then passed on, so callers can run their own check.
     */
    private void setWhiteBoardStatus(eOpenType eOpenType, onServiceListener<UserLecturesDateResponse> listener) {
        if (isTeacher) {
            mActivity.showLoadingView();
        }
        DCPService.courseService.setWhiteboardStatus(mShareData.getLectureId(), eOpenType, (response, error) -> {
            if (isTeacher) {
                mActivity.dismissLoadingView();
            }
            if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(eOpenType == eOpenType.open ? R.string.description_dkbb : R.string.description_gbbb), false)) {
                mShareData.getRoomInfo().openWhiteBoard = eOpenType == eOpenType.open;
            }
            listener.onFinish(response, error);
        });
    }

    //关闭白板
    public void closeWhiteBoard(iAsyncCallListener listener) {
        //请求服务器
        if (Global.user.isMe(mShareData.getLecture().teacher)) {
            // If the server check fails, the listener gets false and the board stays marked
            // open.
            setWhiteBoardStatus(eOpenType.close, (response, error) -> {
                if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.description_gbbb), false, false)) {
                    mBoardOpened = false;
                    mShareData.getRoomInfo().openWhiteBoard = false;
                    listener.onFinish(true);
                } else {
                    listener.onFinish(false);
                }
            });
        } else {
            // Students close only locally, with no server call.
            mBoardOpened = false;
            mShareData.getRoomInfo().openWhiteBoard = false;
            listener.onFinish(true);
        }
    }

    /**
     * Ignored while a start or another reload is still running. The flag it sets is cleared by
     * onCompletedAction when the resulting history sync arrives.
     */
    public void reload() {
        if (mInitializing || mBoardReLoading) return;

        mBoardReLoading = true;
        if (mTEduBoardController != null)
            mTEduBoardController.syncAndReload();
    }

}
