package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.util.List;

/**
 * The sub modules of one home-page module.
 */
public class ManagerModuleSubDataResponse extends ServiceResponse {
    public List<SubassemblyBean> subassemblys;

    public SubassemblyBean getBeanWithActionType(eMainItemActionType actionType) {
        if (subassemblys != null) {
            for (SubassemblyBean bean : subassemblys) {
                if (bean.getModuleActionType() == actionType) {
                    return bean;
                }
            }
        }
        return null;
    }
}
