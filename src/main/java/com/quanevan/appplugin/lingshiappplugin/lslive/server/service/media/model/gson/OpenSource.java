/*
 * Describes a piece of content to open: its id, its content and book kind, media and lesson ids,
 * an exam link, and references to a course-book record and service parameters. Identity rests on
 * id, contentType, bookType, examUrl and the stored opw flag; mediaId, lessonId, hasRelated, the
 * course-book record and the service parameters are carried along but play no part in equality or
 * hashing. isOpwType widens the stored flag with two series-course content types, while
 * isCourseOpwType checks only those two types.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;

import java.util.Objects;

public class OpenSource {

    private String id;
    private eContentType contentType;
    private eBookType bookType;
    private String mediaId;
    private String lessonId;
    private String examUrl;
    private boolean isOpwType;
    public boolean isShowLearningTag = false;
    private boolean hasRelated;
    private SCourseBookRecord mCourseBookRecord;
    private ServiceParam serviceParam;

    public ServiceParam getServiceParam() {
        return serviceParam;
    }

    public void setServiceParam(ServiceParam serviceParam) {
        this.serviceParam = serviceParam;
    }

    public SCourseBookRecord getmCourseBookRecord() {
        return mCourseBookRecord;
    }

    public void setmCourseBookRecord(SCourseBookRecord mCourseBookRecord) {
        this.mCourseBookRecord = mCourseBookRecord;
    }

    /**
     * Returns true if the flag was set or if the content is a series-course lecture or content, so
     * it can report true even after setOpwType(false).
     */
    public boolean isOpwType() {
        return isOpwType || contentType == eContentType.SeriesCourseLecture || contentType == eContentType.SeriesCourseContent;
    }

    public boolean isCourseOpwType() {
        return contentType == eContentType.SeriesCourseLecture || contentType == eContentType.SeriesCourseContent;
    }

    public boolean isHasRelated() {
        return hasRelated;
    }

    public void setHasRelated(boolean hasRelated) {
        this.hasRelated = hasRelated;
    }

    public void setOpwType(boolean opwType) {
        isOpwType = opwType;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public eContentType getContentType() {
        return contentType;
    }

    public void setContentType(eContentType contentType) {
        this.contentType = contentType;
    }

    public eBookType getBookType() {
        return bookType;
    }

    public void setBookType(eBookType bookType) {
        this.bookType = bookType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals an OpenSource.
        if (o == null || getClass() != o.getClass()) return false;
        OpenSource that = (OpenSource) o;
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        if (!Objects.equals(contentType, that.contentType)) {
            return false;
        }
        if (!Objects.equals(bookType, that.bookType)) {
            return false;
        }
        // Compares the raw stored flag rather than isOpwType(), so two series-course entries that
        // differ only in the flag are unequal.
        if (isOpwType != that.isOpwType) {
            return false;
        }
        return Objects.equals(examUrl, that.examUrl);
    }

    @Override
    public int hashCode() {
        // If any key field is missing, the hash collapses to 0; equal objects still hash alike,
        // because equals checks the same fields.
        if (id == null || contentType == null || bookType == null || examUrl == null) return 0;

        // The hash is the plain sum of the four field hashes, plus 1 when the opw flag is set.
        int hash = id.hashCode() + contentType.hashCode() + bookType.hashCode() + examUrl.hashCode() + (isOpwType ? 1 : 0);

        return hash;
    }


    @Override
    public String toString() {
        return (id + "-" + contentType + "-" + bookType + "-" + examUrl + "-" + bookType + "-" + examUrl + "-" + isOpwType);
    }
}
