/*
 * Wraps a LessonDB record and derives what a lesson player needs from it: page pictures, page
 * timing, texts, translations, point-read data, media URLs, download state and a converted
 * SAgcContent. The constructor runs initByLessonDB, which fixes the picture list and the times
 * array once. checkValidLesson can later narrow the lesson to a deduplicated set of DB page
 * indexes, and isValidPage applies that filter to the per-page text, translation, picture and
 * point-read lists. Several filtered lists are built lazily and kept in fields, and only
 * validTransText is cleared by checkValidLesson, so call it before the first getter. Local paths
 * and download checks go through Global.downloadedFileManager, and checkLesson reports
 * inconsistencies through DCPService.aliLogService.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Utils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SElmTask;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SUgcTimeline;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcAudio;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcVideo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SContentPage;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SPageItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log.LessonLogItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log.PhotoshowLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonCoverRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Read-side view over one LessonDB; it never writes back to the record except through unlock and
 * checkValidPointReadItem.
 */
public class Lesson implements Serializable {

    /**
     * Backing record that every getter reads; a few methods treat a null record as locked or
     * empty.
     */
    private LessonDB mLessonDB;
    /**
     * URLs of pictures passing isValidPage, in DB order; filled in initByLessonDB and refreshed by
     * checkValidLesson only when the valid page count differs from the DB picture count.
     */
    public ArrayList<String> pictures = null;
    /**
     * Page timing points in the same units as KidsUtils.getAudioDuration, padded in initByLessonDB
     * to at least one per picture; never null after construction.
     */
    private int[] times;
    /**
     * Holds the same array object as times, not a copy.
     */
    private int[] validTimes;
    private int[] validPages;//有效的页码
    /**
     * Lazy caches of DB texts and translations filtered by validPages; validTransText is the only
     * cache checkValidLesson clears.
     */
    private List<String> validText;
    private List<String> validTransText;
    /**
     * validpagePointRead holds the DB page objects as they are; validpagePointRead2 holds clones
     * that carry only each page's valid items.
     */
    private ArrayList<SPagePointRead> validpagePointRead;
    private ArrayList<SPagePointRead> validpagePointRead2;
    /**
     * Caches of per-page text and translation taken from the point-read pages, not from the texts
     * lists.
     */
    private List<String> validText2;
    private List<String> validTransText2;
    private boolean initClearInvalidPointReads;

    /**
     * Wraps the server lesson in a new LessonDB and goes through the same initialisation as the
     * other constructor.
     */
    public Lesson(SLesson lesson) {
        this(new LessonDB(lesson));
    }

    public Lesson(LessonDB lessonDB) {
        initByLessonDB(lessonDB);
    }

    /**
     * Copies ids, title, download flag and media, exam and office availability into the cover row.
     * hasAudio is also true when only per-page AGC items exist; in that case mLessonDB.audio is
     * null, so the branch below must not read it.
     */
    public void updateCover(LessonCoverRow lessonCoverRow) {
        lessonCoverRow.mediaId = mLessonDB.mediaId;
        lessonCoverRow.lessonId = mLessonDB.lessonId;
        lessonCoverRow.lesson_title = mLessonDB.title;
        lessonCoverRow.isDownloaded = mLessonDB.isDownloaded();
        lessonCoverRow.has_audio = hasAudio();
        if (lessonCoverRow.has_audio) {
            lessonCoverRow.audio_url = mLessonDB.audio.fileUrl;
        } else {
            lessonCoverRow.audio_url = null;
        }
        lessonCoverRow.has_video = hasVideo();
        if (lessonCoverRow.has_video) {
            // videoId takes precedence: when both are present, only video_id is written and
            // video_url is left as it was.
            if (mLessonDB.videoId != null) {
                lessonCoverRow.video_id = mLessonDB.videoId.fileUrl;
            } else if (mLessonDB.video != null) {
                lessonCoverRow.video_url = mLessonDB.video.fileUrl;
            }
        }
        lessonCoverRow.has_photo = hasPictures();

        lessonCoverRow.has_exam = hasExam();
        lessonCoverRow.has_office = hasOffice();
        lessonCoverRow.exam_url = getExamUrl();
        lessonCoverRow.office_url = getOfficelUrl();


    }

    public LessonDB getLessonDb() {
        return mLessonDB;
    }


    /**
     * A missing exam or office entry gives an empty string rather than null, so callers use
     * hasExam or hasOffice to detect absence.
     */
    public String getExamUrl() {

        if (mLessonDB.examUrl != null) {
            return mLessonDB.examUrl.fileUrl;
        }
        return "";
    }

    // 当前备课的的版本
    public int getLessonVersion() {

        return mLessonDB.lessonVersion;
    }

