/*
 * Describes one task: its identity, type, lesson position, content reference, schedule and exam
 * settings, plus pagination data in contentIndexs. The static helpers translate between positions
 * in contentIndexs and real page numbers, and reduce or expand per-page step arrays (times) so
 * they line up with the pages selected in contentIndexs. None of the helpers modifies the arrays
 * passed in except sort, which reorders in place.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eExamContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eExamType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务数据结构
 */
public class SElmTask implements Serializable {
    public String id;
    public String taskId;
    public String title;
    public eTaskType taskType;
    public String lessonId;
    public Integer lessonIndex;
    public Integer chapterIndex;
    public eContentType contentType; // 内容类型 URL or Content
    public String contentId;
    public long contentTimestamp;  // contentId 更改时间轴戳

    public eWorkSupportStatusType workSupportStatus; // 支持逾期
    /**
     * Empty by default so TextUtils.isEmpty treats an unset time as absent.
     */
    public String startDateTime = "";
    public String endDateTime = "";

    public eContentType sourceContentType;  // 内容类型 URL or Content
    public String sourceContentId;

    public String dateDone;
    public String dateRedo;

    public boolean isLock;
    public boolean isDoingWork;

    public eExamType examType;
    public eExamContentType examContentType;
    public String oneOrMoreExamType;

    public String examCode; // 关联视频测试题目code
    public String examUrl; // 考试完成后返回的url
    public eVoiceAssessType voiceAssess;
    public int lessonVersion; // 课程版本
    public String openUrl;
    public boolean pageAssign;


    /**
     * 单词测验
     */
    public String wordbookId;
    public List<WordItem> wordItems;

    public List<ExtendConfig> workcellTaskExtendConfigs;

    /**
     * 分页作业
     * */
    public int[] contentIndexs;

    public String snapShotUrl;
    public int cycle;
    public eTaskCompletionType completionType;

    public List<PagePointReadItemArgus> workReadItems;

    public boolean isValid() {
        // A task counts as valid only with a non-empty taskId, a non-empty lessonId and a task
        // type.
        return !TextUtils.isEmpty(taskId)
                && !TextUtils.isEmpty(lessonId)
                && taskType != null;
    }

    public boolean dateRedoValid() {
        return !TextUtils.isEmpty(dateRedo);
    }

    public boolean dateDoneValid() {
        return !TextUtils.isEmpty(dateDone);
    }

    public static int getContentIndexsPage(int[] contentIndexs, int index) {
        // Maps a position to a page number. With contentIndexs [2,5,7], index 1 gives 5, while
        // index 3 (out of range) or a null array returns the index unchanged.
        int page = index;

        if (contentIndexs != null && index >= 0 && index < contentIndexs.length) {
            page = contentIndexs[index];
        }

        return page;
    }

    /**
     * Inverse of getContentIndexsPage: with [2,5,7], page 5 gives 1. A page that is not listed, or
     * a null array, returns the page number itself.
     */
    public static int getIndexInContentIndexs(int[] contentIndexs, int page) {
        if (contentIndexs != null) {
            for (int i = 0; i < contentIndexs.length; i++) {
                if (contentIndexs[i] == page) {
                    return i;
                }
            }
        }

        return page;
    }

    public static boolean isInContentIndexs(int[] contentIndexs, int page) {
        if (contentIndexs == null) return true;

        for (int item : contentIndexs) {
            if (item == page) return true;
        }
        return false;
    }

    public static int[] getValidTimes(int[] times, int[] contentIndexs) {
        try {
            if (contentIndexs != null && contentIndexs.length > 0) {
                List<Integer> lists = new ArrayList<>();

                // Starts the scan at the first selected page, and entries before it are dropped.
                // An out-of-range index or a null times array lands in the catch below, and the
                // input is returned as is.
                int first = times[contentIndexs[0]];
                int selectedPage = first;
                for (int i = contentIndexs[0]; i < times.length; i++) {
                    int time = times[i];

                    // Keeps a value whenever it differs from the last kept one or falls on a
                    // selected page. Example: times [0,0,1,1,2,2] with contentIndexs [1,4] keeps
                    // positions 1, 2 and 4 and returns [0,1,2].
                    if (selectedPage != time || isInContentIndexs(contentIndexs, i)) {
                        selectedPage = time;
                        lists.add(selectedPage);
                    }
                }

                int[] validTimes = new int[lists.size()];

                for (int i = 0; i < lists.size(); i++) {
                    validTimes[i] = lists.get(i);
                }

                return validTimes;
            }
        } catch (Exception ex) {
        }

        // Reached when contentIndexs is null or empty, or the scan above threw.
        return times;
    }

