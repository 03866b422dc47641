package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model;

public enum ePageStatus {
    end,
    no_end,
    no_start
}
