/*
 * Lists lecture attendance states and maps them to label text and a resolved color. Each constant
 * is built with a label looked up through SkinResourcesUtils when the enum class initializes.
 * getStatusString, getStatusColor and getStatusText look their resources up again on each call.
 * getStatusColor returns a value from SkinResourcesUtils.getColor, unlike eCourseStatus, which
 * returns a resource id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eLectureStatus {
    all(SkinResourcesUtils.getString(R.string.button_q_bu)),
    not_start(SkinResourcesUtils.getString(R.string.description_wks)),
    done(SkinResourcesUtils.getString(R.string.description_yjs)),
    absent(SkinResourcesUtils.getString(R.string.description_k_ke)),
    leave(SkinResourcesUtils.getString(R.string.description_q_jia)),
    doing(SkinResourcesUtils.getString(R.string.description_skz)),
    extra(SkinResourcesUtils.getString(R.string.description_b_ke)),
    extra_done(SkinResourcesUtils.getString(R.string.description_bkywc)),
    /**
     * The three extra-done variants share one label resource, so getStatusString cannot tell them
     * apart, while getStatusText does.
     */
    absent_extra_done(SkinResourcesUtils.getString(R.string.description_bkywc)),
    leave_extra_done(SkinResourcesUtils.getString(R.string.description_bkywc)),
    ;

    private String statusString;

    /**
     * Runs once per constant when the enum class is first initialized; the stored text is not
     * refreshed afterwards.
     */
    eLectureStatus(String name){
        statusString = name;
    }

    public String getStatusString(){
        switch (this){
            case all:
                return SkinResourcesUtils.getString(R.string.button_q_bu);
            case not_start:
                return SkinResourcesUtils.getString(R.string.description_wks);// "未开始";
            case done:
                return SkinResourcesUtils.getString(R.string.description_yjs);//"已结束";
            case absent:
                return SkinResourcesUtils.getString(R.string.description_k_ke);//"旷课";
            case leave:
                return SkinResourcesUtils.getString(R.string.description_q_jia);//"请假";
            case doing:
                return SkinResourcesUtils.getString(R.string.description_skz);//"上课中";
            case extra:
                return SkinResourcesUtils.getString(R.string.description_b_ke);//"补课中";
            case extra_done:
                return SkinResourcesUtils.getString(R.string.description_bkywc);//"补课已完成";
            case absent_extra_done:
                return SkinResourcesUtils.getString(R.string.description_bkywc);
            case leave_extra_done:
                return SkinResourcesUtils.getString(R.string.description_bkywc);
        }
        // No current constant reaches this line, since each one has a case; the return is still
        // required after an enum switch without a default.
        return "";
    }

    /**
     * all is green and doing uses the theme color; not_start and extra are yellow, and every other
     * state is red.
     */
    public int getStatusColor(){
        switch (this){
            case all:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_green);
            case not_start:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_yellow);//"未开始";
            case done:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_red);//"已结束";
            case absent:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_red);//"旷课";
            case leave:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_red);//"请假";
            case doing:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_theme);//"上课中";
            case extra:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_yellow);//"补课中";
            case leave_extra_done:
            case absent_extra_done:
            case extra_done:
                return SkinResourcesUtils.getColor(R.color.ls_new_color_red);//"补课已完成";
        }
        // This fallback matches the all color; no current constant reaches it.
        return SkinResourcesUtils.getColor(R.color.ls_new_color_green);
    }

    /**
     * Distinguishes only absent, leave and the two extra-done variants tied to absence or leave;
     * every other state, including extra_done, not_start and done, gets the default label.
     */
    public String getStatusText(){
        switch (this){
            case absent:
                return SkinResourcesUtils.getString(R.string.description_k_ke);//"旷课";
            case leave:
                return SkinResourcesUtils.getString(R.string.description_q_jia);//"请假";
            case leave_extra_done:
                return SkinResourcesUtils.getString(R.string.description_qjyb);
            case absent_extra_done:
                return SkinResourcesUtils.getString(R.string.description_kkyb);
        }
        return SkinResourcesUtils.getString(R.string.description_c_qin);
    }
}
