package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eGroupType {
    group,
    inst_class;
}
