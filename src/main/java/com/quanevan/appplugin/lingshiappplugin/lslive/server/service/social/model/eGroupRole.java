package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eGroupRole {
    finance,
    groupAdmin,
    groupEducator,
    groupGuest,
    groupHeadTeacher,
    groupMember,
    groupTeacher,
    groupTrial,
    groupUGC,
    saler,
    tourist;
}
