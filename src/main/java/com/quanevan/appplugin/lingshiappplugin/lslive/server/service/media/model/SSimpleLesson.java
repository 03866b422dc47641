package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.ExamQuestionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;

import java.io.Serializable;

public class SSimpleLesson implements Serializable {
    public String audioSecond;
    public String audioUrl;
    public String bookId;
    public String bookName;
    public eBookType bookType;
    public boolean canShareOutside;
    public int category;
    public String categoryId;
    public String categoryTitle;
    public String chapterId;
    public eContentType contentType;
    public String examId;
    public ExamQuestionType examQuestionType;
    public String examUrl;
    public boolean hasAudio;
    public boolean hasDubbing;
    public boolean hasExam;
    public boolean hasGate;
    public boolean hasGuideReading;
    public boolean hasLecture;
    public boolean hasLessonDetails;
    public boolean hasLink;
    public boolean hasOffice;
    public boolean hasPhoto;
    public boolean hasRelated;
    public boolean hasVideo;
    public boolean isActive;
    public boolean isLock;
    public boolean isRelatedLock;
    public String lastPlayDate;
    public int lessonCount;
    public List<BookDetail> lessonDetails;
    public String lessonId;
    public int lessonVersion;
    public String linkUrl;
    public String mediaId;
    public String moduleType;
    public int number;
    public String officerUrl;
    public eOpenType openType;
    public String paidBookType;
    public String pointRead;
    public int progress;
    public String seriesId;
    public String shareId;
    public String snapshotUrl;
    public String sourceContentId;
    public eContentType sourceContentType;
    public String title;
    public String validDate;
    public String videoId;
    public String videoSecond;
    public String videoUrl;
    public eVoiceAssessType voiceAssess;

    public eContentType getContentType() {
        return contentType;
    }

    public void setContentType(eContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * The id the content is known by: the lesson for lessons, the media for whole books and courseware.
     */
    public String getID() {
        return lessonId != null && !lessonId.isEmpty() ? lessonId : mediaId;
    }

    /**
     * Paper for this lesson: Agc content (and content with no lesson) is known by its mediaId,
     * every other lesson by its lessonId.
     */
    public Paper toPaper() {
        Paper paper = toSimplePaper();
        if (contentType != eContentType.Agc && lessonId != null && !lessonId.isEmpty()) {
            paper.contentId = lessonId;
        }
        paper.bookType = bookType;
        paper.examUrl = examUrl;
        paper.examId = examId;
        paper.hasExam = hasExam;
        paper.hasDubbing = hasDubbing;
        paper.hasGate = hasGate;
        paper.voiceAssess = voiceAssess;
        paper.pointRead = pointRead;
        paper.lessonCount = lessonCount;
        paper.shareId = shareId;
        paper.isActive = isActive;
        paper.isLock = isLock;
        paper.validDate = validDate;
        paper.openType = openType;
        paper.paidBookType = paidBookType;
        return paper;
    }

    // The inverse of Paper.toAgcSimpleLesson: contentId comes from mediaId.
    public Paper toSimplePaper() {
        Paper paper = new Paper();
        paper.contentId = mediaId;
        paper.mediaId = mediaId;
        paper.lessonId = lessonId;
        paper.contentType = contentType;
        paper.title = title;
        paper.snapshotUrl = snapshotUrl;
        paper.hasAudio = hasAudio;
        paper.hasVideo = hasVideo;
        paper.hasPhoto = hasPhoto;
        paper.sourceContentId = sourceContentId;
        paper.sourceContentType = sourceContentType;
        return paper;
    }

    // The inverse of SCoursewares.toLesson: contentId comes from mediaId.
    public SCoursewares toScoursewares() {
        SCoursewares coursewares = new SCoursewares();
        coursewares.contentId = mediaId;
        coursewares.lessonId = lessonId;
        coursewares.contentType = contentType;
        coursewares.title = title;
        coursewares.snapshotUrl = snapshotUrl;
        coursewares.hasAudio = hasAudio;
        coursewares.hasVideo = hasVideo;
        coursewares.hasPhoto = hasPhoto;
        coursewares.sourceContentId = sourceContentId;
        coursewares.sourceContentType = sourceContentType;
        return coursewares;
    }
}
