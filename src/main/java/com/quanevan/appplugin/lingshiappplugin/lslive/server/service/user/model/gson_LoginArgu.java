package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public class gson_LoginArgu {
    public LoginArgu LoginArgu;

    public gson_LoginArgu(LoginArgu argu) {
        this.LoginArgu = argu;
    }
}
