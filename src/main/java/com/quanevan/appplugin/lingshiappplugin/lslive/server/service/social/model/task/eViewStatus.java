package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.task;

public enum eViewStatus {
    ;
}
