/*
 * Argument object describing what a share link should point at. Each constructor fills a different
 * subset of fields for one kind of share, such as content, lecture, report, dated content or class
 * ranking, and leaves the rest null. Every constructor sets the share URL type. withTask adds a
 * task id and work area and returns this for chaining. resetPlatform swaps the target platform on
 * an existing instance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class ShareUrlArgu {
    public ShareUrlArgu(String contentKey, eContentType contentType, eShareUrlType shareUrlType) {
        this.contentKey = contentKey;
        this.contentType = contentType;
        this.shareUrlType = shareUrlType;
    }

    public ShareUrlArgu(String contentKey, eContentType contentType, String sharePlatformType, eShareUrlType shareUrlType) {
        this.contentKey = contentKey;
        this.contentType = contentType;
        this.sharePlatformType = sharePlatformType;
        this.shareUrlType = shareUrlType;
    }

    public ShareUrlArgu(String contentKey, eContentType contentType, String sharePlatformType, eShareUrlType shareUrlType, String competitionId) {
        this.contentKey = contentKey;
        this.contentType = contentType;
        this.sharePlatformType = sharePlatformType;
        this.shareUrlType = shareUrlType;
        this.competitionId = competitionId;
    }

    /**
     * Changes and returns this instance, so it can be chained straight after a constructor.
     */
    public ShareUrlArgu withTask(String taskId, eWorkcellType workcellType) {
        this.taskId = taskId;
        this.workcellType = workcellType;
        return this;
    }

    public String contentKey;
    public eContentType contentType;
    public String sharePlatformType;// 分享平台
    private eShareUrlType shareUrlType;// 分享链接类型
    private String taskId;
    private String lectureId;// 英才讲坛id
    private String studentId;// 用户id
    private String competitionId;// 赛事 id
    private eWorkcellType workcellType;//作品区域
    private String groupId;//班级ID
    private String date;//报告中的日期
    private eCrowdScope crowdScope;
    private eRankType rankType;
    private eTimeScope statTimeType;
    private String startDate;
    private String endDate;
    private String reportId;

    public void resetPlatform(String sharePlatformType) {
        this.sharePlatformType = sharePlatformType;
    }

    public ShareUrlArgu(eShareUrlType shareUrlType, String studentId, String lectureId) {
        this.shareUrlType = shareUrlType;
        this.studentId = studentId;
        this.lectureId = lectureId;
    }

    public ShareUrlArgu(eShareUrlType shareUrlType, String lectureId) {
        this.shareUrlType = shareUrlType;
        this.lectureId = lectureId;
    }

    /**
     * Only the parameter types set this apart from the three-parameter content constructor. Here
     * both leading arguments are Strings: the first is the student id and the second the report
     * id.
     */
    public ShareUrlArgu(String studentId, String reportId, eShareUrlType shareUrlType) {
        this.shareUrlType = shareUrlType;
        this.studentId = studentId;
        this.reportId = reportId;
    }

    /**
     * date is stored only when the final flag is true; with false it stays null even if a date is
     * passed. contentType is left null here.
     */
    public ShareUrlArgu(String contentKey, eShareUrlType shareUrlType, String sharePlatformType, String date, boolean iswhatever) {
        this.contentKey = contentKey;
        this.sharePlatformType = sharePlatformType;
        this.shareUrlType = shareUrlType;
        if (iswhatever) this.date = date;
    }

    /**
     * Fills the ranking fields: group, crowd scope, rank type, time scope and date range. It sets
     * no content key or content type.
     */
    public ShareUrlArgu(String groupid, eShareUrlType shareUrlType, String sharePlatformType, eCrowdScope crowdScope, eRankType rankType, eTimeScope statTimeType, String startDate, String endDate) {
        this.sharePlatformType = sharePlatformType;
        this.shareUrlType = shareUrlType;
        this.groupId = groupid;
        this.crowdScope = crowdScope;
        this.rankType = rankType;
        this.statTimeType = statTimeType;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
