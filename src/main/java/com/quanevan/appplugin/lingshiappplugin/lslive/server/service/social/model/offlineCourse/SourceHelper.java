package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import java.io.Serializable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

/**
 * Where a course procedure takes its content from: the content id and type, how to open it, and
 * the lesson (book) it belongs to.
 */
public class SourceHelper implements Serializable {
    private String sourceId;
    private String contentId;
    private eContentType contentType;
    private eCourseOpenType openType;
    private String snapshotUrl;
    private boolean premiumCourses;
    private Paper lesson;

    public String getSourceId() {
        return sourceId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public eContentType getContentType() {
        return contentType;
    }

    public void setContentType(eContentType contentType) {
        this.contentType = contentType;
    }

    public eCourseOpenType getOpenType() {
        return openType;
    }

    public void setOpenType(eCourseOpenType openType) {
        this.openType = openType;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public boolean isPremiumCourses() {
        return premiumCourses;
    }

    public void setPremiumCourses(boolean premiumCourses) {
        this.premiumCourses = premiumCourses;
    }

    public Paper getLesson() {
        return lesson;
    }
}
