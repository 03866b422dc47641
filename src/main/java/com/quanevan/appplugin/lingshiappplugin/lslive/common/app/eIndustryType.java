package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

public enum eIndustryType {
    All,
    Education,
    EnterpriseTraining
}
