package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model;

// Outer body of the QR code calls.
public class GetCodeInfoInput {
    public QrCodeArgu QrCodeArgu;

    public GetCodeInfoInput(QrCodeArgu argu) {
        this.QrCodeArgu = argu;
    }
}