    public boolean hasOffice() {
        return mLessonDB.officelUrl != null && !TextUtils.isEmpty(mLessonDB.officelUrl.fileUrl);
    }

    public String getOfficelUrl() {

        if (mLessonDB.officelUrl != null) {
            return mLessonDB.officelUrl.fileUrl;
        }
        return "";
    }

    public boolean hasExam() {
        return mLessonDB.examUrl != null && !TextUtils.isEmpty(mLessonDB.examUrl.fileUrl);
    }


    /**
     * Order matters here: pictures must be filled before times, because the padding step compares
     * against the picture count.
     */
    private void initByLessonDB(LessonDB lessonDB) {
        mLessonDB = lessonDB;

        // validPages is still null at this point, so isValidPage accepts every index and pictures
        // holds every DB picture URL.
        pictures = getPictures();

        // A null or empty times string leaves times null, so the audio fallback below can fill it.
        if (lessonDB.times != null && !lessonDB.times.isEmpty()) {
            times = KidsUtils.timesStringToArray(lessonDB.times);
        }

        // 没有时间点的音频, 以整段音频时长作为唯一的时间点
        if (lessonDB.audio != null && (times == null || times.length == 0)) {
            // The duration is measured on the local file path, so it depends on the audio being on
            // disk; that value becomes the single end point.
            String fullPath = Global.downloadedFileManager.getLocalFilePath(lessonDB.audio.fileUrl);
            times = new int[1];
            times[0] = KidsUtils.getAudioDuration(fullPath);
        }

        // Guarantees a non-null array for getTimes, checkLesson and toAgcContent.
        if (times == null) {
            times = new int[0];
        }

        // 时间点少于图片数时补齐
        if (times != null && times.length < pictures.size()) {
            // Example: times [1000, 2000] with four pictures becomes [1000, 2000, 2100, 2200].
            // With no times and three pictures, lastTime starts at 0, giving [100, 200, 300].
            int newTimes[] = new int[pictures.size()];
            int lastTime = 0;

            for (int i = 0; i < times.length; i++) {
                newTimes[i] = times[i];
                lastTime = times[i];
            }

            // 剩余的图片在最后时间点上依次加100
            for (int i = times.length; i < pictures.size(); i++) {
                lastTime += 100;
                newTimes[i] = lastTime;
            }

            times = newTimes;
        }

        // validTimes shares the array with times, so changing one changes the other.
        validTimes = times;
    }

    /**
     * Forwards to LessonDB; does nothing when the record is null.
     */
    public void checkValidPointReadItem(List<PagePointReadItemArgus> pagePointReadItemArgs) {
        if (mLessonDB != null) {
            mLessonDB.checkValidPointReadItem(pagePointReadItemArgs);
        }
    }

    /**
     * 过滤无效的数据
     */
    public void checkValidLesson(int[] pages) {
        // A null argument leaves the current filter unchanged. Duplicates are dropped and first
        // occurrences kept, so [2, 0, 2, 5] becomes [2, 0, 5]. An empty array gives an empty
        // validPages, which isValidPage treats as no filter.
        if (pages != null) {
            //去重并保持原有顺序
            LinkedHashSet set = new LinkedHashSet();
            for (int page : pages) {
                set.add(page);
            }
            // The array has exactly set.size() slots, so the iterator has a value for every slot.
            validPages = new int[set.size()];
            Iterator iterator = set.iterator();
            for (int i = 0; i < validPages.length; i++) {
                if (iterator.hasNext()) {
                    validPages[i] = (int) iterator.next();
                }
            }

            // Clearing this cache makes getTransTexts rebuild with the new filter. The pictures
            // list is rebuilt only when the number of valid pages differs from the DB picture
            // count, so an equal count with different indexes keeps the previous list.
            validTransText = null;

            //重新获取图片路径集合
            if (validPages.length != mLessonDB.pictures.size())
                pictures = getPictures();
        }
    }

    /**
     * Checks pictures, then audio, then video. If the DB lists pictures, every filtered picture
     * must be on disk, and audio must be on disk when present; after that, any video URL or id
     * makes the result true. Example: no pictures, no audio and no video returns false, because
     * nothing was checked.
     */
    public boolean isDownloaded() {
        boolean hasFile = false;
        if (mLessonDB.pictures.size() > 0) {
            // 注意content内部有可能 图片 视频 音频混合出现, 所以就算content有 图片(或音频)这种资源 也不代表一定是下载成功了的

            if (pictures == null || pictures.size() == 0)
                return false;

            // Only the filtered picture list is checked, so pages outside validPages do not affect
            // the result.
            for (String picture : pictures) {
                if (!Global.downloadedFileManager.isFileDownloaded(picture))
                    return false;
            }

            hasFile = true;
        }

        if (mLessonDB.audio != null) {
            if (!Global.downloadedFileManager.isFileDownloaded(mLessonDB.audio.fileUrl)) {
                return false;
            }
            hasFile = true;
        }

        // Reached only after the picture and audio checks above have passed.
        if (mLessonDB.video != null || mLessonDB.videoId != null) {
            // 视频与下载状态无关
            return true;
        }

        return hasFile;
    }

