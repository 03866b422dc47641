package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

public enum eLogTopic {
    error,
    logicError,
    crash,
    infoCollection
}
