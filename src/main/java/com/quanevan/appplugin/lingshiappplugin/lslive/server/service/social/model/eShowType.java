package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eShowType {
    eCollect,
    eDelete,
    eMove,
    eNormal,
    eShare,
    eSort;
}
