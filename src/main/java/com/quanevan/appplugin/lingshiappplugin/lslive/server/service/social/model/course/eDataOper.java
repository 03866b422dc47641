/*
 * Enumerates the operations recorded against a student's lessons and gives each a display name.
 * getName looks up one string resource through SkinResourcesUtils on each call, and a constant
 * without a case keeps the dash placeholder.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 记录操作类型
 */
public enum eDataOper{
    set,          //设置
    append,       //增加
    reduce,       //减少
    consuming,    //正常扣费
    change,       //课次转移
    /**
     * revert has no case in getName, so getName returns the initial dash for it.
     */
    revert,       //回退
    leave,        //请假
    absenteeism,  //旷课
    leave_extra_done,  //请假补课
    absent_extra_done, //补旷课
    missed_lesson,     //缺勤生成
    course_completion, //结课
    revoked_course_completion, //撤销结课
    unlabeled;

    public String getName(){
        String strName = "—";
        // eDataOper.valueOf(this.name()) returns this same constant, so the switch selects on the
        // current value as a plain switch on this would.
        switch (eDataOper.valueOf(this.name())){
            // set and append share one resource, so the two read the same on screen.
            case set:
                strName = SkinResourcesUtils.getString(R.string.description_g_ke);
                break;
            case append:
                strName = SkinResourcesUtils.getString(R.string.description_g_ke);
                break;
            case reduce:
                strName = SkinResourcesUtils.getString(R.string.description_t_ke);
                break;
            case consuming:
                strName = SkinResourcesUtils.getString(R.string.description_c_qin);
                break;
            case change:
                strName = SkinResourcesUtils.getString(R.string.description_h_ban_huan);
                break;
            case leave:
                strName = SkinResourcesUtils.getString(R.string.description_q_jia);
                break;
            case absenteeism:
                strName = SkinResourcesUtils.getString(R.string.description_k_ke);
                break;
            case leave_extra_done:
                strName = SkinResourcesUtils.getString(R.string.description_qjyb);
                break;
            case absent_extra_done:
                strName = SkinResourcesUtils.getString(R.string.description_kkyb);
                break;
            case missed_lesson:
                strName = SkinResourcesUtils.getString(R.string.description_wsk);
                break;
            // These two reuse the button resources that eConsumeSourceType uses for its
            // course-completion constants, so both enums show the same text.
            case course_completion:
                strName = SkinResourcesUtils.getString(R.string.button_course_jk);
                break;
            case revoked_course_completion:
                strName = SkinResourcesUtils.getString(R.string.button_course_cxjk);
                break;
            // unlabeled has its own resource rather than falling back to the dash.
            case unlabeled:
                strName = SkinResourcesUtils.getString(R.string.description_wbj);
                break;
        }
        return strName;
    }
}
