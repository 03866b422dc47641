/*
 * Holds one content item in public fields that callers fill in directly, and converts it into the
 * other model objects the app passes around. Each to* method builds a new SShare, SMedia, SOpus,
 * SSimpleLesson or ShareOption by copying a subset of fields. Depending on contentType, contentId
 * stands in for a missing media, lesson or share id. Two items are equal when their contentId
 * matches, ignoring case. The status helpers read recordType, redoStatus, contentType and the
 * review ids without changing any state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.BookDetail;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.WordBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.ExamQuestionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eRecordType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.io.Serializable;
import java.util.List;

public class Paper implements Serializable, iIDObj {
    /**
     * Primary identifier: equals, getID and getContentId all read it, and several converters reuse
     * it as mediaId or lessonId.
     */
    public String contentId;
    public String title;
    public String desc;
    public String snapshotUrl;
    public int sortWeight;
    public String parentId;
    public String groupId;
    /**
     * toShare and toAgcSimpleLesson copy this as the lesson id; toSimpleLesson uses contentId
     * instead.
     */
    public String lessonId;
    public int lessonCount;
    public String ageDesc; //适用年龄
    public String examUrl;
    /**
     * toShare replaces this for Folder items and fills it in for EduLesson and EduBook items when
     * it is null; toSShare and toSimpleLesson copy it unchanged.
     */
    public String shareId;
    public eContentType contentType;
    public eBookType bookType;
    public boolean hasExam;
    public boolean hasDubbing;     //有配音
    public eVoiceAssessType voiceAssess ;
    public int bookVersion;
    public String pointRead;        // 点读

    public eFolderType folderType;
    public SUser user;
    public SUser shareUser;
    public String sourceContentId;
    public eContentType sourceContentType;
    public boolean hasPhoto;
    public boolean hasAudio;
    public boolean hasText;
    public boolean hasVideo;
    public boolean hasGate;
    public String date;

    /**
     * Read by tOpus and by isHomework, where the answer type marks an item as homework.
     */
    public eRecordType recordType;
    /**
     * Read by tOpus and isRedo.
     */
    public eRedoStatus redoStatus;

    /**
     * Not consulted by hasReview, which looks only at the text, audio and postil ids below.
     */
    public String reviewId;
    public String textReviewId;
    public String audioReviewId;
    public String postilCommentId;

    public boolean textRedDotShow;
    public boolean audioRedDotShow;
    public boolean postilRedDotShow;

    public String showId;
    public boolean canShow;
    /**
     * Only toShare reads this field; when it is null there, contentId is substituted for the
     * content types listed in that method.
     */
    public String mediaId;

    public String examId;
    public WordBook wordBook;

    public String getShareId() {
        return shareId;
    }

    public boolean isActive;
    public boolean isLock;
    public String validDate;
    /**
     * Defaults to true; no method in this class reads it.
     */
    public boolean useCache = true;
    public eOpenType openType;
    public String paidBookType;
    public boolean paid;

    public LectureLiveContent lectureLiveContent;

    public eAgcType agcType;
    public eShareGroupType shareGroupType;

    public List<eTaskType> taskTypes;

    /**
     * Shorthand for toShare(false, false): the item is not a lecture book and not a group share.
     */
    public SShare toShare() {
        return toShare(false, false);
    }

    /**
     * Keeps isGroup false, so lessonId is always copied from the lessonId field.
     */
    public SShare toShare(boolean isUseLsLecture) {
        return toShare(isUseLsLecture, false);
    }

    /**
     * Builds a new SShare on each call. isUseLsLecture is stored as isLectureBook, and isGroup
     * affects only the lessonId of series courses.
     */
    public SShare toShare(boolean isUseLsLecture, boolean isGroup) {
        SShare share = new SShare();
        share.isLectureBook = isUseLsLecture;
        share.contentType = this.contentType;
        share.lessonCount = this.lessonCount;
        share.groupId = this.groupId;
        // A group share of a SeriesCourseContent item carries the item's own contentId as
        // lessonId; every other case copies lessonId, which may be null.
        share.lessonId = (isGroup && this.contentType == eContentType.SeriesCourseContent) ? this.contentId : this.lessonId;
        share.mediaId = this.mediaId;
        share.agcType = this.agcType;
        // An explicit mediaId wins. Only when it is null do the listed content types fall back to
        // contentId; all other types keep a null mediaId.
        if (share.mediaId == null) {
            if (this.contentType == eContentType.Agc
                    || this.contentType == eContentType.AgcShow
                    || this.contentType == eContentType.EduShow
                    || this.contentType == eContentType.Folder
                    || this.contentType == eContentType.CoursewareGroup
                    || this.contentType == eContentType.EduStory
                    || this.contentType == eContentType.EduBook
                    || this.contentType == eContentType.Dubbing
                    || this.contentType == eContentType.LectureLiveContent) {
                share.mediaId = this.contentId;
            }
        }

        // A Folder item always gets a shareId made of the content type's toString followed by
        // contentId, replacing any stored shareId. For example, contentId 42 gives the Folder
        // constant's string with 42 appended.
        share.shareId = (this.contentType == eContentType.Folder) ? this.contentType.toString() + this.contentId : this.shareId;
        // Must run after the previous line because it reads share.shareId. An EduLesson or EduBook
        // item with no stored shareId gets the same type-plus-contentId form, while a non-null
        // shareId passes through unchanged.
        share.shareId = ((this.contentType == eContentType.EduLesson || this.contentType == eContentType.EduBook) && share.shareId == null) ? this.contentType.toString() + this.contentId : share.shareId;

        share.snapshotUrl = this.snapshotUrl;
        share.title = this.title;
        share.ageDesc = this.ageDesc;
        share.bookType = this.bookType;
        share.voiceAssess = this.voiceAssess;
        share.examUrl = this.examUrl;
        share.hasExam = this.hasExam;
        share.hasDubbing = this.hasDubbing;
        share.user = this.user;
        share.shareUser = this.shareUser;
        share.hasAudio = this.hasAudio;
        share.hasPhoto = this.hasPhoto;
        share.hasVideo = this.hasVideo;
        share.hasRelated = this.hasRelated;
        share.hasText = this.hasText;
        share.sourceContentType = this.sourceContentType;
        share.sourceContentId = this.sourceContentId;
        share.isActivate = this.isActive;
        share.isLock = this.isLock;
        share.validDate = this.validDate;
        share.openType = this.openType;
        share.lectureLiveContent = this.lectureLiveContent;
        share.folderType = this.folderType;
        share.paidBookType = this.paidBookType;
        share.description = desc;
        share.mediaType = mediaType;
        share.openWith = openWith;
        share.shareGroupType = this.shareGroupType;
        share.domain = domain;
        share.serverId = serverId;
        return share;
    }

    /**
     * Builds an SMedia whose mediaId is always contentId, ignoring the mediaId field that toShare
     * prefers.
     */
    public SMedia toMedia() {
        SMedia media = new SMedia();
        media.contentType = this.contentType;
        media.lessonCount = this.lessonCount;
        media.mediaId = this.contentId;
        media.snapshotUrl = this.snapshotUrl;
        media.title = this.title;
        media.ageDesc = this.ageDesc;
        media.bookType = this.bookType;
        media.voiceAssess = this.voiceAssess;
        media.hasExam = this.hasExam;
        media.hasVideo = this.hasVideo;
        media.hasGate = this.hasGate;
        media.hasDubbing = this.hasDubbing;
        media.paidBookType = this.paidBookType;
        // A null user gives an empty userId rather than null.
        media.userId = this.user != null ? this.user.userId : "";
        media.desc = desc;
        return media;
    }

    /**
     * Builds an SOpus keyed by contentId and copies the recording fields (date, recordType,
     * redoStatus) along with the media flags.
     */
    public SOpus tOpus() {
        SOpus opu = new SOpus();
        opu.id = this.contentId;
        opu.title = this.title;
        opu.contentType = this.contentType;
        opu.snapshotUrl = this.snapshotUrl;
        opu.date = this.date;
        opu.hasAudio = this.hasAudio;
        opu.hasPhoto = this.hasPhoto;
        opu.hasText = this.hasText;
        opu.hasVideo = this.hasVideo;
        opu.recordType = this.recordType;
        opu.redoStatus = this.redoStatus;
        // userId is set only when the user has a non-empty userId; otherwise SOpus keeps its own
        // default. toMedia differs here: it writes an empty string.
        if (this.user != null && !TextUtils.isEmpty(this.user.userId)) {
            opu.userId = this.user.userId;
        }
        return opu;
    }

    /**
     * Unlike toSimpleLesson, this takes lessonId from the lessonId field and sets contentType
     * through the setter rather than the field. It also carries the source content ids and media
     * flags instead of exam data.
     */
    public SSimpleLesson toAgcSimpleLesson() {
        SSimpleLesson simple = new SSimpleLesson();
        simple.lessonId = this.lessonId;
        simple.setContentType(this.contentType);
        simple.title = this.title;
        simple.snapshotUrl = this.snapshotUrl;
        simple.mediaId = this.contentId;

        simple.hasAudio = this.hasAudio;
        simple.hasVideo = this.hasVideo;
        simple.hasPhoto = this.hasPhoto;

        simple.sourceContentId = sourceContentId;
        simple.sourceContentType = sourceContentType;
        simple.paidBookType = paidBookType;
        return simple;
    }

    /**
     * Builds a lighter SShare than toShare. mediaId is always contentId with no fallback, shareId
     * is copied unchanged, and lessonCount takes questionCount rather than lessonCount.
     */
    public SShare toSShare() {
        SShare result = new SShare();
        result.mediaId = this.contentId;
        result.contentType = this.contentType;

        result.title = this.title;
        result.snapshotUrl = this.snapshotUrl;
        result.examUrl = this.examUrl;
        result.shareId = this.shareId;
        result.categoryId = this.categoryId;
        result.seriesId = this.seriesId;
        result.moduleType = this.moduleType;
        result.bookId = this.bookId;
        result.lessonCount = this.questionCount;
        result.domain = this.domain;
        result.serverId = this.serverId;
        result.examId = this.examId;
        result.isFixUpBook = this.isFixUpBook;
        return result;
    }

    /**
     * Builds a share option for this item with index fixed at "0"; shareType and destId come
     * straight from the caller.
     */
    public ShareOption toShareOption(ShareOption.eShareType shareType, String destId) {
        ShareOption shareOption = new ShareOption();

        shareOption.mediaId = this.contentId;
        shareOption.shareType = shareType;
        shareOption.index = "0";
        shareOption.contentType = this.contentType;
        shareOption.destId = destId;

        return shareOption;
    }

    public boolean isFolder() {
        return this.contentType == eContentType.Folder;
    }


    public boolean isCoursewareGroup() {
        return this.contentType == eContentType.CoursewareGroup;
    }

    /**
     * True when any one of the text, audio or postil ids passes ServiceUtils.isValidId; false only
     * when all three fail.
     */
    public boolean hasReview() {
        return ServiceUtils.isValidId(this.textReviewId) ||
                ServiceUtils.isValidId(this.audioReviewId) ||
                ServiceUtils.isValidId(this.postilCommentId);
    }

    /**
     * A null redoStatus yields false, so only an explicit redo status counts.
     */
    public boolean isRedo() {
        return this.redoStatus != null && this.redoStatus == eRedoStatus.redo;
    }

    /**
     * Either test is enough: a record of type answer, or a CustomAnswer content type. With both
     * fields null the result is false.
     */
    public boolean isHomework() {
        return (this.recordType != null && this.recordType == eRecordType.answer)
                || (this.contentType != null && this.contentType == eContentType.CustomAnswer);
    }

    /**
     * Never returns null: a null or empty contentId comes back as an empty string. equals relies
     * on this when it reads the other Paper's id.
     */
    public String getContentId() {
        if (TextUtils.isEmpty(this.contentId)) {
            return "";
        }
        return this.contentId;
    }

    public String categoryId;

    public String code; //代码

    public String inst; //机构
    public String audioUrl;
    public String videoUrl;
    public String audioSecond;
    public String videoSecond;

    /**
     * Unlike getContentId, this returns contentId as stored, including null.
     */
    @Override
    public String getID() {
        return this.contentId;
    }

    /**
     * Every instance hashes to 0. That keeps hashCode consistent with the case-insensitive equals,
     * because a hash of contentId would differ for ids that differ only in case. Hash-based sets
     * and maps therefore tell Papers apart through equals alone.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Matches any Paper whose contentId is equal ignoring case, e.g. "AbC" and "abc". The other
     * side is read through getContentId, so its null becomes an empty string, while a null
     * contentId on this side never matches.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Paper) {
            return ((Paper) o).getContentId().equalsIgnoreCase(contentId);
        }
        return false;
    }

    public String origin;

    //录制
    public String recordDur;

    public String bookTitle;

    //习题
    public int questionCount;
    /**
     * Copied into the share only by toShare.
     */
    public int openWith;

    public ExamQuestionType examQuestionType; //习题


    //每页点读信息
    public List<PagePointReadItemArgus> workReadItems;
    public List<BookDetail> bookDetails;

    public eQueryMeidaType mediaType;

    public String exerciseListUrl;

    public String bookId;
    public String seriesId;
    public String moduleType;
    public String domain;
    public String serverId;

    public String bookName;
    //是否关联绘本
    public boolean hasRelated;
    //默认-打开智能练听
    public boolean defSmartMaterial;
    //绘本是否锁了
    public boolean isRelatedLock;
    //绘本开通到期失效时间
    public String relatedValidDate = "";
    //关联的绘本是否激活
    public boolean isRelatedActive = false;
    //默认-是否固装本
    public boolean isFixUpBook;
    public boolean isSelected;
    public String srcCode;   // Folder的复制来源

    //是否需要查询绘本列表
    public boolean hasBookDetails;


    public Integer[] contentIndexs;

    /**
     * Maps the item to an SSimpleLesson for exam-style listing. contentId serves as both mediaId
     * and lessonId, lessonCount takes questionCount, and the series, book, module and exam fields
     * are copied.
     */
    public SSimpleLesson toSimpleLesson() {
        SSimpleLesson simple = new SSimpleLesson();
        simple.mediaId = this.contentId;
        simple.contentType = this.contentType;
        simple.title = this.title;
        simple.snapshotUrl = this.snapshotUrl;
        simple.examUrl = this.examUrl;
        simple.shareId = this.shareId;
        simple.categoryId = this.categoryId;
        simple.seriesId = this.seriesId;
        simple.lessonId = this.contentId;
        simple.bookId = this.bookId;
        simple.moduleType = this.moduleType;
        simple.bookName = this.bookName;
        simple.lessonCount = this.questionCount;
        simple.examId = this.examId;
        simple.examQuestionType = this.examQuestionType;
        return simple;
    }

    /**
     * Lists most fields by name for logging; not every field appears, e.g. workReadItems and
     * contentIndexs are left out.
     */
    @Override
    public String toString() {
        return "Paper{" +
                "contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                ", sortWeight=" + sortWeight +
                ", parentId='" + parentId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", lessonCount=" + lessonCount +
                ", ageDesc='" + ageDesc + '\'' +
                ", examUrl='" + examUrl + '\'' +
                ", shareId='" + shareId + '\'' +
                ", contentType=" + contentType +
                ", bookType=" + bookType +
                ", hasExam=" + hasExam +
                ", hasDubbing=" + hasDubbing +
                ", voiceAssess=" + voiceAssess +
                ", bookVersion=" + bookVersion +
                ", pointRead='" + pointRead + '\'' +
                ", folderType=" + folderType +
                ", user=" + user +
                ", shareUser=" + shareUser +
                ", sourceContentId='" + sourceContentId + '\'' +
                ", sourceContentType=" + sourceContentType +
                ", hasPhoto=" + hasPhoto +
                ", hasAudio=" + hasAudio +
                ", hasText=" + hasText +
                ", hasVideo=" + hasVideo +
                ", hasGate=" + hasGate +
                ", date='" + date + '\'' +
                ", recordType=" + recordType +
                ", redoStatus=" + redoStatus +
                ", reviewId='" + reviewId + '\'' +
                ", textReviewId='" + textReviewId + '\'' +
                ", audioReviewId='" + audioReviewId + '\'' +
                ", postilCommentId='" + postilCommentId + '\'' +
                ", textRedDotShow=" + textRedDotShow +
                ", audioRedDotShow=" + audioRedDotShow +
                ", postilRedDotShow=" + postilRedDotShow +
                ", showId='" + showId + '\'' +
                ", canShow=" + canShow +
                ", mediaId='" + mediaId + '\'' +
                ", examId='" + examId + '\'' +
                ", wordBook=" + wordBook +
                ", isActive=" + isActive +
                ", isLock=" + isLock +
                ", validDate='" + validDate + '\'' +
                ", useCache=" + useCache +
                ", openType=" + openType +
                ", paidBookType='" + paidBookType + '\'' +
                ", lectureLiveContent=" + lectureLiveContent +
                ", agcType=" + agcType +
                ", shareGroupType=" + shareGroupType +
                ", relatedValidDate='" + relatedValidDate + '\'' +
                ", isRelatedActive=" + isRelatedActive +
                ", hasRelated=" + hasRelated +
                ", isRelatedLock=" + isRelatedLock +
                ", defSmartMaterial=" + defSmartMaterial +
                ", isSelected=" + isSelected +
                ", srcCode='" + srcCode + '\'' +
                ", hasBookDetails=" + hasBookDetails +
                ", bookDetails=" + bookDetails +
                ", mediaType=" + mediaType +
                ", openWith=" + openWith +
                ", exerciseListUrl='" + exerciseListUrl + '\'' +
                ", questionCount=" + questionCount +
                ", bookId='" + bookId + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", moduleType='" + moduleType + '\'' +
                ", bookName='" + bookName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", code='" + code + '\'' +
                ", inst='" + inst + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", audioSecond='" + audioSecond + '\'' +
                ", videoSecond='" + videoSecond + '\'' +
                ", origin='" + origin + '\'' +
                ", recordDur='" + recordDur + '\'' +
                ", bookTitle='" + bookTitle + '\'' +
                ", examQuestionType=" + examQuestionType +
                ", domain='" + domain + '\'' +
                ", serverId='" + serverId + '\'' +
                '}';
    }
}
