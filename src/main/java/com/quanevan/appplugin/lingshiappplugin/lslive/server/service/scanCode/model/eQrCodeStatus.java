package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model;

public enum eQrCodeStatus {
}
