package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson;

public enum eActiveOrigin {
    course,
    listenTrain,
    other,
    paidBook
}
