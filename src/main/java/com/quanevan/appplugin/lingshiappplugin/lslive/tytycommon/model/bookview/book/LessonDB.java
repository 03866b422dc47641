/*
 * Holds one lesson's media and reading data and moves it between a server SLesson (the
 * constructor), the lesson table, and the downloaded-file store. saveToDB writes one LessonRow per
 * scalar field or list element. queryLessonBy rebuilds an instance from those rows, read in type
 * and sub_index order, and may repair old rows whose type column is shifted. Most of the boolean
 * setters merge a fresh server value into a loaded instance and report whether a field changed, so
 * the caller can decide whether to save again. isDownloaded and deleteFileInLesson check or remove
 * the files named by the items' fileUrl values, and the lock state is kept in a separate user
 * lesson extra record reached through Global.lessonManager.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SUgcTimeline;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtra;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtraRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.eLessonRowType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课程数据库
 */
public class LessonDB implements Serializable {
    public String userId;
    /**
     * Stored in the serverId column of every row and matched by queryLessonBy's first argument.
     * The SLesson constructor does not set it, so rows saved while it is null carry a null
     * serverId.
     */
    public String serverId;
    public String mediaId;
    public String lessonId;
    /**
     * Decides how rows are looked up. EduLesson rows are matched on version as well, while other
     * content types are matched on serverId, lessonId and type only.
     */
    public eContentType contentType;

    public eBookType bookType;
    public String title;
    /**
     * Overwritten by the comma-joined agc item durations whenever agc items exist, both on
     * construction and on load.
     */
    public String times;            //使用","连接的page播放时长

    public LessonDBItem cover;      //封面图片，单张
    public LessonDBItem audio;      //音频
    /**
     * Each fileUrl may already carry the oss resize suffix, and isDownloaded and
     * deleteFileInLesson use that full string.
     */
    public ArrayList<LessonDBItem> pictures = new ArrayList<>();    //内容图片
    public ArrayList<LessonDBItem> videos = new ArrayList<>();

    public ArrayList<String> texts = new ArrayList<>();
    public ArrayList<String> transTexts = new ArrayList<>();

    //点读模式相关
    public LessonDBItem pointRead;      //是否有点读

    /**
     * One entry per page, in page order. The list index is what checkValidPointReadItem looks up
     * from contentIndex, and it may hold null entries read back from rows that had no data.
     */
    public ArrayList<SPagePointRead> pointReads = new ArrayList<>();

    /**
     * Saved one JSON row per page, and may hold null entries after loading. Their durations feed
     * times.
     */
    public ArrayList<AgcAudioItem> agcPageItems = new ArrayList<>();

    public String showTexts;

    public MusicScoreInfo musicScore;    //音乐谱

    public boolean hasRelated = false;
    public boolean isVideoRelated = false;

    /**
     * Part of the lookup key for EduLesson content. A LessonVersion row can override the value
     * taken from the first row's version column.
     */
    public int lessonVersion;

    /**
     * Still copied, saved, loaded and removed from disk like the other items.
     */
    @Deprecated
    public LessonDBItem videoId;
    public LessonDBItem video;      //视频

    /**
     * Raw stored flag. isSupportEvaluate may report false even when this is true, and saveToDB
     * writes this raw value.
     */
    private boolean suportEvaluate;     //是否支持语音评测

    /**
     * Saved as a decimal string and read back with Integer.parseInt, so a non-numeric stored value
     * makes the whole load fail.
     */
    public int pageInterval;        //page播放时间
    public LessonDBItem examUrl;    //测试地址
    public LessonDBItem officelUrl; //文档地址
    public SUgcTimeline ugcTimeline;//ugc时间戳

    public LessonDBItem linkUrl;    //链接地址

    public LectureLiveContent lectureContent;
    public String audioSecond;  //音频时长
    public String videoSecond;

    public boolean hasLecture;



    /**
     * Returns false whenever the subject config reports hasAiChinese, whatever the stored flag
     * says; otherwise it returns the stored flag.
     */
    public boolean isSupportEvaluate() {
        if (Global.subjectConfig.hasAiChinese())
            return false;
        else
            return suportEvaluate;
    }

    /**
     * Sets the flag directly, without the transTexts fallback that setVoiceAssessType applies and
     * without reporting a change.
     */
    public void setSupportEvaluate(boolean value) {
        suportEvaluate = value;
    }

