package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model;

public enum eSCoreType {
    PlayVideo
}
