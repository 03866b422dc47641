/*
 * Represents one lesson as a whiteboard document. It turns the lesson's picture URLs, video URLs,
 * audio timings and optional transcoded-file data into pages, bitmaps, local files and audio for
 * the board. loadDocument fetches the lesson from the lesson service and fills fields through
 * loadFromSLesson, sometimes appending a related-lesson video before it reports. downloadAllPage
 * swaps in the bitmap holders of the fully preloaded lesson. Page loaders check mPicHolders first;
 * otherwise they download the picture URL and cache the new holder in its slot. Until a load has
 * set mPageCount, every index is out of range, so page loaders report null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.RelatedLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.NormalBitmapConsumer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.eLoadBitmapResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.ScreenSizeBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log.loadlesson.FailLoadLessonLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.tencent.teduboard.TEduBoardController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 白板中单课的教学文件
 */
public class LessonWBDocument implements iWhiteboardDocument {
    /**
     * Passed to the lesson and media services when loading this lesson and its related lesson.
     */
    private ServiceParam serviceParam;
    private String mLessonId;
    private Lesson mLessonAllLoaded;//全部预加载完成后的完整课
    private ArrayList<String> mPictures;//该课的图片列表，一个图片一条
    private boolean isExamPaper;
    private String examUrl;
    /**
     * One slot per page, kept the same length as mPictures; a null slot means no holder yet, and
     * loadPageBitmap fills it lazily.
     */
    private ArrayList<iBitmapHolder> mPicHolders;
    /**
     * Set only when the lecture content carries a non-empty transcode URL; otherwise stays null.
     */
    private TEduBoardController.TEduBoardTranscodeFileResult mTranscodeFileResult;
    /**
     * Set from the picture count in loadFromSLesson or from the holder count after
     * downloadAllPage; loadPageBitmap and loadPageFile use it as their bound.
     */
    private int mPageCount = 0;
    /**
     * Null when the lesson has no audio URL; hasAudio and loadPageAudio depend on that.
     */
    private AudioInfo mAudios;
    /**
     * Starts as an empty list so a single video URL and a related-lesson video can be appended to
     * it.
     */
    private List<String> mVideos = new ArrayList<>();
    private BaseActivity hostActivity;

    /**
     * Not derived from the lesson; only setContentType changes it.
     */
    eContentType contentType;
    public String chapterId;
    public int mDocBoardCurIndex = 0; // 教学通用的PageIndex,从0开始，
    public int mVideoBoardCurIndex = 0; // 视频课多个视频的当前播放index
    public int mExamBoardCurIndex = 0; // 习题板的当前index
    /**
     * Kept apart from mPageCount; only its setter changes it.
     */
    public int mDocBoardPageCount = 0;

    private String snapshotUrl;
    /**
     * Set once the audio is known to be local; later loadPageAudio calls return it at once.
     */
    private AudioInfo audioHolder;

    /**
     * The examUrl given here is replaced by the lesson's own examUrl when loadFromSLesson runs,
     * even if that value is null.
     */
    public LessonWBDocument(ServiceParam serviceParam, String mLessonId, boolean isExamPaper, String examUrl,
                            BaseActivity hostActivity) {
        this.serviceParam = serviceParam;
        this.mLessonId = mLessonId;
        this.isExamPaper = isExamPaper;
        this.examUrl = examUrl;
        this.hostActivity = hostActivity;
    }

