// Stand-in for Tencent Interactive Whiteboard (com.tencent.teduboard, an AAR from Tencent's own
// site whose board runs in a web engine synced through Tencent Cloud; neither is available here).
// The controller keeps its files, boards and pages in memory: a default file "#DEFAULT" holds the
// plain boards, image files hold one board per image, transcoded files one board per page. Adding,
// switching, paging and deleting change that state and are reported through the callbacks the way
// the SDK reports them. The render view takes strokes while drawing is enabled and the pen (tool 1)
// is picked: each is kept on the current board in the brush's colour and width and drawn there;
// undo takes the newest back, clear empties the board. Callbacks come on the main thread.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TEduBoardController {

    private static final String DEFAULT_FILE_ID = "#DEFAULT";
    private static final int TEDU_BOARD_ERROR_AUTH = 2;
    private static final int TEDU_BOARD_ERROR_INIT = 1;
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public interface TEduBoardCallback {
        void onTEBAddElement(String id, int type, String url);

        void onTEBWarning(int code, String msg);

        void onTEBAddBoard(List<String> boardList, String fileId);

        void onTEBDeleteBoard(List<String> list, String s);

        void onTEBGotoBoard(String boardId, String fileId, String path);

        void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v);

        void onTEBFileUploadStatus(String s, int i, int i1, String s1);

        void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardTranscodeFileResult transcodeFileResult);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBDeleteFile(String s);

        void onTEBScrollChanged(String s, int i, double v, double v1, double v2);

        void onTEBScaleChanged(String boardId, double scale, double xOffset, double yOffset);

        void onTEBSwitchFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBImageStatusChanged(String fileId, String url, int status);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBClassGroupStatusChanged(boolean b, String s, int i, String s1);

        void onTEBVideoStatusChanged(String fileId, int status, float startTime, float duration);

        void onTEBAudioStatusChanged(String s, int i, float v, float v1);

        void onTEBH5PPTStatusChanged(int i, String s, String s1);

        void onTEBInit();

        void onTEBH5PPTMediaStatusChanged(String elementId, String action, int status, double time);

        void onTEBH5FileStatusChanged(String s, int i);

        void onTEBSnapshot(String s, int i, String s1);

        void onTEBSetBackgroundImage(String imageUrl);

        void onTEBDeleteElement(List<String> list);

        void onTEBZoomDragStatus(String id, int type, int x, int y);

        void onTEBRefresh();

        void onTEBH5pptDownGrade(String s, int i);

        void onTEBSyncData(String s);

        void onTEBHistroyDataSyncCompleted();

        void onTEBSelectElement(List<ElementItem> list);

        void onTEBImportInLocalModeCompleted(int i);

        void onTEBTextElementWarning(String s, String s1);

        void onTEBImageElementStatusChanged(int i, String s, String s1, String s2);

        void onTEBMathGraphEvent(int i, String s, String s1, String s2);

        void onTEBElementPositionChange(List<ElementItem> list, int i);

        void onTEBOfflineWarning(int i);

        void onTEBBoardElementLockedChanged(List<String> list, boolean b);

        void onTEBCursorPositionChanged(Point point);

        void onTEBRectSelected();

        void onTEBDrawStatusChanged(int status);

        void onTEBError(int code, String msg);

        void onTEBPermissionChanged(List<String> list, Map<String, List<String>> map);

        void onTEBTextElementStatusChange(String s, String s1, String s2, int i, int i1);

        void onTEBAddImageElement(String s);

        void onTEBRedoStatusChanged(boolean b);

        void onTEBBackgroundH5StatusChanged(String s, String s1, int i);

        void onTEBUndoStatusChanged(boolean isCanUndo);

        void onTEBPermissionDenied(String s);
        default void onTEBAddBoardToFile(List<String> boardIds, String fileId) {
        }
    }

    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int argb) {
            alpha = argb >>> 24;
            red = (argb >> 16) & 0xff;
            green = (argb >> 8) & 0xff;
            blue = argb & 0xff;
        }
    }

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class MouseToolBehavior {
        public boolean whiteBoard;
        public boolean imgFile;
        public boolean h5PPT;
        public boolean imgPPT;
    }

    public static class TEduBoardInitParam {
        public String ratio = "16:9";
        public TEduBoardColor brushColor;
        public int brushThin = 100;
        public TEduBoardColor textColor;
        public int textSize = 320;
        public int textStyle;
        public int preloadDepth = 5;
        public float smoothLevel;
        public int toolType = 1;
        public int boardContentFitMode;
        public boolean dataSyncEnable = true;
        public boolean drawEnable = true;
        public MouseToolBehavior mouseToolBehavior;
        public boolean androidVideoFillMode;
    }

    public static class TEduBoardToolTypeTitleStyle {
        public int position;
        public String color;
        public int style;
    }

    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String url;
        public String resolution;
        public int pages;
    }

    public static class TEduBoardInfo {
        public String boardId;
        public String backgroundUrl;
    }

    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public int pageIndex;
        public int pageCount;
        public List<TEduBoardInfo> boardInfoList = new ArrayList<>();
    }

    public static class ElementItem {
    }

    private interface Event {
        void on(TEduBoardCallback cb);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, TEduBoardFileInfo> files = new LinkedHashMap<>();
    private final FrameLayout renderView;
    private boolean initialized;
    private String currentFileId = DEFAULT_FILE_ID;
    private int toolType = 1;
    private boolean drawEnable;
    private int brushColor = 0xffff0000;
    private int brushThin = 100;
    /** Each board's strokes, a stroke being its points x0, y0, x1, y1, ... and then its colour and width. */
    private final Map<String, List<float[]>> strokes = new HashMap<>();
    private float[] stroke;

    public TEduBoardController(Context context) {
        renderView = new BoardView(context);
        renderView.setWillNotDraw(false);
        resetFiles();
    }

    /** The render view: it takes the pen's strokes and draws those of the current board. */
    public class BoardView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BoardView(Context context) {
            super(context);
        }

        /** The strokes on the current board, oldest first: points x0, y0, x1, y1, ..., then the colour and width. */
        public List<float[]> getStrokes() {
            List<float[]> board = strokes.get(getCurrentBoard());
            return board == null ? Collections.emptyList() : Collections.unmodifiableList(board);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (!drawEnable || toolType != 1) {
                return false;
            }
            int n = stroke == null ? 0 : stroke.length;
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN || stroke == null) {
                stroke = new float[0];
                n = 0;
            }
            stroke = java.util.Arrays.copyOf(stroke, n + 2);
            stroke[n] = e.getX();
            stroke[n + 1] = e.getY();
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                float[] done = java.util.Arrays.copyOf(stroke, n + 4);
                done[n + 2] = brushColor;
                done[n + 3] = brushThin;
                strokes.computeIfAbsent(getCurrentBoard(), k -> new ArrayList<>()).add(done);
                stroke = null;
                emit(cb -> cb.onTEBUndoStatusChanged(true));
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.STROKE);
            for (float[] s : getStrokes()) {
                Path path = new Path();
                path.moveTo(s[0], s[1]);
                for (int i = 2; i < s.length - 2; i += 2) {
                    path.lineTo(s[i], s[i + 1]);
                }
                paint.setColor((int) s[s.length - 2]);
                paint.setStrokeWidth(Math.max(2, s[s.length - 1] / 25));
                canvas.drawPath(path, paint);
            }
        }
    }

    public static String getVersion() {
        return "stand-in";
    }

    private void emit(Event event) {
        handler.post(() -> {
            for (TEduBoardCallback cb : callbacks) {
                event.on(cb);
            }
        });
    }

    private static String newId(String prefix) {
        return prefix + nextId.getAndIncrement();
    }

    private void resetFiles() {
        files.clear();
        strokes.clear();
        TEduBoardFileInfo def = new TEduBoardFileInfo();
        def.fileId = DEFAULT_FILE_ID;
        def.title = "";
        TEduBoardInfo first = new TEduBoardInfo();
        first.boardId = DEFAULT_FILE_ID + "#" + newId("board");
        first.backgroundUrl = "";
        def.boardInfoList.add(first);
        def.pageCount = 1;
        files.put(DEFAULT_FILE_ID, def);
        currentFileId = DEFAULT_FILE_ID;
    }

    public void addCallback(TEduBoardCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    public void init(TEduBoardAuthParam auth, long roomId, TEduBoardInitParam param) {
        if (auth == null || auth.sdkAppId <= 0 || TextUtils.isEmpty(auth.userId) || TextUtils.isEmpty(auth.userSig)) {
            emit(cb -> cb.onTEBError(TEDU_BOARD_ERROR_AUTH, "sdkAppId, userId and userSig are required"));
            return;
        }
        if (roomId <= 0) {
            emit(cb -> cb.onTEBError(TEDU_BOARD_ERROR_INIT, "roomId is invalid"));
            return;
        }
        if (param != null) {
            toolType = param.toolType;
        }
        initialized = true;
        emit(cb -> {
            cb.onTEBInit();
            cb.onTEBHistroyDataSyncCompleted();
        });
    }

    public void uninit() {
        initialized = false;
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
        resetFiles();
    }

    public void syncAndReload() {
        if (initialized) {
            emit(TEduBoardCallback::onTEBHistroyDataSyncCompleted);
        }
    }

    public void setDataSyncEnable(boolean enable) {
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public void setToolTypeTitle(String title, TEduBoardToolTypeTitleStyle style, int visibleMode) {
    }

    public void addBackupDomain(String domain, String backup, int priority) {
    }

    // --- files and boards ---

    private TEduBoardFileInfo currentFile() {
        return files.get(currentFileId);
    }

    public String getCurrentFile() {
        return currentFileId;
    }

    public String getCurrentBoard() {
        TEduBoardFileInfo file = currentFile();
        return file == null || file.boardInfoList.isEmpty() ? "" : file.boardInfoList.get(file.pageIndex).boardId;
    }

    public TEduBoardFileInfo getFileInfo(String fileId) {
        return files.get(fileId);
    }

    public List<TEduBoardFileInfo> getFileInfoList() {
        return new ArrayList<>(files.values());
    }

    private TEduBoardFileInfo newFile(String title, List<String> backgrounds) {
        TEduBoardFileInfo file = new TEduBoardFileInfo();
        file.fileId = newId("file");
        file.title = title == null ? "" : title;
        for (String bg : backgrounds) {
            TEduBoardInfo board = new TEduBoardInfo();
            board.boardId = file.fileId + "#" + newId("board");
            board.backgroundUrl = bg;
            file.boardInfoList.add(board);
        }
        file.pageCount = file.boardInfoList.size();
        files.put(file.fileId, file);
        return file;
    }

    public String addBoard(String backgroundUrl, int fitMode, int backgroundType, boolean needSwitch) {
        TEduBoardFileInfo def = files.get(DEFAULT_FILE_ID);
        TEduBoardInfo board = new TEduBoardInfo();
        board.boardId = DEFAULT_FILE_ID + "#" + newId("board");
        board.backgroundUrl = backgroundUrl;
        def.boardInfoList.add(board);
        def.pageCount = def.boardInfoList.size();
        List<String> added = Collections.singletonList(board.boardId);
        emit(cb -> cb.onTEBAddBoard(added, DEFAULT_FILE_ID));
        if (needSwitch) {
            gotoBoard(board.boardId);
        }
        return board.boardId;
    }

    public String addImagesFile(List<String> urls, String title, boolean needSwitch) {
        TEduBoardFileInfo file = newFile(title, urls == null ? Collections.emptyList() : urls);
        emitAddBoards(file);
        emit(cb -> cb.onTEBAddImagesFile(file.fileId));
        if (needSwitch) {
            switchFile(file.fileId);
        }
        return file.fileId;
    }

    /** A file's boards are reported as added boards of that file, as for a plain board. */
    private void emitAddBoards(TEduBoardFileInfo file) {
        List<String> added = new ArrayList<>();
        for (TEduBoardInfo board : file.boardInfoList) {
            added.add(board.boardId);
        }
        emit(cb -> cb.onTEBAddBoard(added, file.fileId));
    }

    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        if (result == null || TextUtils.isEmpty(result.url) || result.pages <= 0) {
            emit(cb -> cb.onTEBError(TEDU_BOARD_ERROR_INIT, "transcode result needs a url and pages"));
            return null;
        }
        List<String> pages = new ArrayList<>();
        for (int i = 1; i <= result.pages; i++) {
            pages.add(result.url + "#" + i);
        }
        TEduBoardFileInfo file = newFile(result.title, pages);
        emitAddBoards(file);
        emit(cb -> cb.onTEBAddTranscodeFile(file.fileId));
        if (needSwitch) {
            switchFile(file.fileId);
        }
        return file.fileId;
    }

    public String addVideoFile(String url, String title, boolean needSwitch) {
        TEduBoardFileInfo file = newFile(title, Collections.singletonList(url));
        if (needSwitch) {
            switchFile(file.fileId);
        }
        return file.fileId;
    }

    public String addElement(int type, String value) {
        String id = newId("element");
        emit(cb -> cb.onTEBAddElement(id, type, value));
        return id;
    }

    public void switchFile(String fileId) {
        TEduBoardFileInfo file = files.get(fileId);
        if (file == null) {
            emit(cb -> cb.onTEBWarning(TEDU_BOARD_ERROR_INIT, "no file " + fileId));
            return;
        }
        currentFileId = fileId;
        String boardId = getCurrentBoard();
        emit(cb -> {
            cb.onTEBSwitchFile(fileId);
            cb.onTEBGotoBoard(boardId, fileId, "");
        });
    }

    public void gotoBoard(String boardId) {
        for (TEduBoardFileInfo file : files.values()) {
            for (int i = 0; i < file.boardInfoList.size(); i++) {
                if (file.boardInfoList.get(i).boardId.equals(boardId)) {
                    boolean fileChanged = !file.fileId.equals(currentFileId);
                    currentFileId = file.fileId;
                    file.pageIndex = i;
                    String fileId = file.fileId;
                    emit(cb -> {
                        if (fileChanged) {
                            cb.onTEBSwitchFile(fileId);
                        }
                        cb.onTEBGotoBoard(boardId, fileId, "");
                    });
                    return;
                }
            }
        }
        emit(cb -> cb.onTEBWarning(TEDU_BOARD_ERROR_INIT, "no board " + boardId));
    }

    private void gotoPage(int index) {
        TEduBoardFileInfo file = currentFile();
        if (file == null || index < 0 || index >= file.boardInfoList.size()) {
            return;
        }
        file.pageIndex = index;
        String boardId = file.boardInfoList.get(index).boardId;
        String fileId = file.fileId;
        int total = file.boardInfoList.size();
        emit(cb -> {
            cb.onTEBGotoBoard(boardId, fileId, "");
            cb.onTEBGotoStep(index, total);
        });
    }

    public void prevBoard() {
        TEduBoardFileInfo file = currentFile();
        if (file != null) {
            gotoPage(file.pageIndex - 1);
        }
    }

    public void nextBoard() {
        TEduBoardFileInfo file = currentFile();
        if (file != null) {
            gotoPage(file.pageIndex + 1);
        }
    }

    // Transcoded pages have no animation steps here, so a step is a page.
    public void prevStep() {
        prevBoard();
    }

    public void nextStep() {
        nextBoard();
    }

    public void deleteBoard(String boardId) {
        for (TEduBoardFileInfo file : files.values()) {
            for (int i = 0; i < file.boardInfoList.size(); i++) {
                if (file.boardInfoList.get(i).boardId.equals(boardId)) {
                    if (file.boardInfoList.size() == 1 && DEFAULT_FILE_ID.equals(file.fileId)) {
                        emit(cb -> cb.onTEBWarning(TEDU_BOARD_ERROR_INIT, "the last default board can't be deleted"));
                        return;
                    }
                    file.boardInfoList.remove(i);
                    file.pageCount = file.boardInfoList.size();
                    if (file.pageIndex >= file.pageCount) {
                        file.pageIndex = Math.max(0, file.pageCount - 1);
                    }
                    String fileId = file.fileId;
                    List<String> deleted = Collections.singletonList(boardId);
                    emit(cb -> cb.onTEBDeleteBoard(deleted, fileId));
                    return;
                }
            }
        }
    }

    public void reset() {
        resetFiles();
        String boardId = getCurrentBoard();
        emit(cb -> cb.onTEBGotoBoard(boardId, DEFAULT_FILE_ID, ""));
    }

    public void refresh() {
        emit(TEduBoardCallback::onTEBRefresh);
    }

    public void setBoardContentFitMode(int mode) {
    }

    // --- drawing ---

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    public void enablePermissionChecker(List<String> permissions, List<String> creators) {
    }

    public int getToolType() {
        return toolType;
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public void setBrushColor(TEduBoardColor color) {
        brushColor = color.alpha << 24 | color.red << 16 | color.green << 8 | color.blue;
    }

    public void setBrushThin(int thin) {
        brushThin = thin;
    }

    public void setTextColor(TEduBoardColor color) {
    }

    public void setTextSize(int size) {
    }

    public void undo() {
        List<float[]> board = strokes.get(getCurrentBoard());
        if (board != null && !board.isEmpty()) {
            board.remove(board.size() - 1);
            renderView.invalidate();
        }
        boolean more = board != null && !board.isEmpty();
        emit(cb -> cb.onTEBUndoStatusChanged(more));
    }

    public void clear(boolean clearBackground) {
        strokes.remove(getCurrentBoard());
        renderView.invalidate();
        if (clearBackground) {
            TEduBoardFileInfo file = currentFile();
            if (file != null && !file.boardInfoList.isEmpty()) {
                file.boardInfoList.get(file.pageIndex).backgroundUrl = "";
            }
        }
        emit(cb -> cb.onTEBUndoStatusChanged(false));
    }

    // --- video files ---

    public void showVideoControl(boolean show) {
    }

    public void setSyncVideoStatusEnable(boolean enable, boolean a) {
    }

    public void startSyncVideoStatus(int intervalSeconds) {
    }

    public void stopSyncVideoStatus() {
    }

    public void playVideo() {
    }

    public void pauseVideo() {
    }
}
