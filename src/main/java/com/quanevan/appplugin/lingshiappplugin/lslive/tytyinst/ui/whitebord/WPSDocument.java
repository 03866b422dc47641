/*
 * Represents a whiteboard document that is shown from a transcoded file rather than from per-page
 * images, bitmaps or audio. loadDocument looks up live content by media id through the course
 * service and turns it into a TEduBoard transcode result with the static converter. It also
 * collects thumbnail URLs and shares that list with a LiveRTCActivity host. The page count and
 * transcode result stay empty until that load, or setTranscodeFileResult, supplies a result. The
 * per-page loaders do nothing, and the board index fields are plain state kept for callers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import android.graphics.Bitmap;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.List;

public class WPSDocument implements iWhiteboardDocument {
    private final String mMediaId;
    private TEduBoardController.TEduBoardTranscodeFileResult mTranscodeFileResult;
    private BaseActivity hostActivity;
    private List<String> mTxThumbnailUrls = new ArrayList<>();
    public WPSDocument(String mediaId, BaseActivity hostActivity) {
        this.mMediaId = mediaId;
        this.hostActivity=hostActivity;
    }
    eContentType contentType;
    @Override
    public String getDocId() {
        return mMediaId;
    }

    @Override
    public int getPageCount() {
        // Returns 0 until a transcode result exists, so callers asking before loadDocument
        // completes see an empty document.
        return mTranscodeFileResult==null?0:mTranscodeFileResult.pages;
    }

    @Override
    public boolean isSameDocument(String docId, int docType) {
        // A match needs a non-null id equal to docId and the same fixed type that getDocType
        // returns, so a null media id never matches anything.
        return mMediaId!=null && mMediaId.equals(docId) && docType==getDocType();
    }

    @Override
    public int getDocType() {
        return 4;
    }

    @Override
    public boolean isAllPageLoaded() {
        return true;
    }

    @Override
    public void downloadAllPage(iGroupProgressListener groupProgressListener, iLoadingFinishListener<iWhiteboardDocument> onFinish) {

    }

    @Override
    public boolean isExamPaper() {
        return false;
    }

    @Override
    public String getExamUrl() {
        return null;
    }

    @Override
    public boolean hasAudio() {
        return false;
    }

    @Override
    public AudioInfo getAudio() {
        return null;
    }

    @Override
    public Bitmap getPageBitmap(int pageIndex) {
        return null;
    }

    @Override
    public String getPageUrl(int pageIndex) {
        return null;
    }

    @Override
    public List<String> getPageVideoUrl() {
        // Hands back the internal list itself, so a caller's changes to it are seen here too.
        return videoUrls;
    }


    @Override
    public void loadPageAudio(iAsyncCallP1Listener<AudioInfo> completeCallback) {

    }

    @Override
    public void loadPageFile(int pageIndex, iAsyncCallP1Listener<String> completeCallback) {

    }

    @Override
    public boolean hasExam() {
        return false;
    }

    @Override
    public void loadPageBitmap(int pageIndex, iAsyncCallP1Listener<Bitmap> completeCallback) {

    }

    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult() {
        return mTranscodeFileResult;
    }

    /***
     * 加载文档
     * @param iCallBack
     */
    @Override
    public void loadDocument(final iAsyncCallListener iCallBack) {
        // A cached result ends the call at once with success, and the callback runs synchronously
        // in that case. This also keeps the thumbnail list from being filled a second time.
        if (mTranscodeFileResult != null) {
            iCallBack.onFinish(true);
            return;
        }
        // The lookup reports back through the lambda, so iCallBack fires from the service's
        // callback rather than before getLiveContent returns.
        DCPService.courseService.getLiveContent(mMediaId, (ret, ex) -> {
            if (ex != null || ret == null) {
                //无文档内容
                iCallBack.onFinish(false);
                return;
            }
            if (ret.papers == null || ret.papers.lectureLiveContent == null) {
                //缺少文档
                iCallBack.onFinish(false);
                return;
            }
            // The result is stored before the thumbnails are added, so getPageCount already
            // reflects the new page count while the host is being updated.
            mTranscodeFileResult = WPSDocument.getTranscodeFileResult(ret.papers.lectureLiveContent);
                mTxThumbnailUrls.addAll(ret.papers.lectureLiveContent.txThumbnailUrls);
                // The host gets the same list object rather than a copy, so later changes to
                // mTxThumbnailUrls are visible through mPictures as well.
                if(hostActivity instanceof LiveRTCActivity){
                    ((LiveRTCActivity) hostActivity).mPictures=mTxThumbnailUrls;
                }
                iCallBack.onFinish(true);
        });
    }

    /**
     * Setting a non-null result here makes the next loadDocument return success without fetching,
     * so the thumbnail list stays as it was.
     */
    public void setTranscodeFileResult(TEduBoardController.TEduBoardTranscodeFileResult result) {
        this.mTranscodeFileResult = result;
    }

    /**
     * Copies only the page count, transcode URL, title and resolution into a fresh result. For
     * example, content with 12 pages gives a result whose pages is 12, and getPageCount then
     * returns 12.
     */
    public static TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult(LectureLiveContent lectureLiveContent) {
        TEduBoardController.TEduBoardTranscodeFileResult ret = new TEduBoardController.TEduBoardTranscodeFileResult();
        ret.pages = lectureLiveContent.pages;
        ret.url = lectureLiveContent.txTranscodeUrl;
        ret.title = lectureLiveContent.title;
        ret.resolution = lectureLiveContent.resolution;
        return ret;
    }

    @Override
    public eContentType getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(eContentType type) {
        this.contentType=type;
    }

    /**
     * These indexes and the page count start at 0 and are set only through their setters.
     * mDocBoardPageCount is kept apart from the page count taken from the transcode result.
     */
    List<String> videoUrls=new ArrayList<>();
    public int mDocBoardCurIndex=0;
    public int mVideoBoardCurIndex=0;
    public int mExamBoardCurIndex=0;
    public int mDocBoardPageCount=0;
    @Override
    public int getDocBoardCurIndex() {
        return mDocBoardCurIndex;
    }

    @Override
    public void setDocBoardCurIndex(int index) {
        mDocBoardCurIndex=index;
    }

    @Override
    public int getDocBoardPageCount() {
        return mDocBoardPageCount;
    }

    @Override
    public void setDocBoardPageCount(int count) {
        mDocBoardPageCount=count;
    }

    @Override
    public int getVideoBoardCurIndex() {
        return mVideoBoardCurIndex;
    }

    @Override
    public void setVideoBoardCurIndex(int index) {
        mVideoBoardCurIndex=index;
    }

    @Override
    public int getExamBoardCurIndex() {
        return mExamBoardCurIndex;
    }

    @Override
    public void setExamBoardCurIndex(int index) {
        mExamBoardCurIndex=index;
    }

    @Override
    public List<String> getTxThumbnailUrls() {
        return mTxThumbnailUrls;
    }

    /**
     * Both methods return empty strings rather than null, so callers can use the value without a
     * null check.
     */
    @Override
    public String getSnapshotUrl() {
        return "";
    }

    @Override
    public String getChapterId() {
        return "";
    }
}
