/*
 * Pairs a lecture's details with its course details on top of what ServiceResponse carries; both
 * start null until set.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class CourseDetailV3 extends ServiceResponse {
    private SLecture lectureDetail;
    private SCourseArgu courseDetail;

    public SLecture getLectureDetail() {
        return lectureDetail;
    }

    public void setLectureDetail(SLecture lectureDetail) {
        this.lectureDetail = lectureDetail;
    }

    public SCourseArgu getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(SCourseArgu courseDetail) {
        this.courseDetail = courseDetail;
    }
}
