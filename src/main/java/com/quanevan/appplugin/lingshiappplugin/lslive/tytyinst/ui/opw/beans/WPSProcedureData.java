/*
 * Turns one course procedure into the list of page data objects that iProcedureData callers page
 * through. Its inputs are a source helper, a list of picture URLs, an optional transcode result
 * and an external file type. The constructor copies these inputs and runs initData, which chooses
 * by open type how many pages to build and what each holds, and sets mPageCount to match.
 * getmPageDatas and getPageCount only return what initData produced, so setters called after
 * construction do not rebuild the pages. Static helpers switch video and picture URLs to https and
 * to a CDN host.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eExternalFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.List;

public class WPSProcedureData implements iProcedureData {
    private final TEduBoardController.TEduBoardTranscodeFileResult fileResult;
    eContentType contentType;
    eCourseOpenType courseOpenType;
    String mediaId;
    private String procedureId;
    private final ArrayList<String> mPictus = new ArrayList<>();
    private final List<String> mVideos = new ArrayList<>();
    private AudioInfo mAudioInfo;
    Lesson mLesson;
    private ArrayList<iBitmapHolder> mPicHolders;
    private final eExternalFileType mFileType;
    private int indexInTotal;

    private final List<iPageData> mPageDatas = new ArrayList<>();
    private int mPageCount = 0;

    public WPSProcedureData(TEduBoardController.TEduBoardTranscodeFileResult fileResult,
                            SourceHelper sourceHelper,
                            List<String> picList, eExternalFileType fileType) {
        this.contentType = sourceHelper.getContentType();
        this.courseOpenType = sourceHelper.getOpenType();
        this.mediaId = sourceHelper.getContentId();
        this.fileResult = fileResult;
        if (picList != null) {
            // Copies the caller's list element by element, so later changes to picList do not
            // alter the pages; a null picList leaves no pictures.
            for (String s : picList) {
                mPictus.add(s);
            }
        }
        this.mFileType = fileType;
        initData();
    }

    private void initData() {
        // Clearing first means a repeated call cannot duplicate pages.
        mPageDatas.clear();
        // Open types without a case here leave the page list empty and mPageCount at 0.
        switch (courseOpenType) {
            case photosAndRadio:
                // One page per picture: three URLs give pages 0 to 2, each with ProceduresInfo(3,
                // i), the same shared audio info object and, when a lesson is set, that page's
                // point-read data.
                if ((getPagePictusUrl() != null && getPagePictusUrl().size() > 0)) {
                    mPageCount = getPagePictusUrl().size();
                    for (int i = 0; i < mPageCount; i++) {
                        mPageDatas.add(new PageData(getPagePictusUrl().get(i), getPageAudioInfo(), mLesson != null ? mLesson.getPointReadAtPage(i) : null, new ProceduresInfo(mPageCount, i)));
                    }
                }
                break;
            case ppt:
            case lectureLiveContent:
                // The whole transcoded file is shown as a single page; without a result no page is
                // added and the count stays 0.
                if (getTranscodeFileResult() != null) {
                    mPageCount = 1;
                    PageData wPageData = new PageData(getTranscodeFileResult(), new ProceduresInfo(mPageCount, 0));
                    // word 和 pdf 由白板打开
                    boolean isOpenByBoard = mFileType == eExternalFileType.word || mFileType == eExternalFileType.pdf;
                    wPageData.setIsOpenByBoard(isOpenByBoard);
                    mPageDatas.add(wPageData);
                }
                break;
            case exam:
                // An exam is a single page whose URL is read from mLesson through getPageExamUrl.
                mPageCount = 1;
                mPageDatas.add(new PageData(courseOpenType, getPageExamUrl(), new ProceduresInfo(mPageCount, 0)));
                break;
            case video:
                if ((getPageVideoUrl() != null && getPageVideoUrl().size() > 0)) {
                    for (int i = 0; i < mPageCount; i++) {
                        mPageDatas.add(new PageData(courseOpenType, getPageVideoUrl().get(i), new ProceduresInfo(mPageCount, i)));
                    }
                    mPageCount = getPageVideoUrl().size();
                }
                break;
            case wordPass:
                mPageCount = getPageWordPassUrl().size();
                for (int i = 0; i < mPageCount; i++) {
                    mPageDatas.add(new PageData(courseOpenType, getPageWordPassUrl().get(i), new ProceduresInfo(mPageCount, i)));
                }
                break;
            case wordGame:
                mPageCount = getPageWordGameUrl().size();
                for (int i = 0; i < mPageCount; i++) {
                    mPageDatas.add(new PageData(courseOpenType, getPageWordGameUrl().get(i), new ProceduresInfo(mPageCount, i)));
                }
                break;
            case radio:
                // Audio-only procedure: one page carrying this object's audio info as it is at
                // this point, so a later setAudioInfo does not reach it.
                mPageCount = 1;
                mPageDatas.add(new PageData(getPageAudioInfo(), new ProceduresInfo(mPageCount, 0)));
                break;
        }
    }

    @Override
    public eContentType getContentType() {
        return contentType;
    }

    @Override
    public String getID() {
        return procedureId;
    }

    @Override
    public void setID(String id) {
        this.procedureId = id;
    }


    @Override
    public Lesson getLesson() {
        return mLesson;
    }

    private AudioInfo getAudioList(Lesson lesson) {
        String audioUrl1 = lesson.getAudio();
        if (TextUtils.isEmpty(audioUrl1)) return null;

        int[] pageTimes = lesson.getTimes();
        AudioInfo audios = new AudioInfo();
        audios.setAudioType(AudioInfo.AudioType.SINGLE);
        audios.setAudio(lesson.getAudio());
        if (pageTimes == null || pageTimes.length <= 0) {
            int length = (int) AudioUtils.getAudioLength(lesson.getAudio());
            pageTimes = new int[]{length};
        }
        int duration = pageTimes[pageTimes.length - 1];
        audios.setTimes(pageTimes);
        audios.setTotalTime(duration);
        return audios;
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public Bitmap getPageBitmap(int index) {
        // An index outside the holder list, a missing holder list or a null holder all give null
        // rather than an exception.
        if (mPicHolders != null && index >= 0 && index < mPicHolders.size()) {
            iBitmapHolder bitmapHolder = mPicHolders.get(index);
            if (bitmapHolder != null) {
                return bitmapHolder.getBitmap();
            }
        }
        return null;
    }

    @Override
    public List<String> getPagePictusUrl() {
        return mPictus;
    }

    @Override
    public List<String> getPageVideoUrl() {
        // Rewrites each non-null entry in place through getVideoUrl on every call, so the stored
        // list itself ends up holding the rewritten URLs.
        for (int value = 0; value < mVideos.size(); value++) {
            if (mVideos.get(value) != null)
                mVideos.set(value, getVideoUrl(mVideos.get(value)));
        }
        return mVideos;
    }

    @Override
    public AudioInfo getPageAudioInfo() {
        return this.mAudioInfo;
    }

    @Override
    public void setAudioInfo(AudioInfo info) {
        this.mAudioInfo = info;
    }

    @Override
    public String getPageExamUrl() {
        return mLesson.getExamUrl();
    }

    @Override
    public List<String> getPageWordPassUrl() {
        return null;
    }

    @Override
    public List<String> getPageWordGameUrl() {
        return null;
    }

    @Override
    public TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult() {
        return fileResult;
    }

    @Override
    public MusicScoreInfo getMusicScoreInfo() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public int getIndexInTotal() {
        return this.indexInTotal;
    }

    @Override
    public void setIndexInTotal(int index) {
        this.indexInTotal = index;
    }

    public static String getVideoUrl(String srcUrl) {
        if (srcUrl != null) {
            srcUrl = srcUrl.replace("http:", "https:");
        }
        if (!TextUtils.isEmpty(srcUrl)) {
            // Only URLs on one particular media host are rewritten to the first CDN candidate;
            // other non-empty URLs pass through, and null or empty input is returned unchanged.
            if (srcUrl.startsWith("https://res.media.example")) {
                return CommonGlobal.sInst.urlHelper.swapToCDNList(srcUrl).get(0);
            } else {
                return srcUrl;
            }
        }
        return srcUrl;
    }


    public static String getInBoardUrl(String src) {
        String roveUrl = src.replace("http:", "https:").replace(String.format("?x-oss-process=image/resize,w_%d,h_%d", Global.var.maxPhotoShowSize.width, Global.var.maxPhotoShowSize.height), "");
        roveUrl = CommonGlobal.sInst.urlHelper.swapToCDNList(roveUrl).get(0);
        if (!Global.common.urlHelper.canUseOssProcess(roveUrl)) {
            return roveUrl;
        } else {
            roveUrl = String.format("%s?x-oss-process=image/resize,w_%d,h_%d", roveUrl, 1024, 1024);
        }
        return roveUrl;
    }

    @Override
    public boolean hasAudio() {
        // Unlike PageData.hasAudio, only a non-empty audio URL counts here; an audio list alone
        // gives false.
        return mAudioInfo != null && !TextUtils.isEmpty(mAudioInfo.getAudioUrl());
    }

    @Override
    public eCourseOpenType getCourseOpenType() {
        return courseOpenType;
    }

    @Override
    public iProcedureData clone() {
        try {
            // Shallow copy: the clone shares mPageDatas, mPictus and the other lists with this
            // object; null is returned when cloning is refused.
            return (iProcedureData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isSameDocument(String mediaId, eContentType contentType) {
        // Needs a non-null stored media id equal to the given one and the same content type; a
        // null stored id never matches.
        return this.mediaId != null && this.mediaId.equals(mediaId) && contentType == this.getContentType();
    }

    @Override
    public List<iPageData> getmPageDatas() {
        return mPageDatas;
    }
}
