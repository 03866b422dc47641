package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public class RelatedLesson {
    public String videoUrl;
}
