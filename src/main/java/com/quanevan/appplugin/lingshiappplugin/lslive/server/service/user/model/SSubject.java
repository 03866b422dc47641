package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public class SSubject {
    public String courseName;
    public String courseType;
    public String domain;
    public String instId;
    public boolean isMainCourse;
}
