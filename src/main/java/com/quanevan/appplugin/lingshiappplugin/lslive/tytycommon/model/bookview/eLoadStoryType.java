package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

/**
 * Which recording is loaded with a story: none, the user's lesson recording or a story recording.
 */
public enum eLoadStoryType {
    noRecord,
    lessonRecord,
    storyRecord
}