    /**
     * Copies the service lesson into fields; runs inside loadDocument's callback before chapterId
     * is set.
     */
    private void loadFromSLesson(SLesson lesson) {
        if (lesson.lectureContent != null && !TextUtils.isEmpty(lesson.lectureContent.txTranscodeUrl)) {
            mTranscodeFileResult = getTranscodeFileResult(lesson.lectureContent);
        }

        // Keeps the service's list itself, not a copy, so getTxThumbnailUrls returns the same
        // list.
        mPictures = lesson.photoUrls;
        if (mPictures != null) {
            mPageCount = mPictures.size();
        } else {
            mPageCount = 0;
        }

        // A videoUrls list replaces mVideos outright; otherwise a lone videoUrl is appended to
        // whatever mVideos already holds.
        if (lesson.videoUrls != null)
            mVideos = lesson.videoUrls;
        else if (lesson.videoUrl != null)
            mVideos.add(lesson.videoUrl);
        snapshotUrl = lesson.snapshotUrl;
        // The live activity gets the same snapshot URL and picture list so it can use them without
        // asking this document.
        if (hostActivity instanceof LiveRTCActivity) {
            ((LiveRTCActivity) hostActivity).snapshotUrl = snapshotUrl;
            ((LiveRTCActivity) hostActivity).mPictures = mPictures;
        }
        mAudios = getAudioList(lesson);

        // Pads with nulls to the page count, e.g. 5 pictures give 5 null slots, so loadPageBitmap
        // can later set(pageIndex, …) without an index error.
        mPicHolders = new ArrayList<>();
        while (mPicHolders.size() < mPageCount) {
            mPicHolders.add(null);
        }
        examUrl = lesson.examUrl;
    }

    /**
     * Builds a single-track AudioInfo whose times come from the lesson's config string; with no
     * usable times it falls back to one entry holding the audio length. Total time is the last
     * entry, e.g. times [0, 12, 30] give 30.
     */
    private AudioInfo getAudioList(SLesson lesson) {
        if (TextUtils.isEmpty(lesson.audioUrl)) {
            return null;
        } else {
            int[] array = KidsUtils.timesStringToArray(lesson.config);
            AudioInfo mAudioInfo = new AudioInfo();
            mAudioInfo.setAudioType(AudioInfo.AudioType.SINGLE);
            mAudioInfo.setAudio(lesson.audioUrl);
            if (array == null || array.length <= 0) {
                array = new int[1];
                array[0] = (int) AudioUtils.getAudioLength(lesson.audioUrl);
            }
            int totalTime = array[array.length - 1];
            mAudioInfo.setTimes(array);
            mAudioInfo.setTotalTime(totalTime);
            return mAudioInfo;
        }
    }

    /**
     * Same construction as the SLesson overload, but reads the audio and times straight from a
     * preloaded Lesson.
     */
    private AudioInfo getAudioList(Lesson lesson) {
        if (TextUtils.isEmpty(lesson.getAudio())) {
            return null;
        } else {
            int[] array = lesson.getTimes();
            AudioInfo mAudioInfo = new AudioInfo();
            mAudioInfo.setAudioType(AudioInfo.AudioType.SINGLE);
            mAudioInfo.setAudio(lesson.getAudio());
            if (array == null || array.length <= 0) {
                array = new int[1];
                array[0] = (int) AudioUtils.getAudioLength(lesson.getAudio());
            }
            int totalTime = array[array.length - 1];
            mAudioInfo.setTimes(array);
            mAudioInfo.setTotalTime(totalTime);
            return mAudioInfo;
        }
    }

    @Override
    public String getDocId() {
        return mLessonId;
    }

    @Override
    public int getDocType() {
        // The constant 1 tags lesson documents; isSameDocument compares against it.
        return 1;
    }

