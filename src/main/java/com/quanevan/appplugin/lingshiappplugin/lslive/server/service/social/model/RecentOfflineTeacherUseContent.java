package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * Recent use in an offline class: also where in the book the teacher was.
 */
public class RecentOfflineTeacherUseContent extends RecentUseContent {
    public String lessonId;
    public String lessonIndex;
    public String chapterId;
    public String chapterIndex;
}
