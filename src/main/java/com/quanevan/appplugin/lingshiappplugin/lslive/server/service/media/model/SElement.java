/*
 * Represents one homework item by merging a task definition (SElmTask), the submitted answer
 * (SElmAnswer) and review data with status flags and progress counters. The status queries combine
 * three fields: taskStatus (done or not), checkStatus (only eTaskStatus.check counts as checked)
 * and redoStatus (none, redo, done). Several of them also require the answer to carry a valid
 * contentId and a contentType. Overdue checks parse end-time strings at minute precision and
 * compare them with the server time held in CommonGlobal. The copy constructor and updataCheckData
 * copy fields by reference, so task, answer, review and lists stay shared between instances.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SExamResults;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eExamType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eProjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eRedoStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eTrainWorkcellStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 数据元素，对应作业、复习、评语三者合并
 */
public class SElement implements Serializable {
    /**
     * Most status and type queries dereference task directly (onlyCheck, onlyWrong, canReview, the
     * first test in isOverdue), so callers must set it before using them.
     */
    public SElmTask task;
    public SElmAnswer answer;
    public String title;
    public String taskTitle;
    public String mediaId;

    public SElmReview review;

    public String textReviewId; // 文字评语id
    public String audioReviewId;
    public String postilCommentId;

    public boolean textRedDotShow; // 文字评语提示
    public boolean audioRedDotShow; // 语音评语提示
    public boolean postilRedDotShow; // 批注提示
    public boolean commentRedDotShow;

    /**
     * Checked together with checkStatus and redoStatus; isDone is true when this is done or when
     * checkStatus is check.
     */
    public eTaskStatus taskStatus; // 任务状态，未完成，已完成
    public eRedoStatus redoStatus; // 任务重做状态
    public String reasonText;
    public String reasonAudio; // 重做原因信息
    public String workcellTitle;
    /**
     * Only eTaskStatus.check means "checked" to isCheck; refreshRedoStatus resets it to done,
     * which makes the item count as waiting for checking again.
     */
    public eTaskStatus checkStatus;

    public String contentId;
    public eWorkcellType workcellType; // 作业组合类型
    public boolean shared;
    public String shareId; // 任务分享动作ID
    public eContentType contentType;

    public boolean isLock;
    public String paidBookType; // 已购清单类型
    public boolean paid;
    public eOpenType openType;
    public String openUrl;
    public eExamType examType; // 考试类型
    public String oneOrMoreExamType;
    public boolean hasRelated;

    public boolean isRelatedLock; // 关系链锁定
    public String examUrl; // 考试完成后返回的url
    public boolean isPractiseHomework;
    public int reviewCount;
    public String snapShotUrl;
    public String urgeWorkcellDate;

