package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eAgcType {
    combined,
    music_score,
    tutorial;
}
