package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class SStoryFull {
    public String audioReviewId;
    public String configs;
    public String date;
    public String lessonId;
    public String mediaId;
    public String postilCommentId;
    public String recordUrl;
    public eContentType sourceContentType;
    public String textReviewId;

    public String userId;
}
