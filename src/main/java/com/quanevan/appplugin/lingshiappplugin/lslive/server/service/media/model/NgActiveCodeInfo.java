package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public class NgActiveCodeInfo {
    public eActiveType activeType;
    public String type;
}
