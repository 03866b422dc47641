package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * The signed-in user's progress and lock state of a lesson, kept as JSON in
 * UserLessonExtraRow.extraJson.
 */
public class UserLessonExtra {
    public String lessonId;
    public boolean isListened;
    public boolean isVideoed;
    public boolean isReaded;
    public boolean isRecorded;
    public boolean isExercised;
    public boolean isPractised;
    public boolean isReadWorded;
    public boolean isWordExercised;
    public boolean isdubbinged;
    public boolean isLocked;
    public boolean isRelatedLock;
    public boolean hasRelated;
    public boolean hasGuideReading;
    public String agcId;

    public String getAgcId() {
        return agcId;
    }
}
