package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public enum ePreSetType {
    watermelon_buy_course
}
