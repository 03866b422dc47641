package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.userpermission;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;

/**
 * Permissions that follow from the user's role: admins may do everything; teachers (teacher, head
 * teacher, educator) manage their own groups, courses and material; everyone else may do none of
 * it.
 */
public class RoleFunctionPermission implements iUserFunctionPermission {
    private final boolean mAdmin;
    private final boolean mTeacher;

    public RoleFunctionPermission(eGroupRole role) {
        mAdmin = role == eGroupRole.groupAdmin;
        mTeacher = mAdmin || role == eGroupRole.groupTeacher || role == eGroupRole.groupHeadTeacher
                || role == eGroupRole.groupEducator;
    }

    @Override
    public boolean hasViewAllGroupPermission() {
        return mAdmin;
    }

    @Override
    public boolean canCreateGroup() {
        return mTeacher;
    }

    @Override
    public boolean canArrangeCourse() {
        return mTeacher;
    }

    @Override
    public boolean hasOpenCourseActionPermission() {
        return mTeacher;
    }

    @Override
    public boolean hasOpenCourseDeletePermission() {
        return mAdmin;
    }

    @Override
    public boolean hasShareBooks() {
        return mTeacher;
    }

    @Override
    public boolean canAddBooks() {
        return mTeacher;
    }

    @Override
    public boolean canDeleteGroupMaterial() {
        return mTeacher;
    }
}