    private boolean transTextsNotEmpty() {
        return this.transTexts != null && this.transTexts.size() > 0;
    }

    /**
     * Used by queryLessonBy, which fills the fields row by row.
     */
    public LessonDB() {
    }


    /**
     * Copies a server lesson into table form. serverId and userId stay unset, and suportEvaluate
     * starts from whether any translation texts arrived.
     */
    public LessonDB(SLesson lesson) {
        mediaId = lesson.mediaId;
        lessonId = lesson.lessonId;
        bookType = lesson.bookType;
        lessonVersion = lesson.lessonVersion;

        isVideoRelated = lesson.isVideoRelated;

        hasRelated = lesson.hasRelated;

        if (lesson.snapshotUrl != null)
            cover = new LessonDBItem(lesson.snapshotUrl);

        if (lesson.audioUrl != null)
            audio = new LessonDBItem(lesson.audioUrl);

        this.times = lesson.config;

        if (lesson.photoUrls != null) {
            for (String url : lesson.photoUrls) {
                String preUrl = url;

                //如果可以使用oss自动裁剪
                if (Global.common.urlHelper.canUseOssProcess(url)) {
                    // Asks the server to resize to the configured maximum display size; for
                    // example, url a.jpg with a 800x600 limit becomes
                    // a.jpg?x-oss-process=image/resize,w_800,h_600.
                    preUrl = String.format("%s?x-oss-process=image/resize,w_%d,h_%d",
                            url,
                            Global.var.maxPhotoShowSize.width,
                            Global.var.maxPhotoShowSize.height);
                }

                // Pictures keep the server order, which saveToDB later stores as sub_index.
                pictures.add(new LessonDBItem(preUrl));
            }
        }

        if (lesson.videoUrls != null) {
            for (String url : lesson.videoUrls) {
                videos.add(new LessonDBItem(url));
            }
        }

        pageInterval = lesson.timeInterval;
        lessonVersion = lesson.lessonVersion;

        if (lesson.videoUrl != null)
            video = new LessonDBItem(lesson.videoUrl);
        if (lesson.videoId != null)
            videoId = new LessonDBItem(lesson.videoId);

        title = lesson.title;

        if (lesson.pointRead != null) {
            pointRead = new LessonDBItem(lesson.pointRead);
        }

        if (lesson.pointReads != null) {
            pointReads.addAll(lesson.pointReads);
        }

        if (lesson.ugcTimeline != null) {
            ugcTimeline = lesson.ugcTimeline;
        }

        if (lesson.examUrl != null) {
            examUrl = new LessonDBItem(lesson.examUrl);
        }
        if (lesson.officerUrl != null) {
            officelUrl = new LessonDBItem(lesson.officerUrl);
        }
        if (lesson.texts != null) {
            texts.addAll(lesson.texts);
        }

        if (lesson.transTexts != null) {
            transTexts.addAll(lesson.transTexts);
        }

        // A missing content type is treated as EduLesson, which makes later lookups filter by
        // version.
        this.contentType = lesson.getContentType() == null ? eContentType.EduLesson : lesson.getContentType();

        if (lesson.agcAudioItems != null) {
            agcPageItems.addAll(lesson.agcAudioItems);
            // Replaces the config string copied into times above, but only when at least one agc
            // item arrived. The size check guarantees a trailing comma for setLength to drop.
            if (agcPageItems.size() > 0) {
                StringBuilder timeStr = new StringBuilder();
                for (AgcAudioItem item : agcPageItems) {
                    timeStr.append(item.duration);
                    timeStr.append(",");
                }

                timeStr.setLength(timeStr.length() - 1);

                this.times = timeStr.toString();
            }
        }

        if (lesson.linkUrl != null) {
            linkUrl = new LessonDBItem(lesson.linkUrl);
        }

        if (lesson.lectureContent!=null){
            lectureContent = lesson.lectureContent;
        }
        this.hasLecture = lesson.hasLecture;
        this.audioSecond = lesson.audioSecond;
        this.videoSecond = lesson.videoSecond;

        // Starts true only when translation texts exist. A later setVoiceAssessType call can raise
        // it, or lower it back to this value.
        suportEvaluate = transTextsNotEmpty();

        if (lesson.musicScore!=null)
            musicScore = lesson.musicScore;
    }

