package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public class MainDataBean {
    public eMainItemActionType moduleActionType;
    public eMainItemActionType superModuleType;

    public boolean defaultInCommonUse;

    public boolean isDefaultInCommonUse() {
        return defaultInCommonUse;
    }
}
