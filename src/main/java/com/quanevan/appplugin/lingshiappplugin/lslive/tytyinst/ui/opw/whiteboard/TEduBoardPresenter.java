/*
 * Owns one TEduBoardController and a TEduBoardEventObservable that fans the controller's callbacks
 * out to every registered observer. initWhiteBoard guards against repeated or overlapping
 * initialisation, builds the init parameters and registers its own callback. A
 * history-sync-complete event then marks the board as initialised and reports success to the
 * caller. reload asks the controller to resync, and the resulting sync event is absorbed without
 * notifying the caller. unInitBoard detaches the observable, uninitialises the controller and
 * drops the reference.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.whiteboard;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer.AbsTEduBoardCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer.TEduBoardEventObservable;
import com.tencent.teduboard.TEduBoardController;

public class TEduBoardPresenter {

    /**
     * These static defaults are shared by every instance and index into the WhiteBoardManager
     * tables. For example, size index 1 picks sSizeRes[1] = 30 for brush thickness, and front size
     * index 1 picks sTextSizeRes[1] = 450 for text size.
     */
    public static int sDefaultSizeIndex = 1;
    public static int sDefaultColorIndex = 0;
    public static int sDefaultFrontSizeIndex = 1;
    public static int sDefaultFrontColorIndex = 0;
    public static int sDefaultFrontStyleIndex = 0;


    private TEduBoardController mBoard;
    private TEduBoardEventObservable mBoardEventObservable;

    /**
     * mBoardOpened is set by the first history-sync completion and is not reset in this class.
     * mBoardReLoading is set by reload and cleared by the next sync completion.
     */
    private boolean mBoardOpened;
    private volatile boolean mBoardInited;
    private boolean mBoardReLoading;
    private int mRoomId;
    /**
     * The volatile flags let isInitializing and isBoardInited read the latest values when
     * callbacks arrive on another thread.
     */
    private volatile boolean mInitializing;

    private final BaseActivity mActivity;
    private String mRatio;
    private TEduBoardController.TEduBoardCallback mTEduBoardCallback;

    public TEduBoardPresenter(BaseActivity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        mBoard = new TEduBoardController(mActivity);
        mBoardEventObservable = new TEduBoardEventObservable();
    }

    private BaseActivity getActivity() {
        return mActivity;
    }

    public TEduBoardController getBoardController() {
        return mBoard;
    }

    public TEduBoardEventObservable getEduBoardListener() {
        return mBoardEventObservable;
    }

    /**
     * The ratio and room id are stored before any early exit. An already initialised board reports
     * true at once. A call made while initialisation is in progress reports false rather than
     * waiting. Otherwise initialisation starts, and the wrapper clears mInitializing before
     * forwarding each result.
     */
    public void initWhiteBoard(String ratio, int roomId, iAsyncCallListener callP2BListener) {
        mRoomId = roomId;
        mRatio = ratio;
        if (mBoardInited) {
            callP2BListener.onFinish(true);
        } else {
            if (mInitializing) {
                LSLogUtils.smartClassroom("白板正在初始化");
                callP2BListener.onFinish(false);
            } else {
                mInitializing = true;
                initEduBoard(aBoolean -> {
                    mInitializing = false;
                    callP2BListener.onFinish(aBoolean);
                });
            }
        }
    }

    private void initEduBoard(iAsyncCallListener callP2BListener) {
        // On an error, the listener gets false. On a history-sync completion: the first one marks
        // the board opened and reports true; one that follows reload() only clears the reloading
        // flag; any other later one reports true to the same listener again.
        initEduBoard(new AbsTEduBoardCallback() {

            @Override
            public void onTEBError(int code, String msg) {
                callP2BListener.onFinish(false);
            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {
                mBoardInited = true;
                if (!mBoardOpened) {
                    mBoardOpened = true;
                    callP2BListener.onFinish(true);
                } else if (mBoardReLoading) {
                    mBoardReLoading = false;
                } else {
                    callP2BListener.onFinish(true);
                }
            }

            @Override
            public void onTEBH5pptDownGrade(String fileId, int errCode) {

            }
        });
    }

    public boolean isInitializing() {
        return mInitializing;
    }

    /**
     * The brush and text colours are resolved from skin colour resources chosen by the static
     * indices. Integer.parseInt on the SDK app id throws NumberFormatException if the configured
     * value is not numeric.
     */
    private void initEduBoard(TEduBoardController.TEduBoardCallback callback) {
        //3. 初始化白板
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        //宽高比设置 ,设置的是宽高比例
        param.ratio = mRatio;
        //画笔颜色/粗细
        param.brushColor = new TEduBoardController.TEduBoardColor(SkinResourcesUtils.getColor(WhiteBoardManager.sColorRes[sDefaultColorIndex]));
        param.brushThin = WhiteBoardManager.sSizeRes[sDefaultSizeIndex];
        //文字颜色/大小/样式
        param.textColor = new TEduBoardController.TEduBoardColor(SkinResourcesUtils.getColor(WhiteBoardManager.sColorRes[sDefaultFrontColorIndex]));
        param.textSize = WhiteBoardManager.sTextSizeRes[sDefaultFrontSizeIndex];
        param.textStyle = WhiteBoardManager.sTextRes[sDefaultFrontStyleIndex];
        //预加载深度
        param.preloadDepth = 5;
        //白板笔迹平滑程度
        param.smoothLevel = 0.1f;
        //设置当前白板的画笔工具,默认为画笔
        param.toolType = 1;
        //白板内容适配模式
        param.boardContentFitMode = 1;
        // Data sync is disabled both in the init parameters and by a direct controller call made
        // before init.
        param.dataSyncEnable = false;
        param.drawEnable = true;
        param.androidVideoFillMode = true;
        String strSDKAppid = Global.var.thirdPartConfig.txLive.SDKAppid;
        String strUserid = Global.user.profile.txImUserId;
        String strUserSig = Global.user.profile.usersig;
        //白板授权参数
        TEduBoardController.TEduBoardAuthParam auth = new TEduBoardController.TEduBoardAuthParam(Integer.parseInt(strSDKAppid), strUserid, strUserSig);
        //4. 添加白板回调监听器
        mBoardEventObservable.removeObserver(mTEduBoardCallback);
        mTEduBoardCallback = callback;
        mBoardEventObservable.addObserver(mTEduBoardCallback);
        mBoard.addCallback(mBoardEventObservable);
        //关闭数据同步
        mBoard.setDataSyncEnable(false);
        mBoard.init(auth, mRoomId, param);
    }

    public boolean isBoardInited() {
        return mBoardInited;
    }

    public boolean isBoardOpened() {
        return mBoardOpened;
    }

    /**
     * Only mBoardInited is cleared here; mBoardOpened keeps its value. After this, mBoard is null,
     * so reload skips the controller call.
     */
    public void unInitBoard() {
        mBoardInited = false;
        if (null != mBoard) {
            mBoard.removeCallback(mBoardEventObservable);
            mBoard.uninit();
            mBoard = null;
            LSLogUtils.smartClassroom("白板反初始化");
        }
    }

    /**
     * The request is ignored while initialising or while a reload is pending. The pending flag is
     * cleared only inside the history-sync callback installed by initEduBoard.
     */
    public void reload() {
        if (mInitializing || mBoardReLoading) {
            return;
        }
        mBoardReLoading = true;
        if (null != mBoard) {
            mBoard.syncAndReload();
        }
    }

}
