package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eShareUrlType {
    content_share,
    lesson_share,
    public_course_share;
}
