/*
 * Keeps the flags and data of a social init response in public fields for later reads. These cover
 * the level-test reminder, the timetable and homemade-special flags, today's lectures and the
 * annual report.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.TodayLectureResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.InitSocialResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.Remind;

public class UserInitProxy {
    public Remind levelTest;             // 等级测试
    public boolean hasTimeTable;
    public boolean hasHomemadeSpecial;
    public TodayLectureResponse todayLectures; // 今日课程列表

    public boolean hasAnnualReport;         // 是否有年度报告
    public String annualReportUrl;          // 年度报告地址
    public String annualReportTitle;        // 年度报告标题

    public void updateFromService(InitSocialResponse service) {
        if (service == null) {
            return;
        }
        // A null or unsuccessful response leaves every field as it was; success overwrites all of
        // them, nulls included.
        if (service.isSucess()) {
            this.hasTimeTable = service.hasTimeTable;
            this.hasAnnualReport = service.hasAnnualReport;
            this.annualReportUrl = service.annualReportUrl;
            this.annualReportTitle = service.annualReportTitle;
            this.levelTest = service.levelTest;
            this.hasAnnualReport = service.hasAnnualReport;

            this.hasHomemadeSpecial = service.hasHomemadeSpecial;
            // 今日课表
            this.todayLectures = service.todayLectures;
        }
    }
}
