package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_ExamArgu {
    public ExamArgu ExamArgu;

    public gson_ExamArgu(ExamArgu argu) {
        this.ExamArgu = argu;
    }
}
