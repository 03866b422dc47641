/*
 * Picks the empty-state message strings for the current user's role, looked up through
 * SkinResourcesUtils. Every method checks roles in the same order: admin or group educator first,
 * then teacher, then member. Anyone else gets null, and a user holding several roles gets the
 * first match. In getNoCustomContentMsg and getNoCustomContentSpanMsg_1, a super admin gets the
 * teacher string instead of the admin one when Global.setting.isWebViewMainModeEnable is on.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class NoDataMsgUtil {

    //没有或未创建自定义内容 - 头部内容
    public static String getNoCustomHeaderMsg() {
        // Admins, group educators and teachers all get the same teacher-share string; members get
        // the no-creation-yet header.
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            return SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share);
        } else if (Global.user.amITeacher()) {
            return SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share);
        } else if (Global.user.amIMember()) {
            return SkinResourcesUtils.getString(R.string.nodata_message_header_no_creation_work_yet);
        } else {
            return null;
        }
    }

    //没有或未创建自定义内容
    public static String getNoCustomContentMsg() {
        if (Global.user.amIAdmin() ||Global.user.amIGroupEducator()) {
            //管理员、教研员、 超级管理员 && 自定义后台管理
            if (Global.user.amISuperAdmin() && Global.setting.isWebViewMainModeEnable) {
                // Reached only by a super admin while the web-view main mode setting is on. Other
                // admins, and group educators, fall through to the admin string.
                return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_yet_tea);
            } else {
                return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_yet_admin);
            }
        } else if (Global.user.amITeacher()) {
            //教师
            return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_yet_tea);
        } else if (Global.user.amIMember()) {
            //学生
            return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_yet_stu);
        } else {
            return null;
        }
    }

    //没有或未创建自定义内容 - 第一段标记文字
    public static String getNoCustomContentSpanMsg_1() {
        // Branches like getNoCustomContentMsg, returning the span resource for each role in place
        // of the content one.
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            //管理员、教研员、 超级管理员 && 自定义后台管理
            if (Global.user.amISuperAdmin() && Global.setting.isWebViewMainModeEnable) {
                return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_span_yet_tea);
            } else {
                return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_span_yet_admin);
            }
        } else if (Global.user.amITeacher()) {
            //教师
            return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_span_yet_tea);
        } else if (Global.user.amIMember()) {
            //学生
            return SkinResourcesUtils.getString(R.string.nodata_message_content_mine_no_creation_work_span_yet_stu);
        } else {
            return null;
        }
    }

    //没有或未创建自定义内容 - 第二段标记文字
    public static String getNoCustomContentSpanMsg_2() {
        // All three role branches return the same description_create string; only users with none
        // of these roles get null.
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            //管理员、教研员
            return SkinResourcesUtils.getString(R.string.description_create);
        } else if (Global.user.amITeacher()) {
            //教师
            return SkinResourcesUtils.getString(R.string.description_create);
        } else if (Global.user.amIMember()) {
            //学生
            return SkinResourcesUtils.getString(R.string.description_create);
        } else {
            return null;
        }
    }

    //没有已收藏内容
    public static String getNoCollectionContentMsg() {
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            //管理员、教研员、 超级管理员 && 自定义后台管理
            if (Global.user.amISuperAdmin() && Global.setting.isWebViewMainModeEnable) {
                // Both inner branches return the same admin string, so the super-admin check does
                // not change the result here.
                return SkinResourcesUtils.getString(R.string.nodata_message_content_no_favorite_content_yet_admin);
            } else {
                return SkinResourcesUtils.getString(R.string.nodata_message_content_no_favorite_content_yet_admin);
            }
        } else if (Global.user.amITeacher()) {
            //教师
            return SkinResourcesUtils.getString(R.string.nodata_message_content_no_favorite_content_yet_tea);
        } else if (Global.user.amIMember()) {
            //学生
            return SkinResourcesUtils.getString(R.string.nodata_message_content_no_favorite_content_yet_stu);
        } else {
            return null;
        }
    }

    //没有已收藏内容 - 第一段标记文字
    public static String getNoCollectionContentSpanMsg_1() {
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            //管理员、教研员、 超级管理员 && 自定义后台管理
            if (Global.user.amISuperAdmin() && Global.setting.isWebViewMainModeEnable) {
                // As in getNoCollectionContentMsg, both inner branches give the same admin string.
                return SkinResourcesUtils.getString(R.string.nodata_message_content_content_manage_admin_stx);
            } else {
                return SkinResourcesUtils.getString(R.string.nodata_message_content_content_manage_admin_stx);
            }
        } else if (Global.user.amITeacher()) {
            //教师
            return SkinResourcesUtils.getString(R.string.nodata_message_content_content_manage_tea_stx);
        } else if (Global.user.amIMember()) {
            //学生
            return SkinResourcesUtils.getString(R.string.nodata_message_content_content_manage_stu_stx);
        } else {
            return null;
        }
    }
}
