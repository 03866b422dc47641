package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

public enum eApiErrorLevel {
    success,
    warning,
    error
}
