package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class GetInstitutionResponse extends ServiceResponse {
    public SInstitution institution;
    public String webPopupMessage;
}
