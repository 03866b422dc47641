package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class gson_Like {
    public Like Like = new Like();

    public enum LIKE_OPTIONE {
        good
    }

    public static class Like {
        public eActionType actionType;
        public eContentType contentType;
        public String contentId;
        public String studentId;
        public int point;
        public LIKE_OPTIONE option;
    }
}
