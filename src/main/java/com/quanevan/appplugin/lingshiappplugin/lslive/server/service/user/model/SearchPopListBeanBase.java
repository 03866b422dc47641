package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public interface SearchPopListBeanBase {
    SUser getShowUser();
}
