/*
 * Defines three course states and a static lookup from each state to a color resource id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;

public enum eCourseStatus {
    not_start,//未开始
    done,//已结课
    doing;//上课中


    /**
     * This public, mutable field is not assigned here, so it holds 0 until assigned;
     * getStatusColor returns it for a null status.
     */
    public static int Default; //默认颜色

    /**
     * Returns R.color resource ids rather than resolved color values, so a caller has to resolve
     * the id before painting with it.
     */
    public static int getStatusColor(eCourseStatus courseStatus){
        int resColor = Default;
        if (null == courseStatus){
            return resColor;
        }
        switch (courseStatus){
            case not_start:
                resColor = R.color.ls_color_to_be_reviewed_txt;
                break;
            case done:
                resColor = R.color.text_warming_good;
                break;
            case doing:
                resColor = R.color.ls_color_theme;
                break;
        }
        return resColor;
    }
}
