package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * Where a student is in a book: chapter, lesson and page.
 */
public class LSStudyProgress implements Serializable {
    public String domain;
    public String serverId;
    public String bookId;
    public String bookTitle;
    public String chapterId;
    public String chapterTitle;
    public String lessonId;
    public String lessonTitle;
    public String snapshotUrl;
    public String pageSnapshotUrl;
    public int pageIndex;
}
