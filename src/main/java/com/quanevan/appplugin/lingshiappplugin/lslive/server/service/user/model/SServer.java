package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public class SServer {
    public String domain;
    public String id;
}
