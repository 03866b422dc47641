/*
 * Holds the settings the book selection flow needs, built from either a share or a media record
 * and convertible back to a share. The share factory copies most share fields and builds the
 * server parameter from the share's domain and serverId. The media factory fills a smaller set and
 * uses the default server parameter, so fields such as share, lessonId, photoUrl and the source
 * fields stay null. toSShare writes back only a subset, so a round trip loses fields.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.TeachingMaterialInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;

import java.util.List;

public class SelectBookParameter {

    public SShare share;
    public SMedia media;

    public String mediaId;
    public String lessonId;
    public eBookType bookType;
    public eVoiceAssessType voiceAssessType;
    public String title;
    public int lessonCount;
    public eContentType contentType;
    public String photoUrl;
    public String sourceContentId;
    public eContentType sourceContentType;
    public List<TeachingMaterialInfo> teachingMaterialInfoList;
    public String alias;
    public boolean isDialogStyle;
    public String categoryId;
    public String seriesId;
    public String moduleType;
    public String bookId;
    public ServiceParam serviceParam;

    public static SelectBookParameter createParameter(SShare share) {
        SelectBookParameter parameter = new SelectBookParameter();
        parameter.share = share;
        // Falls back to lessonId when the share has no media id, e.g. mediaId null and lessonId
        // "L1" gives mediaId "L1".
        parameter.mediaId = share.mediaId == null ? share.lessonId : share.mediaId;
        parameter.lessonId = share.lessonId;
        parameter.bookType = share.bookType;
        parameter.voiceAssessType = share.voiceAssess;
        parameter.title = share.title;
        parameter.lessonCount = share.lessonCount;
        parameter.contentType = share.contentType;
        parameter.photoUrl = share.snapshotUrl;
        parameter.sourceContentId = share.sourceContentId;
        parameter.sourceContentType = share.sourceContentType;
        // An empty list is stored as null, so readers need to check only for null.
        parameter.teachingMaterialInfoList = (share.teachingMaterialInfoList == null || share.teachingMaterialInfoList.isEmpty()) ? null : share.teachingMaterialInfoList;
        parameter.alias = share.alias;
        // A missing localFlag means false.
        parameter.isDialogStyle = share.localFlag != null && share.localFlag.isDialogStyle;
        // Takes the raw share.mediaId without the lessonId fallback, so it can be null even when
        // mediaId is set.
        parameter.categoryId = share.mediaId;
        parameter.seriesId = share.seriesId;
        parameter.moduleType = share.moduleType;
        parameter.bookId = share.bookId;
        parameter.serviceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
        return parameter;
    }

    public static SelectBookParameter createParameter(SMedia media){
        SelectBookParameter parameter = new SelectBookParameter();
        parameter.media = media;
        parameter.mediaId = media.mediaId;
        parameter.bookType = media.bookType;
        parameter.voiceAssessType = media.voiceAssess;
        parameter.title = media.title;
        parameter.lessonCount = media.lessonCount;
        parameter.contentType = media.contentType;
        parameter.isDialogStyle = media.localFlag != null && media.localFlag.isDialogStyle;
        // Media records carry no domain or server, so the default server parameter is used.
        parameter.serviceParam = BookUtils.getDefaultServiceParam();
        return parameter;
    }
    /**
     * Copies only identity, type, title, count, snapshot, lesson and server fields; share, media,
     * alias, series, category, teaching materials and source fields are not carried over.
     */
    public SShare toSShare() {
        SShare share = new SShare();
        share.mediaId = mediaId;
        share.bookType = bookType;
        share.voiceAssess = voiceAssessType;
        share.title = title;
        share.lessonCount = lessonCount;
        share.contentType = contentType;
        share.snapshotUrl = photoUrl;
        // A lesson id is attached only for lesson content, so book shares never carry one even if
        // lessonId is set.
        if (contentType == eContentType.EduLesson) {
            share.lessonId = lessonId;
        }
        // With no service parameter, domain and serverId stay unset on the new share.
        if (serviceParam != null) {
            share.domain = serviceParam.domain;
            share.serverId = serviceParam.serverId;
        }
        return share;
    }
}
