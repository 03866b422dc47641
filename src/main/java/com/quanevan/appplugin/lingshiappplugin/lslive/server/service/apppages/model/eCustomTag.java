package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public enum eCustomTag {
}