    /**
     * Shallow copy: task, answer, review, sourceHelper and workcellTaskExtendConfigs are shared
     * with other, not duplicated. examUrl, snapShotUrl and urgeWorkcellDate are not assigned here
     * and keep their defaults.
     */
    public SElement(SElement other) {
        task = other.task;
        // 所有点读项都为空时，清空任务的点读列表
        if (task != null && task.workReadItems != null && !other.task.workReadItems.isEmpty()) {
            // Stays true only if every page entry has a null or empty items list, the same test
            // hasCustomPointRead applies.
            boolean isEmpty = true;
            for (PagePointReadItemArgus itemArgus : other.task.workReadItems) {
                if (itemArgus.items != null && !itemArgus.items.isEmpty()) {
                    isEmpty = false;
                }
            }

            // Example: two entries whose items are both empty leave isEmpty true, so the list is
            // swapped for a new empty ArrayList and hasCustomPointRead returns false for it.
            if (isEmpty)
                task.workReadItems = new ArrayList<>();
        }
        answer = other.answer;
        title = other.title;
        taskTitle = other.taskTitle;
        mediaId = other.mediaId;
        review = other.review;

        textReviewId = other.textReviewId;
        audioReviewId = other.audioReviewId;
        postilCommentId = other.postilCommentId;
        textRedDotShow = other.textRedDotShow;
        audioRedDotShow = other.audioRedDotShow;
        postilRedDotShow = other.postilRedDotShow;

        taskStatus = other.taskStatus;
        redoStatus = other.redoStatus;
        reasonText = other.reasonText;
        reasonAudio = other.reasonAudio;
        workcellTitle = other.workcellTitle;
        checkStatus = other.checkStatus;
        contentId = other.contentId;
        workcellType = other.workcellType;
        shared = other.shared;
        shareId = other.shareId;
        contentType = other.contentType;

        isLock = other.isLock;
        paidBookType = other.paidBookType;
        paid = other.paid;
        isPractiseHomework = other.isPractiseHomework;
        commentRedDotShow = other.commentRedDotShow;
        reviewCount = other.reviewCount;
        workcellTaskExtendConfigs = other.workcellTaskExtendConfigs;
        openType = other.openType;
        openUrl = other.openUrl;
        examType = other.examType;
        oneOrMoreExamType = other.oneOrMoreExamType;
        hasRelated = other.hasRelated;
        isRelatedLock = other.isRelatedLock;
        workcellShareSettingId = other.workcellShareSettingId;

        checkNum = other.checkNum;
        checkTotal = other.checkTotal;
        commentNum = other.commentNum;
        commentTotal = other.commentTotal;
        answerNum = other.answerNum;
        answerTotal = other.answerTotal;
        hasDot = other.hasDot;
        sourceHelper = other.sourceHelper;
        hasSupportLateTask = other.hasSupportLateTask;
        workcellShareStartDateTime = other.workcellShareStartDateTime;
        workcellShareEndDateTime = other.workcellShareEndDateTime;
        projectType = other.projectType;
        sourceType = other.sourceType;
        trainWorkCellStatus = other.trainWorkCellStatus;
        hasDownload = other.hasDownload;
        redoWrongOnly = other.redoWrongOnly;
    }

    public boolean redoWrongOnly; // 只重做错题



    /**
     * Leaves task and answer null, so isValid and the answer checks return false until they are
     * filled in.
     */
    public SElement() {
    }

    /**
     * Builds a fresh task and answer from an exam result; the contentType argument goes to both
     * the answer and this element, while task.contentType comes from the result.
     */
    public SElement(SExamResults result, eContentType contentType) {
        task = new SElmTask();
        answer = new SElmAnswer();
        answer.contentId = result.id;
        answer.contentType = contentType;
        textReviewId = result.textReviewId;
        audioReviewId = result.audioReviewId;
        task.taskId = result.taskId;
        task.examUrl = result.examUrl;
        task.endDateTime = result.endTime;
        // The task title is the lesson title, while title and taskTitle below both take the
        // result's own title.
        task.title = result.lessonTitle;
        task.contentType = result.contentType;
        this.contentType = contentType;
        title = result.title;
        taskTitle = result.title;
    }

    /**
     * Same mapping as the exam-result constructor, but all three titles come from opus.title and
     * the text and audio review red-dot flags are copied as well.
     */
    public SElement(SOpus opus, eContentType contentType) {
        task = new SElmTask();
        answer = new SElmAnswer();
        answer.contentId = opus.id;
        answer.contentType = contentType;
        textReviewId = opus.textReviewId;
        audioReviewId = opus.audioReviewId;
        task.taskId = opus.taskId;
        task.examUrl = opus.examUrl;
        task.endDateTime = opus.taskEndDate;
        task.title = opus.title;
        task.contentType = opus.contentType;
        this.contentType = contentType;
        title = opus.title;
        taskTitle = opus.title;

        textRedDotShow = opus.textRedDotShow;
        audioRedDotShow = opus.audioRedDotShow;
    }

    public eWorkcellType getWorkcellType() {
        return workcellType;
    }

    public void setWorkcellType(eWorkcellType workcellType) {
        this.workcellType = workcellType;
    }

    public boolean isShare() {
        return shared;
    }

    public String getShareId() {
        return shareId;
    }

    public boolean isSerial() {
        // Series mode is identified only by workcellType; a null type counts as not serial.
        return workcellType == eWorkcellType.serial;
    }

    public boolean isPractiseHomework() {
        // The explicit flag wins; otherwise the task's type decides, and a null task yields false.
        return isPractiseHomework || (task != null && task.taskType == eTaskType.practice);
    }

