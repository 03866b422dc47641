package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public enum eMainItemRoleType {
    managementPage,
    salerPage,
    studentPage,
    teacherPage
}
