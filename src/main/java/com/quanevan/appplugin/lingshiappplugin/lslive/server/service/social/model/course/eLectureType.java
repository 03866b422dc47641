/*
 * Lists lecture delivery types with classification predicates, a numeric-code mapping and three
 * display-name variants. isOffline, isOnline and isLive test fixed sets of constants, and
 * interact, all, smartClassroom and foreign_course belong to none of them. The three getTypeName
 * methods pick the same resources for every constant except public_course, where the one-argument
 * forms choose between two labels by their argument. All labels are looked up through
 * SkinResourcesUtils on each call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 课程类型
 */
public enum eLectureType {
    /**
     * getType maps explicit integers, so reordering these constants does not change the codes it
     * returns.
     */
    offline,        //线下
    interact, //线上
    live, //线上
    public_course, //公益课 线上
    one_to_many_live, // 一对多 线上
    one_to_one_live,  //一对一 线上
    foreign_teacher_offline, //外教 线下
    all,    //统计使用
    smartClassroom, //智慧课堂课程类型
    foreign_course;   //外教课程

    /**
     * Returns true only for offline and foreign_teacher_offline; smartClassroom and foreign_course
     * return false here and from the online checks too.
     */
    public boolean isOffline() {
        return this == offline || this == foreign_teacher_offline;
    }

    /**
     * Tests the four live-style constants; isLive below tests exactly the same four, so the two
     * always agree.
     */
    public boolean isOnline() {
        return this == live || this == public_course || this == one_to_one_live || this == one_to_many_live;
    }

    public boolean isLive(){
        return this == live || this == public_course || this == one_to_many_live || this == one_to_one_live;
    }

    /**
     * The result does not depend on the receiver, so any constant can call it. Codes 1 to 4 map to
     * one_to_one_live, one_to_many_live, public_course and offline. Any other value, such as 0 or
     * 5, returns all.
     */
    public eLectureType getType(int type){
        switch (type){
            case 1:
                return one_to_one_live;
            case 2:
                return one_to_many_live;
            case 3:
                return public_course;
            case 4:
                return offline;
        }
        return all;
    }

    public String getTypeName(){
        // The name starts empty, so a constant without a case would return ""; every current
        // constant has a case.
        String typeName = "";
        switch (this){
            case all:
                typeName = SkinResourcesUtils.getString(R.string.button_q_bu);//全部
                break;
            case offline:
                typeName = SkinResourcesUtils.getString(R.string.description_x_xia);//线下
                break;
            // foreign_teacher_offline gets the dual-teacher resource rather than the offline one,
            // although isOffline counts it as offline.
            case foreign_teacher_offline:
                typeName = SkinResourcesUtils.getString(R.string.title_dual_teacher);//双师课：线下
                break;
            case interact:
                typeName = SkinResourcesUtils.getString(R.string.button_x_shang);//线上
                break;
            case live:
                typeName = SkinResourcesUtils.getString(R.string.button_online);
                break;
            case one_to_many_live:
                typeName = SkinResourcesUtils.getString(R.string.title_online_one_to_many);
                break;
            case one_to_one_live:
                typeName = SkinResourcesUtils.getString(R.string.description_online_one_to_one);
                break;
            case public_course:
                // Unlike the two overloads below, this version never uses description_xsbj for
                // public_course.
                typeName = SkinResourcesUtils.getString(R.string.button_live_school);//直播学堂
                break;
            case smartClassroom:
                typeName = SkinResourcesUtils.getString(R.string.title_series_zhkt);//智慧课堂
                break;
            case foreign_course:
                typeName = SkinResourcesUtils.getString(R.string.bc_title_foreign_course);//一对一-外教
                break;
        }
        return typeName;
    }

    /**
     * Matches getTypeName() except for public_course, where eAssignType.inst gives the live-school
     * resource and any other value gives the alternative. A null assignType does not throw,
     * because it is only compared with ==.
     */
    public String getTypeName(eAssignType assignType){
        String typeName = "";
        switch (this){
            case all:
                typeName = SkinResourcesUtils.getString(R.string.button_q_bu);//全部
                break;
            case offline:
                typeName = SkinResourcesUtils.getString(R.string.description_x_xia);//线下
                break;
            case foreign_teacher_offline:
                typeName = SkinResourcesUtils.getString(R.string.title_dual_teacher);//双师课：线下
                break;
            case interact:
                typeName = SkinResourcesUtils.getString(R.string.button_x_shang);//线上
                break;
            case live:
                typeName = SkinResourcesUtils.getString(R.string.button_online);
                break;
            case one_to_many_live:
                typeName = SkinResourcesUtils.getString(R.string.title_online_one_to_many);
                break;
            case one_to_one_live:
                typeName = SkinResourcesUtils.getString(R.string.description_online_one_to_one);
                break;
            case public_course:
                // Only the inst constant chooses button_live_school, which mirrors the boolean
                // overload when institution is true.
                if (assignType == eAssignType.inst)
                    typeName = SkinResourcesUtils.getString(R.string.button_live_school);//直播学堂
                else
                    typeName = SkinResourcesUtils.getString(R.string.description_xsbj);
                break;
            case smartClassroom:
                typeName = SkinResourcesUtils.getString(R.string.title_series_zhkt);//智慧课堂
                break;
            case foreign_course:
                typeName = SkinResourcesUtils.getString(R.string.bc_title_foreign_course);//一对一-外教
                break;
        }
        return typeName;
    }

    /**
     * This boolean form of the previous overload maps true to the eAssignType.inst branch and
     * false to the other one.
     */
    public String getTypeName(boolean institution){
        String typeName = "";
        switch (this){
            case all:
                typeName = SkinResourcesUtils.getString(R.string.button_q_bu);//全部
                break;
            case offline:
                typeName = SkinResourcesUtils.getString(R.string.description_x_xia);//线下
                break;
            case foreign_teacher_offline:
                typeName = SkinResourcesUtils.getString(R.string.title_dual_teacher);//双师课：线下
                break;
            case interact:
                typeName = SkinResourcesUtils.getString(R.string.button_x_shang);//线上
                break;
            case live:
                typeName = SkinResourcesUtils.getString(R.string.button_online);
                break;
            case one_to_many_live:
                typeName = SkinResourcesUtils.getString(R.string.title_online_one_to_many);
                break;
            case one_to_one_live:
                typeName = SkinResourcesUtils.getString(R.string.description_online_one_to_one);
                break;
            case public_course:
                if (institution)
                    typeName = SkinResourcesUtils.getString(R.string.button_live_school);//直播学堂
                else
                    typeName = SkinResourcesUtils.getString(R.string.description_xsbj);
                break;
            case smartClassroom:
                typeName = SkinResourcesUtils.getString(R.string.title_series_zhkt);//智慧课堂
                break;
            case foreign_course:
                typeName = SkinResourcesUtils.getString(R.string.bc_title_foreign_course);//一对一-外教
                break;
        }
        return typeName;
    }
}
