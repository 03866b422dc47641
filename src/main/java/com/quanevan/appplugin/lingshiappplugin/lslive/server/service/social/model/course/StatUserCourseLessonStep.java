/*
 * Holds the series, course, unit and lecture identifiers plus an eLectureStatus, with an optional
 * step id. The two static factories differ only in the step id they pass to the constructor. The
 * course form always passes an empty string, and the step form passes the caller's value
 * unchanged, null included. All fields stay mutable through their setters.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

public class StatUserCourseLessonStep {
    private String          seriesId;
    private String          courseId;
    private String          unitId;
    private String          lectureId;
    private String          stepId;//如果stepId为空则是统计整个课程的数据，否则是统计该环节数据
    private eLectureStatus  status;

    public StatUserCourseLessonStep(String seriesId, String courseId, String unitId,String lectureId,String stepId,eLectureStatus status){
        this.seriesId = seriesId;
        this.courseId = courseId;
        this.unitId = unitId;
        this.lectureId = lectureId;
        this.stepId = stepId;
        this.status = status;
    }

    /**
     * Fixes stepId to the empty string, the value the field comment treats as the whole-course
     * case; no other argument is altered.
     */
    public static StatUserCourseLessonStep creteCourseArgus(String seriesId,String courseId,String unitId,String lectureId,eLectureStatus status){
        return new StatUserCourseLessonStep(seriesId,courseId,unitId,lectureId,"",status);
    }

    /**
     * Passes every argument straight through, so an empty stepId here yields the same object as
     * creteCourseArgus.
     */
    public static StatUserCourseLessonStep creteStepArgus(String seriesId,String courseId,String unitId,String lectureId,String stepId,eLectureStatus status){
        return new StatUserCourseLessonStep(seriesId,courseId,unitId,lectureId, stepId,status);
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public eLectureStatus getStatus() {
        return status;
    }

    public void setStatus(eLectureStatus status) {
        this.status = status;
    }
}
