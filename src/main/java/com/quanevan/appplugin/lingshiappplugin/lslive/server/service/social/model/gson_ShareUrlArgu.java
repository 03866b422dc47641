package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_ShareUrlArgu {
    public ShareUrlArgu ShareUrlArgu;

    public gson_ShareUrlArgu(ShareUrlArgu argu) {
        this.ShareUrlArgu = argu;
    }
}
