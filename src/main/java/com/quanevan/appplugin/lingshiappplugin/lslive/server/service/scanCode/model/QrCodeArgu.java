package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model;

public class QrCodeArgu {
    public QrCodeInput QrCodeInput;

    public QrCodeArgu(QrCodeInput input) {
        this.QrCodeInput = input;
    }
}
