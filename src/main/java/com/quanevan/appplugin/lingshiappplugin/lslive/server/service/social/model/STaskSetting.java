/*
 * Holds the settings of one assignable task as a serializable, cloneable server response model:
 * task type, content and media ids, lesson range, repeat counts and exam data. Static factories
 * build instances for different entry points. createTask makes custom tasks, createEmptyClassTask
 * and getEmptyTaskSetting make placeholders, and the two initTaskSetting overloads set default
 * counts by type. createSTaskSetting builds one from a media task and its element. copy and clone
 * produce duplicates, and toPaper turns the setting into a Paper, picking that paper's content id
 * from the content type.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ExtendConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SElement;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SElmTask;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.WordItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskCompletionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.DataUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.io.Serializable;
import java.util.List;

public class STaskSetting extends ServiceResponse implements Serializable, Cloneable {
    public int[] dayIndexs;
    public String dayIndex;

    public String id;
    public String title;
    public int duration;// 实际做的时间
    public boolean isEmpty;
    public eTaskType taskType;
    public String taskTitle;
    public String taskSanpShotUrl;//源教材任务缩略图
    public String oneOrMoreExamType;
    public boolean pageAssign;//是否是按页布置的
    public List<eTaskType> taskTypes;//闯关包含的任务子类型

    public String contentId;//媒体Id

    public long contentTimestamp;
    public int period;//周期
    public eContentType contentType;
    public int taskCount;
    public String examUrl;//H5 试卷地址

    public String mediaTitle;//媒体标题
    public String mediaSanpShotUrl;// 媒体的缩略图

    public String lessonId;//课程id
    public String lessonTitle; // 课程标题
    public int lessonCount; //页数
    public int lessonPos;
    public int cycle = 1;// 开始循环次数

    public eExamType examType;
    public String examId;
    public boolean paid;
    public String paidBookType;
    public Integer wordsCount;

    public eWorkcellType workcellType;//作品区域类型
    public boolean isFixUpBook;//是否是同步教材媒体
    public String extra;
    public String photoUrl;//用户头像
    public String chapterId;

    /**
     * Makes a shallow copy through Object.clone, so arrays and lists such as dayIndexs, taskTypes
     * and wordItems stay shared with the original. If cloning throws, the error is logged and this
     * same instance is returned, so the caller then holds the original rather than a copy.
     */
    @Override
    public STaskSetting clone() {
        try {
            return (STaskSetting) super.clone();
        } catch (CloneNotSupportedException e) {
            LSLogUtils.d(e);
            return this;
        }
    }

    /**
     * Builds a custom task. contentType is always CustomTask, taskTitle also fills lessonTitle,
     * and the defaults are one task over a period of 365. cycle keeps its field default of 1.
     */
    public static STaskSetting createTask(eTaskType taskType, String taskTitle, String mediaTitle, String contentId) {
        STaskSetting setting = new STaskSetting();
        setting.taskTitle = taskTitle;
        setting.mediaTitle = mediaTitle;
        setting.lessonTitle = taskTitle;
        setting.contentId = contentId;
        setting.contentType = eContentType.CustomTask;
        setting.taskType = taskType;

        setting.period = 365;
        setting.taskCount = 1;
        return setting;
    }

    /**
     * Placeholder that sets only the type, plus one task over a period of 365 and cycle 1. Unlike
     * getEmptyTaskSetting, it leaves isEmpty false.
     */
    public static STaskSetting createEmptyClassTask(eTaskType taskType) {
        STaskSetting setting = new STaskSetting();
        setting.taskType = taskType;
        setting.taskCount = 1;
        setting.period = 365;
        setting.cycle = 1;
        return setting;
    }

    /**
     * Sets default counts by type: listen gets taskCount 3; read, watchVideo and record get 2;
     * every other type gets 1. period is 1 in every branch. taskType must be non-null, because the
     * first check calls equals on it.
     */
    public static STaskSetting initTaskSetting(eTaskType taskType) {
        STaskSetting setting = new STaskSetting();
        setting.taskType = taskType;
        if (taskType.equals(eTaskType.listen)) {
            setting.taskCount = 3;
            setting.period = 1;
        } else if (setting.taskType.equals(eTaskType.read) || setting.taskType == eTaskType.watchVideo || setting.taskType.equals(eTaskType.record)) {
            setting.taskCount = 2;
            setting.period = 1;
        } else if (setting.taskType.equals(eTaskType.spell)) {
            setting.taskCount = 1;
            setting.period = 1;
        } else {
            setting.taskCount = 1;
            setting.period = 1;
        }
        return setting;
    }


    /**
     * Copies only the fields assigned below into a new instance. Fields not listed, such as
     * examType, wordItems, contentIndexs, pageAssign and completionType, keep their defaults.
     * Referenced objects are shared between the two instances, not duplicated.
     */
    public static STaskSetting copy(STaskSetting taskSetting) {
        STaskSetting newtaskSetting = new STaskSetting();
        newtaskSetting.id = taskSetting.id;
        newtaskSetting.taskType = taskSetting.taskType;
        newtaskSetting.contentId = taskSetting.contentId;
        newtaskSetting.contentTimestamp = taskSetting.contentTimestamp;
        newtaskSetting.contentType = taskSetting.contentType;
        newtaskSetting.period = taskSetting.period;
        newtaskSetting.taskCount = taskSetting.taskCount;
        newtaskSetting.mediaTitle = taskSetting.mediaTitle;
        newtaskSetting.mediaSanpShotUrl = taskSetting.mediaSanpShotUrl;
        newtaskSetting.taskSanpShotUrl = taskSetting.taskSanpShotUrl;
        newtaskSetting.lessonTitle = taskSetting.lessonTitle;
        newtaskSetting.days = taskSetting.days;
        newtaskSetting.lessonId = taskSetting.lessonId;
        newtaskSetting.lessonCount = taskSetting.lessonCount;
        newtaskSetting.lessonPos = taskSetting.lessonPos;
        newtaskSetting.endLessonId = taskSetting.endLessonId;
        newtaskSetting.taskTitle = taskSetting.taskTitle;
        newtaskSetting.endLessonTitle = taskSetting.endLessonTitle;
        newtaskSetting.cycle = taskSetting.cycle;
        newtaskSetting.examUrl = taskSetting.examUrl;
        return newtaskSetting;
    }

    /**
     * Merges a media task with its parent element. The task supplies the type, ids, exam URL, word
     * and read items, cycle and completion type. The element supplies the media title, open URL,
     * exam types and paid flag. Both task and element must be non-null.
     */
    public static STaskSetting createSTaskSetting(SElmTask task, SElement element, String defaultContentId,
                                                  eContentType contentType, String taskTitle) {

        STaskSetting settingItem = new STaskSetting();
        settingItem.lessonTitle = task.title;
        settingItem.taskTitle = taskTitle;
        settingItem.taskType = task.taskType;
        // lessonId is set only when the task has a non-empty one; otherwise it stays null.
        if (!TextUtils.isEmpty(task.lessonId)) {
            settingItem.lessonId = String.valueOf(task.lessonId);
        }
        settingItem.taskSanpShotUrl = task.snapShotUrl;
        settingItem.isEmpty = false;
        // Falls back to defaultContentId when the task's contentId is null or empty. For example,
        // task.contentId "" with default "c1" gives "c1".
        settingItem.contentId = !TextUtils.isEmpty(task.contentId) ? task.contentId : defaultContentId;
        settingItem.contentType = contentType;
        settingItem.id = task.taskId;
        settingItem.openUrl = element.openUrl;

        settingItem.examType = element.examType;
        settingItem.oneOrMoreExamType = element.oneOrMoreExamType;
        settingItem.examUrl = task.examUrl;
        settingItem.pageAssign = task.pageAssign;
        // DataUtils converts the task's indexes into the Integer[] this class stores.
        settingItem.contentIndexs = DataUtils.transformToInteger(task.contentIndexs);
        settingItem.wordbookId = task.wordbookId;
        settingItem.wordItems = task.wordItems;
        settingItem.mediaTitle = element.title;
        settingItem.cycle = task.cycle;
        settingItem.workReadItems = task.workReadItems;
        settingItem.completionType = task.completionType;
        settingItem.paid = element.paid;
        return settingItem;
    }

    /**
     * Reports the page-assignment flag, which is true when the task was assigned by page.
     */
    public boolean hasSubLessonTag() {
        return pageAssign;
    }

    public List<PageLesson> pageLessonArray;//字段仅用于书籍媒体，自定义页拆分
    /**
     * Pairs a lesson id with the page indexes chosen within it. The constructor leaves pageIndex
     * null.
     */
    public static class PageLesson implements Serializable{
        public String lessonId;
        public int[] pageIndex;
        public PageLesson(String lessonId){
            this.lessonId = lessonId;
        }
    }

    public String endLessonTitle;
    public String endLessonId;

    public List<WordItem> wordItems;
    public Integer[] contentIndexs;

    // 不序列化缓存
    public transient boolean isSelectedDel = false;

    /**
     * Both lesson indexes start at -1 until assigned; this class only initializes them.
     */
    public int mStartLessonIndex = -1;
    public int mEndLessonIndex = -1;

    /**
     * Builds a Paper from this setting. The content id is mediaId only when mediaId is non-null
     * and contentType is one of the nine listed types; otherwise lessonId is used. For example,
     * contentType Folder with mediaId "m1" and lessonId "l1" gives contentId "m1", while the same
     * with mediaId null gives "l1". mediaId itself is copied in every case.
     */
    public Paper toPaper() {
        Paper paper = new Paper();
        paper.lessonId = lessonId;
        if (mediaId != null &&
                (contentType == eContentType.Agc
                        || contentType == eContentType.AgcShow
                        || contentType == eContentType.EduShow
                        || contentType == eContentType.Folder
                        || contentType == eContentType.CoursewareGroup
                        || contentType == eContentType.EduStory
                        || contentType==eContentType.EduBook
                        || contentType==eContentType.Dubbing
                        || contentType==eContentType.LectureLiveContent)) {
            paper.contentId = mediaId;
        } else {
            paper.contentId = lessonId;
        }
        paper.mediaId = mediaId;
        paper.contentType = contentType;
        paper.lessonCount = lessonCount;
        paper.snapshotUrl = taskSanpShotUrl;
        paper.title = taskTitle;
        paper.contentIndexs = contentIndexs;
        paper.workReadItems = workReadItems;
        paper.taskTypes = taskTypes;
        return paper;
    }

    /**
     * Returns true only for listen, read, record, exam and lessonWord. Every other type, and null,
     * returns false.
     */
    public boolean checkSTaskSettingLast() {
        return taskType == eTaskType.listen
                || taskType == eTaskType.read
                || taskType == eTaskType.record
                || taskType == eTaskType.exam
                || taskType == eTaskType.lessonWord;
    }
    public boolean isAuto;//是否是自动生产的（闯关专用）
    public String sourceContentId;// 拆分的时候的源媒体ID
    public eContentType sourceContentType;


    public eBookType bookType;

    /**
     * Gives the same default counts as the one-argument overload. It also records isAuto and, for
     * lessonWord, sets completionType to recite. taskType must be non-null.
     */
    public static STaskSetting initTaskSetting(eTaskType taskType, boolean isAuto) {
        STaskSetting setting = new STaskSetting();
        setting.taskType = taskType;
        setting.isAuto = isAuto;
        if (taskType.equals(eTaskType.listen)) {
            setting.taskCount = 3;
            setting.period = 1;
        } else if (setting.taskType.equals(eTaskType.read) || setting.taskType == eTaskType.watchVideo || setting.taskType.equals(eTaskType.record)) {
            setting.taskCount = 2;
            setting.period = 1;
        } else if (setting.taskType.equals(eTaskType.spell)) {
            setting.taskCount = 1;
            setting.period = 1;
        } else if (setting.taskType.equals(eTaskType.lessonWord)) {
            setting.completionType = eTaskCompletionType.recite;
            setting.taskCount = 1;
            setting.period = 1;
        } else {
            setting.taskCount = 1;
            setting.period = 1;
        }
        return setting;
    }

    public List<ExtendConfig> extendConfigs;//扩展组成任务

    public static class ExtraData implements Serializable{
        public int totalLessonCount;//总课时数
        public String startLessonTitle;//起始课程数据
        public String endLessonTitle;//结束课程数据
        public int totalPageCount;//总页数
    }

    /**
     * Placeholder marked isEmpty. taskCount and period stay 0, and cycle stays 1 from its field
     * initializer.
     */
    public static STaskSetting getEmptyTaskSetting(eTaskType taskType) {
        STaskSetting sTaskSetting = new STaskSetting();
        sTaskSetting.isEmpty = true;
        sTaskSetting.taskType = taskType;
        return sTaskSetting;
    }

    public String days;
    /**
     * toPaper reads this to choose the paper's content id.
     */
    public String mediaId;//媒体id
    public String openUrl;
    public String wordbookId;
    public eTaskCompletionType completionType;
    public List<PagePointReadItemArgus> workReadItems;
}
