package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * A repeated-reading task, kept as JSON in TaskStoryRow.extraJson.
 */
public class TaskStory {
    public String elmTaskId;
    public int doneTimes;
    public String endDate;
}
