/*
 * Models a submitted work record, extending SBaseContent with task, review, red-dot and media
 * flags, and derives states from those fields. The predicate methods read contentType, recordType,
 * newRecordType, redoStatus and sourceType. isOverdue compares taskEndDate with today's date,
 * which it gets from getToday and date2String. toAgcSimpleLesson and toPaper copy shared fields
 * into lighter SSimpleLesson and Paper objects, using the inherited id as the media or content id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.MediaItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SRemarkTemplate;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eRecordType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eRedoStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSourceType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SOpus extends SBaseContent {
    public String contentId;//string
    public String userId;   //字符串	用户 id
    public String sourceContentId;//字符串	内容 id
    public eContentType sourceContentType;//内容类型
    public eContentType commentContentType;// 作品的评价内容类型
    public int flower;//数字	花的数量
    public int thumb;//数字	赞的数量
    public String commentDate;//字符串	评价日期

    public boolean onlyVideo;

    public boolean audioRedDotShow;
    public boolean postilRedDotShow;//标志点评是否已读
    public boolean textRedDotShow;

    public String postilCommentId;
    public String audioReviewId;
    public String textReviewId;
    public String reviewId;

    public String taskId;
    public eTaskType sourceTaskType;
    public String createdDate;//Sting  任务创建日期
    public eTaskStatus taskStatus;

    public SUser user;// 用户信息

    public eOpenMode openMode;

    public int[] contentIndexs;//	[number]	该内容的课件包路径
    public boolean hasVideo; // boolean 任务是否有视频内容 ,
    public boolean hasText;// boolean 任务是否有文字内容 ,
    public boolean hasAudio;// boolean 任务是否有音频内容 ,
    public boolean hasPhoto;// boolean 任务是否有图片内容 ,
    public String reasonText; // string  任务被打回的文字理由
    public String reasonAudio;//  string  任务被打回的音频理由

    //打回/重做/教师上传
    public eRedoStatus redoStatus;
    public eRecordType newRecordType;
    public eRecordType recordType;// 录音类型


    public String lectureId;//讲堂id
    public String snapshotUrl;// string 作品封面图片快照 ,
    public String lessonId;
    public String date;//string (日期时间), optional: 作品的录制日期 ,
    public eSourceType sourceType;// 课程类型
    public String startTime;    //task开始日期
    public String taskEndDate;  //task结束日期
    public String examUrl;
    public String remarkRecordContent;
    public List<SRemarkTemplate.VdoingsBean> remarkRecordVdoings;
    public List<MediaItem> remarkRecordMedia;
    public SUser reviewUser;
    public String workcellTitle;

    public List<String> shareTypes;

    /**
     * True when the content type or record type marks an evaluation, or when any of the four
     * review or comment ids passes ServiceUtils.isValidId.
     */
    public boolean hasReview() {
        return contentType == eContentType.Evaluate || recordType == eRecordType.courseEvaluation
                || ServiceUtils.isValidId(reviewId) || ServiceUtils.isValidId(textReviewId) || ServiceUtils.isValidId(audioReviewId)
                || ServiceUtils.isValidId(postilCommentId);
    }

    /**
     * Homework means a recordType of answer or a contentType of CustomAnswer; either one is
     * enough.
     */
    public boolean isHomework() {
        return (recordType != null && recordType == eRecordType.answer) || (contentType != null && contentType == eContentType.CustomAnswer);
    }

    /**
     * Compares whole days, because both sides are parsed with yyyy-MM-dd: an end date of yesterday
     * is before today and gives true, while an end date equal to today gives false. A null or
     * empty taskEndDate, or text that fails to parse, gives false, and the ParseException is
     * printed rather than thrown.
     */
    public boolean isOverdue() throws NullPointerException {
        if (!TextUtils.isEmpty(taskEndDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date endTime;
            try {
                endTime = sdf.parse(taskEndDate);
                // Today is turned into text and then parsed back, so it holds midnight of the
                // current day, the same midnight that parsing taskEndDate produces.
                Date today = sdf.parse(getToday());
                return endTime.before(today);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the current date in the default time zone as yyyy-MM-dd text, the same pattern that
     * isOverdue parses.
     */
    public String getToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return date2String(cal.getTime());
    }

    public String date2String(Date date) {
        // Each call creates its own SimpleDateFormat; its pattern must stay equal to the one in
        // isOverdue for the day comparison to line up.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public SSimpleLesson toAgcSimpleLesson() {
        SSimpleLesson simpleLesson = new SSimpleLesson();
        simpleLesson.lessonId = lessonId;
        simpleLesson.setContentType(contentType);
        simpleLesson.title = title;
        simpleLesson.snapshotUrl = snapshotUrl;
        // The inherited id becomes the lesson's mediaId, while lessonId is copied as a separate
        // field.
        simpleLesson.mediaId = id;
        simpleLesson.hasAudio = hasAudio;
        simpleLesson.hasVideo = hasVideo;
        simpleLesson.hasPhoto = hasPhoto;
        return simpleLesson;
    }

    public Paper toPaper() {
        Paper paper = new Paper();
        // The paper's contentId comes from the inherited id, not from this class's contentId
        // field.
        paper.contentId = id;
        paper.title = title;
        paper.contentType = contentType;
        paper.snapshotUrl = snapshotUrl;
        paper.date = date;
        paper.hasAudio = hasAudio;
        paper.hasPhoto = hasPhoto;
        paper.hasText = hasText;
        paper.hasVideo = hasVideo;
        paper.recordType = recordType;
        paper.redoStatus = redoStatus;
        paper.lessonId = lessonId;
        // The paper gets a new SUser that carries only userId; a null userId becomes the text null
        // through String.valueOf.
        paper.user = new SUser();

        paper.user.userId = String.valueOf(userId);

        return paper;
    }

    //是否需要重做
    public boolean isRedo() {
        return redoStatus != null && redoStatus == eRedoStatus.redo;
    }

    //是否老师上传
    public boolean isTeaUpdate() {
        // Reads newRecordType, not recordType; isHomework and hasReview use recordType instead.
        return newRecordType == eRecordType.teacherUpload;
    }

    /**
     * 判断文件夹内容
     *
     * @return true 课件文件夹
     */
    public boolean isCoursewareGroup() {
        return this.contentType == eContentType.CoursewareGroup;
    }

    public boolean isFolder() {
        return this.contentType == eContentType.Folder;
    }

    /**
     * @return true 来源类型为H5
     */
    public boolean isGoToH5() {
        return sourceType == eSourceType.H5;
    }
}
