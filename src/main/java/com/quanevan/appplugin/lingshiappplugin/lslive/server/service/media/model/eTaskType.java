/*
 * Enumerates task kinds, each with a numeric index, and maps each kind to a color resource, a
 * display name and a default cover image. Kinds declared with an argument take that argument as
 * their index, from 0 for listen up to 11 for dubbing; the rest keep the field's default.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eTaskType {
    unknown,// 未知
    all,// 全部
    listen(0),
    read(1),
    chatProduction(2),
    record(3),// 录音
    word(4),
    spell(5),
    practice(6),
    custom(7),// 自定义
    video(8),// 视频
    exam(9),// 考试
    examinationPaper(10),// 试卷
    dubbing(11)//配音
    ,  ExamBook //考试册
    , workbook //练习册
    , lecture
    , book
    ,watchVideo //在线看视频

    ,lessonWord

    ,airecite
    ;

    /**
     * This default is shared by every constant built through the no-argument constructor, such as
     * unknown, all or airecite, so those constants cannot be told apart by index.
     */
    public int index       = 21;

    eTaskType(int idx) {
        index = idx;
    }
    eTaskType(){

    }

    /**
     * 按任务类型返回颜色资源
     *
     * @return
     */
    public int getColorResId() {
        switch (this){
            case watchVideo:
                return R.color.ls_color_blue_watch_video;
            case word:
            case spell:
            case workbook:{
                return R.color.ls_color_task_item_type_yellow;
            }
            case read:
                return R.color.ls_color_taskType_read;
            case practice:
            case lecture:
            {
                return R.color.ls_color_task_item_type_blue;
            }
            case custom:
                return R.color.ls_color_taskType_custom;
            case exam:
            case lessonWord:
                return R.color.ls_color_taskType_exam;
            case video:{
                return R.color.ls_color_task_item_type_cyan;
            }
            case examinationPaper:
                return R.color.ls_color_taskType_examination_paper;

            case listen:
                return R.color.ls_color_taskType_listen;

            case record:
                return R.color.ls_color_taskType_record;

            case dubbing:
                return R.color.ls_color_taskType_dubbing;
        }

        // Reached by unknown, all, chatProduction, ExamBook, book and airecite, since no case
        // lists them.
        return R.color.ls_new_color_red;
    }

    /**
     * 获取taskType的名字
     *
     * @param taskType
     * @return
     */
    public static String getTypeName(eTaskType taskType) {
        // Only record takes its name from a fixed string resource; every other non-null type, and
        // record if that string comes back empty, is named by the enum description lookup, while
        // null yields an empty string.
        String result = "";
        if (taskType != null) {
            if (record == taskType) {
                result = SkinResourcesUtils.getString(R.string.description_l_yin);
            }
            if (result.isEmpty()) {
                return SkinResourcesUtils.getEnumDesc(taskType);
            }
        }

        return result;
    }

    /**
     * word and lessonWord share the word cover, and video and custom share the custom-task cover;
     * anything else, including null, gets the book portrait.
     */
    public static int getDefaultImageId(eTaskType type) {
        if (type == word || type == lessonWord) {
            return R.drawable.ls_word_cover;
        } else if (type == video || type == custom) {
            return R.drawable.ls_custom_task_cover;
        } else {
            return R.drawable.ls_book_default_portrait;
        }
    }
}
