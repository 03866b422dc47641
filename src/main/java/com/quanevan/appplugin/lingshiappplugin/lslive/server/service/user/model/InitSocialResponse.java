package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.TodayLectureResponse;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class InitSocialResponse extends ServiceResponse {
    public String annualReportTitle;
    public String annualReportUrl;
    public boolean hasAnnualReport;
    public boolean hasHomemadeSpecial;
    public boolean hasTimeTable;
    public Remind levelTest;
    public TodayLectureResponse todayLectures;
}
