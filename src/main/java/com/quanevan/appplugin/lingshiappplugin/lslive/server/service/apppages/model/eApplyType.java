package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public enum eApplyType {
    book,
    link,
    newLink,
    singleCategory,
    teaching
}
