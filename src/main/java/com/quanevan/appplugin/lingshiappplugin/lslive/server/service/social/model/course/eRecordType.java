/*
 * Maps each kind of submitted student work to a localized display label read through the skin
 * resource helper. getTypeName switches on the record type, and only for custom records does it
 * also look at the content type. A null type gives an empty string.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 学生提交作品类型
 */
public enum eRecordType {

    /** working record */
    record,
    /** answer */
    answer,
    /** custom */
    custom,
    /** dubbing */
    dubbing,
    /** paper */
    examinationPaper,
    /** teacher upload */
    teacherUpload,
    /** course evaluation */
    courseEvaluation;

    /**
     * The content type is read only in the custom branch, so callers may pass null for it with any
     * other type. Example: (custom, CustomAnswer) returns the same string as (answer, anything),
     * while (custom, any other content type) returns the self-learning label.
     */
    public static String getTypeName(eRecordType type,eContentType contentType){
        if (type != null) {
            switch (type){
                case record:
                    return SkinResourcesUtils.getString(R.string.description_myself_record);
                case custom:
                    //自定义类型中的 CustomAnswer 按回答显示
                    if (contentType== eContentType.CustomAnswer){
                        return SkinResourcesUtils.getString(R.string.button_z_ye);
                    }
                    return SkinResourcesUtils.getString(R.string.title_self_learning);
                case answer:
                    return SkinResourcesUtils.getString(R.string.button_z_ye);
                case dubbing:
                    return SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing);
                case examinationPaper:
                    return SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper);
                case teacherUpload:
                    return SkinResourcesUtils.getString(R.string.message_teacher_upload);
                case courseEvaluation:
                    return SkinResourcesUtils.getString(R.string.button_course_zp);
            }
        }
        // Reached only when type is null, because each of the seven constants returns inside the
        // switch.
        return "";
    }
}
