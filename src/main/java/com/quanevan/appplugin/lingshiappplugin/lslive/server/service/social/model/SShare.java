/*
 * Holds one shared content item or assignment as a plain serializable record whose public fields
 * are filled and read directly, and translates it to and from neighbouring models: fromPaper and
 * fromMedia copy fields in, while toPaper and toAgcSimpleLesson build fresh objects out. The
 * remaining methods derive display answers from the stored fields, such as the status label and
 * colour, whether to show a play record or exam entry, the assignee names to print, and which
 * bound user to show. Nothing is cached, so each answer reflects the fields at the moment of the
 * call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.LocalFlag;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SElmReview;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.ExamQuestionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.task.eLabelType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.task.eViewStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.WorkCellShareUsers;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Identity for iIDObj comes from shareId; being Serializable with no transient fields, every
 * non-static field, including the nested lists and the private isFromSyncLearning flag, is part of
 * the serialized form.
 */
public class SShare implements Serializable, iIDObj {

    public int commentCount;
    public eContentType contentType;
    public int lessonCount;
    public String date;
    public String description;
    public int flower;
    public String groupId;
    public String lessonId;
    public int likeCount;
    public String mediaId;
    public int playCount;
    public String shareId;
    public String smileUrl;
    public eAuditStatusType auditStatusType;
    public String snapshotUrl;
    public String desc;
    public String status;
    public eWorkcellStatus workcellStatus;//工作单状态
    public String title;
    public SUser user;
    public SUser shareUser;
    public String startDateTime = "";
    public String endDateTime = "";
    public SElmReview review;
    public int duration;
    public eWorkcellType workcellType;
    public String ageDesc;
    public eBookType bookType;
    public String bookLevel;
    public LocalFlag localFlag;
    public eAssignType assignType;
    public String className;
    public eVoiceAssessType voiceAssess;
    public String textReviewId;
    public String audioReviewId;
    public String postilCommentId;
    public boolean textRedDotShow;
    public boolean audioRedDotShow;
    public boolean postilRedDotShow;
    public String examUrl;
    public boolean hasExam;
    public boolean hasDubbing;
    public boolean hasPhoto;
    public boolean hasAudio;
    public boolean hasText;
    public boolean hasVideo;
    public boolean hasRelated;

    /**
     * Starts true, unlike the other boolean flags here, which start false until set.
     */
    public boolean isShowScore = true;//是否显示分数
    public eOpenMode mOpenMode = eOpenMode.normal;//默认以普通模式打开
    public boolean isCanRecord;//是否提交资源
    public String sourceContentId;
    public eContentType sourceContentType;
    public boolean isActivate;
    public boolean isLock;

    public String validDate;
    public eOpenType openType;

    public String paidBookType;

    public boolean hasDoneExamPaper;
    public String serverId;
    public String domain;

    public String seriesId;
    public String bookId;
    public String categoryId;
    public String contentId;
    public boolean hasGate;
    public String moduleType;
    public int questionCount;
    public eShareGroupType shareGroupType;

    public LectureLiveContent lectureLiveContent;

    public eAgcType agcType;

    public boolean paid;

    public eFolderType folderType;//文件夹的类型

    public String exerciseListUrl;//课后测试题的url
    public String examId;
    public ExamQuestionType examQuestionType;
    public List<String> restDays;
    /**
     * toString prints this array element by element through Arrays.toString rather than as an
     * array reference.
     */
    public int[] contentIndexes;

    public eTaskChannel taskChannel;
    public String workcellId; //作业id
    public eLabelType labelType;
    public String completedNum;//已提交
    public String undoneNum;//未提交
    public eViewStatus viewStatus;

    public eLabelType lableType;
    public boolean autoCheck;
    public boolean autoEvaluate;

    public List<AssignmentsUser> allUsers;
    public List<ContentBindUser> contentBindUsers; //组合内容绑定的用户
    public String noCommentCount;
    public String noCheckCount;
    public String urgeWorkcellDate;
    public List<WorkCellShareUsers> workcellShareUsers;    //作业布置线

