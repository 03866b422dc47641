package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public enum eAreaType {
    MyMaterial,
    courseLearn,
    manage_customArea,
    manage_dramaArea,
    manage_expandLearn,
    manage_expandMaterial,
    manage_readArea,
    mySchool,
    schoolManagement,
    schoolMaterial,
    stu_customArea,
    stu_dramaArea,
    stu_expandMaterial,
    stu_readArea,
    syncStudy,
    tea_customArea,
    tea_dramaArea,
    tea_expandLearn,
    tea_expandMaterial,
    tea_readArea,
    top,
    topFunction
}
