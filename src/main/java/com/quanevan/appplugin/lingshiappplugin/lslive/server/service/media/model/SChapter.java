package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public class SChapter {
    public String chapterId;
    public String title;
    public int lessonCount;
}
