package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public enum eClueGenderType {
    women
}