    public boolean hasSupportLateTask;
    public int supportLateTaskDays;
    public boolean timingPush;
    public String stopEditingTime;
    public String timeTaskPushStatus;
    public String workcellModel;
    public int taskTotal;
    public String completedTaskNum;
    public String completedPersons;
    public eProjectType projectType;
    public String doneUserCount;
    public String doneCount;
    public String doingCount;
    public String noStartCount;
    public String alias;
    public eQueryMeidaType mediaType;
    public boolean isLectureBook;
    public int openWith;
    public boolean isWatchVideo;
    public boolean isCoursewareMenu;  //是否已课件组的menu展示
    public List<TeachingMaterialInfo> teachingMaterialInfoList;

    public boolean isFixUpBook;

    public boolean isShowLearningTag = false; // 是否显示课前学标签

    public SShare() {
    }


    /**
     * Builds a readable dump of most fields; trainWorkCellStatus and the private
     * isFromSyncLearning, declared further down, are included, while a newly added field shows up
     * here only if appended to this chain by hand.
     */
    @Override
    public String toString() {
        return "SShare{" +
                "commentCount=" + commentCount +
                ", contentType=" + contentType +
                ", lessonCount=" + lessonCount +
                ", date='" + date + '\'' +
                ", description='" + description + '\'' +
                ", flower=" + flower +
                ", groupId='" + groupId + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", likeCount=" + likeCount +
                ", mediaId='" + mediaId + '\'' +
                ", playCount=" + playCount +
                ", shareId='" + shareId + '\'' +
                ", smileUrl='" + smileUrl + '\'' +
                ", auditStatusType=" + auditStatusType +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", status='" + status + '\'' +
                ", workcellStatus=" + workcellStatus +
                ", title='" + title + '\'' +
                ", user=" + user +
                ", shareUser=" + shareUser +
                ", startDateTime='" + startDateTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", review=" + review +
                ", duration=" + duration +
                ", workcellType=" + workcellType +
                ", ageDesc='" + ageDesc + '\'' +
                ", bookType=" + bookType +
                ", bookLevel='" + bookLevel + '\'' +
                ", localFlag=" + localFlag +
                ", assignType=" + assignType +
                ", className='" + className + '\'' +
                ", voiceAssess=" + voiceAssess +
                ", textReviewId='" + textReviewId + '\'' +
                ", audioReviewId='" + audioReviewId + '\'' +
                ", postilCommentId='" + postilCommentId + '\'' +
                ", textRedDotShow=" + textRedDotShow +
                ", audioRedDotShow=" + audioRedDotShow +
                ", postilRedDotShow=" + postilRedDotShow +
                ", examUrl='" + examUrl + '\'' +
                ", hasExam=" + hasExam +
                ", hasDubbing=" + hasDubbing +
                ", hasPhoto=" + hasPhoto +
                ", hasAudio=" + hasAudio +
                ", hasText=" + hasText +
                ", hasVideo=" + hasVideo +
                ", hasRelated=" + hasRelated +
                ", isShowScore=" + isShowScore +
                ", mOpenMode=" + mOpenMode +
                ", isCanRecord=" + isCanRecord +
                ", sourceContentId='" + sourceContentId + '\'' +
                ", sourceContentType=" + sourceContentType +
                ", isActivate=" + isActivate +
                ", isLock=" + isLock +
                ", validDate='" + validDate + '\'' +
                ", openType=" + openType +
                ", paidBookType='" + paidBookType + '\'' +
                ", hasDoneExamPaper=" + hasDoneExamPaper +
                ", lectureLiveContent=" + lectureLiveContent +
                ", agcType=" + agcType +
                ", folderType=" + folderType +
                ", contentIndexes=" + Arrays.toString(contentIndexes) +
                ", taskChannel=" + taskChannel +
                ", workcellId='" + workcellId + '\'' +
                ", labelType=" + labelType +
                ", completedNum='" + completedNum + '\'' +
                ", undoneNum='" + undoneNum + '\'' +
                ", viewStatus=" + viewStatus +
                ", lableType=" + lableType +
                ", autoCheck=" + autoCheck +
                ", autoEvaluate=" + autoEvaluate +
                ", allUsers=" + allUsers +
                ", contentBindUsers=" + contentBindUsers +
                ", noCommentCount='" + noCommentCount + '\'' +
                ", noCheckCount='" + noCheckCount + '\'' +
                ", urgeWorkcellDate='" + urgeWorkcellDate + '\'' +
                ", workcellShareUsers=" + workcellShareUsers +
                ", hasSupportLateTask=" + hasSupportLateTask +
                ", timingPush=" + timingPush +
                ", stopEditingTime='" + stopEditingTime + '\'' +
                ", timeTaskPushStatus='" + timeTaskPushStatus + '\'' +
                ", workcellModel='" + workcellModel + '\'' +
                ", taskTotal=" + taskTotal +
                ", completedTaskNum='" + completedTaskNum + '\'' +
                ", completedPersons='" + completedPersons + '\'' +
                ", projectType=" + projectType +
                ", doneCount='" + doneCount + '\'' +
                ", trainWorkCellStatus=" + trainWorkCellStatus +
                ", doingCount='" + doingCount + '\'' +
                ", noStartCount='" + noStartCount + '\'' +
                ", mediaType=" + mediaType +
                ", isLectureBook=" + isLectureBook +
                ", openWith=" + openWith +
                ", isWatchVideo=" + isWatchVideo +
                ", isCoursewareMenu=" + isCoursewareMenu +
                ", alias='" + alias + '\'' +
                ", teachingMaterialInfoList=" + teachingMaterialInfoList +
                ", isFromSyncLearning=" + isFromSyncLearning +
                '}';
    }

