package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.musicplaylist;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class gson_UserRecentStudyContentArgu {
    public UserRecentStudyContentArgu UserRecentStudyContentArgu;

    public gson_UserRecentStudyContentArgu(String userId, eContentType contentType, String contentId, int pageIndex, String squad) {
        UserRecentStudyContentArgu = new UserRecentStudyContentArgu();
        UserRecentStudyContentArgu.userId = userId;
        UserRecentStudyContentArgu.contentType = contentType;
        UserRecentStudyContentArgu.contentId = contentId;
        UserRecentStudyContentArgu.pageIndex = pageIndex;
        UserRecentStudyContentArgu.squad = squad;
    }

    public static class UserRecentStudyContentArgu {
        public String userId;
        public eContentType contentType;
        public String contentId;
        public int pageIndex;
        public String squad;
    }
}