    @Override
    public boolean isSameDocument(String docId, int docType) {
        // A null lesson id never matches, even against a null docId.
        return (mLessonId != null && mLessonId.equals(docId)
                && docType == getDocType());
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public boolean isAllPageLoaded() {
        // Becomes true only after downloadAllPage succeeds.
        return mLessonAllLoaded != null;
    }

    @Override
    public void downloadAllPage(iGroupProgressListener progressListener, iLoadingFinishListener<iWhiteboardDocument> finishiListener) {
        // 下载所有图片等
        Global.lessonManager.prepareOpenLesson(serviceParam, mLessonId, null, progressListener, (isSucceed, lesson) -> {
            if (isSucceed) {
                mLessonAllLoaded = lesson;

                // The preloaded holders replace any lazily created ones, and the page count
                // follows the new list.
                mPicHolders = lesson.getPicturesBitmap();
                mPageCount = mPicHolders.size();
            }
            finishiListener.onFinish(isSucceed, LessonWBDocument.this);
        });
    }

    @Override
    public Bitmap getPageBitmap(int pageIndex) {
        // Reads only what is already cached; it never starts a load. It returns null for a bad
        // index, an empty slot, or before any holders exist.
        if (mPicHolders != null && pageIndex >= 0 && pageIndex < mPicHolders.size()) {
            iBitmapHolder holder = mPicHolders.get(pageIndex);
            if (holder != null) {
                return holder.getBitmap();
            }
        }
        return null;
    }

    /**
     * Copies the lecture's transcode fields into the board controller's result type.
     */
    private static TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult(LectureLiveContent mTxFileTranscode) {
        TEduBoardController.TEduBoardTranscodeFileResult fileResult = new TEduBoardController.TEduBoardTranscodeFileResult();
        fileResult.pages = mTxFileTranscode.pages;
        fileResult.url = mTxFileTranscode.txTranscodeUrl;
        fileResult.title = mTxFileTranscode.title;
        fileResult.resolution = mTxFileTranscode.resolution;
        // With no resolution given, a fixed 1920×1080 default is used.
        if (TextUtils.isEmpty(fileResult.resolution))
            fileResult.resolution = "1920×1080";
        return fileResult;
    }

    @Override
    public void loadDocument(iAsyncCallListener callListener) {
        // 0.如果是习题，跳过
        if (isExamPaper) {
            // Exam papers have no lesson pages, so loading reports success without a request.
            callListener.onFinish(true);
            return;
        }

        // 1.如果已下载全部，不操作
        if (mLessonAllLoaded != null) {
            callListener.onFinish(true);
            return;
        }
        // 2.如果已经有了图片列表，不操作
        if (mPictures != null) {
            callListener.onFinish(true);
            return;
        }

        // 获取图片列表
        DCPService.lessonService.getLesson(serviceParam, mLessonId, 0, null, (resp, e) -> {
            // Only the first returned lesson is used. An empty lesson list still reports success,
            // which leaves the page count at 0.
            if (resp != null && resp.isSucess()) {
                if (resp.lessons != null && resp.lessons.size() >= 1) {
                    SLesson lesson = resp.lessons.get(0);

                    // 获取该课的图片、简单资料，放入mPictures列表等
                    loadFromSLesson(lesson);

                    // Set after loadFromSLesson and before the listener fires, so a caller reading
                    // getChapterId in the callback sees it.
                    chapterId = lesson.chapterId;

                    // 如果关联课开放，获取关联课视频链接
                    if (lesson.isVideoRelated && !lesson.isRelatedLock) {
                        getRelatedLessonById(serviceParam, lesson, callListener);
                        return;
                    }
                }
                callListener.onFinish(true);
            } else {
                callListener.onFinish(false);
            }
        });
    }

    @Override
    public void loadPageBitmap(int pageIndex, iAsyncCallP1Listener<Bitmap> callListener) {
        // With mPageCount still 0 before loading, every index lands here and yields null.
        if (pageIndex < 0 || pageIndex >= mPageCount) {
            callListener.onFinish(null);
            return;
        }
        // An existing holder is decoded asynchronously; an empty slot falls through to a download
        // of the page's URL.
        if (mPicHolders != null) {
            if (mPicHolders.size() == 0) {
                callListener.onFinish(null);
                return;
            }
            iBitmapHolder holder = mPicHolders.get(pageIndex);
            if (holder != null) {
                holder.asyncGetBitmap(new NormalBitmapConsumer(), (bitmap, loadResult) -> callListener.onFinish(bitmap));
                return;
            }

        }
        // This local value shadows the field and is used only for the lesson-manager lookup and
        // invalidation below.
        ServiceParam serviceParam = BookUtils.getDefaultServiceParam();
        String url = mPictures.get(pageIndex);
        Global.downloadedFileManager.loadFile(url, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean succeed, LoadFileResult result) {
                if (succeed) {
                    iBitmapHolder newholder = ScreenSizeBitmapCreator.createHolder(result.targetFile, result.isEncrypted);
                    // Caching the holder means the next request for this page takes the holder
                    // path and skips the download.
                    mPicHolders.set(pageIndex, newholder);

                    newholder.asyncGetBitmap(new NormalBitmapConsumer(), (bitmap, loadResult) -> {
                        // A null bitmap reported as an invalid file logs the lesson, when the
                        // manager has it, and marks it invalid in the lesson manager before still
                        // reporting null.
                        if (bitmap == null && newholder.getSyncLoadResult() == eLoadBitmapResult.invalidfile && mLessonId != null) {
                            Lesson lesson = Global.lessonManager.getLesson(serviceParam.serverId, mLessonId);
                            if (lesson != null) {
                                FailLoadLessonLog.log(lesson);
                            }
                            Global.lessonManager.invalidlesson(serviceParam.serverId, mLessonId, eContentType.EduLesson);
                        }
                        callListener.onFinish(bitmap);
                    });
                } else {
                    callListener.onFinish(null);
                }
            }
        });
    }

    @Override
    public String getPageUrl(int pageIndex) {
        // Needs mPictures, so loadDocument must have filled it first.
        return getInBoardUrl(mPictures.get(pageIndex));
    }

    @Override
    public List<String> getPageVideoUrl() {
        // Rewrites the list in place on every call and returns the field itself, so callers share
        // the converted URLs.
        for (int i = 0; i < mVideos.size(); i++) {
            if (mVideos.get(i) != null) {
                mVideos.set(i, getVideoUrl(mVideos.get(i)));
            }
        }
        return mVideos;
    }

    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult() {
        return mTranscodeFileResult;
    }

    /**
     * Forces https by replacing every "http:" and maps URLs on the media host to the first CDN
     * entry; other URLs, and null, pass through.
     */
    public static String getVideoUrl(String originUrl) {
        if (originUrl != null) {
            originUrl = originUrl.replace("http:", "https:");
        }

        if (!TextUtils.isEmpty(originUrl) && originUrl.startsWith("https://res.mediahost.example")) {
            List<String> list = CommonGlobal.sInst.urlHelper.swapToCDNList(originUrl);
            return list.get(0);
        } else {
            return originUrl;
        }

    }

    /**
     * Builds the board URL in three steps. It forces https, strips the resize suffix matching the
     * app's maximum photo size, e.g. "?x-oss-process=image/resize,w_800,h_600" for an 800×600
     * limit, and swaps to the first CDN URL. The input must be non-null.
     */
    public static String getInBoardUrl(String originUrl) {
        originUrl = originUrl.replace("http:", "https:");
        String tempUrl = String.format("?x-oss-process=image/resize,w_%d,h_%d", Global.var.maxPhotoShowSize.width, Global.var.maxPhotoShowSize.height);
        // 先去掉原始的url中的阿里云图片处理参数
        originUrl = originUrl.replace(tempUrl, "");

        List<String> list = CommonGlobal.sInst.urlHelper.swapToCDNList(originUrl);
        String url = list.get(0);

        // 只有阿里云的url才能追加这个参数
        if (!Global.common.urlHelper.canUseOssProcess(url)) {
            return url;
        }
        // 把图片尺寸改成1024 * 1024, 来达到按比例缩放且不超过1024的效果
        return String.format("%s?x-oss-process=image/resize,w_%d,h_%d", url, 1024, 1024);
    }


    @Override
    public void loadPageFile(int pageIndex, iAsyncCallP1Listener<String> callListener) {
        // A bad index reports null, while a failed download reports an empty string, so callers
        // can tell the two apart.
        if (pageIndex < 0 || pageIndex >= mPageCount) {
            callListener.onFinish(null);
            return;
        }
        String url = mPictures.get(pageIndex);

        // 异步下载
        Global.downloadedFileManager.loadFile(url, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean succeed, LoadFileResult result) {
                if (succeed && result != null) {
                    callListener.onFinish(result.targetFile);
                } else {
                    callListener.onFinish("");
                }
            }
        });
    }

    @Override
    public void loadPageAudio(iAsyncCallP1Listener<AudioInfo> callListener) {
        // Resolves in order: cached holder, no audio, an existing local file at the URL path, then
        // a download.
        if (audioHolder != null) {
            callListener.onFinish(audioHolder);
            return;
        }
        if (mAudios == null) {
            callListener.onFinish(null);
            return;
        }

        String url = mAudios.getAudioUrl();
        // The audio URL is tried as a local path first; if a file exists there, no download is
        // made.
        File audioFile = new File(url);
        if (audioFile.exists()) {
            audioHolder = mAudios;
            callListener.onFinish(audioHolder);
            return;
        }

        // 异步下载
        Global.downloadedFileManager.loadFile(url, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean succeed, LoadFileResult result) {
                if (succeed) {
                    if (mAudios == null) {
                        callListener.onFinish(null);
                        return;
                    } else {
                        // audioHolder is the same object as mAudios, so setAudio below also makes
                        // getAudio and hasAudio see the local file path.
                        audioHolder = mAudios;
                    }

                    audioHolder.setAudio(result.targetFile);
                    callListener.onFinish(audioHolder);
                } else {
                    callListener.onFinish(null);
                }
            }
        });
    }

    @Override
    public boolean hasAudio() {
        // False when no audio was built or its URL is empty.
        return mAudios != null && !TextUtils.isEmpty(mAudios.getAudioUrl());
    }

    @Override
    public AudioInfo getAudio() {
        return mAudios;
    }

    @Override
    public boolean isExamPaper() {
        return isExamPaper;
    }

    @Override
    public boolean hasExam() {
        // True only for a non-empty exam URL, which after loading comes from the lesson, not the
        // constructor.
        return !TextUtils.isEmpty(examUrl);
    }

    @Override
    public String getExamUrl() {
        return examUrl;
    }

    private void getRelatedLessonById(ServiceParam serviceParam, SLesson sLesson, iAsyncCallListener callListener) {
        // Appends the first related lesson's video when the response passes the service check. The
        // listener always gets true, even if the lookup fails or returns no lessons.
        DCPService.mediaService.getRelatedLessonById(serviceParam, sLesson.lessonId, (resp, ex) -> {
            if (ServiceUtils.checkServiceResponse(resp, ex, SkinResourcesUtils.getString(R.string.message_tst_hqkwxx))) {
                if (resp.lessons != null && resp.lessons.size() > 0) {
                    RelatedLesson mediaLesson = resp.lessons.get(0);
                    mVideos.add(mediaLesson.videoUrl);
                }
            }
            callListener.onFinish(true);
        });
    }

    @Override
    public eContentType getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(eContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * The board index fields below are plain state; this class reads or changes them only through
     * these accessors.
     */
    @Override
    public int getDocBoardCurIndex() {
        return mDocBoardCurIndex;
    }

    @Override
    public void setDocBoardCurIndex(int docBoardCurIndex) {
        mDocBoardCurIndex = docBoardCurIndex;
    }

    @Override
    public int getDocBoardPageCount() {
        return mDocBoardPageCount;
    }

    @Override
    public void setDocBoardPageCount(int docBoardPageCount) {
        mDocBoardPageCount = docBoardPageCount;
    }

    @Override
    public int getVideoBoardCurIndex() {
        return mVideoBoardCurIndex;
    }

    @Override
    public void setVideoBoardCurIndex(int videoBoardCurIndex) {
        mVideoBoardCurIndex = videoBoardCurIndex;
    }

    @Override
    public int getExamBoardCurIndex() {
        return mExamBoardCurIndex;
    }

    @Override
    public void setExamBoardCurIndex(int examBoardCurIndex) {
        mExamBoardCurIndex = examBoardCurIndex;
    }

    @Override
    public List<String> getTxThumbnailUrls() {
            // Returns the picture list itself, which is null until the lesson has been loaded.
            return mPictures;
    }

    @Override
    public String getSnapshotUrl() {
        // Null until loadFromSLesson has run.
        return snapshotUrl;
    }

    @Override
    public String getChapterId() {
        return chapterId;
    }

}