    public eTrainWorkcellStatus trainWorkCellStatus; //课程布置状态

    /**
     * Copies a subset of the Paper's fields onto this instance in place; fields the Paper does not
     * supply, such as user, description, hasRelated or the audio, photo, video and text flags,
     * keep whatever value they already had.
     */
    public void fromPaper(Paper paper) {
        this.contentType = paper.contentType;
        this.lessonCount = paper.lessonCount;
        this.groupId = paper.groupId;
        this.lessonId = paper.lessonId;
        // The Paper's contentId lands in mediaId. Because toPaper may have put lessonId into
        // contentId, a round trip of an EduLesson share with lessonId l1 and mediaId m1 leaves
        // mediaId set to l1.
        this.mediaId = paper.contentId;
        this.shareId = paper.shareId;
        this.snapshotUrl = paper.snapshotUrl;
        this.title = paper.title;
        this.ageDesc = paper.ageDesc;
        this.bookType = paper.bookType;
        this.voiceAssess = paper.voiceAssess;
        this.examUrl = paper.examUrl;
        this.hasExam = paper.hasExam;
        this.hasDubbing = paper.hasDubbing;
        this.sourceContentId = paper.sourceContentId;
        this.sourceContentType = paper.sourceContentType;
        this.openType = paper.openType;
        this.paidBookType = paper.paidBookType;

        this.exerciseListUrl = paper.exerciseListUrl;
        this.paidBookType = paper.paidBookType;
        this.domain = paper.domain;
        this.serverId = paper.serverId;
    }

    /**
     * @return 返回 Paper 对象
     */
    public Paper toPaper() {
        // Builds a new Paper on each call; object fields such as user, shareUser and
        // lectureLiveContent are assigned by reference, so the Paper and this share point at the
        // same instances.
        Paper paper = new Paper();
        paper.contentType = this.contentType;
        paper.lessonCount = this.lessonCount;
        paper.groupId = this.groupId;
        paper.lessonId = this.lessonId;

        paper.mediaId = mediaId;
        paper.agcType = this.agcType;

        // contentId takes mediaId only when mediaId is non-null and contentType is one of the nine
        // listed types; every other case falls back to lessonId. For example, an EduBook with
        // mediaId m1 gets contentId m1, an EduLesson with mediaId m1 and lessonId l1 gets l1, and
        // any type with a null mediaId gets lessonId, which may itself be null.
        if (
                (this.mediaId == null) ||
                        (
                                this.contentType != eContentType.Agc
                                        && this.contentType != eContentType.AgcShow
                                        && this.contentType != eContentType.EduShow
                                        && this.contentType != eContentType.Folder
                                        && this.contentType != eContentType.CoursewareGroup
                                        && this.contentType != eContentType.EduStory
                                        && this.contentType != eContentType.EduBook
                                        && this.contentType != eContentType.Dubbing
                                        && this.contentType != eContentType.LectureLiveContent
                        )
        ) {
            paper.contentId = this.lessonId;
        } else {
            paper.contentId = this.mediaId;
        }

        paper.shareId = this.shareId;
        paper.snapshotUrl = this.snapshotUrl;
        paper.title = this.title;
        paper.ageDesc = this.ageDesc;

        paper.bookType = this.bookType;
        paper.voiceAssess = this.voiceAssess;

        paper.examUrl = this.examUrl;
        paper.hasExam = this.hasExam;

        paper.hasRelated = this.hasRelated;
        paper.hasDubbing = this.hasDubbing;

        paper.user = this.user;
        paper.shareUser = this.shareUser;

        paper.hasAudio = this.hasAudio;
        paper.hasPhoto = this.hasPhoto;
        paper.hasVideo = this.hasVideo;
        paper.hasText = this.hasText;

        paper.sourceContentType = this.sourceContentType;
        paper.sourceContentId = this.sourceContentId;

        // The Paper's flag is named isActive while this class uses isActivate; likewise
        // description, not desc, fills paper.desc below.
        paper.isActive = this.isActivate;
        paper.isLock = this.isLock;
        paper.validDate = this.validDate;
        paper.openType = this.openType;
        paper.lectureLiveContent = this.lectureLiveContent;

        paper.folderType = this.folderType;

        paper.paidBookType = this.paidBookType;

        paper.desc = this.description;
        paper.domain = this.domain;
        paper.serverId = this.serverId;
        paper.openWith = this.openWith;

        return paper;
    }

