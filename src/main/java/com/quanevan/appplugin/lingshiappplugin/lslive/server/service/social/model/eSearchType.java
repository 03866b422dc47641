package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eSearchType {
    book,
    inst,
    lesson,
    student,
    the_class;
}
