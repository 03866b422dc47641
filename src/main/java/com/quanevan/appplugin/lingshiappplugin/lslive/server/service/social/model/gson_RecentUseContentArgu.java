package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_RecentUseContentArgu {
    public RecentUseContentArgu RecentUseContentArgu;

    public static class RecentUseContentArgu {
        public RecentUseContent recentUseContent;
    }
}
