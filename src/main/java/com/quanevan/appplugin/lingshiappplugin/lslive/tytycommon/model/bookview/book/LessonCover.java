/*
 * Wraps one LessonCoverRow record and exposes a lesson's ids, titles, URLs and content flags,
 * mostly by reading that row directly. Each constructor fills the row from a different source: a
 * stored row, content values, a simple lesson, a show, a full story's lesson, a Lesson, or a
 * share. Covers built from a show, story, Lesson or share clear mIsInBook, so saveToDB persists
 * only the others. Local file paths come from Global.downloadedFileManager, and lock state comes
 * from Global.lessonManager.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import android.content.ContentValues;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.GsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.BookDetail;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SStoryFull;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonCoverRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtra;

import java.io.Serializable;
import java.util.List;

public class LessonCover implements Serializable {
    private LessonCoverRow mRow;
    /**
     * Starts true and is cleared by the show, story, Lesson and share constructors; saveToDB
     * writes the row only while it is still true.
     */
    private boolean mIsInBook = true;

    public LessonCover(LessonCoverRow row){
        mRow = row;
    }

    public LessonCover(String id){
        mRow = new LessonCoverRow(id);
    }

    public LessonCover(String id, ContentValues contentValues){
        mRow = new LessonCoverRow(id);
        // The row is created with the id first, then DBUtils.fromContentValues fills its other
        // fields from contentValues.
        DBUtils.fromContentValues(mRow, contentValues);
    }

    public LessonCover(String id, SSimpleLesson lesson, String categoryTitle) {
        mRow = new LessonCoverRow(id, lesson, categoryTitle);
    }

    public boolean isValid() {
        // A cover is valid only with a row and both a media id and a lesson id; isSameLesson
        // depends on this to avoid calling equals on a null id.
        return mRow != null && mRow.mediaId != null && mRow.lessonId != null;
    }

    public boolean isSameLesson(LessonCover other){
        if (other == null){
            return false;
        }
        // Both covers must be valid, so two covers whose ids are null never count as the same
        // lesson.
        return other.isValid() && isValid() && other.getMediaId().equals(getMediaId()) && other.getLessonId().equals(getLessonId());

    }

    public void setVideoUrl(String url){
        mRow.video_url = url;
    }

    public void setVideoVid(String vid){
        mRow.video_id = vid;
    }

    public void setVoiceAssessType(eVoiceAssessType voiceAssess){
        mRow.voiceAssess = voiceAssess;
    }

    public void setHasGate(boolean hasGate){
        mRow.hasGate = hasGate;
    }

    // show
    public LessonCover(String id, SShow show){
        mRow = new LessonCoverRow(id);
        mRow.mediaId = show.mediaId;
        mRow.lessonId = show.lessonId;
        mRow.category_index = 0;
        mRow.lesson_index = 0;
        mRow.cover_url = show.snapshotUrl;
        mRow.category_title = "show";
        mRow.lesson_title = show.title;

        mRow.video_url = null;
        mRow.has_audio = true;
        mRow.has_photo = true;
        mRow.has_video = false;
        mRow.exam_url = null;
        mRow.office_url = null;

        mIsInBook = false;
    }

    // story
    public LessonCover(String id, SStoryFull story, SLesson lesson){
        mRow = new LessonCoverRow(id);
        mRow.mediaId = lesson.mediaId;
        mRow.lessonId = lesson.lessonId;
        mRow.category_index = 0;
        mRow.lesson_index = 0;
        mRow.cover_url = lesson.snapshotUrl;
        mRow.category_title = "story";
        mRow.lesson_title = lesson.title;

        // Content flags and URLs are copied field by field from the lesson, so this cover carries
        // the lesson's own video, exam, office, dubbing and version data.
        mRow.video_url = lesson.videoUrl;
        mRow.has_audio = lesson.hasAudio;
        mRow.has_photo = lesson.hasPhoto;
        mRow.has_video = lesson.hasVideo;
        mRow.voiceAssess = lesson.voiceAssess;
        mRow.has_exam = lesson.hasExam;
        mRow.has_office = lesson.hasOffice;
        mRow.exam_url = lesson.examUrl;
        mRow.office_url = lesson.officerUrl;
        mRow.has_dubbing = lesson.hasDubbing;
        mRow.lesson_version = lesson.lessonVersion;

        mIsInBook = false;
    }

    // lesson
    public LessonCover(Lesson lesson){
        // A null lesson still yields a row, built with a null id, and the early return leaves
        // every other field uncopied; getLessonDb() is reached only for a non-null lesson.
        mRow = new LessonCoverRow(lesson == null ? null : lesson.getLessonDb().serverId);
        if (lesson == null){
            return;
        }

        mRow.mediaId = lesson.getMediaId();
        mRow.lessonId = lesson.getLessonId();
        mRow.cover_url = lesson.getCoverUrl();
        mRow.category_title = "lesson";
        mRow.lesson_title = lesson.getTitle();

        mRow.video_url = lesson.getVideoUrl();
        mRow.has_audio = lesson.hasAudio();
        mRow.has_photo = lesson.hasPictures();
        // The lesson's boolean evaluation support is mapped to ok when true and none when false.
        mRow.voiceAssess = lesson.suportEvaluate() ? eVoiceAssessType.ok : eVoiceAssessType.none;
        mRow.has_exam = lesson.hasExam();
        mRow.has_office = lesson.hasOffice();
        mRow.exam_url = lesson.getExamUrl();
        mRow.office_url = lesson.getOfficelUrl();
        mRow.lesson_version = lesson.getLessonVersion();

        mRow.audioSecond = lesson.getAudioSecond();
        mRow.videoSecond = lesson.getVideoSecond();

        mIsInBook = false;
    }

    public LessonCover(SShare share){
        mRow = new LessonCoverRow(share);
        mIsInBook = false;
    }

    public boolean isDownloaded() {
        return mRow.isDownloaded;
    }

    public void setNotDownload(){
        mRow.isDownloaded = false;
    }

    public String getMediaId() {
        return mRow.mediaId;
    }

    public String getLessonId() {
        return mRow.lessonId;
    }

    public boolean isReaded(){
        // The is_ fields are ints, so any nonzero value, not only 1, counts as done.
        return mRow.is_readed != 0;
    }

    public boolean isRecorded() {
        return mRow.is_recorded != 0;
    }

    public boolean isExercised() {
        return mRow.is_exercised != 0;
    }

    public boolean isDubbinged() {
        return mRow.is_dubbinged != 0;
    }

    /**
     * Returns the local path that the download manager holds for video_url, not the remote URL
     * itself.
     */
    public String getVideoLocal(){ return Global.downloadedFileManager.getLocalFilePath( mRow.video_url); }

    public String getCoverUrl() {
        return mRow.cover_url;
    }

    public String getVideoUrl(){
        return mRow.video_url;
    }
    public String getVideoVid(){ return mRow.video_id; }

    public boolean hasVideo(){
        // Unlike most getters this one tolerates a null row. It returns true if the flag is set or
        // either the URL or the video id is non-empty. For example, has_video false, video_url ""
        // and video_id "v1" gives true.
        return mRow != null && (mRow.has_video || (mRow.video_url != null && !mRow.video_url.isEmpty()) || (mRow.video_id != null && !mRow.video_id.isEmpty()));
    }

    public int getProgress() {
        // A null row yields 0 here and "" in getValidDate, rather than throwing.
        if (mRow != null) {
            return mRow.progress;
        } else {
            return 0;
        }
    }

    public String getValidDate(){
        if (mRow != null) {
            return mRow.validDate;
        } else {
            return "";
        }
    }

    public String getExamUrl() { return mRow.exam_url; }
    public boolean hasExamine(){
        return mRow.has_exam;
    }

    public String getOfficelUrl() { return mRow.office_url; }
    public boolean hasOffice(){ return mRow.has_office; }

    public boolean hasDubbing(){ return mRow.has_dubbing; }

    public void updateContent(boolean hasAudio, boolean hasPhoto){
        mRow.has_audio = hasAudio;
        mRow.has_photo = hasPhoto;
    }

    public boolean hasAudio(){
        // Audio counts as present if the flag is set or audio_url is non-empty, even when
        // has_audio is false.
        return mRow.has_audio || (mRow.audio_url != null && !mRow.audio_url.isEmpty());
    }
    public String getAudioUrl(){
        return mRow.audio_url;
    }
    public boolean hasPictures() {
        return mRow.has_photo;
    }

    public boolean isVideoDownloaded(){
        return Global.downloadedFileManager.isFileDownloaded(mRow.video_url);
    }

    public String getTitle(){ return mRow.lesson_title; }

    /**
     * The row is written only for covers that belong to a book, and never when
     * Global.isAliCatApp() is true.
     */
    public void saveToDB() {
        if (mIsInBook && !Global.isAliCatApp()) {
            mRow.saveToDB();
        }
    }

    public static void deleteLessonsInDB(String mediaId) {
        // Removes every stored cover row whose mediaId matches, passing the id as a bound argument
        // to the where clause.
        Global.db.tableLessonCover.delete("mediaId = ?", new String[] {mediaId});
    }

    public int getLessonIndex() {
        return mRow.lesson_index;
    }

    public String getCategoryTitle() {
        return mRow.category_title;
    }

    public eVoiceAssessType getVoiceAssess() {
        return mRow.voiceAssess;
    }

    public LessonCoverRow getRow(){
        return mRow;
    }
    public boolean isLock(){
        // If no extra record exists for the lesson, the cover is treated as locked.
        UserLessonExtra userLessonExtra = Global.lessonManager.getMyLessonExtra(mRow.lessonId);
        return userLessonExtra != null ? userLessonExtra.isLocked : true;
    }

    public boolean hasGate(){
        return mRow.hasGate;
    }

    public eOpenType getOpenType(){
        return mRow.openType;
    }

    public boolean canShareOutside(){
        return mRow.canShareOutside;
    }

    public int getVersion(){
        return mRow.lesson_version;
    }

    public boolean hasLinkUrl(){
        // This one check is null-safe on the row; getLinkUrl is not.
        return mRow != null && mRow.hasLink;
    }

    public String getLinkUrl(){
        return mRow.linkUrl;
    }

    public boolean hasLessonDetails(){
        return mRow.hasLessonDetails;
    }

    public List<BookDetail> getLessonDetails() {
        // lessonDetails is kept as a JSON string and parsed into a new list on each call.
        return GsonUtils.jsonToList(mRow.lessonDetails, BookDetail.class);
    }

    public boolean suportEvaluate(){
        // When the subject config reports AI Chinese, evaluation is off even if voiceAssess is ok.
        if (Global.subjectConfig.hasAiChinese()){
            return false;
        }
        return mRow != null && mRow.voiceAssess == eVoiceAssessType.ok;
    }

    public String getAudioSecond(){
        return mRow.audioSecond;
    }

    public String getVideoSecond(){
        return mRow.videoSecond;
    }
}
