package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class AuthResponse extends ServiceResponse {
    public SServer server;
    public String token;
    public SUser user;
}
