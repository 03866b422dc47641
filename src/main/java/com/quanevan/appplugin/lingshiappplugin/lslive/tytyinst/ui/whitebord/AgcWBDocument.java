/*
 * Presents one downloadable content item as a paged whiteboard document. loadDocument fetches the
 * item from DCPService.agcService, and loadFromX turns the response into a picture URL list, at
 * most one video URL and an optional AudioInfo. Until loadDocument has finished, pageCount is 0,
 * so loadPageBitmap and loadPageFile report null for every page. Page images are downloaded on
 * demand through Global.downloadedFileManager and cached per index in picHolders. Audio is fetched
 * once, its URLs replaced by local file paths, and the result is kept in audioHolder for later
 * calls. The board index and page count fields are plain values that callers store and read back.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AgcResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SContentPage;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.agccontent.AgcContentPage;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.NormalBitmapConsumer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.eLoadBitmapResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.ScreenSizeBitmapCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.List;

public class AgcWBDocument implements iWhiteboardDocument {

    /**
     * Picture URL per kept page; photoMix is preferred over photo. Null until loaded; the same
     * list object is also handed to a LiveRTCActivity host and returned as thumbnail URLs.
     */
    private List<String> mPictures;
    /**
     * Starts empty, so getPageVideoUrl never returns null; getVideoUrl fills it with at most one
     * URL.
     */
    private List<String> mVideos = new ArrayList<>();
    /**
     * Null when the content has neither single nor per-page audio; otherwise SINGLE or MULTIPLE.
     * loadSingleFile and loadMultipleFile later overwrite its URLs and times in place.
     */
    private AudioInfo mAudio;
    /**
     * Counts pictures, not source pages, and bounds every page index accepted by the loaders.
     */
    private int pageCount;
    /**
     * Only changed by setContentType; loading leaves it untouched.
     */
    eContentType contentType;

    private boolean hasAudio = false;

    /**
     * These indexes and mDocBoardPageCount are only stored for callers; nothing in this class
     * reads them or ties them to pageCount.
     */
    public int mDocBoardCurIndex = 0;
    public int mVideoBoardCurIndex = 0;
    public int mExamBoardCurIndex = 0;

    public int mDocBoardPageCount = 0;

    /**
     * Set to mAudio once its files are local; a non-null value makes loadPageAudio answer at once
     * without downloading.
     */
    private AudioInfo audioHolder;
    private ServiceParam serviceParam;
    private final String mediaId;
    private BaseActivity hostActivity;

    /**
     * Only stores its arguments; nothing is fetched until loadDocument.
     */
    public AgcWBDocument(ServiceParam serviceParam, String mediaId, BaseActivity hostActivity) {
        this.serviceParam = serviceParam;
        this.mediaId = mediaId;
        this.hostActivity = hostActivity;
    }


    @Override
    public String getDocId() {
        return mediaId;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean isSameDocument(String docId, int mimeType) {
        // A null mediaId never matches. The type check uses the constant from getDocType.
        return mediaId != null && mediaId.equals(docId) && mimeType == getDocType();
    }

    /**
     * One slot per picture, null until that page's file has been downloaded. loadFromX replaces
     * it, dropping any cached holders.
     */
    private List<iBitmapHolder> picHolders;

    @Override
    public Bitmap getPageBitmap(int page) {
        // Reads only an already cached holder and never starts a load; an out-of-range index or a
        // page not yet loaded gives null.
        Bitmap bitmap = null;
        if (picHolders != null && page >= 0 && page < picHolders.size()) {
            iBitmapHolder bitmapHolder = picHolders.get(page);
            if (bitmapHolder != null) {
                bitmap = bitmapHolder.getBitmap();
            }
        }
        return bitmap;
    }

    @Override
    public String getPageUrl(int page) {
        // Expects a loaded document and page within 0 to pageCount-1; the index is not checked
        // here.
        return LessonWBDocument.getInBoardUrl(mPictures.get(page));
    }

    @Override
    public int getDocType() {
        return 3;
    }

    @Override
    public List<String> getPageVideoUrl() {
        return mVideos;
    }

    @Override
    public String getExamUrl() {
        return null;
    }

    @Override
    public void loadDocument(iAsyncCallListener listener) {
        // The listener gets true only for a non-null response; the exception argument is not
        // inspected.
        DCPService.agcService.getAgc(serviceParam, eContentType.Agc, mediaId, new onServiceListener<AgcResponse>() {
            @Override
            public void onFinish(AgcResponse agcContent, Exception ex) {
                if (agcContent != null) {
                    // State is filled before the listener runs, so the caller can use pageCount
                    // and the loaders right away.
                    loadFromX(agcContent);
                    listener.onFinish(true);
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * Wraps each SContentPage in AgcContentPage, then derives pictures, videos and audio from that
     * list. Audio indexes follow source pages, while picture indexes follow only pages that kept a
     * picture.
     */
    private void loadFromX(AgcResponse cResponse) {
        List<AgcContentPage> agcPagesList = new ArrayList<AgcContentPage>();
        // Taken from the content flag, apart from whether mAudio gets built below.
        hasAudio = cResponse.content.hasAudio();
        if (cResponse.content.pages != null) {
            for (SContentPage page : cResponse.content.pages) {
                agcPagesList.add(new AgcContentPage(page));
            }
        }
        mPictures = getPicsList(agcPagesList);

        mVideos = getVideoUrl(cResponse);

        // Single audio wins when both kinds are present.
        if (cResponse.content.hasSingleAudio()) {
            mAudio = new AudioInfo();
            mAudio.setAudioType(AudioInfo.AudioType.SINGLE);
            mAudio.setAudio(cResponse.content.agcAudio.audioUrl);
            // The last breakpoint is taken as the total: times {3000, 7000} give totalTime 7000. A
            // null or empty result leaves total 0, and loadSingleFile then measures the file
            // instead.
            int[] times = KidsUtils.timesStringToArray(cResponse.content.agcAudio.breakpoint);
            int totalTime=0;
            if (times != null && times.length > 0) {
                totalTime = times[times.length - 1];
            }
            mAudio.setTimes(times);
            mAudio.setTotalTime(totalTime);
        } else if (cResponse.content.hasPageAudio()) {
            mAudio = new AudioInfo();
            mAudio.setAudioType(AudioInfo.AudioType.MULTIPLE);
            getAudioList(agcPagesList, mAudio);
        }
        pageCount = mPictures != null ? mPictures.size() : 0;
        picHolders = new ArrayList<>();
        // The host gets the list reference itself, so it sees the same list object this document
        // holds.
        if (hostActivity instanceof LiveRTCActivity) {
            ((LiveRTCActivity) hostActivity).mPictures = mPictures;
        }
        // Pre-fills null slots so picHolders.get and picHolders.set in loadPageBitmap stay in
        // range.
        while (picHolders.size() < pageCount) {
            picHolders.add(null);
        }
    }

    /**
     * Page video takes precedence and only the first item of the first page is used; a null
     * response or content yields an empty list.
     */
    private List<String> getVideoUrl(AgcResponse agcResponse){
        List<String> videoList = new ArrayList<>();
        if (agcResponse != null && agcResponse.content != null) {
            if (agcResponse.content.hasPageVideo()) {
                videoList.add(LessonWBDocument.getVideoUrl(agcResponse.content.pages.get(0).items.get(0).getUrl()));
            } else if (agcResponse.content.hasVideo()) {
                videoList.add(LessonWBDocument.getVideoUrl(agcResponse.content.getVideoUrl()));
            }
        }
        return videoList;
    }

    /**
     * Builds one audio entry per source page, null where a page has no audio, and fills times with
     * running totals. Example: a page with duration "2.5" then a page without audio give 2500 and
     * 5000 ms, so times is {2500, 7500} and total 7500.
     */
    private void getAudioList(List<AgcContentPage> agcPagesList, AudioInfo audio) {
        ArrayList<String> audioList = new ArrayList<>();
        int[] times = new int[agcPagesList.size()];
        int totalTime = 0;
        for (int i = 0; i < agcPagesList.size(); i++) {
            long laudioTime = 0;
            AgcContentPage page = agcPagesList.get(i);
            if (page.audio != null && !TextUtils.isEmpty(page.audio.contentUrl)) {
                audioList.add(page.audio.contentUrl);
                // pageDuration is seconds as text. An empty or missing one counts five seconds, as
                // a page without audio does.
                laudioTime = TextUtils.isEmpty(page.pageDuration) ? 5000 : Math.round(Float.parseFloat(page.pageDuration) * 1000);
            } else {
                audioList.add(null);
                // pages without audio last five seconds
                laudioTime = 5000;
            }
            totalTime += laudioTime;
            times[i] = totalTime;
        }
        audio.setTotalTime(totalTime);
        audio.setTimes(times);
        audio.setAudioList(audioList);
    }

    /**
     * Returns picture URLs in page order, one for each page that passes the checks below.
     */
    private List<String> getPicsList(List<AgcContentPage> agcPagesList) {
        List<String> picsList = new ArrayList<>();
        for (AgcContentPage page : agcPagesList) {
            // A page missing either photo field is skipped, as is a page with both URLs empty,
            // so picture indexes can drift from page and audio indexes.
            if (page.photoMix == null || page.photo == null) {
                continue;
            }
            // photoMix is used when it has a URL; photo is only the fallback.
            if (!TextUtils.isEmpty(page.photoMix.contentUrl)) {
                picsList.add(page.photoMix.contentUrl);
            } else {
                if (!TextUtils.isEmpty(page.photo.contentUrl)) {
                    picsList.add(page.photo.contentUrl);
                }
            }
        }
        return picsList;
    }

    @Override
    public void loadPageBitmap(int page, iAsyncCallP1Listener<Bitmap> listener) {
        // Before loading, pageCount is 0, so every index ends here.
        if (page < 0 || page >= pageCount) {
            listener.onFinish(null);
            return;
        }
        // A null picHolders is not caught here and falls through to the download path.
        if (picHolders != null && picHolders.size() == 0) {
            listener.onFinish(null);
            return;
        }


        // A cached holder skips the download and only decodes again.
        iBitmapHolder bitmapHolder = picHolders != null ? picHolders.get(page) : null;
        if (bitmapHolder != null) {
            bitmapHolder.asyncGetBitmap(new NormalBitmapConsumer(), new iAsyncCallP2Listener<Bitmap, eLoadBitmapResult>() {
                @Override
                public void onFinish(Bitmap bitmap, eLoadBitmapResult loadResult) {
                    listener.onFinish(bitmap);
                }
            });
            return;
        }

        String pic = mPictures.get(page);

        Global.downloadedFileManager.loadFile(pic, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean ret, LoadFileResult loadFileResult) {
                if (ret) {
                    // The holder is stored before decoding, so the downloaded file is reused by
                    // later calls even if this decode yields no bitmap.
                    final iBitmapHolder bitmapHolder = ScreenSizeBitmapCreator.createHolder(loadFileResult.targetFile, loadFileResult.isEncrypted);
                    picHolders.set(page, bitmapHolder);
                    bitmapHolder.asyncGetBitmap(new NormalBitmapConsumer(), new iAsyncCallP2Listener<Bitmap, eLoadBitmapResult>() {
                        @Override
                        public void onFinish(Bitmap bitmap, eLoadBitmapResult loadResult) {
                            if (bitmap == null) {
                                bitmapHolder.getSyncLoadResult();
                            }
                            listener.onFinish(bitmap);
                        }
                    });
                } else {
                    // The slot stays null, so the next call for this page tries the download
                    // again.
                    listener.onFinish(null);
                }
            }
        });
    }

    @Override
    public void loadPageFile(int mCurrentPageIndex, iAsyncCallP1Listener<String> listener) {
        if (mCurrentPageIndex < 0 || mCurrentPageIndex >= pageCount) {
            listener.onFinish(null);
            return;
        }
        String pic = mPictures.get(mCurrentPageIndex);

        Global.downloadedFileManager.loadFile(pic, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean ret, LoadFileResult loadFileResult) {
                if (ret && loadFileResult != null) {
                    String picFile = loadFileResult.targetFile;
                    listener.onFinish(picFile);
                } else {
                    listener.onFinish("");
                }
            }
        });
    }

    @Override
    public void loadPageAudio(iAsyncCallP1Listener<AudioInfo> listener) {
        if (audioHolder != null) {
            listener.onFinish(audioHolder);
            return;
        }
        if (mAudio == null) {
            listener.onFinish(null);
            return;
        }
        if (mAudio.getAudioType() == AudioInfo.AudioType.SINGLE) {
            String audio = mAudio.getAudioUrl();
            loadSingleFile(listener, audio);
        } else if (mAudio.getAudioType() == AudioInfo.AudioType.MULTIPLE) {
            List<String> audio = mAudio.getAudioList();
            loadMultipleFile(listener, audio);
        } else {
            listener.onFinish(null);
        }

    }

    /**
     * Downloads each non-null entry and overwrites it in the given list with its local path. A
     * null entry counts as finished at once, so the helper waits for every index.
     */
    private void loadMultipleFile(iAsyncCallP1Listener<AudioInfo> listener, List<String> audio) {
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("loadMultipleFile");
        for (int i = 0; i < audio.size(); i++) {
            final int index = i;
            // One waiting object per index, created for null entries too, so the finish count
            // matches the list size.
            final iAsyncCallListener waitingObj = waitAllFinishHelper.newWaitingObj("loadMultipleFile" + i);
            String audioFile = audio.get(index);
            if (audioFile != null) {
                Global.downloadedFileManager.loadFile(audio.get(index), eDownloadQuene.priority, null, null, (ret, loadFileResult) -> {
                    if (ret) {
                        audio.set(index, loadFileResult.targetFile);
                    }
                    waitingObj.onFinish(ret);
                });
            } else {
                waitingObj.onFinish(true);
            }

        }
        // On success the durations are measured from the local files and the result is cached;
        // otherwise the listener gets null and audioHolder stays unset.
        waitAllFinishHelper.setOnFinishListener(ret -> {
            if (ret) {
                // Here times holds each page's own duration, replacing the cumulative values from
                // getAudioList, as WhitebordPageAudioControl reads MULTIPLE times; a page without
                // audio keeps five seconds. For example, files of 2000 and 3000 ms give {2000,
                // 3000} with a total of 5000.
                int[] times = new int[audio.size()];
                int totalTime = 0;
                for (int i = 0; i < audio.size(); i++) {
                    // Null entries, meaning pages without audio, get the same five seconds as in
                    // getAudioList.
                    int duration = audio.get(i) != null ? KidsUtils.getAudioDuration(audio.get(i)) : 5000;
                    times[i] = duration;
                    totalTime = totalTime + duration;
                }
                mAudio.setTimes(times);
                mAudio.setTotalTime(totalTime);
                listener.onFinish(audioHolder = mAudio);
            } else {
                listener.onFinish(null);
            }
        });
    }

    /**
     * Keeps breakpoint times from loadFromX when present; otherwise measures the downloaded file
     * and uses it as the only time and the total.
     */
    private void loadSingleFile(iAsyncCallP1Listener<AudioInfo> listener, String audioFile) {
        Global.downloadedFileManager.loadFile(audioFile, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
            @Override
            public void onFinish(boolean ret, LoadFileResult loadFileResult) {
                if (ret) {
                    if (mAudio.getTimes() == null || mAudio.getTimes().length == 0) {
                        int[] times = new int[]{KidsUtils.getAudioDuration(loadFileResult.targetFile)};
                        mAudio.setTimes(times);
                        mAudio.setTotalTime(times[0]);
                    }
                    audioHolder = mAudio;
                    // mAudio itself now points at the local file, so getAudio shows the local path
                    // from here on.
                    audioHolder.setAudio(loadFileResult.targetFile);
                    listener.onFinish(audioHolder);
                } else {
                    listener.onFinish(null);
                }
            }
        });
    }

    @Override
    public boolean hasAudio() {
        return this.hasAudio;
    }

    @Override
    public AudioInfo getAudio() {
        // Returns the object that the audio loaders update, so its URLs and times depend on
        // whether loadPageAudio has completed.
        return this.mAudio;
    }

    @Override
    public eContentType getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(eContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public int getDocBoardCurIndex() {
        return mDocBoardCurIndex;
    }

    @Override
    public void setDocBoardCurIndex(int index) {
        mDocBoardCurIndex = index;
    }

    @Override
    public int getDocBoardPageCount() {
        return mDocBoardPageCount;
    }

    @Override
    public void setDocBoardPageCount(int pageCount) {
        mDocBoardPageCount = pageCount;
    }

    @Override
    public int getVideoBoardCurIndex() {
        return mVideoBoardCurIndex;
    }

    @Override
    public void setVideoBoardCurIndex(int videoCurPageNum) {
        mVideoBoardCurIndex = videoCurPageNum;
    }

    @Override
    public int getExamBoardCurIndex() {
        return mExamBoardCurIndex;
    }

    @Override
    public void setExamBoardCurIndex(int examCurPageNum) {
        mExamBoardCurIndex = examCurPageNum;
    }

    @Override
    public List<String> getTxThumbnailUrls() {
        return mPictures;
    }

    @Override
    public String getSnapshotUrl() {
        // This document type supplies no snapshot or chapter, returning an empty string for each.
        return "";
    }

    @Override
    public String getChapterId() {
        return "";
    }

    @Override
    public void downloadAllPage(iGroupProgressListener progressListener, iLoadingFinishListener<iWhiteboardDocument> loadingFinishListener) {
    }

    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult() {
        return null;
    }

    @Override
    public boolean hasExam() {
        return false;
    }

    @Override
    public boolean isExamPaper() {
        return false;
    }

    @Override
    public boolean isAllPageLoaded() {
        return false;
    }
}
