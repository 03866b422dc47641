package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

public enum eCourseSeriesType {
    ;
}