    /**
     * A null url is ignored and never clears the item. An existing item is updated in place.
     * Returns true only when the item is created or its fileUrl differs, so passing the same url
     * twice gives true then false.
     */
    public boolean setExamUrl(String url) {
        boolean changed = false;
        if (url != null) {
            if (examUrl == null) {
                examUrl = new LessonDBItem(url);
                changed = true;
            } else if (examUrl.fileUrl == null || !examUrl.fileUrl.equals(url)) {
                examUrl.fileUrl = url;
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Same rule as setExamUrl: null is ignored, an existing item is updated in place, and true is
     * returned only on creation or a different url.
     */
    public boolean setOfficeUrl(String url) {
        boolean changed = false;
        if (url != null) {
            if (officelUrl == null) {
                officelUrl = new LessonDBItem(url);
                changed = true;
            } else if (officelUrl.fileUrl == null || !officelUrl.fileUrl.equals(url)) {
                officelUrl.fileUrl = url;
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Same rule as setExamUrl, applied to linkUrl.
     */
    public boolean setLinkUrl(String url) {
        boolean changed = false;

        if (url != null) {
            if (linkUrl == null) {
                linkUrl = new LessonDBItem(url);
                changed = true;
            } else if (linkUrl.fileUrl == null || !linkUrl.fileUrl.equals(url)) {
                linkUrl.fileUrl = url;
                changed = true;
            }
        }

        return changed;
    }

    /**
     * A null or empty list leaves the current pictures alone and returns false. Any other list
     * replaces them all, with the same oss resize step as the constructor, and returns true even
     * if the urls are identical.
     */
    public boolean setPictures(List<String> pics) {
        boolean changed = false;

        if (pics != null && !pics.isEmpty()) {
            if (pictures == null)
                pictures = new ArrayList<>();
            else
                pictures.clear();

            for (String url : pics) {
                String preUrl = url;

                //如果可以使用oss自动裁剪
                if (Global.common.urlHelper.canUseOssProcess(url)) {
                    preUrl = String.format("%s?x-oss-process=image/resize,w_%d,h_%d",
                            url,
                            Global.var.maxPhotoShowSize.width,
                            Global.var.maxPhotoShowSize.height);
                }

                pictures.add(new LessonDBItem(preUrl));
            }

            changed = true;

        }

        return changed;
    }

    /**
     * Same create-or-update rule as setExamUrl, applied to the deprecated videoId item.
     */
    public boolean setVideoId(String videoId) {
        boolean changed = false;
        if (videoId != null) {
            if (this.videoId == null) {
                this.videoId = new LessonDBItem(videoId);
                changed = true;
            } else if (this.videoId.fileUrl == null || !this.videoId.fileUrl.equals(videoId)) {
                this.videoId.fileUrl = videoId;
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Changes only when the flag differs from whether the value is ok. For example, with
     * translation texts present, a flag of true and a non-ok value, the flag is recomputed to true
     * again and the call still returns true.
     */
    public boolean setVoiceAssessType(eVoiceAssessType value) {
        boolean changed = false;

        if (suportEvaluate != (value == eVoiceAssessType.ok)) {
            suportEvaluate = value == eVoiceAssessType.ok || transTextsNotEmpty();
            changed = true;
        }

        return changed;
    }

    /**
     * Same create-or-update rule as setExamUrl; the state string is kept in the item's fileUrl.
     */
    public boolean setReadPointState(String state) {
        boolean changed = false;
        if (state != null) {

            if (pointRead == null) {
                pointRead = new LessonDBItem(state);
                changed = true;
            } else if (pointRead.fileUrl == null || !pointRead.fileUrl.equals(state)) {
                pointRead.fileUrl = state;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Membership is decided by SPagePointRead equals and hashCode. Walking the incoming list,
     * rather than the set, keeps the incoming order; for example, current [A,B] and incoming
     * [B,C,C] leave newSet as {C}, and C is appended once, giving [A,B,C].
     */
    public boolean setPointReads(List<SPagePointRead> pointReads) {
        if (pointReads != null) {
            if (this.pointReads == null) {
                this.pointReads = new ArrayList<>();
            }

            // Copies into sets so the stored list is not changed during the comparison.
            HashSet<SPagePointRead> curSet = new HashSet<>(this.pointReads);

            HashSet<SPagePointRead> newSet = new HashSet(pointReads);

            // After this loop newSet holds only pages not already stored.
            for (Iterator<SPagePointRead> itr = newSet.iterator(); itr.hasNext(); ) {
                if (curSet.contains(itr.next())) {
                    itr.remove();
                }
            }

            // Any non-null list returns true, even an empty one. Incoming pages not already stored
            // are appended to the current list rather than replacing it.
            if (newSet.size() != 0) {
                for (SPagePointRead read : pointReads) {
                    // remove returns true only the first time, so a page repeated in the incoming
                    // list is appended once.
                    if (newSet.remove(read))
                        this.pointReads.add(read);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * 按照上次模块阅读结果，清除点读标记
     */
    public void checkValidPointReadItem(List<PagePointReadItemArgus> validItems) {

        // With no stored pages nothing is touched, whatever validItems holds.
        if (this.pointReads != null && this.pointReads.size() > 0) {
            if (validItems != null && validItems.size() > 0) {
                for (PagePointReadItemArgus val : validItems) {
                    int index = Integer.parseInt(val.contentIndex);

                    if (this.pointReads.size() > index) {
                        SPagePointRead pointPage = this.pointReads.get(index);

                        // Resets the page before each item's flag is recomputed, so the outcome
                        // depends only on this validItems entry.
                        pointPage.resetValidItems();

                        if (pointPage.getItems() != null) {
                            for (SPointReadItem item : pointPage.getItems()) {

                                boolean hasValidMatch = false;

                                // A null item list gives no matches, so every item on that page is
                                // blurred.
                                if (val.items != null)
                                    for (SPointReadItem validReadItem : val.items) {
                                        if (item.equalsItem(validReadItem)) {
                                            hasValidMatch = true;
                                            break;
                                        }
                                    }

                                item.needBlur = !hasValidMatch;
                            }
                        }

                    }

                }
            } else { //如果没有进行模块阅读，执行默认操作
                // With no reading result, every item on every page is unblurred.
                for (int i = 0; i < this.pointReads.size(); i++) {
                    SPagePointRead pointPage = this.pointReads.get(i);

                    pointPage.resetValidItems();

                    if (pointPage.getItems() != null) {
                        for (SPointReadItem item : pointPage.getItems()) {
                            item.needBlur = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * The video item is optional. If it exists, its file must also be downloaded on top of the
     * isDownloaded checks.
     */
    public boolean isDownloadedAndVide() {

        boolean videoValid;

        if (video != null && !Global.downloadedFileManager.isFileDownloaded(video.fileUrl)) {
            videoValid = false;
        } else {
            videoValid = true;
        }

        return isDownloaded() && videoValid;
    }

    /**
     * Requires the cover and every picture to be downloaded, plus the audio if one exists. The
     * videos list, texts and other items are not checked. An empty pictures list passes the
     * picture check.
     */
    public boolean isDownloaded() {
        boolean coverValid, audioValid, picturesValid;

        //封面必须存在且已下载
        if (cover != null && Global.downloadedFileManager.isFileDownloaded(cover.fileUrl))
            coverValid = true;
        else
            coverValid = false;

        if (audio == null || Global.downloadedFileManager.isFileDownloaded(audio.fileUrl))
            audioValid = true;
        else
            audioValid = false;

        picturesValid = true;

        for (int i = 0; i < pictures.size(); i++) {
            LessonDBItem item = pictures.get(i);
            if (!Global.downloadedFileManager.isFileDownloaded(item.fileUrl)) {
                picturesValid = false;
                break;
            }
        }

        return coverValid && audioValid && picturesValid;
    }

    /**
     * 根据课程ID查询 课程
     *
     * @param serverId
     * @param lessonId
     * @param contentType
     * @param lessonVersion
     */
    public static LessonDB queryLessonById(String serverId, String lessonId, eContentType contentType, int lessonVersion) {

        // Only EduLesson content with a requested version of 0 gets the fallback. If nothing is
        // stored at version 0, the latest version recorded by lessonVersionManager is tried, then
        // version 0 again; for example, a request at version 0 with a latest version of 3 tries 0,
        // 3 and 0. Other content types get a single query that ignores version.
        LessonDB lessondb = queryLessonBy(serverId, lessonId, contentType, lessonVersion);

        //课程传过来的版本号是0，查询本地记录的最新版本
        if (contentType == eContentType.EduLesson
                && lessondb == null && lessonVersion == 0) {

            lessonVersion = Global.lessonVersionManager.queryLatestVersion(lessonId, contentType);

            lessondb = queryLessonBy(serverId, lessonId, contentType, lessonVersion);

            //仍未找到时取version为0的数据
            if (lessondb == null)
                lessondb = queryLessonBy(serverId, lessonId, contentType, 0);
        }

        return lessondb;
    }

    //删除单个本地课程
    public void deleteFileInLesson() {
        // Removes only downloaded files; the lesson rows in the table are left in place. The
        // videos list and linkUrl are not removed.
        removeFile(audio);
        removeFile(cover);
        removeFile(video);
        removeFile(videoId);

        removeFile(this.examUrl);
        removeFile(this.officelUrl);

        for (LessonDBItem item : pictures) {
            removeFile(item);
        }
    }

    /**
     * Skips absent items and items with no url.
     */
    private void removeFile(LessonDBItem item) {
        if (item != null && item.fileUrl != null) {
            Global.downloadedFileManager.removeFile(item.fileUrl);
        }
    }



    /**
     * 根据课程ID查询 课程
     *
     * @param userId
     * @param lessonId
     * @param contentType
     * @param lessonVersion
     */
    public static LessonDB queryLessonBy(String userId, String lessonId, eContentType contentType, int lessonVersion) {

        // The userId argument is matched against the serverId column. Null is returned when no
        // cursor or no row is found, and also when any step throws, with the exception printed.
        LessonDB lessonDB = null;
        Cursor cursor = null;
        try {
            if (contentType == eContentType.EduLesson) {
                // Ordering by type and then sub_index returns list rows in the order saveToDB gave
                // them, which rebuilds pictures, texts and pointReads in page order.
                cursor = getTable().query(null, "serverId = ? and lessonId = ? and content_type = ? and version = ?",
                        new String[]{userId, lessonId, String.valueOf(contentType), String.valueOf(lessonVersion)}, "type,sub_index, version");
            } else {
                // Without a version filter, rows of every stored version are read. Later rows
                // overwrite single-valued fields and append to the lists.
                cursor = getTable().query(null, "serverId = ? and lessonId = ? and content_type = ?",
                        new String[]{userId, lessonId, String.valueOf(contentType)}, "type,sub_index");
            }

            if (cursor == null)
                return null;

            // Positions the cursor on the first row. isAfterLast then tells whether the result is
            // empty.
            cursor.moveToFirst();

            // Rows that may need their type repaired, keyed by their _id as a string.
            Map<String, LessonRow> updates = new HashMap<>();
            // Set only when a LectureContent row holds a plain true or false value, which marks
            // the stored types as shifted.
            boolean needRepairType = false;

            if (cursor.isAfterLast())
                return null;

            while (!cursor.isAfterLast()) {

                // The first row supplies the identity fields. An unknown content_type name makes
                // eContentType.valueOf throw, and the whole load then returns null.
                if (lessonDB == null) {
                    lessonDB = new LessonDB();

                    LessonRow lessonInfo = new LessonRow(cursor);
                    lessonDB.serverId = lessonInfo.serverId;
                    lessonDB.mediaId = lessonInfo.mediaId;
                    lessonDB.lessonId = lessonInfo.lessonId;
                    lessonDB.contentType = lessonInfo.content_type != null ? eContentType.valueOf(lessonInfo.content_type) : eContentType.EduLesson;
                    lessonDB.bookType = lessonInfo.bookType;
                    lessonDB.lessonVersion = lessonInfo.version;
                }

                LessonRow lessonRow = new LessonRow(cursor);

                //序号大于14的行可能是类型错位的老数据，记下以便修正
                if (lessonRow.type.ordinal() > 14) {
                    // These rows are still applied under their stored type by the switch below.
                    // The shift is corrected only if needRepairType is later set.
                    updates.put(String.valueOf(getIDInCuror(cursor)), lessonRow);
                }

                // Scalar types overwrite a field and list types append in cursor order. Types not
                // listed here, such as LinkUrl, are ignored on load.
                switch (lessonRow.type) {
                    case Cover:
                        lessonDB.cover = new LessonDBItem(lessonRow.file_url);
                        break;
                    case Audio:
                        lessonDB.audio = new LessonDBItem(lessonRow.file_url);
                        break;
                    case Picture:
                        lessonDB.pictures.add(new LessonDBItem(lessonRow.file_url));
                        break;
                    case PageVideo:
                        lessonDB.videos.add(new LessonDBItem(lessonRow.file_url));
                        break;
                    case Times:
                        lessonDB.times = lessonRow.file_url;
                        break;
                    case Text:
                        if (lessonRow.file_url != null)
                            lessonDB.texts.add(lessonRow.file_url);
                        break;
                    case PageInterval:
                        if (lessonRow.file_url != null)
                            lessonDB.pageInterval = Integer.parseInt(lessonRow.file_url);
                        break;
                    case Video:
                        lessonDB.video = new LessonDBItem(lessonRow.file_url);
                        break;
                    case videoId:
                        lessonDB.videoId = new LessonDBItem(lessonRow.file_url);
                        break;
                    case Title:
                        lessonDB.title = lessonRow.file_url;
                        break;
                    case PointReadState:
                        if (lessonRow.file_url != null)
                            lessonDB.pointRead = new LessonDBItem(lessonRow.file_url);
                        break;
                    case PagePointRead:
                        if (lessonRow.file_url != null)
                            lessonDB.pointReads.add(new Gson().fromJson(lessonRow.file_url, SPagePointRead.class));
                        else
                            lessonDB.pointReads.add(null);
                        break;
                    case LessonVersion:
                        if (lessonRow.file_url!=null)
                            lessonDB.lessonVersion = Integer.parseInt(lessonRow.file_url);
                        break;
                    case SupportEvaluate:
                        // A null stored value throws here, and the whole load then returns null.
                        lessonDB.suportEvaluate = lessonRow.file_url.equals("true");
                        break;
                    case ExamUrl:
                        if (lessonRow.file_url != null)
                            lessonDB.examUrl = new LessonDBItem(lessonRow.file_url);
                        break;
                    case OfficeUrl:
                        if (lessonRow.file_url != null)
                            lessonDB.officelUrl = new LessonDBItem(lessonRow.file_url);
                        break;
                    case UgcTimeline:
                        if (lessonRow.file_url != null)
                            lessonDB.ugcTimeline = new Gson().fromJson(lessonRow.file_url, SUgcTimeline.class);
                        break;
                    case AgcAudio:
                        if (lessonRow.file_url != null)
                            lessonDB.agcPageItems.add(new Gson().fromJson(lessonRow.file_url, AgcAudioItem.class));
                        else
                            lessonDB.agcPageItems.add(null);
                        break;
                    case TransTexts:
                        if (lessonRow.file_url != null)
                            lessonDB.transTexts.add(lessonRow.file_url);
                        break;
                    case LectureContent:
                        // A plain true or false value here marks a table whose type column is
                        // shifted; real lecture data lives in the lecture_content column.
                        if ("true".equals(lessonRow.file_url) || "false".equals(lessonRow.file_url)) {
                            LSLogUtils.d("TAGSS", "老数据需要修正");
                            needRepairType = true;
                        } else {
                            if (lessonRow.lecture_content != null) {
                                lessonDB.lectureContent = new Gson().fromJson(lessonRow.lecture_content, LectureLiveContent.class);
                            }
                        }
                        break;
                    case HasLecture:
                        lessonDB.hasLecture = lessonRow.file_url.equals("true");
                        break;
                    case AudioSecond:
                        lessonDB.audioSecond = lessonRow.file_url;
                        break;
                    case VideoSecond:
                        lessonDB.videoSecond = lessonRow.file_url;
                        break;
                    case MusicScore:
                        if (lessonRow.music_score != null)
                            lessonDB.musicScore = new Gson().fromJson(lessonRow.music_score, MusicScoreInfo.class);
                        break;
                    default:
                        break;
                }
                cursor.moveToNext();
            }

            // Each recorded row is given the type one ordinal higher, applied again under that
            // type, and written back. For example, a row stored with ordinal 15 is read as the
            // type with ordinal 16, and 16 is saved to its type column.
            if (needRepairType) {
                LSLogUtils.d("TAGSS", "老数据修正");

                for (String key : updates.keySet()) {
                    LessonRow item = updates.get(key);

                    item.type = eLessonRowType.valueOf(item.type.ordinal() + 1);

                    //按修正后类型的序号读取数据
                    switch (item.type) {
                        case PageVideo:
                            lessonDB.videos.add(new LessonDBItem(item.file_url));
                            break;
                        case TransTexts:
                            if (item.file_url != null)
                                lessonDB.transTexts.add(item.file_url);
                            break;
                        case OfficeUrl:
                            if (item.file_url != null)
                                lessonDB.officelUrl = new LessonDBItem(item.file_url);
                            break;
                        case UgcTimeline:
                            if (item.file_url != null)
                                lessonDB.ugcTimeline = new Gson().fromJson(item.file_url, SUgcTimeline.class);
                            break;
                        case AgcAudio:
                            if (item.file_url != null)
                                lessonDB.agcPageItems.add(new Gson().fromJson(item.file_url, AgcAudioItem.class));
                            else
                                lessonDB.agcPageItems.add(null);
                            break;
                        case LectureContent:
                            if (item.lecture_content != null) {
                                lessonDB.lectureContent = new Gson().fromJson(item.lecture_content, LectureLiveContent.class);
                            }
                            break;
                        case MusicScore:
                            if (item.music_score != null)
                                lessonDB.musicScore = new Gson().fromJson(item.music_score, MusicScoreInfo.class);
                            break;
                        case HasLecture:
                            lessonDB.hasLecture = item.file_url.equals("true");
                            break;
                        case AudioSecond:
                            lessonDB.audioSecond = item.file_url;
                            break;
                        case VideoSecond:
                            lessonDB.videoSecond = item.file_url;
                            break;
                        default:
                            break;
                    }

                    // Persists the corrected ordinal, so the next load reads the row under its new
                    // type.
                    updateType(key, lessonId, item.type.ordinal());
                }
            }

            // Page durations from the agc items replace any stored Times row, unless an agc item
            // is null. For example,
            // durations 3 and 5 give "3,5". The size check means there is always a trailing comma
            // to trim, so setLength never goes below zero.
            if (lessonDB.agcPageItems.size() > 0 && !lessonDB.agcPageItems.contains(null)) {
                StringBuilder timeStr = new StringBuilder();
                for (AgcAudioItem item : lessonDB.agcPageItems) {
                    timeStr.append(item.duration);
                    timeStr.append(",");
                }

                timeStr.setLength(timeStr.length() - 1);

                lessonDB.times = timeStr.toString();
            }

            return lessonDB;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns -1 when the _id column cannot be read, printing the exception instead of throwing
     * it.
     */
    protected static long getIDInCuror(Cursor cursor) {
        long id = -1;

        try {
            id = cursor.getLong(cursor.getColumnIndex("_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }


    /**
     * Delegates to bookManager, which owns the cached book data for the lesson.
     */
    public static void clearCache(ServiceParam args, String lessonId) {

        Global.bookManager.clearCache(args, lessonId);
    }

    /**
     * Sets the LessonVersion row value for every row of this lessonId, across all serverIds,
     * versions and content types.
     */
    public static void updateLessonVersion(String lessonId, int lessonVersion) {
        String where = String.format("%s='%s' and %s = ?", "type", eLessonRowType.LessonVersion, "lessonId");
        getTable().updateString("file_url", String.format("%d", lessonVersion), where, new String[]{lessonId});
    }

    /**
     * Rewrites the type column of the row whose _id is given, storing the ordinal as text.
     */
    public static void updateType(String _id, String lessonId, int type) {
        String where = String.format("_id=%s ", _id);
        getTable().updateString("type", String.format("%s", type), where, new String[]{lessonId});
    }

    /**
     * The single lesson table shared by all reads and writes in this class.
     */
    private static SQLLiteOpertator getTable() {
        return Global.db.tableLesson;
    }

    /**
     * A lesson with no cached extra record counts as locked.
     */
    public boolean isLocked() {

        UserLessonExtra extra = Global.lessonManager.getMyLessonExtra(this.lessonId);

        if (extra != null)
            return extra.isLocked;

        LSLogUtils.d("lessonId:%s, no cache", this.lessonId);

        return true;
    }

    /**
     * Clears the lock and saves the extra record only when one exists. It returns true in both
     * cases.
     */
    public boolean unlock() {
        UserLessonExtra extra = Global.lessonManager.getMyLessonExtra(this.lessonId);

        if (extra != null) {
            extra.isLocked = false;
            UserLessonExtraRow.saveToDB(extra);
        }

        LSLogUtils.d("lessonId:%s, no cache", this.lessonId);

        return true;
    }

    /**
     * Each row carries the lesson identity, a row type, a sub_index and a value. List elements use
     * their list position as sub_index, which queryLessonBy sorts by, and single values use 0.
     * Null-guarded items are skipped, but SupportEvaluate, PageInterval, LessonVersion, Title,
     * HasLecture, AudioSecond and VideoSecond rows are always written, even when the value is
     * null.
     */
    public void saveToDB() {

        if (cover != null) {
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Cover, 0, cover.fileUrl, bookType).saveToDB();
        }

        if (audio != null) {
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Audio, 0, audio.fileUrl, bookType).saveToDB();
        }

        if (pictures != null) {
            for (int i = 0; i < pictures.size(); i++) {
                LessonDBItem pic_item = pictures.get(i);
                new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Picture, i, pic_item.fileUrl, bookType).saveToDB();
            }
        }
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                LessonDBItem item = videos.get(i);
                new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.PageVideo, i, item.fileUrl, bookType).saveToDB();
            }
        }

        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                String text = texts.get(i);

                new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Text, i, text, bookType).saveToDB();
            }
        }

        if (transTexts != null) {
            for (int i = 0; i < transTexts.size(); i++) {
                String transText = transTexts.get(i);

                new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.TransTexts, i, transText, bookType).saveToDB();
            }
        }

        //点读
        if (pointRead != null) {
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.PointReadState, 0, pointRead.fileUrl, bookType).saveToDB();
        }

        if (pointReads != null) {
            for (int i = 0; i < pointReads.size(); i++) {
                SPagePointRead read = pointReads.get(i);

                // Each page is stored as Gson JSON; a null page becomes the JSON text null, which
                // loads back as a null entry.
                new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.PagePointRead, i, new Gson().toJson(read), bookType).saveToDB();
            }
        }

        //agc

        if (agcPageItems != null) {
            for (int i = 0; i < agcPageItems.size(); i++) {
                AgcAudioItem item = agcPageItems.get(i);

                new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.AgcAudio, i, new Gson().toJson(item), bookType).saveToDB();
            }
        }

        //语音评测
        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.SupportEvaluate, 0, suportEvaluate ? "true" : "false", bookType).saveToDB();

        //pageShowSecond
        if (times != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Times, 0, times, bookType).saveToDB();

        //pageInterval
        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.PageInterval, 0, String.valueOf(pageInterval), bookType).saveToDB();

        //课程版本号
        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.LessonVersion, 0, String.valueOf(lessonVersion), bookType).saveToDB();

        //视频
        if (video != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Video, 0, video.fileUrl, bookType).saveToDB();

        if (videoId != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.videoId, 0, videoId.fileUrl, bookType).saveToDB();


        if (examUrl != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.ExamUrl, 0, examUrl.fileUrl, bookType).saveToDB();
        if (officelUrl != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.OfficeUrl, 0, officelUrl.fileUrl, bookType).saveToDB();

        if (ugcTimeline != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.UgcTimeline, 0, new Gson().toJson(ugcTimeline), bookType).saveToDB();

        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.Title, 0, title, bookType).saveToDB();

        if (linkUrl != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.LinkUrl, 0, linkUrl.fileUrl, bookType).saveToDB();

        if (lectureContent != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.LectureContent, 0, lectureContent.title, new Gson().toJson(lectureContent), bookType).saveToDB();

        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.HasLecture, 0, hasLecture?"true":"false", bookType).saveToDB();

        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.AudioSecond, 0, audioSecond, bookType).saveToDB();

        new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.VideoSecond, 0, videoSecond, bookType).saveToDB();

        if (musicScore != null)
            new LessonRow(serverId, lessonId, lessonVersion, mediaId, contentType, eLessonRowType.MusicScore, 0, musicScore.scoreFile, new Gson().toJson(musicScore), bookType).saveToDB();
    }
}