    /**
     * Overwrites the listed fields from the media and returns this so the call can be chained;
     * media.status must be non-null, since calling toString on null throws NullPointerException.
     * media.desc goes into description, not desc.
     */
    public SShare fromMedia(SMedia media) {
        this.contentType = media.contentType;
        this.lessonCount = media.lessonCount;
        this.description = media.desc;
        this.title = media.title;
        this.bookType = media.bookType;
        this.snapshotUrl = media.snapshotUrl;
        this.status = media.status.toString();
        this.ageDesc = media.ageDesc;
        this.voiceAssess = media.voiceAssess;
        this.hasExam = media.hasExam;
        this.hasDubbing = media.hasDubbing;
        this.mediaId = media.mediaId;
        this.bookLevel = media.bookLevel;
        this.validDate = media.validDate;
        this.openType = media.openType;
        this.paidBookType = media.paidBookType;
        this.shareUser = media.shareUser;
        this.lessonId = media.lessonId;
        this.sourceContentId = media.sourceContentId;
        return this;
    }

    /**
     * Creates a fresh SSimpleLesson carrying only identity, title, artwork, exam link, paid book
     * type and the audio, video and photo flags; the content type goes through setContentType
     * rather than a field write.
     */
    public SSimpleLesson toAgcSimpleLesson() {
        SSimpleLesson agcSimpleLesson = new SSimpleLesson();
        agcSimpleLesson.lessonId = this.lessonId;
        agcSimpleLesson.setContentType(this.contentType);
        agcSimpleLesson.title = this.title;
        agcSimpleLesson.snapshotUrl = this.snapshotUrl;
        agcSimpleLesson.examUrl = this.examUrl;
        agcSimpleLesson.mediaId = this.mediaId;
        agcSimpleLesson.hasAudio = this.hasAudio;
        agcSimpleLesson.hasVideo = this.hasVideo;
        agcSimpleLesson.hasPhoto = this.hasPhoto;
        agcSimpleLesson.paidBookType = this.paidBookType;
        return agcSimpleLesson;
    }


    /**
     * A null status yields the localized string R.string.description_wks from SkinResourcesUtils;
     * any other value is turned into its name by eWorkcellStatus.getStatusName.
     */
    public String getWorkcellStatus() {
        if (this.workcellStatus == null) {
            return SkinResourcesUtils.getString(R.string.description_wks);
        }
        return eWorkcellStatus.getStatusName(this.workcellStatus);
    }

    /**
     * Unlike getWorkcellStatus there is no null check here, so a null status is handed straight to
     * eWorkcellStatus.getStatusTextColor.
     */
    public int getWorkcellStatusColor() {
        return eWorkcellStatus.getStatusTextColor(this.workcellStatus);
    }

    /**
     * 判断 当前课程布置是否在 (课程)布置中
     */
    public boolean isPublishing() {
        // Comparing with the constant on the left means a null workcellStatus simply gives false.
        return (eWorkcellStatus.publishing == workcellStatus);
    }

