package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

/**
 * A course as picked in pairs lists: its type, open type and title.
 */
public interface ICoursePair {
    eLectureType getCourseType();

    eCourseOpenType getOpenType();

    String getCourseTitle();
}
