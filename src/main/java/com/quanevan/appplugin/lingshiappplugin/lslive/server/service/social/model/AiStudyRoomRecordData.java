package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * Where the AI study room was left: book, category, module and series ids, and the names and
 * cover the room shows for them.
 */
public class AiStudyRoomRecordData implements Serializable {
    private String bookId;
    private String categoryId;
    private String moduleId;
    private String seriesId;
    private String moduleType;
    private String bookCover;
    private String bookName;
    private String seriesName;
    private String categoryName;

    public String getBookId() {
        return bookId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getBookName() {
        return bookName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
