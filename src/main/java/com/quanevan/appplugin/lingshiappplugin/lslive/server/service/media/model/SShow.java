package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class SShow {
    public eContentType contentType;
    public String date;
    public String id;
    public String lessonId;
    public String mediaId;
    public String snapshotUrl;
    public String title;

    public SShow() {
    }

    // The summary part of a show (its details, such as items, are left behind).
    public SShow(SShow other) {
        contentType = other.contentType;
        date = other.date;
        id = other.id;
        lessonId = other.lessonId;
        mediaId = other.mediaId;
        snapshotUrl = other.snapshotUrl;
        title = other.title;
    }
}
