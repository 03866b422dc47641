package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass;

public enum eForeignSource {
    ;
}
