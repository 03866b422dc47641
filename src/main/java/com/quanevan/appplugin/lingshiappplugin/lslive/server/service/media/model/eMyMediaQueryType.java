package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public enum eMyMediaQueryType {
    all,
    favorites,
    ugc
}
