package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * Where the AI study room was left: book, category, module and series ids.
 */
public class AiStudyRoomRecordData implements Serializable {
    private String bookId;
    private String categoryId;
    private String moduleId;
    private String seriesId;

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
}
