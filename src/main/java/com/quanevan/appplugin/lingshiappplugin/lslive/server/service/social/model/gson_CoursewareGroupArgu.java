package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_CoursewareGroupArgu {
    public SCoursewareGroupArgu CoursewareGroupArgu;

    public gson_CoursewareGroupArgu(SCoursewareGroupArgu argu) {
        this.CoursewareGroupArgu = argu;
    }
}