    /**
     * 判断 当前课程布置是否在 (教师端) 进行中
     */
    public boolean isOngoing() {
        // Tasks from the Ai channel never count as ongoing; because Ai.equals(null) is false, a
        // null taskChannel with an ongoing status does count as ongoing.
        return (eWorkcellStatus.ongoing == workcellStatus) && !eTaskChannel.Ai.equals(taskChannel);
    }

    @Override
    public String getID() {
        // Returns shareId as is, so a share without one reports a null ID.
        return shareId;
    }


    public boolean hasReview() {
        // True as soon as any of four review references passes ServiceUtils.isValidId: the review
        // media, the text review, the audio review or the postil comment; review is null-checked
        // before its mediaId is read.
        return ((review != null && ServiceUtils.isValidId(review.mediaId)) ||
                (ServiceUtils.isValidId(textReviewId)) ||
                (ServiceUtils.isValidId(audioReviewId)) ||
                (ServiceUtils.isValidId(postilCommentId)));
    }

    public boolean showPlayRecord() {
        // Only EduLesson items, or EduBook items of slide type with lessonCount at most one (so 0
        // also passes), qualify, and the dubbing, video and audio book types are then excluded.
        // For example, a slide EduBook with lessonCount 1 gives true, and the same book with
        // lessonCount 2 gives false.
        return (contentType == eContentType.EduLesson || (contentType == eContentType.EduBook && lessonCount <= 1 && bookType == eBookType.slide)) &&
                !isBookTypeDubbing() && !isBookTypeVideo() && !isBookTypeAudio();    //过滤独立化的三种资源，用新的规则
    }

    /**
     * The Agc path also accepts Agc content, while the other path also rejects video-only items
     * via isOnlyVideo; the no-argument overload does neither. An EduLesson with only hasVideo set
     * gives true for showPlayRecord() and showPlayRecord(true) but false for
     * showPlayRecord(false).
     */
    public boolean showPlayRecord(boolean isFromAgc) {
        if (isFromAgc) {
            return (contentType == eContentType.EduLesson ||
                    contentType == eContentType.Agc || (contentType == eContentType.EduBook && lessonCount <= 1 && bookType == eBookType.slide)) &&
                    !isBookTypeDubbing() && !isBookTypeVideo() && !isBookTypeAudio();    //过滤独立化的三种资源，用新的规则
        } else {
            return (contentType == eContentType.EduLesson || (contentType == eContentType.EduBook && lessonCount <= 1 && bookType == eBookType.slide)) &&
                    !isBookTypeDubbing() && !isBookTypeVideo() && !isBookTypeAudio() && !isOnlyVideo();    //过滤独立化的三种资源，用新的规则
        }
    }


    public boolean showExam() {
        // Requires hasExam, then either an EduLesson or an EduBook with lessonCount at most one
        // whose bookType is slide, video, audio or dubbing_video; unlike showPlayRecord, the
        // video, audio and dubbing book types are accepted here.
        return hasExam &&
                (
                        contentType == eContentType.EduLesson ||
                                (contentType == eContentType.EduBook && lessonCount <= 1 &&
                                        (
                                                bookType == eBookType.slide ||
                                                        bookType == eBookType.video ||
                                                        bookType == eBookType.audio ||
                                                        bookType == eBookType.dubbing_video
                                        ))
                );
    }


    public boolean hasAgeDesc() {
        return !TextUtils.isEmpty(ageDesc);
    }

    //配音教程
    public boolean isBookTypeDubbing() {
        return bookType != null && bookType == eBookType.dubbing_video;
    }

    //视频教程
    public boolean isBookTypeVideo() {
        return bookType != null && bookType == eBookType.video;
    }

    /**
     * 只有视频
     */
    public boolean isOnlyVideo() {
        // hasText is not consulted, so hasVideo true with hasAudio and hasPhoto false gives true
        // even when hasText is also true.
        return (hasVideo && !hasAudio && !hasPhoto);
    }

    //音频教程
    public boolean isBookTypeAudio() {
        return bookType != null && bookType == eBookType.audio;
    }

    public boolean isFolder() {
        return eContentType.Folder == contentType;
    }

    public boolean isCoursewareGroup() {
        return contentType == eContentType.CoursewareGroup;
    }

