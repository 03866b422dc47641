package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * Per-lesson data shared by all users, kept as JSON in LessonExtraRow.extraJson.
 */
public class LessonExtra {
    public String lessonId;
    public String showId;
}
