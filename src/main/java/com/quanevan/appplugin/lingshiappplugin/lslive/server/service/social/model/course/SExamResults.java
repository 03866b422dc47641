package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import java.io.Serializable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

/**
 * A finished exam of a task.
 */
public class SExamResults implements Serializable {
    public String id;
    public String title;
    public String lessonTitle;
    public String taskId;
    public String examUrl;
    public String endTime;
    public String textReviewId;
    public String audioReviewId;
    public eContentType contentType;
}