    public String getAudio() {

        if (mLessonDB != null && mLessonDB.audio != null) {
            return Global.downloadedFileManager.getLocalFilePath(mLessonDB.audio.fileUrl);
        }
        return null;
    }

    public eBookType getBookType() {
        return mLessonDB.bookType;
    }

    /**
     * Returns new item copies whose audioUrl is the local file path, while the DB items keep the
     * remote URL; the list is empty, not null, when there are no items.
     */
    public List<AgcAudioItem> getAgcAudioItems() {

        List<AgcAudioItem> agcAudioItems = new ArrayList<>();
        if (mLessonDB != null)
            if (mLessonDB != null && mLessonDB.agcPageItems != null && mLessonDB.agcPageItems.size() > 0) {
                for (AgcAudioItem item : mLessonDB.agcPageItems) {
                    AgcAudioItem typeAgcAudioItem = new AgcAudioItem();
                    typeAgcAudioItem.audioUrl = Global.downloadedFileManager.getLocalFilePath(item.audioUrl);
                    typeAgcAudioItem.duration = item.duration;
                    typeAgcAudioItem.id = item.id;
                    typeAgcAudioItem.singleItemBreakPoint = item.singleItemBreakPoint;
                    agcAudioItems.add(typeAgcAudioItem);
                }
            }
        return agcAudioItems;
    }

    /**
     * Considers only the lesson-wide audio track and ignores per-page AGC audio.
     */
    public boolean hasAudioOnly() {

        boolean r = (mLessonDB.audio != null && !TextUtils.isEmpty(mLessonDB.audio.fileUrl));

        return r;
    }

