package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;

// One page of a lesson: its picture, its index in the lesson and its point-read spots.
public class SLessonAssets implements Serializable {
    protected String lessonassetId;
    protected String lessonId;
    protected String assettype;
    protected SContentUtil contentUtil;
    protected String contentIndex;
    protected String pointReadText;
    protected SPagePointRead pointRead;

    public String getLessonassetId() {
        return lessonassetId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getAssettype() {
        return assettype;
    }

    public SContentUtil getContentUtil() {
        return contentUtil;
    }

    public String getContentIndex() {
        return contentIndex;
    }

    public String getPointReadText() {
        return pointReadText;
    }

    public SPagePointRead getPointRead() {
        return pointRead;
    }

    public void copyData(SLessonAssets other) {
        lessonassetId = other.lessonassetId;
        lessonId = other.lessonId;
        assettype = other.assettype;
        contentUtil = other.contentUtil;
        contentIndex = other.contentIndex;
        pointReadText = other.pointReadText;
        pointRead = other.pointRead;
    }
}
