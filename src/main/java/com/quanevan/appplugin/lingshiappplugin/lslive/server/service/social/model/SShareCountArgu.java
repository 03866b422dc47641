/*
 * Carries the arguments for recording a share: what was shared, by which share type, through which
 * link, and for which task or lesson. The three static factories each delegate to a matching
 * constructor, and each constructor fills only its own subset of fields, leaving the rest null or
 * false.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

public class SShareCountArgu {

    //分享的id
    public String mediaId;

    //分享内容的的类型
    public eContentType contentType;

    //分享的方式
    public String shareType;

    //分享的链接
    public String shareUrl;


    //作业id
    public String taskId;
    //课程id
    public String lessonId;


    public boolean dailySignShared;

    /**
     * The factory takes contentType before mediaId but passes them on in the constructor's order,
     * with mediaId first.
     */
    public static SShareCountArgu createShareContent(String _shareType, eContentType _contentType, String _mediaId, String _shareUrl, String _taskId) {
        return new SShareCountArgu(_shareType, _mediaId, _contentType, _shareUrl, _taskId);
    }

    /**
     * 创建课程的分享
     */
    public static SShareCountArgu createShareLesson(String _shareType, String _mediaId, String _lessonId, String _shareUrl) {
        return new SShareCountArgu(_shareType, _mediaId, _lessonId, _shareUrl);
    }

    public static SShareCountArgu createSharePunchCard(boolean _dailySignShared, String _shareType, eContentType _contentType, String _taskId, String _mediaId, String _shareUrl) {
        return new SShareCountArgu(_dailySignShared, _shareType, _contentType, _taskId, _mediaId, _shareUrl);
    }

    public SShareCountArgu() {
    }

    public SShareCountArgu(String _shareType, String _mediaId, eContentType _contentType, String _shareUrl, String _taskId) {
        this.shareType = _shareType;
        this.mediaId = _mediaId;
        this.contentType = _contentType;
        this.shareUrl = _shareUrl;
        this.taskId = _taskId;
    }

    /**
     * Lesson shares fix contentType to EduLesson and leave taskId null.
     */
    public SShareCountArgu(String _shareType, String _mediaId, String _lessonId, String _shareUrl) {
        this.shareType = _shareType;
        this.mediaId = _mediaId;
        this.lessonId = _lessonId;
        this.shareUrl = _shareUrl;
        this.contentType = eContentType.EduLesson;
    }

    /**
     * Only this constructor sets dailySignShared; the others leave it false.
     */
    public SShareCountArgu(boolean _dailySignShared, String _shareType, eContentType _contentType, String _taskId, String _mediaId, String _shareUrl) {
        this.shareType = _shareType;
        this.contentType = _contentType;
        this.taskId = _taskId;
        this.mediaId = _mediaId;
        this.shareUrl = _shareUrl;
        this.dailySignShared = _dailySignShared;
    }
}
