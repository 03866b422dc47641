package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.LocalFlag;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

public class SMedia {
    public String ageDesc;
    public List<BookDetail> bookDetails;
    public String bookLevel;
    public eBookType bookType;
    public int bookVersion;
    public eContentType contentType;
    public String desc;
    public boolean hasBookDetails;
    public boolean hasDubbing;
    public boolean hasExam;
    public boolean hasGate;
    public boolean hasVideo;
    public boolean isActive;
    public boolean isRelatedActive;
    public int lessonCount;
    public String lessonId;
    public LocalFlag localFlag;
    public String mediaId;
    public eOpenType openType;
    public boolean paid;
    public String paidBookType;
    public String parentId;
    public String pointRead;
    public String relatedValidDate;
    public SUser shareUser;
    public boolean showCopyright;
    public String snapshotUrl;
    public String sourceContentId;
    public String srcCode;
    public Object status;
    public String title;
    public String userId;
    public String validDate;
    public eVoiceAssessType voiceAssess;

    public boolean hasAgeDesc() {
        return ageDesc != null && !ageDesc.isEmpty();
    }

    public boolean isFolder() {
        return contentType == eContentType.Folder;
    }

    // The inverse of Paper.toMedia: contentId comes from mediaId.
    public Paper toPaper() {
        Paper paper = new Paper();
        paper.contentId = mediaId;
        paper.mediaId = mediaId;
        paper.lessonId = lessonId;
        paper.contentType = contentType;
        paper.title = title;
        paper.snapshotUrl = snapshotUrl;
        paper.desc = desc;
        paper.ageDesc = ageDesc;
        paper.bookType = bookType;
        paper.bookVersion = bookVersion;
        paper.lessonCount = lessonCount;
        paper.voiceAssess = voiceAssess;
        paper.hasExam = hasExam;
        paper.hasVideo = hasVideo;
        paper.hasGate = hasGate;
        paper.hasDubbing = hasDubbing;
        paper.pointRead = pointRead;
        paper.isActive = isActive;
        paper.validDate = validDate;
        paper.openType = openType;
        paper.paidBookType = paidBookType;
        paper.paid = paid;
        paper.parentId = parentId;
        paper.sourceContentId = sourceContentId;
        paper.shareUser = shareUser;
        return paper;
    }
}
