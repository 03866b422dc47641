package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * Body of a WeChat mini program QR code request.
 */
public class gson_ParentQrCodeArgu {
    public String page;
    public String scene;
    public String width;
    public String dataEnv;
    public Data data;

    public gson_ParentQrCodeArgu(String page, String scene, String width, String dataEnv, Data data) {
        this.page = page;
        this.scene = scene;
        this.width = width;
        this.dataEnv = dataEnv;
        this.data = data;
    }

    public static class Data {
    }
}
