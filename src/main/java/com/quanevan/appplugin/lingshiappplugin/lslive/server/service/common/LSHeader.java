package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

public class LSHeader {
    public String name;
    public String value;

    public LSHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
