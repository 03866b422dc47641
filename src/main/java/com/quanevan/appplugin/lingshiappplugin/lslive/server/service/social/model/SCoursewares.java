/*
 * Holds one piece of shared course content and converts it to and from the app's other content
 * models. fromPaper and fromOpus fill this instance in place and return it, so they can be chained
 * after a constructor. Each to... method builds a fresh target object from the current fields.
 * Each conversion copies its own subset of fields, so a round trip through another model can drop
 * values that model has no slot for. toShare, toPaper and fromPaper pass the user reference along
 * rather than building a new SUser.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eRecordType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.io.Serializable;

/**
 * 共享到课程中可用的使用的公用model
 */
public class SCoursewares implements Serializable {
    public eContentType contentType;

    public String contentId;

    /**
     * Carried through fromPaper and toShare only; toPaper, toOpus and fromOpus leave it out, as
     * they do sourceContentType.
     */
    public String sourceContentId;

    public eContentType sourceContentType;

    public String showId ;

    /**
     * Read only by toLesson; neither fromPaper nor fromOpus sets it.
     */
    public String lessonId ;

    public String title;

    public String snapshotUrl;

    public SUser user;

    public String date;

    public boolean hasAudio;
    public boolean hasPhoto;
    public boolean hasText;
    public boolean hasVideo;

    public eRecordType recordType;

    public eRedoStatus redoStatus;

    public boolean canShow;

    /**
     * Copied into SShare by toShare; not filled by fromPaper or fromOpus.
     */
    public eShareGroupType shareGroupType;

    public String sortWeight;




    /**
     * Copies the Paper's fields into this instance and returns it; a null Paper returns null and
     * leaves this object unchanged. Fields not copied (lessonId, showId, shareGroupType) keep
     * their earlier values. The user reference is shared, not copied.
     */
    public SCoursewares fromPaper(Paper p) {
        if (p == null) return null;

        this.contentId = p.contentId;
        this.sourceContentId = p.sourceContentId;
        this.sourceContentType = p.sourceContentType;
        this.title = p.title;
        this.contentType = p.contentType;
        this.snapshotUrl = p.snapshotUrl;
        this.date = p.date;
        this.hasAudio = p.hasAudio;
        this.hasPhoto = p.hasPhoto;
        this.hasText = p.hasText;
        this.hasVideo = p.hasVideo;
        this.recordType = p.recordType;
        this.redoStatus = p.redoStatus;
        this.user = p.user;

        return this;
    }

    /**
     * Fills this instance from an SOpus and returns it; a null opus returns null and leaves this
     * object unchanged. The opus id becomes contentId, while the source fields, lessonId and
     * showId keep their earlier values.
     */
    public SCoursewares fromOpus(SOpus opus) {
        if (opus == null) return null;

        this.contentId = opus.id;
        this.title = opus.title;
        this.contentType = opus.contentType;
        this.snapshotUrl = opus.snapshotUrl;
        this.date = opus.date;
        this.hasAudio = opus.hasAudio;
        this.hasPhoto = opus.hasPhoto;
        this.hasText = opus.hasText;
        this.hasVideo = opus.hasVideo;
        this.recordType = opus.recordType;
        this.redoStatus = opus.redoStatus;
        // An existing user object is reused and only its userId is overwritten, so its other
        // fields survive; a new SUser is made only when none is set yet.
        if (this.user == null){
            this.user = new SUser();
        }
        this.user.userId = opus.userId;

        return this;
    }

    /**
     * Builds a new SOpus from the current fields, the reverse of fromOpus: contentId becomes the
     * opus id.
     */
    public SOpus toOpus() {
        SOpus opus = new SOpus();
        opus.id = this.contentId;
        opus.title = this.title;
        opus.contentType = this.contentType;
        opus.snapshotUrl = this.snapshotUrl;
        opus.date = this.date;
        opus.hasAudio = this.hasAudio;
        opus.hasPhoto = this.hasPhoto;
        opus.hasText = this.hasText;
        opus.hasVideo = this.hasVideo;
        opus.recordType = this.recordType;
        opus.redoStatus = this.redoStatus;

        // When there is no user, or its id is null or empty, userId stays at whatever the new
        // SOpus starts with.
        if (this.user != null && !TextUtils.isEmpty(this.user.userId)){
            opus.userId = this.user.userId;
        }
        return opus;
    }

    /**
     * contentId is exposed as mediaId in the share, and the user reference is handed over as is.
     */
    public SShare toShare() {
        SShare share = new SShare();
        share.contentType = this.contentType;
        share.mediaId = this.contentId;
        share.sourceContentId = this.sourceContentId;
        share.sourceContentType = this.sourceContentType;

        share.snapshotUrl = this.snapshotUrl;

        share.title = this.title;
        share.user = this.user;
        share.hasAudio = this.hasAudio;
        share.hasPhoto = this.hasPhoto;
        share.hasVideo = this.hasVideo;
        share.hasText = this.hasText;
        share.shareGroupType = this.shareGroupType;

        return share;
    }

    /**
     * Only the content id and type come from this object; the caller picks the share type and the
     * destination id.
     */
    public ShareOption toShareOption(ShareOption.eShareType eShareType, String destId) {
        ShareOption shareOption = new ShareOption();
        shareOption.mediaId = this.contentId;
        shareOption.shareType = eShareType;
        // The index is always the string "0", whatever this object holds.
        shareOption.index = "0";
        shareOption.contentType = this.contentType;
        shareOption.destId = destId;
        return shareOption;
    }

    /**
     * sourceContentId, sourceContentType and date are not set on the new Paper, so passing the
     * result back through fromPaper overwrites those fields with whatever the Paper holds for
     * them.
     */
    public Paper toPaper() {
        Paper paper = new Paper();
        paper.contentType = this.contentType;
        paper.contentId = this.contentId;
        paper.snapshotUrl = this.snapshotUrl;
        paper.title = this.title;
        paper.user = this.user;
        paper.hasAudio = this.hasAudio;
        paper.hasPhoto = this.hasPhoto;
        paper.hasVideo = this.hasVideo;
        paper.hasText = this.hasText;
        paper.recordType = this.recordType;
        paper.redoStatus = this.redoStatus;
        paper.user = this.user;

        return paper;
    }

    /**
     * Maps to a lesson summary: contentId becomes mediaId, contentType goes through the setter,
     * and hasText is not carried over.
     */
    public SSimpleLesson toLesson() {
        SSimpleLesson lesson = new SSimpleLesson();
        lesson.lessonId = this.lessonId;
        lesson.setContentType(this.contentType);
        lesson.title = this.title;
        lesson.snapshotUrl = this.snapshotUrl;
        lesson.mediaId = this.contentId;
        lesson.hasAudio = this.hasAudio;
        lesson.hasVideo = this.hasVideo;
        lesson.hasPhoto = this.hasPhoto;
        return lesson;
    }

    /**
     * True only when contentType is exactly CoursewareGroup; a null type gives false.
     */
    public boolean isCoursewareGroup(){
        return this.contentType == eContentType.CoursewareGroup;
    }

}
