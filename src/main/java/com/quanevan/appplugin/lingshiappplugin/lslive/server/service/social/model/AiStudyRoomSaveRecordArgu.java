package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class AiStudyRoomSaveRecordArgu {
    public String bookId;
    public String moduleType;
    public String seriesId;
    public String categoryId;
}
