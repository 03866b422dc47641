package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_GroupBindArgu {
    public GroupBindArgu GroupBindArgu;

    public gson_GroupBindArgu(GroupBindArgu argu) {
        this.GroupBindArgu = argu;
    }
}
