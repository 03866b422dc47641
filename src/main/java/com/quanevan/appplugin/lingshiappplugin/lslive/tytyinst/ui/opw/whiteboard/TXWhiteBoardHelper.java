/*
 * Wraps a TEduBoardPresenter's controller with whiteboard tool, page and document operations. On
 * construction, it registers its own callback and a BoardHelper as observers on the presenter's
 * event observable, and those events flow back in. Board-switch events refresh the stored page
 * index and count and notify page-change listeners in the order they were added. openWps maps each
 * transcode result to the board file it created so that reopening it switches files instead of
 * adding the file again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.whiteboard;

import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.BoardHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer.AbsTEduBoardCallback;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXWhiteBoardHelper {
    /**
     * This is the title and id used for the built-in default board; it is skipped when listing
     * document files.
     */
    private static final String DEFAULT_FILE_ID = "#DEFAULT";
    private final int mScreenHeight;
    /**
     * The key is the transcode result's hashCode, and the value is the file id it produced.
     * mFileIds is rebuilt at each openWps call. mDocBoardIds is appended to each time a new file
     * is added, and the whole list is passed to prepareGotoStep.
     */
    private final Map<Integer, String> mFileMap = new HashMap<>();
    private final List<String> mFileIds = new ArrayList<>();
    private final List<String> mDocBoardIds = new ArrayList<>();

    private TEduBoardController mBoard;
    private TEduBoardPresenter mBoardPresenter;

    private TEduBoardController.TEduBoardColor mTEduBoardColor;
    private BoardHelper mBoardHelper;
    private View boardview;
    private int curPaintColor;
    private int curPaintSize;
    /**
     * These values are refreshed from the file info each time a board switch reaches
     * updataWpsPageIndex.
     */
    private int mPPTBoardCurIndex;
    private String mCurTranscodeFileID;
    private int mPageCount;
    private AbsTEduBoardCallback mTEduBoardCallback;
    private final List<TXWhiteBoardPageChangeListener> callbacks = new ArrayList<>();

    public TXWhiteBoardHelper(TEduBoardPresenter boardPresenter, int screenHeight) {
        mBoardPresenter = boardPresenter;
        mScreenHeight = screenHeight;
        init();
    }

    /**
     * This runs from the constructor and is public. Each call registers another pair of observers
     * on the presenter's observable, because nothing is removed first.
     */
    public void init() {
        mBoard = mBoardPresenter.getBoardController();
        mTEduBoardCallback = new AbsTEduBoardCallback() {
            @Override
            public void onTEBAddBoard(List<String> boardList, String fileId) {
                super.onTEBAddBoard(boardList, fileId);
            }

            @Override
            public void onTEBRefresh() {

            }

            @Override
            public void onTEBVideoStatusChanged(String fileId, int status, float startTime, float duration) {
                super.onTEBVideoStatusChanged(fileId, status, startTime, duration);
                LSLogUtils.smartClassroom("mTicManager.onTEBVideoStatusChanged," + startTime);
            }

            // Every board switch, including prevPage, nextPage and gotoSelectedPage, arrives here
            // and updates the page index.
            @Override
            public void onTEBGotoBoard(String boardId, String fileId, String path) {
                super.onTEBGotoBoard(boardId, fileId, path);
                updataWpsPageIndex(boardId, fileId);
            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {
                super.onTEBHistroyDataSyncCompleted();
            }

            @Override
            public void onTEBSetBackgroundImage(String imageUrl) {
                super.onTEBSetBackgroundImage(imageUrl);
            }

            @Override
            public void onTEBH5pptDownGrade(String fileId, int errCode) {

            }
        };

        mBoardPresenter.getEduBoardListener().addObserver(mTEduBoardCallback);
        mBoardHelper = new BoardHelper(mBoard);
        mBoardPresenter.getEduBoardListener().addObserver(mBoardHelper);
        boardview = mBoard.getBoardRenderView();
    }

    public View getBoardview() {
        // If the render view was not available when init ran, it is fetched again lazily.
        if (boardview == null && mBoard != null) {
            boardview = mBoard.getBoardRenderView();
        }
        return boardview;
    }

    public void addTEduBoardCallback(AbsTEduBoardCallback cb) {
        mBoardPresenter.getEduBoardListener().addObserver(cb);
    }

    public void openWps(TEduBoardController.TEduBoardTranscodeFileResult data, iAsyncCallListener listener) {
        // If this result was opened before and its file still exists on the board, the helper
        // switches only when that file is not current, refreshes, and returns without calling the
        // listener. A stale mapping is removed, and the file is then added again.
        final int id = data.hashCode();
        List<TEduBoardController.TEduBoardFileInfo> fileInfos = mBoard.getFileInfoList();
        mFileIds.clear();
        if (fileInfos != null) {
            for (TEduBoardController.TEduBoardFileInfo info : fileInfos) {
                if (info.title.equals(DEFAULT_FILE_ID)) {
                    continue;
                }
                mFileIds.add(info.fileId);
            }
        }
        // 如果白板fileid与本地保存已存在fileid对不上,本地fileid就是未知的
        if (mFileMap.containsKey(id)) {
            String fileId = mFileMap.get(id);
            if (mFileIds.contains(fileId)) {
                if (!fileId.equals(mCurTranscodeFileID)) {
                    mBoard.switchFile(fileId);
                }
                mBoard.refresh();
                return;
            } else {
                mFileMap.remove(id);
            }
        }

        // 添加转码文件到白板
        addBoardFile(data, new BoardHelper.iAddFileCallback() {
            @Override
            public void onTEBAddBoardToFile(List<String> boardIds, String fileId) {
                // The controller's current file is preferred; the file id from the callback is
                // used only if that is null. The listener receives true only on this add path.
                mCurTranscodeFileID = mBoard.getCurrentFile();
                if (mCurTranscodeFileID == null) {
                    mCurTranscodeFileID = fileId;
                    LSLogUtils.smartClassroom("异常：获取当前白板fileid 为null  回调fileid %s", fileId);
                }
                mFileMap.put(id, mCurTranscodeFileID);
                mDocBoardIds.addAll(boardIds);
                mBoardHelper.prepareGotoStep(mDocBoardIds);
                mBoard.getFileInfo(mCurTranscodeFileID);
                listener.onFinish(true);
            }

            @Override
            public void onTEBAddTranscodeFile(String fileId) {

            }
        });
    }

    private void addBoardFile(TEduBoardController.TEduBoardTranscodeFileResult data, BoardHelper.iAddFileCallback listener) {
        mBoardHelper.addFile(data, listener);
    }

    private void updataWpsPageIndex(String boardId, String fileId) {
        // Null, default and unknown file ids are only logged. The page index is set before the
        // listeners run, but the page count is set after them, so a listener that reads
        // getPageCount during the callback sees the previous count.
        if (fileId == null || fileId.equals(DEFAULT_FILE_ID)) {
            Logger.d("updataWpsPageIndex异常：boardId：%s  , fileId：%s", boardId, fileId);
            return;
        }
        TEduBoardController.TEduBoardFileInfo mFileInfo = mBoard.getFileInfo(fileId);
        if (mFileInfo == null) {
            Logger.d("updataWpsPageIndex异常：boardId：%s  , fileId：%s", boardId, fileId);
            return;
        }
        mPPTBoardCurIndex = mFileInfo.pageIndex;
        for (int j = 0; j < callbacks.size(); j++) {
            callbacks.get(j).updataWpsPageIndex(mFileInfo);
        }
        mPageCount = mFileInfo.pageCount;
    }

    /**
     * 重置状态
     */
    public void resetCurState() {
        if (null != mBoard) {
            mBoard.reset();
        }
    }

    /**
     * 跳至默认板
     */
    public void gotoDefault() {
        if (null != mBoard) {
            mBoard.gotoBoard(DEFAULT_FILE_ID);
        }
    }

    /**
     * 刷新白板
     */
    public void syncAndReload() {
        // This only calls refresh on the controller, unlike TEduBoardPresenter.reload, which calls
        // syncAndReload.
        if (null != mBoard) {
            mBoard.refresh();
        }
    }

    /**
     * 恢复继续在 wps 上课
     */
    public void gotoResumeBoard() {
        // This does nothing until openWps has recorded a transcode file.
        if (null != mBoard && !TextUtils.isEmpty(mCurTranscodeFileID) && !DEFAULT_FILE_ID.equals(mCurTranscodeFileID)) {
            mBoard.switchFile(mCurTranscodeFileID);
        }
    }

    /**
     * 反初始化白板
     */
    public void unInit() {
        // The presenter reference is cleared, so a second call does nothing.
        if (null != mBoardPresenter) {
            LSLogUtils.smartClassroom("白板反初始化");
            mBoardPresenter.unInitBoard();
            mBoardPresenter = null;
        }
    }

    /**
     * 设置画笔颜色
     */
    public void setPaintColor(int colorId, boolean autoSwitchTool) {
        //如果不是画笔工具，切换为画笔工具
        if (autoSwitchTool && mBoard.getToolType() != 1) {
            // Tool type 1 is the brush, matching the presenter's init default toolType.
            setToolType(1);
        }
        curPaintColor = colorId;
        mTEduBoardColor = new TEduBoardController.TEduBoardColor(colorId);
        mBoard.setBrushColor(mTEduBoardColor);

    }

    /**
     * 设置画笔大小
     */
    public void setPaintSize(int size, boolean autoSwitchTool) {
        if (autoSwitchTool) {
            if (mBoard.getToolType() != 1) {
                setToolType(1);
            }
        }
        curPaintSize = size;
        // The pixel size is converted to ten-thousandths of the screen height using integer
        // division. For example, 54 px on a 1080 px screen gives 54*10000/1080 = 500. A screen
        // height of 0 would throw ArithmeticException.
        int nSize = size * 10000 / mScreenHeight;
        mBoard.setBrushThin(nSize);
    }

    /**
     * 设置橡皮
     */
    public void useRubber() {
        setToolType(2);
    }

    /**
     * 撤销
     */
    public void undoPaint() {
        mBoard.undo();
    }

    /**
     * 设置手型
     */
    public void useHandScale() {
        setToolType(12);
    }

    /**
     * 设置鼠标
     */
    public void useMouse() {
        setToolType(0);
    }

    /**
     * 清空白板
     */
    public void onErasure() {
        mBoard.clear(false);
    }

    /**
     * 设置白板工具类型
     *
     * @param toolType toolType --> 工具类型
     */
    public void setToolType(int toolType) {
        // The tool is set only when it differs, and the before and after values are always logged.
        int oldToolType = mBoard.getToolType();
        if (oldToolType != toolType) {
            mBoard.setToolType(toolType);
        }
        Logger.d("之前白板工具类型：%d,之后白板工具类型：%d", oldToolType, mBoard.getToolType());
    }

    /**
     * wps控制
     */
    public void prevPage() {
        mBoard.prevBoard();
    }

    public void addPageChangeCallbacks(TXWhiteBoardPageChangeListener callback) {
        // Listeners are kept in insertion order, and duplicates are not filtered.
        callbacks.add(callback);
    }

    public void nextPage() {
        mBoard.nextBoard();
    }

    public int getPaintColor() {
        return curPaintColor;
    }

    public int getPPTBoardCurIndex() {
        return mPPTBoardCurIndex;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * page 从 0 开始
     */
    public void gotoSelectedPage(int page) {
        // The page is applied to the first non-default file that has a non-empty board list. For
        // example, with 10 boards, pages 0 to 9 are accepted and page 10 is logged and ignored. A
        // negative page reaches List.get and throws IndexOutOfBoundsException.
        if (null == mBoard || null == mBoard.getFileInfoList()) return;
        List<TEduBoardController.TEduBoardFileInfo> fileInfos = mBoard.getFileInfoList();
        if (fileInfos != null && fileInfos.size() > 0) {
            for (TEduBoardController.TEduBoardFileInfo info : fileInfos) {
                if (info.title.equals(DEFAULT_FILE_ID)) {
                    continue;
                }
                List<TEduBoardController.TEduBoardInfo> boardInfos = info.boardInfoList;
                if (boardInfos != null && boardInfos.size() > 0) {
                    if (page > boardInfos.size() - 1) {
                        LSLogUtils.d("PPTPage: 已超过最大页数");
                        return;
                    }
                    mBoard.gotoBoard(boardInfos.get(page).boardId);
                    return;
                }
            }
        }
    }
}
