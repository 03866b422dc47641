package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eWorkcellType {
    plan,
    serial;
}
