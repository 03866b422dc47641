package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import java.util.ArrayList;
import android.graphics.Bitmap;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.tencent.teduboard.TEduBoardController;
import java.util.List;

/**
 * A document shown on the whiteboard (lesson, courseware or WPS file), loaded page by page.
 */
public interface iWhiteboardDocument {
    /** Boards that hold a video, shared by all documents. */
    List<String> mVideoBoardIds = new ArrayList<>();

    void downloadAllPage(iGroupProgressListener groupProgressListener, iLoadingFinishListener<iWhiteboardDocument> onFinish);
    AudioInfo getAudio();
    String getChapterId();
    eContentType getContentType();
    int getDocBoardCurIndex();
    int getDocBoardPageCount();
    String getDocId();
    int getDocType();
    int getExamBoardCurIndex();
    String getExamUrl();
    Bitmap getPageBitmap(int pageIndex);
    int getPageCount();
    String getPageUrl(int pageIndex);
    List<String> getPageVideoUrl();
    String getSnapshotUrl();
    TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult();
    List<String> getTxThumbnailUrls();
    int getVideoBoardCurIndex();
    boolean hasAudio();
    boolean hasExam();
    boolean isAllPageLoaded();
    boolean isExamPaper();
    boolean isSameDocument(String docId, int docType);
    void loadDocument(iAsyncCallListener iCallBack);
    void loadPageAudio(iAsyncCallP1Listener<AudioInfo> completeCallback);
    void loadPageBitmap(int pageIndex, iAsyncCallP1Listener<Bitmap> completeCallback);
    void loadPageFile(int pageIndex, iAsyncCallP1Listener<String> completeCallback);
    void setContentType(eContentType type);
    void setDocBoardCurIndex(int index);
    void setDocBoardPageCount(int count);
    void setExamBoardCurIndex(int index);
    void setVideoBoardCurIndex(int index);
}
