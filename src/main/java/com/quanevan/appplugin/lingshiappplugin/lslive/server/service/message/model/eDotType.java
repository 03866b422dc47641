package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.message.model;

public enum eDotType {
}
