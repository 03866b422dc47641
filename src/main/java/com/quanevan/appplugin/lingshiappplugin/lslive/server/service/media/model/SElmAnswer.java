/*
 * Holds a student's submitted answer to a task: its completion status, answer type, content
 * reference and review ids. The static factories each produce an answer already marked done, for
 * status-only, custom, user-generated and AI chat tasks. equals and hashCode both use the same
 * fifteen fields (everything except dateDone and the three red-dot flags), so two answers that
 * differ only in those fields are equal and hash alike.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 任务作业答案
 */
public class SElmAnswer implements Serializable {
    public String score; //口语评分
    public String answerId;
    public String taskId;
    public eTaskStatus taskStatus; // 任务状态
    public eAnswerType answerType; // 任务作业类型
    public String lessonId;
    public String content;
    public String recordUrl;
    public String configs;
    public String contentId;
    public eContentType contentType;  // 任务内容信息类型
    /**
     * Part of equals and hashCode, so the same contentId with a new timestamp counts as a
     * different answer.
     */
    public long contentTimestamp;  // contentId 更改时间轴戳
    public String dateDone;  //完成日期

    public String textReviewId;
    public String audioReviewId;
    public String postilCommentId;

    public boolean textRedDotShow; // 文字评语提示
    public boolean audioRedDotShow; // 语音评语提示
    public boolean postilRedDotShow; // 批注提示

    /**
     * Status-only completion: no content id or type is set, so checks that require a valid content
     * id fail for this answer.
     */
    public static SElmAnswer createSimpleDone(String taskId) {
        SElmAnswer elmAnswer = new SElmAnswer();
        elmAnswer.answerType = eAnswerType.status;
        elmAnswer.taskStatus = eTaskStatus.done;
        elmAnswer.taskId = taskId;
        return elmAnswer;
    }

    /**
     * The content type is fixed to CustomAnswer, whatever content the id refers to.
     */
    public static SElmAnswer createCustomTaskDone(String taskId, String contentId) {
        SElmAnswer elmAnswer = new SElmAnswer();
        elmAnswer.answerType = eAnswerType.custom;
        elmAnswer.taskStatus = eTaskStatus.done;
        elmAnswer.taskId = taskId;
        elmAnswer.contentId = contentId;
        elmAnswer.contentType = eContentType.CustomAnswer;
        return elmAnswer;
    }

    /**
     * Unlike the other factories, both the content type and the answer type are supplied by the
     * caller.
     */
    public static SElmAnswer createUGCTaskDone(eContentType contentType, eAnswerType answerType, String taskId, String contentId) {
        SElmAnswer elmAnswer = new SElmAnswer();
        elmAnswer.answerType = answerType;
        elmAnswer.taskStatus = eTaskStatus.done;
        elmAnswer.taskId = taskId;
        elmAnswer.contentId = contentId;
        elmAnswer.contentType = contentType;
        return elmAnswer;
    }

    /**
     * Stores the score string as given and fixes both the answer type and the content type to the
     * chat-production values.
     */
    public static SElmAnswer createAITaskDone(String score, String taskId, String contentId) {
        SElmAnswer elmAnswer = new SElmAnswer();
        elmAnswer.answerType = eAnswerType.chatProduction;
        elmAnswer.taskStatus = eTaskStatus.done;
        elmAnswer.taskId = taskId;
        elmAnswer.contentId = contentId;
        elmAnswer.score = score;
        elmAnswer.contentType = eContentType.ChatProduction;
        return elmAnswer;
    }

    public SElmAnswer() {
    }

    public boolean isMediaValid() {
        // The id "0" is treated as "no media", the same as null.
        return this.contentId != null && !this.contentId.equals("0");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SElmAnswer)) return false;
        SElmAnswer that = (SElmAnswer) o;
        // dateDone and the red-dot flags are left out, so changing only those keeps two answers
        // equal.
        return contentTimestamp == that.contentTimestamp && Objects.equals(score, that.score)
                && Objects.equals(answerId, that.answerId) && Objects.equals(taskId, that.taskId)
                && taskStatus == that.taskStatus && answerType == that.answerType && Objects.equals(lessonId, that.lessonId)
                && Objects.equals(content, that.content) && Objects.equals(recordUrl, that.recordUrl) && Objects.equals(configs, that.configs)
                && Objects.equals(contentId, that.contentId) && contentType == that.contentType
                && Objects.equals(textReviewId, that.textReviewId) && Objects.equals(audioReviewId, that.audioReviewId)
                && Objects.equals(postilCommentId, that.postilCommentId);
    }

    private boolean equalsString(String src, String dst) {
        // Two nulls are equal, a null and a non-null are not, and otherwise String.equals decides.
        if (src == null && dst == null) return true;
        if (src == null) return false;
        return src.equals(dst);
    }

    @Override
    public int hashCode() {
        // Passes the same fifteen fields that equals compares, in a fixed order, which keeps equal
        // answers hashing alike.
        return hashCode(score, answerId, taskId, taskStatus, answerType, lessonId, content, recordUrl, configs, contentId, contentType, contentTimestamp, textReviewId, audioReviewId, postilCommentId);
    }

    private int hashCode(Object o1, Object o2, Object o3, Object o4, Object o5,
                         Object o6, Object o7, Object o8, Object o9, Object o10, Object o11, Object o12,
                         Object o13, Object o14, Object o15) {
        // Boxes the fields into a list so that a single array-based routine can combine them.
        List<Object> arrayList = new ArrayList<>();
        arrayList.add(o1);
        arrayList.add(o2);
        arrayList.add(o3);
        arrayList.add(o4);
        arrayList.add(o5);
        arrayList.add(o6);
        arrayList.add(o7);
        arrayList.add(o8);
        arrayList.add(o9);
        arrayList.add(o10);
        arrayList.add(o11);
        arrayList.add(o12);
        arrayList.add(o13);
        arrayList.add(o14);
        arrayList.add(o15);

        return hashCode(arrayList.toArray());
    }

    public int hashCode(Object[] values) {
        if (values == null)
            return 0;
        int result = 1;
        for (Object element : values)
            result = 31 * result + (element == null ? 0 : element.hashCode());
        return result;
    }
}
