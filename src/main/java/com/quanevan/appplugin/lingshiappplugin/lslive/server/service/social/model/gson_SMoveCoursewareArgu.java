package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_SMoveCoursewareArgu {
    public SMoveCoursewareArgu MoveCoursewareArgu;

    public gson_SMoveCoursewareArgu(SMoveCoursewareArgu argu) {
        this.MoveCoursewareArgu = argu;
    }
}
