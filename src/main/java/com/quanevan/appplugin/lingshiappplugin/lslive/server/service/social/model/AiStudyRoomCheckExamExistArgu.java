package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class AiStudyRoomCheckExamExistArgu {
    public String moduleType;
    public String categoryId;
    public String seriesId;
    public String bookId;
}
