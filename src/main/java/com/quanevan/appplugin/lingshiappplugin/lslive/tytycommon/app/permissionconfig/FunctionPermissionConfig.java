/*
 * Static feature checks that read the signed-in user's function permissions from
 * Global.user.profile. For sharing, the user's permission is also weighed against the subject
 * config and the hide-share flag.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class FunctionPermissionConfig {

    public static boolean hasViewAllGroupPermission() {
        return Global.user.profile.userFunctionPermission.hasViewAllGroupPermission();
    }

    public static boolean canCreateGroup() {
        return Global.user.profile.userFunctionPermission.canCreateGroup();
    }

    public static boolean canArrangeCourse() {
        return Global.user.profile.userFunctionPermission.canArrangeCourse();
    }
    public static boolean hasOpenCourseActionPermission(){
        return Global.user.profile.userFunctionPermission.hasOpenCourseActionPermission();
    }
    public static boolean hasOpenCourseDeletePermission(){
        return Global.user.profile.userFunctionPermission.hasOpenCourseDeletePermission();
    }

    //share
    public static boolean hasShareBooks() {
        boolean config = Global.subjectConfig.hasShareBooks();
        // Either source can grant sharing, but hiding share overrides both. For example, user
        // false, config true and hide false gives true, while any grant with hide true gives
        // false.
        return (Global.user.profile.userFunctionPermission.hasShareBooks() || config) && !Global.isHideShare();
    }

    public static boolean canAddBooks() {
        // Adding books needs both the user's own add permission and the combined share check, so
        // hiding share also blocks adding.
        return Global.user.profile.userFunctionPermission.canAddBooks() && hasShareBooks();
    }

    public static boolean canDeleteGroupMaterial(String groupId) {
        return Global.user.profile.userFunctionPermission.canDeleteGroupMaterial();
    }

    public static boolean  hasAiChat(){
        // Decided by the subject config alone, with no user permission involved.
        return Global.subjectConfig.canUseAIPracticeInQP();
    }


}
