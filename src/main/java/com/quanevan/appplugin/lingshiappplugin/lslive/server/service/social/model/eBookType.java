package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eBookType {
    all,
    audio,
    book,
    dubbing_video,
    exam,
    slide,
    video;
}