    public boolean isDone() {
        return taskStatus == eTaskStatus.done || isCheck();
    }

    /**
     * 是否已批改
     * @return 是否已批改
     */
    public boolean isCheck() {
        // The null check is redundant with the == comparison but keeps the intent explicit.
        return checkStatus != null && checkStatus == eTaskStatus.check;
    }

    /**
     * 待批改
     */
    public boolean isToCheck() {
        // Example: taskStatus done, checkStatus null and redoStatus none gives true; once
        // checkStatus becomes check or redoStatus becomes redo it gives false.
        return taskStatus != null && taskStatus == eTaskStatus.done && !isCheck() && !isRedo();
    }

    /**
     * 检查重做状态是否有效
     */
    public boolean isRedoStatus() {
        // Stricter than isRedo: besides redoStatus being redo, the answer must point to a valid
        // content id with a content type.
        if (null == redoStatus || redoStatus != eRedoStatus.redo) {
            return false;
        }

        if (null == answer || !ServiceUtils.isValidId(answer.contentId) || null == answer.contentType) {
            return false;
        }

        return true;
    }

    /**
     * 是否需要重做
     */
    public boolean isRedo() {
        return redoStatus != null && redoStatus == eRedoStatus.redo;
    }

    /**
     * 任务详情是否可以自主订正
     */
    public boolean canRedoBySelf() {
        // Self-correction needs a finished task that is neither checked nor already marked for
        // redo, and an answer with a usable content id and type.
        if (isRedo() || isCheck() || (null == taskStatus || taskStatus != eTaskStatus.done)) {
            return false;
        }

        if (null == answer || !ServiceUtils.isValidId(answer.contentId) || null == answer.contentType) {
            return false;
        }

        return true;
    }

    /**
     * 重做已完成
     */
    public boolean isRedoDoneStatus() {
        return redoStatus != null && redoStatus == eRedoStatus.done;
    }

    /**
     * 是否可以申请订正
     */
    public boolean canSenRedo() {
        // Requires not being overdue; isOverdue reads task directly, so task must be non-null
        // here.
        return !isOverdue() && (redoStatus == null || redoStatus == eRedoStatus.none);
    }

    // 任务是否已完成，并且有有效的答案 （用于批改）
    public boolean isAnswerValid() {
        // The element must count as done, and the answer itself must be done or checked; an answer
        // that is not done fails even when the element is.
        return isDone() && answer != null && (answer.taskStatus == eTaskStatus.done || answer.taskStatus == eTaskStatus.check);
    }

    public boolean isValid() {
        return task != null && task.isValid();
    }

    public boolean isSameTask(SElement other) {
        // Both isValid calls guarantee non-empty taskIds before equals runs, so the comparison
        // cannot fail on null ids.
        return this.isValid() && other.isValid() && this.task.taskId.equals(other.task.taskId);
    }

    public boolean onlyCheck() {
        // Task types in this list need only viewing or listening, so there is nothing to grade
        // beyond completion.
        return (task.taskType == eTaskType.listen
                || task.taskType == eTaskType.read
                || task.taskType == eTaskType.lecture
                || task.taskType == eTaskType.watchVideo)
                ;
    }

    /**
     * Exam-style tasks, where only wrong answers are reviewed.
     */
    public boolean onlyWrong() {
        return (task.taskType == eTaskType.exam
                || task.taskType == eTaskType.examinationPaper);
    }

    public boolean canReview() {
        // Task types that produce gradable output and can receive a review; exam and
        // examinationPaper appear here as well as in onlyWrong.
        return (task.taskType == eTaskType.record
                || task.taskType == eTaskType.video
                || task.taskType == eTaskType.custom

                || task.taskType == eTaskType.exam
                || task.taskType == eTaskType.examinationPaper
                || task.taskType == eTaskType.dubbing
                || task.taskType == eTaskType.practice
                || task.taskType == eTaskType.chatProduction
                || task.taskType == eTaskType.word
                || task.taskType == eTaskType.lessonWord);
    }

