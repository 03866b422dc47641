package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer;

import android.graphics.Point;
import com.tencent.teduboard.TEduBoardController;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;

/**
 * The one callback given to the board: passes every event on to its observers and keeps the
 * last undo state.
 */
public class TEduBoardEventObservable implements TEduBoardController.TEduBoardCallback {
    private final List<TEduBoardController.TEduBoardCallback> mObservers = new CopyOnWriteArrayList<>();
    public boolean mCanUndo;

    public void addObserver(TEduBoardController.TEduBoardCallback observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(TEduBoardController.TEduBoardCallback observer) {
        mObservers.remove(observer);
    }

    @Override
    public void onTEBAddElement(String id, int type, String url) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBAddElement(id, type, url);
        }
    }

    @Override
    public void onTEBWarning(int code, String msg) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBWarning(code, msg);
        }
    }

    @Override
    public void onTEBAddBoard(List<String> boardList, String fileId) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBAddBoard(boardList, fileId);
        }
    }

    @Override
    public void onTEBDeleteBoard(List<String> list, String s) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBDeleteBoard(list, s);
        }
    }

    @Override
    public void onTEBGotoBoard(String boardId, String fileId, String path) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBGotoBoard(boardId, fileId, path);
        }
    }

    @Override
    public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBFileUploadProgress(s, i, i1, i2, v);
        }
    }

    @Override
    public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBFileUploadStatus(s, i, i1, s1);
        }
    }

    @Override
    public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBFileTranscodeProgress(s, s1, s2, transcodeFileResult);
        }
    }

    @Override
    public void onTEBAddTranscodeFile(String fileId) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBAddTranscodeFile(fileId);
        }
    }

    @Override
    public void onTEBDeleteFile(String s) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBDeleteFile(s);
        }
    }

    @Override
    public void onTEBScrollChanged(String s, int i, double v, double v1, double v2) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBScrollChanged(s, i, v, v1, v2);
        }
    }

    @Override
    public void onTEBScaleChanged(String boardId, double scale, double xOffset, double yOffset) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBScaleChanged(boardId, scale, xOffset, yOffset);
        }
    }

    @Override
    public void onTEBSwitchFile(String fileId) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBSwitchFile(fileId);
        }
    }

    @Override
    public void onTEBAddImagesFile(String fileId) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBAddImagesFile(fileId);
        }
    }

    @Override
    public void onTEBImageStatusChanged(String fileId, String url, int status) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBImageStatusChanged(fileId, url, status);
        }
    }

    @Override
    public void onTEBGotoStep(int currentStep, int totalStep) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBGotoStep(currentStep, totalStep);
        }
    }

    @Override
    public void onTEBClassGroupStatusChanged(boolean b, String s, int i, String s1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBClassGroupStatusChanged(b, s, i, s1);
        }
    }

    @Override
    public void onTEBVideoStatusChanged(String fileId, int status, float startTime, float duration) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBVideoStatusChanged(fileId, status, startTime, duration);
        }
    }

    @Override
    public void onTEBAudioStatusChanged(String s, int i, float v, float v1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBAudioStatusChanged(s, i, v, v1);
        }
    }

    @Override
    public void onTEBH5PPTStatusChanged(int i, String s, String s1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBH5PPTStatusChanged(i, s, s1);
        }
    }

    @Override
    public void onTEBInit() {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBInit();
        }
    }

    @Override
    public void onTEBH5PPTMediaStatusChanged(String elementId, String action, int status, double time) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBH5PPTMediaStatusChanged(elementId, action, status, time);
        }
    }

    @Override
    public void onTEBH5FileStatusChanged(String s, int i) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBH5FileStatusChanged(s, i);
        }
    }

    @Override
    public void onTEBSnapshot(String s, int i, String s1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBSnapshot(s, i, s1);
        }
    }

    @Override
    public void onTEBSetBackgroundImage(String imageUrl) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBSetBackgroundImage(imageUrl);
        }
    }

    @Override
    public void onTEBDeleteElement(List<String> list) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBDeleteElement(list);
        }
    }

    @Override
    public void onTEBZoomDragStatus(String id, int type, int x, int y) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBZoomDragStatus(id, type, x, y);
        }
    }

    @Override
    public void onTEBRefresh() {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBRefresh();
        }
    }

    @Override
    public void onTEBH5pptDownGrade(String s, int i) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBH5pptDownGrade(s, i);
        }
    }

    @Override
    public void onTEBSyncData(String s) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBSyncData(s);
        }
    }

    @Override
    public void onTEBHistroyDataSyncCompleted() {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBHistroyDataSyncCompleted();
        }
    }

    @Override
    public void onTEBSelectElement(List<TEduBoardController.ElementItem> list) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBSelectElement(list);
        }
    }

    @Override
    public void onTEBImportInLocalModeCompleted(int i) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBImportInLocalModeCompleted(i);
        }
    }

    @Override
    public void onTEBTextElementWarning(String s, String s1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBTextElementWarning(s, s1);
        }
    }

    @Override
    public void onTEBImageElementStatusChanged(int i, String s, String s1, String s2) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBImageElementStatusChanged(i, s, s1, s2);
        }
    }

    @Override
    public void onTEBMathGraphEvent(int i, String s, String s1, String s2) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBMathGraphEvent(i, s, s1, s2);
        }
    }

    @Override
    public void onTEBElementPositionChange(List<TEduBoardController.ElementItem> list, int i) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBElementPositionChange(list, i);
        }
    }

    @Override
    public void onTEBOfflineWarning(int i) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBOfflineWarning(i);
        }
    }

    @Override
    public void onTEBBoardElementLockedChanged(List<String> list, boolean b) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBBoardElementLockedChanged(list, b);
        }
    }

    @Override
    public void onTEBCursorPositionChanged(Point point) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBCursorPositionChanged(point);
        }
    }

    @Override
    public void onTEBRectSelected() {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBRectSelected();
        }
    }

    @Override
    public void onTEBDrawStatusChanged(int status) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBDrawStatusChanged(status);
        }
    }

    @Override
    public void onTEBError(int code, String msg) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBError(code, msg);
        }
    }

    @Override
    public void onTEBPermissionChanged(List<String> list, Map<String, List<String>> map) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBPermissionChanged(list, map);
        }
    }

    @Override
    public void onTEBTextElementStatusChange(String s, String s1, String s2, int i, int i1) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBTextElementStatusChange(s, s1, s2, i, i1);
        }
    }

    @Override
    public void onTEBAddImageElement(String s) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBAddImageElement(s);
        }
    }

    @Override
    public void onTEBRedoStatusChanged(boolean b) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBRedoStatusChanged(b);
        }
    }

    @Override
    public void onTEBBackgroundH5StatusChanged(String s, String s1, int i) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBBackgroundH5StatusChanged(s, s1, i);
        }
    }

    @Override
    public void onTEBUndoStatusChanged(boolean isCanUndo) {
        mCanUndo = isCanUndo;
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBUndoStatusChanged(isCanUndo);
        }
    }

    @Override
    public void onTEBPermissionDenied(String s) {
        for (TEduBoardController.TEduBoardCallback observer : mObservers) {
            observer.onTEBPermissionDenied(s);
        }
    }
}
