/*
 * Holds the whiteboard size, text and colour tables used by TEduBoardPresenter and tracks the
 * user's current pen settings. initTXWhiteboard lazily creates one presenter, initialises it with
 * a 16:9 ratio and a room id derived from the user profile, and on success builds a
 * TXWhiteBoardHelper sized to the screen. The pen setters here only record state for the UI; they
 * do not touch the board controller.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.whiteboard;

import android.util.DisplayMetrics;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;

public class WhiteBoardManager {
    /**
     * TEduBoardPresenter's static default indices also index into these tables, so changing an
     * array's length can push those indices out of range.
     */
    public static int[] sSizeRes = {15, 30, 45};
    public static int[] sEraserSizeRes = {90, 60, 30};
    public static int[] sTextSizeRes = {600, 450, 300};
    // 文字样式
    public static int[] sTextRes = {0, 1, 2, 3};

    /**
     * The entries are colour resource ids; SkinResourcesUtils resolves them to colour values.
     */
    public static int[] sColorRes = {
            R.color.ls_color_black,
            R.color.ls_plus_text_blue,
            R.color.ls_color_red_100,
            R.color.ls_color_paint_green,
            R.color.ls_color_paint_purple,
            R.color.ls_color_paint_yellow,
            R.color.ls_color_paint_white};

    /**
     * These are separate from TEduBoardPresenter's fields of the same names and feed only the
     * defaults below.
     */
    public static int sDefaultColorIndex = 0;
    public static int sDefaultSizeIndex = 1;

    private final BaseActivity mActivity;
    private final boolean mHasWhiteBoardTool;

    private TEduBoardPresenter boardPresenter;
    private TXWhiteBoardHelper txWhiteBoardHelper;

    /**
     * The defaults are resolved once per instance. With index 1, the defaults are paint size 30
     * and eraser size 60.
     */
    private final int defPaintColor = SkinResourcesUtils.getColor(sColorRes[sDefaultColorIndex]);
    private final int defPaintSize = sSizeRes[sDefaultSizeIndex];
    private final int defEraserSize = sEraserSizeRes[sDefaultSizeIndex];

    private int curPaintColor = defPaintColor;   // 当前 画笔颜色
    private int curPaintSize = defPaintSize;     // 当前 画笔大小
    private PenManager.ePaintType curPaintType = PenManager.ePaintType.normal; // 当前 画笔类型
    private final int curEraserSize = defEraserSize;   // 当前 橡皮擦大小
    /**
     * The values are 0 for mouse, 1 for brush and 2 for eraser, as set by the setters below.
     */
    private int mCurrentToolType = 0;

    public WhiteBoardManager(BaseActivity activity, boolean hasWhiteBoardTool) {
        mActivity = activity;
        mHasWhiteBoardTool = hasWhiteBoardTool;
    }

    /**
     * 腾讯白板 初始化
     */
    public void initTXWhiteboard(final iAsyncCallP2BListener<TXWhiteBoardHelper> callback) {
        // The presenter is reused across calls. Every successful call, including one where the
        // board was already initialised, builds a new TXWhiteBoardHelper, which registers more
        // observers.
        if (null == boardPresenter) {
            boardPresenter = new TEduBoardPresenter(mActivity);
        }
        boardPresenter.initWhiteBoard("16:9", getRoomId(), isSuccess -> {
            if (isSuccess) {
                DisplayMetrics metric = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                int mScreenHeight = metric.heightPixels;
                txWhiteBoardHelper = new TXWhiteBoardHelper(boardPresenter, mScreenHeight);
                // Passing false for autoSwitchTool sets the initial brush size without changing
                // the tool type.
                txWhiteBoardHelper.setPaintSize(AutoUtils.getSizePercentHeightPx(5), false);
                if (callback != null) {
                    callback.onFinish(true, txWhiteBoardHelper);
                }
            } else {
                if (callback != null) {
                    callback.onFinish(false, null);
                }
            }
        });
    }

    private int getRoomId() {
        int roomId;
        try {
            int userId = Integer.parseInt(Global.user.profile.userId);
            int userInstId = Integer.parseInt(Global.user.profile.instId);
            // The user id is shifted left 8 bits and the low byte of the institution id is added.
            // For example, userId 1234 and instId 300 give 315904 + 44 = 315948. A user id above
            // 8388607 overflows in the shift. Any exception, including parse failures or a null
            // profile, falls back to 101010.
            roomId = (userId << 8) + (userInstId & 0xff);
        } catch (Exception e) {
            roomId = 101010;
        }
        return roomId;
    }

    public boolean txWhiteboardIsInit() {
        // This is false until initTXWhiteboard has created a presenter.
        if (boardPresenter != null) {
            return boardPresenter.isBoardInited();
        }
        return false;
    }

    /**
     * 反初始化白板
     */
    public void release() {
        // The presenter reference is kept, so a later initTXWhiteboard reuses this presenter
        // instead of creating a new one.
        if (null != boardPresenter) {
            boardPresenter.unInitBoard();
        }
    }

    /**
     * 获取画笔 当前颜色
     */
    public int getCurPaintColor() {
        return curPaintColor;
    }

    /**
     * 设置 当前画笔颜色
     */
    public void setCurPaintColor(int curPaintColor) {
        this.curPaintColor = curPaintColor;
        mCurrentToolType = 1;
    }

    /**
     * 设置 当前画笔类型
     */
    public void setCurPaintType(PenManager.ePaintType curPaintType) {
        this.curPaintType = curPaintType;
        mCurrentToolType = 1;
    }

    /**
     * 获取 当前画笔类型
     */
    public PenManager.ePaintType getCurPaintType() {
        return curPaintType;
    }


    /**
     * 设置 当前画笔宽度
     */
    public void setCurPaintSize(int curPaintSize) {
        this.curPaintSize = curPaintSize;
        mCurrentToolType = 1;
    }

    /**
     * 获取 当前画笔宽度
     */
    public int getCurPaintSize() {
        return curPaintSize;
    }

    /**
     * 获取 当前橡皮大小
     */
    public int getCurEraserSize() {
        return curEraserSize;
    }

    /**
     * 设置使用过画笔
     */
    public void setUsePaint() {
        mCurrentToolType = 1;
    }

    /**
     * 设置使用过鼠标
     */
    public void setUseMouse() {
        mCurrentToolType = 0;
    }

    /**
     * 使用橡皮
     */
    public void useRubber() {
        mCurrentToolType = 2;
    }

    /**
     * @return 0 鼠标，1 画笔，2 橡皮
     */
    public int getCurrentToolType() {
        return mCurrentToolType;
    }

    public TXWhiteBoardHelper getTxWhiteBoardHelper() {
        return txWhiteBoardHelper;
    }

    public boolean hasWhiteBoardTool() {
        return mHasWhiteBoardTool;
    }
}
