package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class CourseLessonResponse extends ServiceResponse {
    private CourseLesson courseLesson;

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }
}
