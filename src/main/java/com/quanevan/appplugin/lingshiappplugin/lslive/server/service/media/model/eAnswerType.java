package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public enum eAnswerType {
    chatProduction,
    custom,
    status
}
