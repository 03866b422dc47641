package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

public class ForeignTeachListResponse extends ServiceResponse {
    public List<SUser> users;
}
