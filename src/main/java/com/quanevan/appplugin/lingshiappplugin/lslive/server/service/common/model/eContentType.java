/*
 * Enumerates the kinds of content the service layer handles and maps some of them to display text
 * and color resources. The grouping checks for book, folder and courseware group are plain
 * comparisons against specific constants. getTextResId and getTextColorResId share one case layout
 * but fall back differently: types without their own label get no text but still get a red color.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

public enum eContentType {
    SMIL,

    Gif,

    Video4Gif,

    EduBook,

    EduBookURL,

    EduStory,

    TaskPhoto,

    TaskAudio,

    AnswerPhoto,

    AnswerAudio,

    EduLesson,

    EduWorkcell,

    ReviewAudio,

    EduShow,

    Mdse,

    Agc,

    CustomTask,

    CustomAnswer,

    Exam,

    Dubbing,

    Lecture,

    ExaminationPaper,   //考试

    Moment,

    Folder,

    None,

    CoursewareGroup,

    Solvent,

    AgcShow,

    Scenario,

    ChatProduction,

    ChatConnect,

    WordBook,

    WordPractice,

    LectureLiveContent, //电子绘本录制视频

    SeriesCourseLecture,

    SeriesCourseContent,//系列课程内容

    WatermelonProgramming,

    EnterpriseWeChat,

    Dictation,

    Evaluate,   //专属-研修，评估数据

    TEACH_MATERIAL, //教材

    DoExam, //考试卷
    ExamBook,//考试绘本
    AiPracticeRecord;//P2P AI练习记录


    /**
     * Both overloads treat EduBook and EduBookURL as books; item must be non-null because its
     * contentType field is read directly.
     */
    public static boolean isBook(SShare item) {
        return item.contentType == EduBook || item.contentType == EduBookURL;
    }

    public static boolean isBook(Paper item) {
        return item.contentType == EduBook || item.contentType == EduBookURL;
    }

    public boolean isFolder() {
        return this == Folder;
    }

    public boolean isCoursewareGroup() {
        return this == CoursewareGroup;
    }

    /**
     * True for exactly two constants, Folder and CoursewareGroup.
     */
    public boolean isFolerOrCoursewareGroup() {
        return isFolder() || isCoursewareGroup();
    }

    /**
     * Returns -1 for any type not listed, so callers must check the result before resolving it as
     * a string resource.
     */
    public int getTextResId() {
        switch (this) {
            case EduStory:
                return R.string.description_l_yin;
            case Agc:
            // Agc and CustomAnswer fall through to one shared label.
            case CustomAnswer:
                return R.string.description_c_zuo_chuang_share;
            case Exam:
                return R.string.enum_etasktype_exam;
            case Dubbing:
                return R.string.description_dub;
            case ExaminationPaper:
                return R.string.enum_etasktype_examinationpaper;
            case Evaluate: // 专属-研修，评估的文案统一使用"评估"
                return R.string.description_class_evaluation;
            // ExamBook reuses the Exam label, and getTextColorResId likewise gives it the Exam
            // color.
            case ExamBook:
                return R.string.enum_etasktype_exam;
            default:
                return -1;
        }
    }

    /**
     * Unlike getTextResId, this never returns -1; unlisted types such as SMIL get the red color.
     */
    public int getTextColorResId() {
        switch (this) {
            case EduStory:
                return R.color.ls_color_taskType_record;
            case Agc:
            case CustomAnswer:
                return R.color.ls_color_taskType_custom;
            case Exam:
                return R.color.ls_color_taskType_exam;
            case Dubbing:
                return R.color.ls_color_taskType_watch_video;
            case ExaminationPaper:
                return R.color.ls_color_taskType_examination_paper;
            case Evaluate:
                return R.color.ls_color_passed_txt;
            case ExamBook:
                return R.color.ls_color_taskType_exam;
            default:
                return R.color.ls_new_color_red;
        }
    }
}
