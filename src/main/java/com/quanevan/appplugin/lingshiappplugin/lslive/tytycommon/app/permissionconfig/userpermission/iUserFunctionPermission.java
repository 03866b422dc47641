package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.userpermission;

/**
 * What the logged-in user may do with groups, courses and shared material.
 */
public interface iUserFunctionPermission {

    boolean hasViewAllGroupPermission();

    boolean canCreateGroup();

    boolean canArrangeCourse();

    boolean hasOpenCourseActionPermission();

    boolean hasOpenCourseDeletePermission();

    boolean hasShareBooks();

    boolean canAddBooks();

    boolean canDeleteGroupMaterial();
}
