package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_ShareCountArgu {
    public SShareCountArgu ShareCountArgu;

    public gson_ShareCountArgu(SShareCountArgu argu) {
        this.ShareCountArgu = argu;
    }
}
