package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;

public interface iMainModuleDataBase {
    eIndustryType getIndustryType();

    eMainItemActionType getMainItemActionType();
}