    public static int[] getValidTimesByIndexes(int[] times, int[] contentIndexs) {
        try {
            if (contentIndexs != null && contentIndexs.length > 0) {
                int[] validTimes = new int[contentIndexs.length];

                for (int i = 0; i < contentIndexs.length; i++) {
                    // Picks the step for each selected page: times [10,20,30,40] with
                    // contentIndexs [1,3] gives [20,40]. Any out-of-range index falls back to
                    // returning times whole.
                    validTimes[i] = times[contentIndexs[i]];
                }

                return validTimes;
            }
        } catch (Exception ex) {
        }

        return times;
    }

    /**
     * 根据contentIndexs标识的内容真实页数数组和这些页数对应的step标识数组，
     * 构造出整个内容数组的每一页对应的step标识数组
     * @param isTImesMath 为true且times的长度等于totalIndex时，不再扩充数组，直接返回times
     * @param totalIndex 内容数组的总页数
     */
    public static int[] fillTotalTimes(boolean isTImesMath, int[] times, int[] contentIndexs, int totalIndex) {
        // contentIndexs must be non-empty and ascending, and times must have at least one entry
        // per selected page.
        if (contentIndexs == null) {
            return times;
        }
        // The shortcut applies only when the caller flags it and times already covers every page.
        if (isTImesMath && times.length == totalIndex)
        {
            return times;
        }
        int[] validImes = new int[totalIndex];
        int stepIndex = 0;
        // Runs one step past the end so the pages after the last selected one are filled too.
        // Example: contentIndexs [2,5], times [7,9], totalIndex 8 gives [0,0,7,7,7,9,9,9].
        for (int i = 0; i <= contentIndexs.length; i++) {
            if (i == 0) {
                int first = contentIndexs[0];
                for (int j = 0; j < first; j++) {
                    // Indexes at or beyond totalIndex are skipped, so selected pages past the
                    // content length do not overflow validImes.
                    if (j < totalIndex)
                    validImes[j] = 0;
                }
            } else if (i == contentIndexs.length) {
                int last = contentIndexs[contentIndexs.length - 1];
                for (int j = last; j < totalIndex; j++) {
                    if (j < totalIndex)
                    validImes[j] = stepIndex;
                }
            } else {
                int start = contentIndexs[i - 1];
                int end = contentIndexs[i];
                for (int j = start; j < end; j++) {
                    if (j < totalIndex)
                    validImes[j] = stepIndex;
                }
            }

            if (i < contentIndexs.length) {
                // The step value is updated after each range is written, so every range gets the
                // value of the selected page that starts it, and pages before the first one get 0.
                stepIndex = times[i];
            }
        }
        return validImes;
    }

    public static int[] fillTotalTimes(int[] times, int[] contentIndexs, int totalIndex) {
        return  fillTotalTimes(false, times, contentIndexs, totalIndex);
    }


    /**
     * In-place ascending bubble sort; null and one-element arrays are left as they are.
     */
    public static void sort(int[] numbers) {
        if (numbers == null || numbers.length < 2) {
            return;
        }

        for (int i = 0; i < numbers.length - 1; i++) {
            for (int j = 0; j < numbers.length - i - 1; j++) {
                if (numbers[j] > numbers[j+1]) {
                    int temp = numbers[j+1];
                    numbers[j+1] = numbers[j];
                    numbers[j] = temp;
                }
            }
        }
    }

    public boolean hasCustomPointRead() {
        if (workReadItems != null) {
            for (PagePointReadItemArgus itemArgus : workReadItems) {
                // True as soon as any page entry has at least one item; a null list or all-empty
                // entries give false.
                if (itemArgus.items != null && itemArgus.items.size() > 0)
                    return true;
            }
        }

        return false;
    }

    public boolean hasSubLessonTag() {
        // An empty array counts the same as null: no sub-lesson selection.
        return contentIndexs != null && contentIndexs.length > 0;
    }
}