    /**
     * Requires at least one item with a non-empty URL, whereas hasAudio counts any AGC item at
     * all.
     */
    public boolean hasAgcPagesAudio() {

        if (mLessonDB != null && mLessonDB.agcPageItems != null && mLessonDB.agcPageItems.size() > 0) {
            for (AgcAudioItem item : mLessonDB.agcPageItems) {
                if (item != null && !TextUtils.isEmpty(item.audioUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Example: a lesson with no audio field and two AGC items with empty URLs is true here but
     * false for hasAgcPagesAudio.
     */
    public boolean hasAudio() {
        return hasAudioOnly() || (mLessonDB.agcPageItems != null && mLessonDB.agcPageItems.size() > 0);
    }

    /**
     * Considers only the direct video URL, so a lesson with only a video id reports false.
     */
    public boolean isVideoDownload() {
        if (mLessonDB.video != null) {
            return Global.downloadedFileManager.isFileDownloaded(mLessonDB.video.fileUrl);
        }
        return false;
    }
    public String getVideoUrl(){
        if (mLessonDB.video != null) {
            return mLessonDB.video.fileUrl;
        }
        return null;
    }
    public String getAudioUrl(){
        if (mLessonDB.audio != null) {
            return  mLessonDB.audio.fileUrl;
        }
        return null;
    }
    @Deprecated
    public String getVideoVid() { // 此方法已废弃
        if (mLessonDB.videoId != null) {
            return mLessonDB.videoId.fileUrl;
        }

        return null;
    }

    /**
     * Returns the local path of the downloaded file, unlike getVideoUrl, which returns the remote
     * URL.
     */
    public String getVideo() {

        if (mLessonDB.video != null) {
            return Global.downloadedFileManager.getLocalFilePath(mLessonDB.video.fileUrl);
        }

        return null;
    }

    /**
     * A non-empty video URL or a non-empty video id is enough.
     */
    public boolean hasVideo() {
        return mLessonDB != null && ((mLessonDB.video != null && !TextUtils.isEmpty(mLessonDB.video.fileUrl)) || (mLessonDB.videoId != null && !TextUtils.isEmpty(mLessonDB.videoId.fileUrl)));
    }


    public boolean hasPageVideo() {

        return mLessonDB.videos != null && mLessonDB.videos.size() > 0;
    }

    /**
     * Falls back to the single lesson video when the per-page list is empty; the result is not
     * filtered by validPages. Unlike hasPageVideo, this method requires mLessonDB.videos to be
     * non-null.
     */
    public List<String> getPageVideos() {

        List<String> videosList = new ArrayList<>();
        if (mLessonDB.videos.size() != 0) {
            for (int i = 0; i < mLessonDB.videos.size(); i++) {
                videosList.add(mLessonDB.videos.get(i).fileUrl);
            }
        } else if (mLessonDB.video != null) {
            videosList.add(mLessonDB.video.fileUrl);
        }
        return videosList;
    }

    public String getCoverUrl() {
        return mLessonDB.cover.fileUrl;
    }

    public int[] getTimes() {
        return times;
    }

    public int[] getValidTimes() {
        return validTimes;
    }

    public int[] getValidPages() {
        return validPages;
    }

    public String getTitle() {
        return mLessonDB.title;
    }

    public eContentType getContentType() {
        return mLessonDB.contentType;
    }

    public int getPageInterval() {

        return mLessonDB.pageInterval;
    }

    /**
     * Always uses the filtered picture list, rebuilt from the DB on each call rather than taken
     * from the pictures field.
     */
    public ArrayList<iBitmapHolder> getPicturesBitmap() {
        return BookUtils.getPicturesBitmap(getPictures());
    }


    /**
     * Evaluation needs one text per picture; the counts compare the unfiltered DB lists.
     */
    public boolean suportEvaluate() {
        return mLessonDB.isSupportEvaluate() && mLessonDB.texts.size() == mLessonDB.pictures.size();
    }

    /**
     * Adds a per-page check on top of suportEvaluate: currentPage indexes the filtered list from
     * getTexts, and that text must pass currentTextValid.
     */
    public boolean supportLessonEvaluate(int currentPage) {
        if (!mLessonDB.isSupportEvaluate() || mLessonDB.texts.size() != mLessonDB.pictures.size()) {
            return false;
        }
        if (currentPage < getTexts().size() && currentTextValid(currentPage)) {
            return true;
        }
        return false;
    }

    //当前页的文字是否有效
    private boolean currentTextValid(int currentPage) {
        // Any exception while reading or cleaning the text counts as an invalid page instead of
        // propagating.
        boolean textIsEmpty = false;

        try {
            textIsEmpty = TextUtils.isEmpty(Utils.textReplaceSpaceAndNewline(getTexts().get(currentPage), "words::"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return !textIsEmpty;

    }

    /**
     * With a filter set, texts of valid pages are collected once in DB index order and reused.
     * Without a filter, the DB list itself is returned, so later changes to it show through.
     */
    public List<String> getTexts() {

        if (validPages != null) {
            if (validText == null) {
                validText = new ArrayList<>();
                for (int i = 0; i < mLessonDB.texts.size(); i++) {
                    if (isValidPage(i)) {
                        validText.add(mLessonDB.texts.get(i));
                    }
                }
            }
            return validText;
        } else {
            return mLessonDB.texts;
        }
    }
    /**
     * Keys are DB page indexes, not filtered positions, and the map is rebuilt on every call.
     * Example: validPages [2, 0] gives keys 0 and 2.
     */
    public Map<Integer,List> getValidPagePointText(){
        Map<Integer,List> map = new HashMap<>();
        for (int i = 0; i < mLessonDB.pointReads.size(); i++) {
            if (isValidPage(i)) {
                map.put(i, mLessonDB.pointReads.get(i).getValidPointStrings());
            }
        }
        return map;
    }
    /**
     * Takes each valid point-read page's own valid text instead of the texts list, and caches the
     * result on the first call.
     */
    public List<String> getValidTexts() {

        if (validText2 == null) {
            validText2 = new ArrayList<>();
            for (int i = 0; i < mLessonDB.pointReads.size(); i++) {
                if (isValidPage(i)) {
                    validText2.add(mLessonDB.pointReads.get(i).getValidPageText());
                }
            }
        }
        return validText2;
    }


    /**
     * The page number goes through SElmTask.getContentIndexsPage together with validPages; a
     * resulting index that is negative or outside texts gives null instead of throwing.
     */
    public String getText(int currentPage) {

        int realIndex = SElmTask.getContentIndexsPage(validPages, currentPage);
        if (realIndex >= 0 && mLessonDB.texts != null && realIndex < mLessonDB.texts.size()) {

            return mLessonDB.texts.get(realIndex);
        } else {

            return null;
        }
    }

    /**
     * Both branches cache into validTransText, so the first call fixes the list until
     * checkValidLesson clears it. Without a filter, the result is a copy of the DB list.
     */
    public List<String> getTransTexts() {

        if (validPages != null) {
            if (validTransText == null) {
                validTransText = new ArrayList<>();
                for (int i = 0; i < mLessonDB.transTexts.size(); i++) {
                    if (isValidPage(i)) {
                        validTransText.add(mLessonDB.transTexts.get(i));
                    }
                }
            }
            return validTransText;
        }
        else {
            if (validTransText == null) {
                validTransText = new ArrayList<>();
                for (int i = 0; i < mLessonDB.transTexts.size(); i++) {
                    validTransText.add(mLessonDB.transTexts.get(i));
                }
            }

            return validTransText;
        }

    }

    /**
     * Translation counterpart of getValidTexts, built from point-read pages and cached on the
     * first call.
     */
    public List<String> getValidTransTexts() {

        if (validTransText2 == null) {
            validTransText2 = new ArrayList<>();
            for (int i = 0; i < mLessonDB.pointReads.size(); i++) {
                if (isValidPage(i)) {
                    validTransText2.add(mLessonDB.pointReads.get(i).getValidPageTransText());
                }
            }
        }
        return validTransText2;
    }

    public String getTransText(int currentPage) {

        // Uses the same page mapping and bounds rule as getText, applied to transTexts.
        int realIndex = SElmTask.getContentIndexsPage(validPages, currentPage);
        if (realIndex >= 0 && mLessonDB.transTexts != null && realIndex < mLessonDB.transTexts.size()) {
            return mLessonDB.transTexts.get(realIndex);
        } else {
            return null;
        }
    }

    /**
     * True when at least one translation is non-empty; null or empty entries do not count.
     */
    public boolean hasTransTexts() {

        int transTextsCount = 0;
        for (int i = 0; i < mLessonDB.transTexts.size(); i++) {
            if (!TextUtils.isEmpty(mLessonDB.transTexts.get(i))) {
                transTextsCount++;
            }
        }

        return transTextsCount > 0;
    }

    public boolean hasPictures() {
        return mLessonDB.pictures != null && mLessonDB.pictures.size() > 0;
    }

    public ArrayList<String> getPictures() {
        return getPictures(true);
    }

    public ArrayList<String> getTotalPictures() {
        return getPictures(false);
    }

    /**
     * Keeps DB order. Example: with validPages [3, 1] and five pictures, the filtered result is
     * picture 1 then picture 3.
     */
    public ArrayList<String> getPictures(boolean isNeedCheckIsPageValid) {

        ArrayList<String> picturesList = new ArrayList<>();
        for (int i = 0; i < mLessonDB.pictures.size(); i++) {
            if (!isNeedCheckIsPageValid || isValidPage(i)) {
                picturesList.add(mLessonDB.pictures.get(i).fileUrl);
            }
        }
        return picturesList;
    }

    /**
     * A null or empty filter accepts every index; otherwise each call scans validPages linearly.
     */
    private boolean isValidPage(int realIndex) {
        if (validPages != null && validPages.length > 0) {
            for (int j = 0; j < validPages.length; j++) {
                if (realIndex == validPages[j]) {
                    return true;
                }
            }

            return false;//不在有效页码中
        }

        return true;
    }

    /**
     * The pointRead entry acts as a flag whose URL must equal the literal ok. After that, either
     * real tap regions or sentence-only items enable point reading.
     */
    public boolean supportPointRead() {

        return mLessonDB.pointRead != null && mLessonDB.pointRead.fileUrl.equals("ok") && (existEffectivePoint() || isBreakDownSentences());
    }

    /**
     * 含有有效点读 返回true 否则返回false
     */
    public boolean existEffectivePoint() {

        // Counts items with a positive-sized rect across all DB pages, ignoring validPages; any
        // count above zero gives true.
        if (mLessonDB.pointRead != null) {
            int index = 0;
            for (SPagePointRead pagePointRead : mLessonDB.pointReads) {
                if (pagePointRead.getItems() != null) {
                    for (SPointReadItem item : pagePointRead.getItems()) {
                        if (item.rect != null && item.rect.width > 0 && item.rect.height > 0) {
                            index++;
                        }
                    }
                }
            }
            if (index > 0) {
                return true;
            }
        }

        return false;

    }

    /**
     * True only when no item has a positive-sized rect and at least one item has a rect of zero or
     * negative size; items without a rect are ignored. Unlike existEffectivePoint, it does not
     * require pointRead to be set.
     */
    public boolean isBreakDownSentences() {

        boolean legalEvaluatedText = false;

        for (SPagePointRead pagePointRead : mLessonDB.pointReads) {
            if (pagePointRead.getItems() != null) {
                for (SPointReadItem item : pagePointRead.getItems()) {
                    if (item.rect != null) {
                        // A single real tap region anywhere ends the scan with false.
                        if (item.rect.width > 0 && item.rect.height > 0) {
                            return false;
                        } else {
                            legalEvaluatedText = true;
                        }
                    }
                }
            }
        }

        return legalEvaluatedText;
    }

    /**
     * page is a raw DB index; validPages is not applied.
     */
    public boolean hasPointReadsThisPage(int page) {

        return mLessonDB.pointReads != null && mLessonDB.pointReads.get(page) != null;
    }


    /**
     * Works like getTexts: with a filter, the valid DB page objects are cached in DB order;
     * without one, the DB list itself is returned. Returns null when the record or its point reads
     * are missing.
     */
    public ArrayList<SPagePointRead> getPagePointReads() {
        if (mLessonDB != null && mLessonDB.pointReads != null) {
            if (validPages != null) {
                if (validpagePointRead == null) {
                    validpagePointRead = new ArrayList<>();
                    for (int i = 0; i < mLessonDB.pointReads.size(); i++) {
                        if (isValidPage(i)) {
                            validpagePointRead.add(mLessonDB.pointReads.get(i));
                        }
                    }
                }
                return validpagePointRead;
            } else {
                return mLessonDB.pointReads;
            }
        }

        return null;
    }

    /**
     * Each page is cloned and given only its getValidItems, and the result is cached on the first
     * call. Unlike getPagePointReads, it runs the isValidPage filter even when validPages is null,
     * which then accepts every page.
     */
    public ArrayList<SPagePointRead> getValidPagePointReads() {

        if (mLessonDB != null && mLessonDB.pointReads != null) {
            if (validpagePointRead2 == null) {
                validpagePointRead2 = new ArrayList<>();
                for (int i = 0; i < mLessonDB.pointReads.size(); i++) {
                    if (isValidPage(i)) {
                        SPagePointRead clonedPointRead = mLessonDB.pointReads.get(i);
                        SPagePointRead clonePagePointRead = clonedPointRead.clonePagePointRead();
                        clonePagePointRead.addALLItems(clonedPointRead.getValidItems());
                        validpagePointRead2.add(clonePagePointRead);
                    }
                }
            }

            return validpagePointRead2;
        } else {
            return null;
        }
    }

    /**
     * Maps the displayed page the same way as getText; returns null for an out-of-range index or
     * missing data.
     */
    public SPagePointRead getPointReadAtPage(int currentPage) {

        int realIndex = SElmTask.getContentIndexsPage(validPages, currentPage);

        if (mLessonDB != null && mLessonDB.pointReads != null && realIndex >= 0 && realIndex < mLessonDB.pointReads.size()) {
            return mLessonDB.pointReads.get(realIndex);
        } else {
            return null;
        }
    }

    /**
     * Finds the item with getItemAtIndex on the mapped page and returns its original text; returns
     * null if either lookup fails.
     */
    public String getPointReadEvaluateText(int page, int pointReadIndex) {

        SPagePointRead pagePointRead = getPointReadAtPage(page);

        if (pagePointRead != null) {
            SPointReadItem item = pagePointRead.getItemAtIndex(pointReadIndex);
            if (item != null) {
                return item.orgText;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * pointIndex is passed to getPointReadAtPage as a page number, and only the page's valid items
     * are joined.
     */
    public String getValidPointReadEvaluateText(int pointIndex) {
        SPagePointRead pagePointRead = getPointReadAtPage(pointIndex);
        if (pagePointRead != null && pagePointRead.getItems() != null) {
            StringBuilder evaluateText = new StringBuilder();

            List<SPointReadItem> pointReaditems = pagePointRead.getValidItems();
            for (int j = 0; j < pointReaditems.size(); j++) {

                String text = pointReaditems.get(j).orgText;
                evaluateText.append(text);

                // A separator goes only between items. It is skipped after the last item, after an
                // empty text, and after a text that already ends with CRLF. Example: a, b plus
                // CRLF, c gives a CRLF b CRLF c.
                if (!TextUtils.isEmpty(text) && !text.endsWith("\r\n") && j != pointReaditems.size() - 1) {
                    evaluateText.append("\r\n");
                }
            }

            return evaluateText.toString();
        } else {
            return null;
        }
    }

    public String getPointReadEvaluateTransText(int page, int pointReadIndex) {

        SPagePointRead pagePointRead = getPointReadAtPage(page);

        if (pagePointRead != null) {
            SPointReadItem item = pagePointRead.getItemAtIndex(pointReadIndex);
            if (item != null) {

                return item.transText;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses the same joining rules as getValidPointReadEvaluateText, applied to transText.
     */
    public String getValidPointReadEvaluateTransText(int pointIndex) {
        SPagePointRead pagePointRead = getPointReadAtPage(pointIndex);
        if (pagePointRead != null && pagePointRead.getItems() != null) {
            StringBuilder transEvaluateText = new StringBuilder();

            List<SPointReadItem> pointReaditems = pagePointRead.getValidItems();
            for (int j = 0; j < pointReaditems.size(); j++) {

                String transText = pointReaditems.get(j).transText;
                transEvaluateText.append(transText);

                if (!TextUtils.isEmpty(transText) && !transText.endsWith("\r\n") && j != pointReaditems.size() - 1) {
                    transEvaluateText.append("\r\n");
                }

            }

            return transEvaluateText.toString();
        } else {
            return null;
        }
    }

    public SUgcTimeline getUgcTimeline() {

        if (mLessonDB != null) {
            return mLessonDB.ugcTimeline;
        } else {
            return null;
        }
    }


    public String getLessonId() {
        return mLessonDB.lessonId;
    }

    public String getMediaId() {
        return mLessonDB.mediaId;
    }

    /**
     * Checks timing against media and sends a report only if lessonLogItem recorded something.
     * Because times is never null after construction, the first branch depends on hasAudio alone.
     */
    public void checkLesson() {

        LessonLogItem lessonLogItem = new LessonLogItem(mLessonDB.mediaId, mLessonDB.lessonId);

        if (times != null && hasAudio()) {

            if (mLessonDB.audio != null) {
                String fullPath = Global.downloadedFileManager.getLocalFilePath(mLessonDB.audio.fileUrl);

                // With more than one time point, audio shorter than the first point by more than
                // 100 marks the lesson invalid through Global.lessonManager. Example: duration 900
                // with times[0] 1200 triggers this; duration 1150 does not.
                if (times.length > 1) {
                    if (KidsUtils.getAudioDuration(fullPath) + 100 < times[0]) {
                        Global.lessonManager.invalidlesson(mLessonDB.serverId, mLessonDB.lessonId, eContentType.EduLesson);
                        lessonLogItem.setInvalidAudio(mLessonDB.audio.fileUrl);
                    }
                }


                // initByLessonDB pads times up to the picture count, so a mismatch here means
                // there are more time points than pictures.
                if (mLessonDB.pictures.size() != times.length) {

                    lessonLogItem.setDiffAudioAndPictureCount(mLessonDB.times, times.length, mLessonDB.pictures.size());
                } else if (times.length > 1) {

                    // Padded points are exactly 100 apart and pass this strict check, while
                    // original points such as 1000 then 1050 are reported.
                    int last2DurationTime = times[times.length - 2];
                    if (times[times.length - 1] - last2DurationTime < 100) {

                        lessonLogItem.setLastAudioTooShort(mLessonDB.times, times.length);
                    }
                }
            } else if (mLessonDB.agcPageItems != null) {
                // Per-page AGC audio path: each duration string is parsed and multiplied by 1000
                // before comparison with the measured file duration, so 2.5 requires at least
                // 2500.
                for (AgcAudioItem item : mLessonDB.agcPageItems) {

                    if (item.audioUrl != null) {
                        String fullPath = Global.downloadedFileManager.getLocalFilePath(item.audioUrl);
                        float pageDuration = 0f;
                        // A parse failure, including a null duration, logs that item and stops
                        // checking the remaining items.
                        try {
                            pageDuration = Float.parseFloat(item.duration);
                        } catch (Exception e) {
                            lessonLogItem.setInvalidAudio(item.audioUrl);
                            break;
                        }
                        if (item.duration != null && KidsUtils.getAudioDuration(fullPath) < (int) (pageDuration * 1000)) {
                            lessonLogItem.setInvalidAudio(item.audioUrl);
                        }
                    }
                }
            }


        } else if (mLessonDB.pictures.size() == 0) {

            // A lesson with neither audio nor pictures is reported as empty.
            lessonLogItem.setEmpytLesson();
        }

        if (lessonLogItem.shouldLog()) {
            PhotoshowLog log = new PhotoshowLog();
            log.addLogItem(lessonLogItem);
            DCPService.aliLogService.log(log);
        }
    }

    /**
     * Builds an SAgcContent from the unfiltered DB data in this order: lesson video, lesson audio
     * with breakpoints, one page per picture, per-page AGC audio matched by position, then one
     * page per page video.
     */
    public SAgcContent toAgcContent() {

        SAgcContent sAgcContent = new SAgcContent();
        sAgcContent.contentType = getContentType();

        // hasVideo can be true from a video id alone, so the direct URL is checked again; the
        // cover must then be present.
        if (hasVideo() && mLessonDB.video != null) {

            sAgcContent.agcVideo = new SAgcVideo(mLessonDB.video.fileUrl, mLessonDB.cover.fileUrl);
        }
        if (hasAudioOnly()) {

            sAgcContent.agcAudio = new SAgcAudio();
            sAgcContent.agcAudio.audioUrl = getAudio();
            // The audio uses the local path, and its breakpoints are serialized from the padded
            // times array.
            sAgcContent.agcAudio.breakpoint = KidsUtils.timesArrayToString(getTimes());
        }
        if (hasPictures()) {

            sAgcContent.snapshotUrl = mLessonDB.pictures.get(0).fileUrl;

            sAgcContent.pages = new ArrayList<>();

            // Each picture page carries two items with the same URL, typed PagePhoto and
            // PagePhotoMix.
            for (LessonDBItem lessonDBItem : mLessonDB.pictures) {
                SContentPage contentPage = new SContentPage();
                contentPage.items = new ArrayList<>();
                SPageItem pageItem = new SPageItem();
                pageItem.fileType = eFileType.PagePhoto;
                pageItem.contentUrl = lessonDBItem.fileUrl;
                SPageItem mixPageItem = new SPageItem();
                mixPageItem.fileType = eFileType.PagePhotoMix;
                mixPageItem.contentUrl = lessonDBItem.fileUrl;


                contentPage.items.add(pageItem);
                contentPage.items.add(mixPageItem);

                sAgcContent.pages.add(contentPage);
            }

            if (mLessonDB.agcPageItems != null && mLessonDB.agcPageItems.size() > 0) {
                for (int i = 0; i < sAgcContent.pages.size(); i++) {

                    SContentPage contentPage = sAgcContent.pages.get(i);
                    // Audio is matched to pages by position. Pages beyond agcPageItems and null
                    // entries leave their page without audio.
                    AgcAudioItem agcPageItem = i < mLessonDB.agcPageItems.size() ? mLessonDB.agcPageItems.get(i) : null;
                    if (agcPageItem != null) {
                        contentPage.id = agcPageItem.id;
                        contentPage.pageDuration = agcPageItem.duration;
                        SPageItem pageItem = new SPageItem();
                        pageItem.fileType = eFileType.PageAudio;
                        pageItem.contentUrl = agcPageItem.audioUrl;
                        contentPage.items.add(pageItem);
                    }

                }
            }

        }

        if (hasPageVideo()) {

            // Replaces any picture snapshot, and the video pages are appended after the picture
            // pages.
            sAgcContent.snapshotUrl = mLessonDB.videos.get(0).fileUrl;

            if (sAgcContent.pages == null) {

                sAgcContent.pages = new ArrayList<>();
            }

            for (LessonDBItem lessonDBItem : mLessonDB.videos) {
                SContentPage contentPage = new SContentPage();
                contentPage.items = new ArrayList<>();

                SPageItem pageItem = new SPageItem();
                pageItem.fileType = eFileType.PageVideo;
                // The video URL goes into srcOssUrl rather than contentUrl.
                pageItem.srcOssUrl = lessonDBItem.fileUrl;

                contentPage.items.add(pageItem);

                sAgcContent.pages.add(contentPage);
            }
        }

        return sAgcContent;
    }


    // 是否锁定
    public boolean isLock() {

        // A missing record counts as locked.
        if (mLessonDB == null) {
            return true;
        }

        return mLessonDB.isLocked();
    }

    /**
     * Returns the result from LessonDB, or false when there is no record.
     */
    public boolean unlock() {

        if (mLessonDB != null) {
            return mLessonDB.unlock();
        }

        return false;
    }

    public boolean hasLinkUrl() {
        return mLessonDB != null && mLessonDB.linkUrl != null && !TextUtils.isEmpty(mLessonDB.linkUrl.fileUrl);
    }

    public String getLinkUrl() {
        if (mLessonDB.linkUrl != null) {
            return mLessonDB.linkUrl.fileUrl;
        }

        return "";
    }

    /**
     * Requires the flag, the content object and a non-empty txTranscodeUrl; getLectureLiveContent
     * returns null unless all three hold.
     */
    public boolean hasLecture() {
        return mLessonDB != null && mLessonDB.hasLecture && mLessonDB.lectureContent != null && !TextUtils.isEmpty(mLessonDB.lectureContent.txTranscodeUrl);
    }

    public LectureLiveContent getLectureLiveContent() {
        if (hasLecture()) {
            return mLessonDB.lectureContent;
        }

        return null;
    }

    public String getAudioSecond() {
        return mLessonDB.audioSecond;
    }

    public String getVideoSecond() {
        return mLessonDB.videoSecond;
    }

    public MusicScoreInfo getMusicScoreInfo() {
        if (mLessonDB != null && mLessonDB.musicScore != null) {
            return mLessonDB.musicScore;
        }
        return null;
    }
}