    public boolean hasReview() {
         // Any single valid id counts: a review with a media id, or a text, audio or annotation
         // review id on the element; ids stored only on answer are not checked.
         return (review != null && ServiceUtils.isValidId(review.mediaId)) ||
                 ServiceUtils.isValidId(textReviewId) ||
                 ServiceUtils.isValidId(audioReviewId) ||
                 ServiceUtils.isValidId(postilCommentId);
    }

    public boolean isAnswerContentIdValid() {
        // The id and type tests are safe here because isAnswerValid has already established that
        // answer is non-null.
        return isAnswerValid()
                && ServiceUtils.isValidId(answer.contentId)
                && answer.contentType != null;
    }

    /**
     * 刷新订正状态
     */
    public void refreshRedoStatus(String contentId) {
        // Called after a correction is submitted: it points the answer at the new content, marks
        // redo and task as done, and clears every review id on both element and answer.
        this.answer.contentId = contentId;
        redoStatus = eRedoStatus.done;
        taskStatus = eTaskStatus.done;
        // Setting done rather than check makes isCheck false, so the item shows again as waiting
        // for checking (isToCheck true).
        checkStatus = eTaskStatus.done;
        review = null;
        audioReviewId = null;
        postilCommentId = null;
        textReviewId = null;
        answer.textReviewId = null;
        answer.audioReviewId = null;
        answer.postilCommentId = null;
    }

    public String workcellShareSettingId; // 作业分享设置id
    /**
     * This counter and the next five are the only fields updataCheckData copies between elements.
     */
    public int checkNum; // 待批改数
    public int checkTotal; // 待批改总数
    public int commentNum; // 已批改数
    public int commentTotal; // 已批改总数
    public int answerNum; // 序列里面作业完成数量
    public int answerTotal; // 序列里总作业数量
    public boolean hasDot; // 是否有小红点
    public SourceHelper sourceHelper; // 作业书本课文信息
    public boolean hasSupportLateTask; // 是否支持逾期作业
    public List<ExtendConfig> workcellTaskExtendConfigs;
    /**
     * Default empty strings make TextUtils.isEmpty true, so isOverdue falls back to the task's own
     * end time until a share window is set.
     */
    public String workcellShareStartDateTime = ""; // 发布时间
    public String workcellShareEndDateTime = ""; // 结束时间

    /**
     * 是否逾期
     */
    public boolean isOverdue() throws NullPointerException {
        // The share window end is used when the task has a late-support status other than none and
        // an end time is set; otherwise the task's endDateTime is used.
        if (this.task.workSupportStatus != eWorkSupportStatusType.none
                && !TextUtils.isEmpty(workcellShareEndDateTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date endDate = format.parse(workcellShareEndDateTime);
                // Both sides are formatted to minute precision, so with an end of 18:00 the item
                // is not overdue at 18:00 but is overdue from 18:01.
                return endDate.before(format.parse(getToday()));
            } catch (ParseException e) {
                // A malformed end time is logged and the method continues to return false, so bad
                // data never marks an item overdue.
                e.printStackTrace();
            }
        } else if (task != null && !TextUtils.isEmpty(task.endDateTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date endDate = format.parse(task.endDateTime);
                return endDate.before(format.parse(getToday()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getToday() {
        Calendar c = Calendar.getInstance();
        // Uses the time held by CommonGlobal's service date rather than the device clock, so the
        // comparison follows that clock.
        long todayMillis = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();
        c.setTimeInMillis(todayMillis);
        Date today = c.getTime();
        return date2String(today);
    }

    public String date2String(Date date) {
        // Uses the same pattern as isOverdue, so getToday output parses back with minute
        // precision.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public eProjectType projectType;
    public eSourceType sourceType;

    public eTrainWorkcellStatus trainWorkCellStatus;

    public boolean hasDownload;

    /**
     * Copies only the six progress counters, leaving statuses, the task and the answer untouched.
     */
    public void updataCheckData(SElement sElement) {
        answerNum = sElement.answerNum;
        answerTotal = sElement.answerTotal;
        checkNum = sElement.checkNum;
        checkTotal = sElement.checkTotal;
        commentNum = sElement.commentNum;
        commentTotal = sElement.commentTotal;
    }
}
