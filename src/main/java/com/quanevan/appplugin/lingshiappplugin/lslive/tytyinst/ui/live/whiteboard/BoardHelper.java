/*
 * Wraps a TEduBoardController as its callback listener and turns the SDK's asynchronous board
 * events into callbacks for each request. Request methods such as addBoard, addFile, addBoardList,
 * addH5, gotoBoard, switchFile and nextStep/prevStep call the controller and register the caller's
 * callback under the id the controller returns. The matching onTEB* event later looks that
 * callback up and invokes it. Image batches are cut into chunks of MAX_COUNT URLs, and image-file
 * completion hops through Global's thread pool and back to its message handler before the caller
 * hears of it. Step, goto-board and switch-file requests each keep only the latest pending
 * callback, so a new request replaces one that was never answered.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard;

import android.graphics.Point;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager.WhiteBoardBeanManager;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BoardHelper implements TEduBoardController.TEduBoardCallback {
    /**
     * Callbacks from addBoard, waiting for the onTEBAddBoard event whose board list contains the
     * key; after firing, an entry is set to null rather than removed.
     */
    private final Map<String, iAddBoardCallback> mAddBoardCallbacks = new HashMap<>(); // Key: boardId
    /**
     * Callbacks from addFile, read by both onTEBAddTranscodeFile and onTEBAddBoard for the same
     * fileId and removed by neither.
     */
    private final Map<String, iAddFileCallback> mAddBoardFileCallbacks = new HashMap<>(); // Key: fileId
    /**
     * Filled by prepareGotoStep and emptied at the start of each addFile run.
     */
    private final List<String> mBoardIds = new ArrayList<>();
    /**
     * Holds at most one callback: addStepCallback clears it before adding, and onTEBGotoStep
     * removes the entry it fires.
     */
    private final List<iGotoStepCallback> mGotoStepCallbacks = new ArrayList<>();
    /**
     * Keyed by the fileId returned from addImagesFile; guarded by its own monitor because entries
     * are added on the caller's thread and removed on a thread-pool thread.
     */
    private final Map<String, iAddImagesFileCallback> mAddImagesFileCallbacks = new HashMap<>();
    /**
     * Board ids per file as reported by onTEBAddBoard and served by getBoards; a later event for
     * the same fileId overwrites the list.
     */
    private final Map<String, List<String>> mFileBoards = new HashMap<>();

    /**
     * Maximum number of image URLs sent in one addImagesFile call; 120 URLs become chunks of 50,
     * 50 and 20.
     */
    private final int MAX_COUNT = 50;
    private final TEduBoardController mBoard;
    /**
     * Listeners from addH5 keyed by element id; onTEBAddElement fires a listener but leaves it in
     * the map.
     */
    private final Map<String, iAsyncCallP1Listener<String>> mAddElementListener = new ConcurrentHashMap<>();
    private WhiteBoardBeanManager mWhiteBoardBeanManager;
    /**
     * -1 disables large-file progress in onTEBAddBoard; any other value is the image count at
     * which that progress reports the last batch.
     */
    private int totalCount = -1;
    /**
     * Must be set before onTEBAddBoard runs with a bean manager and a totalCount other than -1,
     * because that path calls it without a null check.
     */
    private AddLargeFileCallBack mAddLargeFileCallBack;

    /**
     * Holds only the callback of the latest gotoBoard, keyed by target board id; the map below
     * does the same for switchFile, keyed by fileId.
     */
    HashMap<String, iGotoBoardCallback> GotoBoardCallbackMap = new HashMap<>();
    HashMap<String, iGotoBoardCallback> SwitchFileCallbackMap = new HashMap<>();

    /**
     * Each row pairs a domain (first) with its backup (second); both constructors register every
     * row with the controller.
     */
    private static final String[][] kBACKUP_DOMAIN = {
            {"https://cdn-main.example", "http://res-backup-a.example"},
            {"https://cdn-main.example", "https://res-backup-b.example"},
            {"https://cdn-cos.example", "https://storage-backup.example"}
    };

    /**
     * The bean manager is optional; without it, as with the one-argument constructor,
     * onTEBAddBoard skips large-file progress.
     */
    public BoardHelper(TEduBoardController board, WhiteBoardBeanManager whiteBoardBeanManager) {
        this.mBoard = board;
        mWhiteBoardBeanManager = whiteBoardBeanManager;
        addBackupDomain();
    }

    public BoardHelper(TEduBoardController board) {
        this.mBoard = board;
        addBackupDomain();
    }

    public void setAddLargeFileCallBackListener(AddLargeFileCallBack addLargeFileCallBack) {
        mAddLargeFileCallBack = addLargeFileCallBack;
    }

    public void setOpwImagesAddFinishCallBackListener(OpwImagesAddFinishCallBack opwImagesAddFinishCallBack) {
        this.opwImagesAddFinishCallBack = opwImagesAddFinishCallBack;
    }

    /**
     * Returns the new board id at once, and the callback fires later from onTEBAddBoard; a null
     * background URL is passed to the controller as an empty string.
     */
    public String addBoard(String pictureUrl, iAddBoardCallback callback) {
        if (pictureUrl == null) {
            pictureUrl = "";
        }
        String boardId = mBoard.addBoard(pictureUrl, 0, 1, true);
        mAddBoardCallbacks.put(boardId, callback);
        Logger.d("BoardHelper:addBoard --> boardId:%s, bgUrl:%s", boardId, pictureUrl);
        return boardId;
    }

    /**
     * Splits imageUrls into chunks of MAX_COUNT, adds each chunk as one images file, and calls
     * listener once with the board ids of all the files. With 120 URLs three files are requested,
     * and listener fires only after the third reports. An empty list requests no files, so
     * listener is never called.
     */
    public void addBoardImages(List<String> imageUrls, iAsyncCallP2BListener<List<String>> listener) {
        Logger.d("BoardHelper:addBoardImages --> imageUrls:%s", imageUrls.toString());
        // Float division rounded up: 120 / 50 = 2.4 gives 3 chunks.
        int imageFileListSize = (int) Math.ceil((float) imageUrls.size() / (float) MAX_COUNT);
        final ArrayList<String> imageFileList = new ArrayList<>();
        final ArrayList<String> imageBoardList = new ArrayList<>();
        // Local to this call and filled as each file reports; its key count shows when every chunk
        // is done.
        Map<String, List<String>> mFileImages = new HashMap<>();
        for (int i = 0; i < imageFileListSize; i++) {
            List<String> subImageUrls = imageUrls.subList(i * MAX_COUNT, Math.min(imageUrls.size(), (i + 1) * MAX_COUNT));
            imageFileList.add(addBoardList(subImageUrls, new iAddImagesFileCallback() {
                @Override
                public void onTEBAddImagesFile(String fileId) {
                    TEduBoardController.TEduBoardFileInfo fileInfo = mBoard.getFileInfo(fileId);
                    List<String> list = new ArrayList<>();
                    if (fileInfo != null && fileInfo.boardInfoList != null) {
                        for (int j = 0; j < fileInfo.boardInfoList.size(); j++) {
                            TEduBoardController.TEduBoardInfo boardInfo = fileInfo.boardInfoList.get(j);
                            if (boardInfo != null) {
                                list.add(boardInfo.boardId);
                            } else {
                                LSLogUtils.dTwb("获取白板数据为空");
                            }
                        }
                    } else {
                        LSLogUtils.dTwb("未获取到白板文件数据");
                    }
                    mFileImages.put(fileId, list);

                    // Board ids are gathered in request order from imageFileList, not in arrival
                    // order, so the result follows the order of imageUrls even when files complete
                    // out of order.
                    if (mFileImages.keySet().size() == imageFileListSize) {
                        for (String fId : imageFileList) {
                            List<String> boardIdList = mFileImages.get(fId);
                            if (boardIdList != null) {
                                imageBoardList.addAll(boardIdList);
                            }
                        }
                        listener.onFinish(true, imageBoardList);
                    }
                }
            }));
        }
    }

    /**
     * State of the chunked upload that addNewBoardImages starts and addMoreNewBoardOPWImages
     * advances: the full URL list and the index of the chunk last posted.
     */
    private List<String> outImageUrls = null;
    private int outIndex = -1;
    private OpwImagesAddFinishCallBack opwImagesAddFinishCallBack;

    /**
     * Posts chunk number index (index 0 covers URLs 0–49) and records the full list so later
     * chunks can follow. Setting totalCount to the full size turns on large-file progress in
     * onTEBAddBoard. Null or empty input changes no state.
     */
    public void addNewBoardImages(List<String> imageUrls, int index) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        outIndex = index;
        outImageUrls = imageUrls;
        totalCount = imageUrls.size();
        List<String> subImageUrls = imageUrls.subList(index * MAX_COUNT, Math.min(imageUrls.size(), (index + 1) * MAX_COUNT));
        // No callback is registered for this file, so progress reaches the caller only through
        // onTEBAddBoard.
        Global.var.messageHandler.post(() -> {
            mBoard.addImagesFile(subImageUrls, null, true);
        });

    }

    /**
     * Moves to the next chunk. The run finishes when isAllUpload is true or the new start position
     * is past the end of the list; it then resets the chunk state and hands isAllUpload and urls
     * to the finish listener. For 120 URLs the index goes to 1 (URLs 50–99), then 2 (100–119),
     * then 3, where 150 > 120 ends the run. Needs an earlier addNewBoardImages and a listener set
     * through setOpwImagesAddFinishCallBackListener.
     */
    public void addMoreNewBoardOPWImages(boolean isAllUpload, LinkedList<String> urls) {
        outIndex += 1;
        if (isAllUpload||(outIndex * MAX_COUNT > outImageUrls.size())) {
            outIndex = -1;
            outImageUrls = null;
            opwImagesAddFinishCallBack.opwImagesCallBack(isAllUpload, urls);
        } else {
            List<String> subImageUrls = outImageUrls.subList(outIndex * MAX_COUNT, Math.min(outImageUrls.size(), (outIndex + 1) * MAX_COUNT));
            Global.var.messageHandler.post(() -> {
                mBoard.addImagesFile(subImageUrls, null, true);
            });
        }
    }



    /**
     * Last board reported to the step callback; onTEBGotoBoard skips a board equal to it, and
     * setTmpBoardId presets it.
     */
    private String mTmpBoardId = null;

    private void addBackupDomain() {
        for (String[] domains : kBACKUP_DOMAIN) {
            mBoard.addBackupDomain(domains[0], domains[1], 1);
        }
    }

    /**
     * Runs on Global's thread pool, so the callback is registered after this method returns. An
     * empty fileId goes straight to onTEBAddTranscodeFile with nothing registered; any other id
     * waits for onTEBAddTranscodeFile and onTEBAddBoard.
     */
    public void addFile(TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult, iAddFileCallback callback) {
        Global.var.threadPool.execute(() -> {
            mBoardIds.clear();
            String fileId = mBoard.addTranscodeFile(transcodeFileResult, true);
            LSLogUtils.dTwb("addTranscodeFile fileId: " + fileId);
            if (TextUtils.isEmpty(fileId)) {
                //fileId为空，可能是重复添加
                LSLogUtils.dTwb("可能重复添加, 返回的fileId为空");
                callback.onTEBAddTranscodeFile(fileId); //通知上层拿到fileId，流程可以继续
                return;
            }
            mAddBoardFileCallbacks.put(fileId, callback);
        });
    }

    /**
     * Replaces the stored board ids with the contents of boardIds.
     */
    public void prepareGotoStep(List<String> boardIds) {
        mBoardIds.clear();
        mBoardIds.addAll(boardIds);
    }

    /**
     * The callback receives the next onTEBGotoStep, and onTEBGotoBoard when the board changes; it
     * replaces any callback still waiting from an earlier step.
     */
    public void nextStep(iGotoStepCallback callback) {
        Logger.d("BoardHelper:nextStep -->");
        addStepCallback(callback);
        mBoard.nextStep();

    }

    public void prevStep(iGotoStepCallback callback) {
        Logger.d("BoardHelper:prevStep -->");
        addStepCallback(callback);
        mBoard.prevStep();
    }

    /**
     * Clearing first keeps a single pending step callback, so an earlier step request that got no
     * answer is dropped.
     */
    private void addStepCallback(iGotoStepCallback callback) {
        mGotoStepCallbacks.clear();
        mGotoStepCallbacks.add(callback);
    }

    /**
     * Clearing drops any callback from an earlier gotoBoard that got no answer; a null callback
     * leaves nothing pending. The PERF lines tagged 0 and 1 time the span from this call to
     * onTEBGotoBoard.
     */
    public void gotoBoard(String boardId, iGotoBoardCallback callback) {
        GotoBoardCallbackMap.clear();
        if (callback != null) {
            GotoBoardCallbackMap.put(boardId, callback);
        }
        LSLogUtils.d("PERF",  "0: " +System.currentTimeMillis() + " " + "gotoBoard");
        mBoard.gotoBoard(boardId);

        Logger.d("BoardHelper:gotoBoard --> boardId:%s", boardId);
    }

    /**
     * Works like gotoBoard but is keyed by fileId; the callback fires from onTEBGotoBoard when the
     * reported fileId matches.
     */
    public void switchFile(String fileId, iGotoBoardCallback callback) {
        SwitchFileCallbackMap.clear();
        SwitchFileCallbackMap.put(fileId, callback);
        mBoard.switchFile(fileId);
        Logger.d("BoardHelper:switchFile --> fileId:%s", fileId);
    }

    /**
     * Returns the controller's id for the video file; no callback is registered.
     */
    public String addVideoFile(String videoUrl) {
        Logger.d("BoardHelper:addVideoFile --> videoUrl:%s", videoUrl);
        return mBoard.addVideoFile(videoUrl, null, true);
    }

    /**
     * 添加背景列表
     *
     * @param bgUrls   背景列表
     * @param callback 回调
     * @return fileId
     */
    public String addBoardList(List<String> bgUrls, iAddImagesFileCallback callback) {
        // The callback is stored only after the controller returns the fileId, and
        // notifyAddImagesFileCallback fires it.
        String fileId = mBoard.addImagesFile(bgUrls, null, true);
        synchronized (mAddImagesFileCallbacks) {
            mAddImagesFileCallbacks.put(fileId, callback);
        }
        Logger.d("BoardHelper:addImagesFile --> fileId:%s, bgUrls:%s", fileId, bgUrls.toString());
        return fileId;
    }

    /**
     * Returns the element id from the controller; listener, when given, fires from onTEBAddElement
     * for that id.
     */
    public String addH5(String url, iAsyncCallP1Listener<String> listener) {
        String fileId = mBoard.addElement(2, url);
        if (listener != null) {
            mAddElementListener.put(fileId, listener);
        }
        Logger.d("BoardHelper:addH5 --> fileId:%s, url: %s", fileId, url);
        return fileId;
    }

    /**
     * Moves the lookup off the SDK callback onto Global's thread pool; notifyAddImagesFileCallback
     * then posts the caller's callback to the message handler.
     */
    private void checkAddImagesFileInfo(final String fileId) {
        Global.var.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                notifyAddImagesFileCallback(fileId);
            }
        });
    }

    private void notifyAddImagesFileCallback(final String fileId) {
        final iAddImagesFileCallback callback;
        // Both onTEBAddImagesFile and warning code 8 lead here for the same file. Taking the entry
        // out under the lock makes whichever arrives second find nothing, so each file is notified
        // at most once.
        synchronized (mAddImagesFileCallbacks) {
            callback = mAddImagesFileCallbacks.remove(fileId);
        }
        Logger.d("BoardHelper:notifyAddImagesFileCallback --> notifyAddImagesFileCallback", mAddImagesFileCallbacks);
        // No entry means the file was already notified, or was added by a path that registers
        // none, such as addNewBoardImages.
        if (callback != null) {
            Global.var.messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onTEBAddImagesFile(fileId);
                }
            });
        }
    }

    @Override
    public void onTEBAddElement(String id, int type, String url) {
        Logger.d("BoardHelper:onTEBAddElement --> id:%s, type:%s, url:%s", id, type, url);
        // The listener stays registered, so a repeated event for the same id fires it again.
        iAsyncCallP1Listener<String> iAsyncCallP0Listener = mAddElementListener.get(id);
        if (iAsyncCallP0Listener != null) {
            iAsyncCallP0Listener.onFinish(id);
        }
    }

    @Override
    public void onTEBWarning(int code, String msg) {
        //8: 多张图片全部加载完成后返回
        if (code != 8) {
            return;
        }
        // The warning message is handled as the fileId, the same as in onTEBAddImagesFile.
        checkAddImagesFileInfo(msg);
    }

    /**
     * Records the file's boards, then notifies in order: the addFile callback, large-file
     * progress, and each addBoard callback whose board id is in boardList. All of it runs under
     * the mAddBoardCallbacks lock.
     */
    @Override
    public void onTEBAddBoard(List<String> boardList, String fileId) {
        synchronized (mAddBoardCallbacks) {
            Logger.d("BoardHelper:onTEBAddBoard-->boardList:%s fileId:%s", boardList.toString(), fileId);
            mFileBoards.put(fileId, boardList);

            iAddFileCallback callback = mAddBoardFileCallbacks.get(fileId);
            if (callback != null) {
                callback.onTEBAddBoardToFile(boardList, fileId);
            }

            // The manager's bean list is updated with the new boards, and the batch counts as last
            // once the bean count equals totalCount. With totalCount 120, the call where
            // getImageBean() reaches 120 items passes true, after which totalCount returns to -1
            // and later events skip this block.
            if (mWhiteBoardBeanManager != null && totalCount != -1) {
                mWhiteBoardBeanManager.setImageBeanList(boardList);
                boolean isL = false;
                if (mWhiteBoardBeanManager.getImageBean().size() == totalCount) {
                    isL = true;
                }
                mAddLargeFileCallBack.largeFileCallBack(isL, mWhiteBoardBeanManager.getImageBean());
                if (isL) {
                    totalCount = -1;
                }
            }


            for (String boardId : mAddBoardCallbacks.keySet()) { // Key: boardId
                if (boardList.contains(boardId)) {
                    iAddBoardCallback boardCallback = mAddBoardCallbacks.get(boardId);
                    if (boardCallback != null) {
                        boardCallback.onTEBAddBoard(boardId, fileId);
                    }
                    // Replacing a key's value while iterating keySet leaves the key set unchanged,
                    // and the null value stops this board from being notified again.
                    mAddBoardCallbacks.put(boardId, null);
                }
            }
        }
    }

    public void setTmpBoardId(String boardId) {
        mTmpBoardId = boardId;
    }

    /**
     * Null when no onTEBAddBoard event has reported the fileId.
     */
    public List<String> getBoards(String fileId) {
        return mFileBoards.get(fileId);
    }

    /**
     * Receives the end of a chunked upload from addMoreNewBoardOPWImages, with the flag and URL
     * list passed to that method.
     */
    public interface OpwImagesAddFinishCallBack {
        void opwImagesCallBack(Boolean isAll, LinkedList<String> urls);
    }

    /**
     * Receives large-file progress from onTEBAddBoard: whether this batch completes totalCount,
     * and the manager's current bean list.
     */
    public interface AddLargeFileCallBack {
        void largeFileCallBack(Boolean isLast, LinkedList<String> items);
    }

    /**
     * This and the other empty overrides ignore their event.
     */
    @Override
    public void onTEBDeleteBoard(List<String> list, String s) {

    }

    /**
     * Up to three callbacks can fire: the gotoBoard callback keyed by boardId and the switchFile
     * callback keyed by fileId, each removed once fired, and the step callback, which stays
     * registered.
     */
    @Override
    public void onTEBGotoBoard(String boardId, String fileId, String path) {
        Logger.d("BoardHelper:onTEBGotoBoard-->boardId:%s fileId:%s", boardId, fileId);
        LSLogUtils.d("PERF",  "1: " + System.currentTimeMillis() + " " + "onTEBGotoBoard");
        iGotoBoardCallback callback = GotoBoardCallbackMap.get(boardId);
        if (callback != null) {
            callback.onTEBGotoBoard(boardId, fileId);
            GotoBoardCallbackMap.remove(boardId);
        }

        iGotoBoardCallback fileCallback = SwitchFileCallbackMap.get(fileId);
        if (fileCallback != null) {
            fileCallback.onTEBGotoBoard(boardId, fileId);
            SwitchFileCallbackMap.remove(fileId);
        }

        // Only the first step callback is checked, because the break stops after it. It fires only
        // when boardId differs from mTmpBoardId, so an event for the board already reported is
        // dropped.
        for (iGotoStepCallback c : mGotoStepCallbacks) {
            if (!boardId.equals(mTmpBoardId)) {
                mTmpBoardId = boardId;
                c.onTEBGotoBoard(boardId, fileId, path);
            }
            break;
        }
    }

    @Override
    public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {

    }

    @Override
    public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {

    }

    @Override
    public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult) {
    }

    @Override
    public void onTEBAddTranscodeFile(String fileId) {
        // The callback stays registered, and onTEBAddBoard uses it again for the same fileId.
        iAddFileCallback callback = mAddBoardFileCallbacks.get(fileId);
        if (callback != null) {
            callback.onTEBAddTranscodeFile(fileId);
        }
    }

    @Override
    public void onTEBDeleteFile(String s) {

    }

    @Override
    public void onTEBScrollChanged(String s, int i, double v, double v1, double v2) {

    }

    @Override
    public void onTEBScaleChanged(String boardId, double scale, double xOffset, double yOffset) {
        Logger.d("BoardHelper:onTEBScaleChanged --> boardId:%s, scale:%s, xOffset:%s, yOffset:%s", boardId, scale, xOffset, yOffset);
    }

    @Override
    public void onTEBSwitchFile(String fileId) {

    }

    @Override
    public void onTEBAddImagesFile(String fileId) {
        Logger.d("BoardHelper:onTEBAddImagesFile-->fileId%s", fileId);
        // Same hand-off as warning code 8; the first of the two to arrive notifies the caller.
        checkAddImagesFileInfo(fileId);
    }

    @Override
    public void onTEBImageStatusChanged(String fileId, String url, int status) {

    }

    @Override
    public void onTEBGotoStep(int currentStep, int totalStep) {
        // Fires and removes the single pending step callback; a step event with none pending is
        // only logged.
        Iterator<iGotoStepCallback> iterator = mGotoStepCallbacks.iterator();
        if (iterator.hasNext()) {
            iGotoStepCallback callback = iterator.next();
            callback.onTEBGotoStep(currentStep, totalStep);
            mGotoStepCallbacks.remove(callback);
        }
        Logger.d("BoardHelper:onTEBGotoStep-->currentStep:%s totalStep:%s", currentStep, totalStep);
    }

    @Override
    public void onTEBClassGroupStatusChanged(boolean b, String s, int i, String s1) {

    }

    @Override
    public void onTEBVideoStatusChanged(String fileId, int status, float startTime, float duration) {

    }

    @Override
    public void onTEBAudioStatusChanged(String s, int i, float v, float v1) {

    }

    @Override
    public void onTEBH5PPTStatusChanged(int i, String s, String s1) {

    }

    @Override
    public void onTEBInit() {

    }

    @Override
    public void onTEBH5PPTMediaStatusChanged(String elementId, String action, int status, double time) {
        LSLogUtils.d("BoardHelper:onTEBH5PPTMediaStatusChanged, %s, %s, %d ", elementId, action, status, time);

    }

    @Override
    public void onTEBH5FileStatusChanged(String s, int i) {

    }

    @Override
    public void onTEBSnapshot(String s, int i, String s1) {

    }

    @Override
    public void onTEBSetBackgroundImage(String imageUrl) {

    }

    @Override
    public void onTEBDeleteElement(List<String> list) {

    }

    @Override
    public void onTEBZoomDragStatus(String id, int type, int x, int y) {
    }

    @Override
    public void onTEBRefresh() {

    }

    @Override
    public void onTEBH5pptDownGrade(String s, int i) {

    }

    @Override
    public void onTEBSyncData(String s) {

    }

    @Override
    public void onTEBHistroyDataSyncCompleted() {

    }

    @Override
    public void onTEBSelectElement(List<TEduBoardController.ElementItem> list) {

    }

    @Override
    public void onTEBImportInLocalModeCompleted(int i) {

    }

    @Override
    public void onTEBTextElementWarning(String s, String s1) {

    }

    @Override
    public void onTEBImageElementStatusChanged(int i, String s, String s1, String s2) {

    }

    @Override
    public void onTEBMathGraphEvent(int i, String s, String s1, String s2) {

    }

    @Override
    public void onTEBElementPositionChange(List<TEduBoardController.ElementItem> list, int i) {

    }

    @Override
    public void onTEBOfflineWarning(int i) {

    }

    @Override
    public void onTEBBoardElementLockedChanged(List<String> list, boolean b) {

    }

    @Override
    public void onTEBCursorPositionChanged(Point point) {

    }

    @Override
    public void onTEBRectSelected() {

    }

    @Override
    public void onTEBDrawStatusChanged(int status) {
        Logger.d("BoardHelper:onTEBDrawStatusChanged --> status:%s", status);
    }

    @Override
    public void onTEBError(int code, String msg) {

    }

    @Override
    public void onTEBPermissionChanged(List<String> list, Map<String, List<String>> map) {

    }

    @Override
    public void onTEBTextElementStatusChange(String s, String s1, String s2, int i, int i1) {

    }

    @Override
    public void onTEBAddImageElement(String s) {

    }

    @Override
    public void onTEBRedoStatusChanged(boolean b) {

    }

    @Override
    public void onTEBBackgroundH5StatusChanged(String s, String s1, int i) {

    }

    @Override
    public void onTEBUndoStatusChanged(boolean isCanUndo) {

    }

    @Override
    public void onTEBPermissionDenied(String s) {

    }

    /**
     * Turns on large-file progress in onTEBAddBoard for count images; -1 turns it off, and
     * addNewBoardImages also sets it.
     */
    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    /**
     * Registered by nextStep and prevStep; receives both step events and board-change events.
     */
    public interface iGotoStepCallback {
        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBGotoBoard(String boardId, String fileId, String path);
    }

    public interface iGotoBoardCallback {
        void onTEBGotoBoard(String boardId, String fileId);
    }

    /**
     * Registered by addFile; onTEBAddTranscodeFile may arrive with an empty fileId when the
     * controller returned none.
     */
    public interface iAddFileCallback {
        void onTEBAddBoardToFile(List<String> boardList, String fileId);

        void onTEBAddTranscodeFile(String fileId);

        default void onOpen(String boardId) {
        }
    }

    /**
     * Fired from onTEBAddBoard at most once per board id.
     */
    public interface iAddBoardCallback {
        void onTEBAddBoard(String boardId, String fileId);
    }

    /**
     * Fired on the message handler, at most once per registered fileId.
     */
    public interface iAddImagesFileCallback {
        void onTEBAddImagesFile(String fileId);
    }
}
