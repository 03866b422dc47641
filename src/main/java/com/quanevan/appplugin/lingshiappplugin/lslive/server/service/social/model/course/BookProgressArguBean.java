/*
 * Bundles identifiers and page state that describe a position within a lesson's content. It
 * records which arranged course and lecture record, which content, lesson, chapter and page, plus
 * the page status, snapshot URL and operation type, all as plain strings. getBookProgressArguBean
 * fills one from the share data and a lesson with starting values. toString lists every field.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eOpType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ePageStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;

public class BookProgressArguBean {
    private String courseId;
    private String arrangeCourseId;
    private String contentId;
    private String contentType;
    private String lessonId;
    /**
     * This field is primitive, so it reads 0 when never set, which is the same value the factory
     * assigns.
     */
    private int pageIndex;
    private String chapterId;
    /**
     * Holds an ePageStatus constant name as text; the factory stores no_start.
     */
    private String pageStatus;
    private String pageSnapshotUrl;
    /**
     * The factory stores eOpType.manual.name() here; the setter accepts any text.
     */
    private String opType;
    //上课记录ID
    private String arrangeCourseLessonId;

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getArrangeCourseId() {
        return arrangeCourseId;
    }

    public void setArrangeCourseId(String arrangeCourseId) {
        this.arrangeCourseId = arrangeCourseId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(String pageStatus) {
        this.pageStatus = pageStatus;
    }

    public String getPageSnapshotUrl() {
        return pageSnapshotUrl;
    }

    public void setPageSnapshotUrl(String pageSnapshotUrl) {
        this.pageSnapshotUrl = pageSnapshotUrl;
    }

    public String getArrangeCourseLessonId() {
        return arrangeCourseLessonId;
    }

    public void setArrangeCourseLessonId(String arrangeCourseLessonId) {
        this.arrangeCourseLessonId = arrangeCourseLessonId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null prints as 'null' inside quotes, while
        // pageIndex is printed bare.
        return "BookProgressArguBean{" +
                "courseId='" + courseId + '\'' +
                ", arrangeCourseId='" + arrangeCourseId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", pageIndex=" + pageIndex +
                ", chapterId='" + chapterId + '\'' +
                ", pageStatus='" + pageStatus + '\'' +
                ", pageSnapshotUrl='" + pageSnapshotUrl + '\'' +
                ", opType='" + opType + '\'' +
                ", arrangeCourseLessonId='" + arrangeCourseLessonId + '\'' +
                '}';
    }

    /**
     * The lecture's courseId goes into arrangeCourseId and the share data's lecture id goes into
     * arrangeCourseLessonId; courseId itself stays null. Content fields come from the lesson, with
     * contentType taken from toString of its content type. The page state starts at index 0,
     * status no_start and operation manual. A null shareData or lesson throws NullPointerException
     * on first use.
     */
    public static BookProgressArguBean getBookProgressArguBean(ShareData shareData, SSimpleLesson lesson) {
        BookProgressArguBean argu = new BookProgressArguBean();
        argu.setArrangeCourseId(shareData.getLecture().courseId);
        argu.setArrangeCourseLessonId(shareData.getLectureId());
        argu.setContentId(lesson.mediaId);
        argu.setContentType(lesson.getContentType().toString());
        argu.setLessonId(lesson.lessonId);
        argu.setPageIndex(0);
        argu.setOpType(eOpType.manual.name());
        argu.setChapterId(lesson.chapterId);
        argu.setPageSnapshotUrl(lesson.snapshotUrl);
        argu.setPageStatus(ePageStatus.no_start.name());
        return argu;
    }
}
