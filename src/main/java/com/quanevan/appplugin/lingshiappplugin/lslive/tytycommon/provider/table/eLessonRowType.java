package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * Kind of a stored lesson item. LessonTable keeps it as its ordinal, and LessonDB's repair of
 * old rows relies on the ordinals 15 to 25 as listed here.
 */
public enum eLessonRowType {
    Cover, Audio, Picture, Times, Text, PageInterval, Video, videoId, Title, PointReadState,
    PagePointRead, LessonVersion, SupportEvaluate, ExamUrl,
    Reserved,         // 14: no longer written; keeps the later ordinals in place
    OfficeUrl,        // 15
    UgcTimeline,      // 16
    AgcAudio,         // 17
    PageVideo,        // 18
    LinkUrl,          // 19
    LectureContent,   // 20
    HasLecture,       // 21
    TransTexts,       // 22
    AudioSecond,      // 23
    VideoSecond,      // 24
    MusicScore;       // 25

    /**
     * The type with this ordinal.
     */
    public static eLessonRowType valueOf(int ordinal) {
        return values()[ordinal];
    }
}