    /**
     * Private, unlike the other fields, and reached only through the getter and the chaining
     * setter below; it starts false.
     */
    private boolean isFromSyncLearning;

    public boolean isFromSyncLearning() {
        return isFromSyncLearning;
    }

    /**
     * Returns this so it can be chained after construction or after fromMedia.
     */
    public SShare setFromSyncLearning(boolean isFromSyncLearning) {
        this.isFromSyncLearning = isFromSyncLearning;
        return this;
    }


    /**
     * 获取指派对象
     */
    public String getObjectName() {
        // The first entry's personalType and teamType pick the format for the whole list. Personal
        // assignees are listed by nickname with duplicates dropped in first-seen order, so users
        // A, B, A give A、B; group assignees are listed by teamName without dropping duplicates, so
        // teams X, X give X、X. A null nickname is appended by StringBuilder as the text null. A
        // null or empty list, or a first entry that is neither personal nor group, gives -.
        if (workcellShareUsers != null && !workcellShareUsers.isEmpty()) {

            if (ePersonalType.personal == workcellShareUsers.get(0).personalType) {
                List<String> list = new ArrayList<>();

                for (WorkCellShareUsers user : workcellShareUsers) {
                    if (!list.contains(user.user.nickname)) {
                        list.add(user.user.nickname);
                    }
                }

                StringBuilder stringBuilder = new StringBuilder();
                for (String name : list) {
                    stringBuilder.append(name).append("、");
                }

                // The name list is non-empty here because workcellShareUsers has at least one
                // entry, so the builder ends with the one-character separator and deleting its
                // last character removes exactly that.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                return stringBuilder.toString();
            } else if (eTeamType.group == workcellShareUsers.get(0).teamType) {

                StringBuilder stringBuilder = new StringBuilder();

                for (WorkCellShareUsers user : workcellShareUsers) {
                    stringBuilder.append(user.teamName).append("、");
                }

                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                return stringBuilder.toString();
            }
        }
        return "-";
    }


    /**
     * 是否为组合内容，或有绑定用户
     */
    public boolean isTeachUpload() {
        // Combined content always counts; any other agcType, including null, counts only when
        // contentBindUsers has at least one entry, so a null or empty list gives false.
        if (this.agcType != eAgcType.combined) {
            if (this.contentBindUsers == null || this.contentBindUsers.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no bound users it falls back to the share's own user; otherwise it returns the bound
     * user whose userId equals the argument, or the first bound user when none matches. For
     * example, binds for u1 and u2 with argument u3 give u1's SUser. A match is found through one
     * toSUser call and the returned value comes from a second call.
     */
    public SUser getCombinedUser(String userId) {
        if (this.contentBindUsers == null || this.contentBindUsers.isEmpty()) {
            return this.user;
        } else {
            for (ContentBindUser contentBindUser : this.contentBindUsers) {
                if (contentBindUser.toSUser().userId.equals(userId)) {
                    return contentBindUser.toSUser();
                }
            }

            return this.contentBindUsers.get(0).toSUser();
        }
    }

    /**
     * 是否未发布
     */
    public boolean isUnpush() {
        // Matches the literal status unpush; a null timeTaskPushStatus gives false.
        return "unpush".equals(timeTaskPushStatus);
    }

    /**
     * Per-assignee progress row; every count is held as a string and none is parsed in this class.
     */
    public static class AssignmentsUser implements Serializable {
        public String nickname;
        public String checkedTaskCount;
        public String totalTaskCount;
        public eTaskStatus assignmentStatus;
        public String doingTaskCount;
        public String doneTaskCount;
        public String commentedTaskCount;
        public String userId;
        public String mobile;
        public String photoUrl;
        public String noCommentTaskCount;
        public String noCommentTaskCountV2;
        public String assignmentId;
        public String noStartCount;
        public String userName;
        public String nicknameNote;

        /**
         * Prefers nicknameNote, then nickname, each only when non-empty; otherwise userName is
         * returned even if it too is null or empty.
         */
        public String getShowName() {
            if (!TextUtils.isEmpty(this.nicknameNote))
                return this.nicknameNote;
            else if (!TextUtils.isEmpty(this.nickname))
                return this.nickname;
            else
                return this.userName;
        }
    }
}
