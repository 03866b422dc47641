package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Progress of a course arrangement in one book: the lesson and page reached. pageIndex is kept as
 * text, as the server sends it.
 */
public class SCourseBookRecord implements Serializable {
    public String domain;
    public String serverId;
    public String contentId;
    public String chapterId;
    public String lessonId;
    public String pageIndex;
    public String pageStatus;
    public String pageSnapshotUrl;

    public SCourseBookRecord() {
    }

    public SCourseBookRecord(String contentId, String chapterId, String lessonId, String pageIndex) {
        this.contentId = contentId;
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.pageIndex = pageIndex;
    }

    /**
     * A record for a book with no progress yet: page "0" and no lesson.
     */
    public static SCourseBookRecord createEmptyRecord(String contentId) {
        return new SCourseBookRecord(contentId, "", "", "0");
    }

    public static boolean isEmptyRecord(SCourseBookRecord record) {
        return record == null || TextUtils.isEmpty(record.lessonId);
    }
}
