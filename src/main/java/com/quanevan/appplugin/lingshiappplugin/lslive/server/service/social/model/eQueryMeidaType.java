package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eQueryMeidaType {
    all,
    book,
    examinationPaper,
    show,
    show_lesson_agc,
    show_music,
    show_tutorial,
    story;
}
