/*
 * Static helpers that classify a lecture or group role and map roles to display names and tag
 * colours. Most checks compare eGroupRole values only. The admin-tier checks also need an
 * adminCode that starts with "admin" and a specific adminLevel, and getRoleName uses them to
 * choose among the admin titles. The two lecture checks fall back on the current user in
 * Global.user when the lecture carries no liveLectureType.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.helper;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLiveLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * 角色身份相关的检查类
 */
public class RoleChecker {

    /**
     * 是否是巡课老师
     *
     * @param lecture 课程对象
     * @return 是否是巡课老师
     */
    public static boolean isPatrolsTeacher(SLecture lecture) {
        // An explicit liveLectureType decides the answer outright. Otherwise a public course is
        // never patrolled, and for any other lecture the current user is patrolling when they are
        // a teacher but neither the lecture's teacher nor its assistant.
        if (lecture == null) return false;
        if (lecture.liveLectureType != null)
            return eLiveLectureType.patrolLecture == lecture.liveLectureType;
        if (eLectureType.public_course == lecture.lectureType) return false;
        return Global.user.amITeacher() && !Global.user.isMe(lecture.teacher) && !Global.user.isMe(lecture.assistant);
    }

    /**
     * Same as isPatrolsTeacher but without the public-course exclusion, so a teacher viewing
     * someone else's public course with no liveLectureType counts as patrolling here.
     */
    public static boolean isPatrolsTeacherV2(SLecture lecture) {
        if (lecture == null) return false;
        if (lecture.liveLectureType != null) return eLiveLectureType.patrolLecture == lecture.liveLectureType;
        return Global.user.amITeacher() && !Global.user.isMe(lecture.teacher) && !Global.user.isMe(lecture.assistant);
    }

    /**
     * Broad check that also counts admins, head teachers and educators as teachers; isOnlyTeacher
     * matches groupTeacher alone.
     */
    public static boolean isTeacher(eGroupRole role) {
        return role == eGroupRole.groupTeacher
                || role == eGroupRole.groupAdmin
                || role == eGroupRole.groupHeadTeacher
                || isGroupEducator(role);
    }

    public static boolean isSaler(eGroupRole role) {
        return role == eGroupRole.saler;
    }

    public static boolean isOnlyTeacher(eGroupRole role) {
        return role == eGroupRole.groupTeacher;
    }

    public static boolean isMember(eGroupRole role) {
        return role == eGroupRole.groupMember;
    }

    public static boolean isTrial(eGroupRole role) {
        return role == eGroupRole.groupTrial;
    }

    public static boolean isGroupHeadTeacher(eGroupRole role) {
        return role == eGroupRole.groupHeadTeacher;
    }

    public static boolean isGroupEducator(eGroupRole role) {
        return role == eGroupRole.groupEducator;
    }

    public static boolean isAdmin(eGroupRole role) {
        return role == eGroupRole.groupAdmin;
    }

    /**
     * Accepts any admin level, unlike the three level-specific checks below.
     */
    public static boolean isSupperAdmin(eGroupRole role, String adminCode) {
        return role == eGroupRole.groupAdmin && adminCode != null && adminCode.startsWith("admin");
    }

    // 是否是超级管理员
    public static boolean isSuperAdmin(eGroupRole role, String adminCode, int adminLevel) {
        // Levels are 1 for super admin, 2 for campus and 3 for subject. For example, groupAdmin
        // with code "admin01" and level 2 passes only isCampusAdmin.
        return role == eGroupRole.groupAdmin && adminCode != null && adminCode.startsWith("admin") && adminLevel == 1;
    }

    // 是否是校区管理员
    public static boolean isCampusAdmin(eGroupRole role, String adminCode, int adminLevel) {
        return role == eGroupRole.groupAdmin && adminCode != null && adminCode.startsWith("admin") && adminLevel == 2;
    }

    // 是否是学科管理员
    public static boolean isSubjectAdmin(eGroupRole role, String adminCode, int adminLevel) {
        return role == eGroupRole.groupAdmin && adminCode != null && adminCode.startsWith("admin") && adminLevel == 3;
    }

    /**
     * 获取某角色的对应名称
     */
    public static String getRoleName(eGroupRole role, String adminCode, int adminLevel) {
        // Switching on a null role throws NullPointerException; any role without a case here gets
        // an empty name.
        switch (role) {
            case groupTeacher:
                return SkinResourcesUtils.getString(R.string.description_l_shi);
            case saler:
                return SkinResourcesUtils.getString(R.string.description_x_shou);
            case groupHeadTeacher:
                return SkinResourcesUtils.getString(R.string.description_fgly);
            // An admin whose code does not start with "admin", or whose level is not 1 to 3, gets
            // the generic admin name.
            case groupAdmin:
                if (isSuperAdmin(role, adminCode, adminLevel))
                    return SkinResourcesUtils.getString(R.string.title_cjgly);
                else if (isCampusAdmin(role, adminCode, adminLevel))
                    return SkinResourcesUtils.getString(R.string.title_xqgly);
                else if (isSubjectAdmin(role, adminCode, adminLevel))
                    return SkinResourcesUtils.getString(R.string.title_xkgly);
                else
                    return SkinResourcesUtils.getString(R.string.description_gly);
            case groupMember:
                return SkinResourcesUtils.getString(R.string.description_x_yuan);
            case groupTrial:
                return SkinResourcesUtils.getString(R.string.description_syyh);
            case groupUGC:
                return SkinResourcesUtils.getString(R.string.description_tsgly);
            case groupEducator:
                return SkinResourcesUtils.getString(R.string.description_role_jiaowu);
            default:
                return "";
        }
    }

    /**
     * 角色标签颜色
     */
    public static int getRoleTagColor(eGroupRole role) {
        int roleColorResId;
        // Only members and admins get their own colours; every other role, including saler and
        // trial, gets the teacher colour. A null role throws here as well.
        switch (role) {
            case groupMember:
                // 学员
                roleColorResId = R.color.ls_color_theme_blue;
                break;
            case groupAdmin:
                // 管理员
                roleColorResId = R.color.ls_new_color_yellow;
                break;
            default:
                // 老师
                roleColorResId = R.color.ls_new_color_green;
                break;
        }
        return SkinResourcesUtils.getColor(roleColorResId);
    }
}
