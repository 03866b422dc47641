/*
 * Wraps one teaching step, built from a lesson, a whiteboard transcode result, a word list or
 * word-question URLs, as a list of pages the classroom can show. Each constructor copies the
 * content type and open type from the SourceHelper, fills only the fields its source provides,
 * then calls initData, which turns those fields into mPageDatas and mPageCount according to the
 * open type. Pictures, videos, audio, the exam URL and the music score all come from the Lesson.
 * The static helpers rewrite media URLs to https and to the first CDN address returned by the
 * global URL helper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.Word;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.WordsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.QuestionUrlResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.List;

public class LessonProcedureData implements iProcedureData {

    private String procedureId;
    /**
     * Page image paths, kept index-aligned with mPicHolders by the constructors that read bitmap
     * holders, so page i's path and bitmap share index i.
     */
    private ArrayList<String> mPictus = new ArrayList<>();
    private AudioInfo audioHolder;
    Lesson mLesson;
    String mLessonId;
    eContentType contentType;
    private ArrayList<iBitmapHolder> mPicHolders;
    private AudioInfo mAudioInfo;
    private List<String> mVideos = new ArrayList<>();
    /**
     * Built only by initData; initData clears it first, so its size matches mPageCount for the
     * open types it fills.
     */
    private final List<iPageData> mPageDatas = new ArrayList<>();
    private int mPageCount = 0;
    private final List<String> pageWordPassUrl = new ArrayList<>();
    private final List<String> pageWordGameUrl = new ArrayList<>();
    private final List<Word> words = new ArrayList<>();
    /**
     * Stays -1 until setIndexInTotal is called.
     */
    private int indexInTotal = -1;

    private TEduBoardController.TEduBoardTranscodeFileResult fileResult;
    /**
     * Defaults to whiteBoard, so the no-argument constructor yields exactly one whiteboard page.
     */
    eCourseOpenType courseOpenType = eCourseOpenType.whiteBoard;
    private MusicScoreInfo musicScoreInfo;//乐谱信息

    public LessonProcedureData() {
        initData();
    }

    public LessonProcedureData(Lesson mLesson, SourceHelper sourceHelper) {
        contentType = sourceHelper.getContentType();
        courseOpenType = sourceHelper.getOpenType();
        this.mLesson = mLesson;
        mLessonId = mLesson.getLessonId();
        mPicHolders = this.mLesson.getPicturesBitmap();
        if (mPicHolders != null) {
            for (int index = 0; index < mPicHolders.size(); index++) {
                // A null holder or one with an empty image file still adds an empty string, so
                // later entries keep their page index; for example holders [a, null, c] give paths
                // [a, "", c].
                if (mPicHolders.get(index) == null || TextUtils.isEmpty(mPicHolders.get(index).getImageFile())) {
                    LSLogUtils.d("LessonProcedureData2", "mLessonId=" + mLessonId, ",mLesson.getTitle=" + mLesson.getTitle()
                            + ",mPicHolders.size=" + mPicHolders.size() + ",mPictus.size()=" + mPictus.size());
                    // mPictus starts empty and grows by one per pass, so add(index, …) always
                    // appends at the end.
                    mPictus.add(index, "");
                } else {
                    mPictus.add(index, mPicHolders.get(index).getImageFile());
                }
            }
        }
        // The lesson's own content type, not the SourceHelper's, decides which audio factory
        // builds the page audio.
        if (this.mLesson.getContentType() == eContentType.Agc) {
            mAudioInfo = AudioInfo.createAgcAudioInfo(mLesson, true);
        } else {
            mAudioInfo = AudioInfo.createLesson(this.mLesson, true);
        }
        mVideos = this.mLesson.getPageVideos();
        musicScoreInfo=this.mLesson.getMusicScoreInfo();
        initData();
    }

    /**
     * 课件内容，单独处理
     */
    public LessonProcedureData(Lesson mLesson, SourceHelper sourceHelper, boolean showCourse) {
        contentType = sourceHelper.getContentType();
        courseOpenType = sourceHelper.getOpenType();
        this.mLesson = mLesson;
        mLessonId = mLesson.getLessonId();
        // This variant takes the lesson's picture list directly and leaves mPicHolders null, so
        // getPageBitmap returns null for every page.
        mPictus = this.mLesson.getPictures();
        if (this.mLesson.getContentType() == eContentType.Agc) {
            mAudioInfo = AudioInfo.createAgcAudioInfo(mLesson, true);
        } else {
            mAudioInfo = AudioInfo.createLesson(this.mLesson, true);
        }
        mVideos = this.mLesson.getPageVideos();
        initData();
    }

    /**
     * 白板转码文件结果的处理
     */
    public LessonProcedureData(TEduBoardController.TEduBoardTranscodeFileResult fileResult, Lesson mLesson, SourceHelper sourceHelper) {
        this.mLesson = mLesson;
        contentType = sourceHelper.getContentType();
        courseOpenType = sourceHelper.getOpenType();
        // The id comes from the SourceHelper rather than the lesson, and isSameDocument later
        // compares against it.
        mLessonId = sourceHelper.getContentId();
        mPicHolders = this.mLesson.getPicturesBitmap();
        if (mPicHolders != null) {
            for (int i = 0; i < mPicHolders.size(); i++) {
                if (mPicHolders.get(i) == null || TextUtils.isEmpty(mPicHolders.get(i).getImageFile())) {
                    LSLogUtils.d("LessonProcedureData1", "mLessonId=" + mLessonId, ",mLesson.getTitle=" + mLesson.getTitle()
                            + ",mPicHolders.size=" + mPicHolders.size() + ",mPictus.size()=" + mPictus.size());
                    mPictus.add(i, "");
                } else {
                    mPictus.add(i, mPicHolders.get(i).getImageFile());
                }
            }
        }
        this.fileResult = fileResult;
        // Audio is always built with createLesson here, even for Agc content.
        mAudioInfo = AudioInfo.createLesson(this.mLesson, true);
        mVideos = this.mLesson.getPageVideos();
        initData();
    }

    /**
     * 单词列表数据
     */
    public LessonProcedureData(WordsResponse wordsResponse, SourceHelper sourceHelper) {
        contentType = sourceHelper.getContentType();
        courseOpenType = sourceHelper.getOpenType();

        // Both recording open types copy the words the same way; any other open type, or a null
        // word list, logs and returns before initData, leaving no pages and a page count of 0.
        if (sourceHelper.getOpenType() == eCourseOpenType.recognizeLettersRecording && wordsResponse.words != null) {
            words.clear();
            words.addAll(wordsResponse.words);
        } else if (sourceHelper.getOpenType() == eCourseOpenType.learnWordsRecording && wordsResponse.words != null) {
            words.clear();
            words.addAll(wordsResponse.words);
        } else {
            LSLogUtils.smartClassroom("获取 wordPass或者wordGame url失败，contentid: %s", sourceHelper.getContentId());
            return;
        }
        initData();
    }

    /**
     * wordPass / wordGame 的题目地址
     */
    public LessonProcedureData(QuestionUrlResponse questionUrlResponse, SourceHelper sourceHelper) {
        contentType = sourceHelper.getContentType();
        courseOpenType = sourceHelper.getOpenType();

        // One URL is collected per gate, in gate order, into the list that matches the open type;
        // anything else logs and returns before initData, so the step has no pages.
        if (sourceHelper.getOpenType() == eCourseOpenType.wordPass && questionUrlResponse.getGates() != null) {
            pageWordPassUrl.clear();
            for (int i = 0; i < questionUrlResponse.getGates().size(); i++) {
                pageWordPassUrl.add(questionUrlResponse.getGates().get(i).getWordQuestionUrl());
            }
        } else if (sourceHelper.getOpenType() == eCourseOpenType.wordGame && questionUrlResponse.getGates() != null) {
            pageWordGameUrl.clear();
            for (int i = 0; i < questionUrlResponse.getGates().size(); i++) {
                pageWordGameUrl.add(questionUrlResponse.getGates().get(i).getWordQuestionUrl());
            }
        } else {
            LSLogUtils.smartClassroom("获取 wordPass或者wordGame url失败，contentid: %s", sourceHelper.getContentId());
            return;
        }
        initData();
    }

    /**
     * 总页数 和图片或者视频处理
     */
    private void initData() {
        mPageDatas.clear();
        // Open types without a branch here add no pages and leave mPageCount at 0.
        switch (courseOpenType) {
            case whiteBoard:
                mPageCount = 1;
                mPageDatas.add(new PageData(courseOpenType, null, new ProceduresInfo(mPageCount, 0)));
                break;
            case ppt:
            case lectureLiveContent:
                // Without a transcode result this step adds no page and mPageCount stays 0.
                if (getTranscodeFileResult() != null) {
                    mPageCount = 1;
                    mPageDatas.add(new PageData(getTranscodeFileResult(), new ProceduresInfo(mPageCount, 0)));
                }
                break;
            case photosAndRadio:
                // One page per picture path, all sharing the same AudioInfo; for example 3 paths
                // give ProceduresInfo(3, 0), (3, 1) and (3, 2), each with that page's point-read
                // data, which needs mLesson to be set.
                if (getPagePictusUrl() != null && getPagePictusUrl().size() > 0) {
                    mPageCount = getPagePictusUrl().size();
                    for (int i = 0; i < mPageCount; i++) {
                        mPageDatas.add(new PageData(getPagePictusUrl().get(i), getPageAudioInfo(), mLesson.getPointReadAtPage(i), new ProceduresInfo(mPageCount, i)));
                    }
                }
                break;
            case wordGame:
                mPageCount = getPageWordGameUrl().size();
                for (int i = 0; i < mPageCount; i++) {
                    mPageDatas.add(new PageData(courseOpenType, getPageWordGameUrl().get(i), new ProceduresInfo(mPageCount, i)));
                }
                break;
            case wordPass:
                mPageCount = getPageWordPassUrl().size();
                for (int i = 0; i < mPageCount; i++) {
                    mPageDatas.add(new PageData(courseOpenType, getPageWordPassUrl().get(i), new ProceduresInfo(mPageCount, i)));
                }
                break;
            case radio:
                mPageCount = 1;
                mPageDatas.add(new PageData(getPageAudioInfo(), new ProceduresInfo(mPageCount, 0)));
                break;
            case video:
                // getPageVideoUrl rewrites the stored URLs as it returns them, so each video page
                // holds the https or CDN form.
                if (getPageVideoUrl() != null && getPageVideoUrl().size() > 0) {
                    mPageCount = getPageVideoUrl().size();
                    for (int i = 0; i < mPageCount; i++) {
                        mPageDatas.add(new PageData(courseOpenType, getPageVideoUrl().get(i), new ProceduresInfo(mPageCount, i)));
                    }
                }
                break;
            case exam:
                mPageCount = 1;
                mPageDatas.add(new PageData(courseOpenType, getPageExamUrl(), new ProceduresInfo(mPageCount, 0)));
                break;
            case musicScore:
                mPageCount = 1;
                mPageDatas.add(new PageData(getMusicScoreInfo(), new ProceduresInfo(mPageCount, 0)));
                break;
        }
    }


    @Override
    public String getCoverUrl() {
        if (mLesson != null) {
            return mLesson.getCoverUrl();
        }
        return null;
    }

    @Override
    public eContentType getContentType() {
        return contentType;
    }

    @Override
    public void setID(String id) {
        this.procedureId = id;
    }

    @Override
    public String getID() {
        return procedureId;
    }


    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public int getIndexInTotal() {
        return indexInTotal;
    }

    @Override
    public void setIndexInTotal(int index) {
        indexInTotal = index;
    }

    // 基本资源
    @Override
    public Bitmap getPageBitmap(int index) {
        // Out-of-range indexes, a null holder list or a null holder all give null instead of
        // throwing.
        if (mPicHolders != null && index >= 0 && index < mPicHolders.size()) {
            iBitmapHolder holder = mPicHolders.get(index);
            if (holder != null) {
                return holder.getBitmap();
            }
        }
        return null;
    }

    //获取各页图片的地址
    @Override
    public List<String> getPagePictusUrl() {
        return mPictus;
    }

    @Override
    public List<String> getPageVideoUrl() {
        //获取视频时执行一次常用网址替换
        for (int i = 0; i < mVideos.size(); i++) {
            if (mVideos.get(i) != null) {
                mVideos.set(i, getVideoUrl(mVideos.get(i)));
            }
        }
        return mVideos;
    }

    @Override
    public AudioInfo getPageAudioInfo() {
        return mAudioInfo;
    }

    @Override
    public void setAudioInfo(AudioInfo audioInfo) {
        mAudioInfo = audioInfo;
    }

    @Override
    public String getPageExamUrl() {
        // Reads from mLesson, so it needs a lesson-based constructor.
        return mLesson.getExamUrl();
    }

    @Override
    public List<String> getPageWordPassUrl() {
        return pageWordPassUrl;
    }

    @Override
    public List<String> getPageWordGameUrl() {
        return pageWordGameUrl;
    }


    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult() {
        return fileResult;
    }

    @Override
    public Lesson getLesson() {
        return mLesson;
    }

    @Override
    public MusicScoreInfo getMusicScoreInfo() {
        return musicScoreInfo;
    }


    public boolean hasPointRead() {
        // Needs mLesson to be set; an empty point-read list counts as none.
        return mLesson.getPagePointReads() != null && mLesson.getPagePointReads().size() > 0;
    }

    //替换视频https地址
    public static String getVideoUrl(String videoUrl) {
        // Every "http:" in the string becomes "https:"; null skips the rewrite and is returned as
        // null.
        if (videoUrl != null) {
            videoUrl = videoUrl.replace("http:", "https:");
        }
        // Only URLs that start with the one host prefix tested here are swapped, and only the
        // first CDN candidate is kept.
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("https://res.media-host.example")) {
            List<String> urls = CommonGlobal.sInst.urlHelper.swapToCDNList(videoUrl);
            videoUrl = urls.get(0);
        }
        return videoUrl;
    }


    public static String getInBoardUrl(String photoUrl) {
        // photoUrl must be non-null; the resize suffix for the current maximum photo size is
        // removed, for example "?x-oss-process=image/resize,w_800,h_600" when that size is 800 by
        // 600.
        photoUrl = photoUrl.replace("http:", "https:");
        photoUrl = photoUrl.replace(String.format("?x-oss-process=image/resize,w_%d,h_%d",
                Global.var.maxPhotoShowSize.width,
                Global.var.maxPhotoShowSize.height),
                "");
        List<String> urls = CommonGlobal.sInst.urlHelper.swapToCDNList(photoUrl);
        // The first CDN address gets a fixed 1024 by 1024 resize suffix only when the URL helper
        // says it supports that processing; otherwise it is returned bare.
        if (Global.common.urlHelper.canUseOssProcess(urls.get(0))) {
            return String.format("%s?x-oss-process=image/resize,w_%d,h_%d", urls.get(0),
                    1024, 1024);
        } else {
            return urls.get(0);
        }
    }

    @Override
    public boolean hasAudio() {
        // Audio counts as present only when the AudioInfo exists and its URL is non-empty.
        return mAudioInfo != null && !TextUtils.isEmpty(mAudioInfo.getAudioUrl());
    }

    @Override
    public boolean isSameDocument(String courseId, eContentType contentType) {
        // Steps built from words or question URLs never set mLessonId, so they never match.
        return (mLessonId != null && mLessonId.equals(courseId) && contentType == this.getContentType());
    }

    @Override
    public List<iPageData> getmPageDatas() {
        return mPageDatas;
    }

    @Override
    public eCourseOpenType getCourseOpenType() {
        return courseOpenType;
    }

    @Override
    public iProcedureData clone() {
        // super.clone copies field references, so a clone shares its page list, URL lists and
        // lesson with the original; it returns null if cloning is refused.
        try {
            return (iProcedureData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
