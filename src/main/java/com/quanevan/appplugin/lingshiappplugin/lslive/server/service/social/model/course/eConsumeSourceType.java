/*
 * Lists the kinds of consumption records and maps each to a display label. getTypeName picks one
 * string resource per constant and looks it up through SkinResourcesUtils anew on each call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eConsumeSourceType {
    rollCall,
    modifyRollCall,
    supplementDeduction,//补扣课时
    dayConsume,//按天扣费
    clearClassPeriod,//清理课时
    courseCompletion,//结课
    revokedCourseCompletion;//撤销结课

    public String getTypeName(){
        switch (this){
            case rollCall:
                return SkinResourcesUtils.getString(R.string.button_d_ming);
            case modifyRollCall:
                return SkinResourcesUtils.getString(R.string.title_lesson_consume_modify_rollcall);
            case supplementDeduction:
                return SkinResourcesUtils.getString(R.string.button_course_kscsbk);
            case dayConsume:
                return SkinResourcesUtils.getString(R.string.description_financial_anzdxh);
            case clearClassPeriod:
                return SkinResourcesUtils.getString(R.string.button_hourclean);
            case courseCompletion:
                return SkinResourcesUtils.getString(R.string.button_course_jk);
            case revokedCourseCompletion:
                return SkinResourcesUtils.getString(R.string.button_course_cxjk);
        }
        // This line is reached only for a constant without a case, and every current constant has
        // one; a constant added later without a case would get an empty label. Java still needs
        // this return because an enum switch without a default is not treated as exhaustive.
        return "";
    }
}
