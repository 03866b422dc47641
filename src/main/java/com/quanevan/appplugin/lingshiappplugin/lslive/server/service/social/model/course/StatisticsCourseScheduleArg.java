/*
 * Carries the filter values for a course-schedule statistics query as plain mutable fields, all
 * null until set. The dates are kept as text, and nothing here parses them or checks startDate
 * against endDate. The public string constants offer fixed values whose names pair with tabType
 * and dateType, but the setters accept any string.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eArrangeCourseSourseType;

public class StatisticsCourseScheduleArg {
    private String classId;
    private String globalClassroomId;
    private String teacherId;
    private String tabType;
    private String dateType;
    private String startDate;
    private String endDate;

    /**
     * courseId and lectureType narrow the query further; lectureType takes an eLectureType, which
     * includes an all constant as well as the concrete types.
     */
    private String courseId;
    private eLectureType lectureType;

    /**
     * These are fixed tab values; compare them with equals, because tabType is an ordinary String
     * that may hold a different instance with the same text.
     */
    public static final String TAB_TIME = "time";
    public static final String TAB_CLASSROOM = "classroom";
    public static final String TAB_USER = "user";
    public static final String TAB_TEACHER = "teacher";

    /**
     * These are fixed granularity values matching dateType by name; setDateType does not check
     * against them.
     */
    public static final String DATA_DAY = "day";
    public static final String DATA_WEEK = "week";
    public static final String DATA_MONTH = "month";

    /**
     * The type comes from the bookclass model package; the field stays null unless
     * setSearchCourseSourceType is called.
     */
    private eArrangeCourseSourseType searchCourseSourceType;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public eLectureType getLectureType() {
        return lectureType;
    }

    public void setLectureType(eLectureType lectureType) {
        this.lectureType = lectureType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGlobalClassroomId() {
        return globalClassroomId;
    }

    public void setGlobalClassroomId(String globalClassroomId) {
        this.globalClassroomId = globalClassroomId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSearchCourseSourceType(eArrangeCourseSourseType searchCourseSourceType) {
        this.searchCourseSourceType = searchCourseSourceType;
    }

    public eArrangeCourseSourseType getSearchCourseSourceType() {
        return searchCourseSourceType;
    }
}
