package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.core.observer;

import android.graphics.Point;
import com.tencent.teduboard.TEduBoardController;
import java.util.List;
import java.util.Map;

/**
 * Empty TEduBoardCallback, so a listener overrides only the events it needs.
 */
public abstract class AbsTEduBoardCallback implements TEduBoardController.TEduBoardCallback {
    @Override
    public void onTEBAddElement(String id, int type, String url) {
    }

    @Override
    public void onTEBWarning(int code, String msg) {
    }

    @Override
    public void onTEBAddBoard(List<String> boardList, String fileId) {
    }

    @Override
    public void onTEBDeleteBoard(List<String> list, String s) {
    }

    @Override
    public void onTEBGotoBoard(String boardId, String fileId, String path) {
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
    }

    @Override
    public void onTEBDeleteFile(String s) {
    }

    @Override
    public void onTEBScrollChanged(String s, int i, double v, double v1, double v2) {
    }

    @Override
    public void onTEBScaleChanged(String boardId, double scale, double xOffset, double yOffset) {
    }

    @Override
    public void onTEBSwitchFile(String fileId) {
    }

    @Override
    public void onTEBAddImagesFile(String fileId) {
    }

    @Override
    public void onTEBImageStatusChanged(String fileId, String url, int status) {
    }

    @Override
    public void onTEBGotoStep(int currentStep, int totalStep) {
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
}
