package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

/**
 * One file of a lesson as stored in the lesson database: its URL (or, for flags such as
 * pointRead, the stored value).
 */
public class LessonDBItem {
    public String fileUrl;

    public LessonDBItem(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
