package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * Content kind a lesson audio belongs to (stored by name).
 */
public enum eLessonAudioType {
    EduStory, EduShow
}
