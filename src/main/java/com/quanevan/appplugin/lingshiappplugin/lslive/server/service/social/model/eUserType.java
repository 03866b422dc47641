package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eUserType {
    TYPE_AUDITION("audition");

    public final String mType;

    eUserType(String type) {
        this.mType = type;
    }
}
