package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

public enum eAppSpecialType {
    none
}
