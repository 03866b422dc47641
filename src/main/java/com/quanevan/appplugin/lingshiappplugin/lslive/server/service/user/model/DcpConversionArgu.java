package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

/**
 * The words to convert, sent as the request body.
 */
public class DcpConversionArgu {
    public String[] words;

    public DcpConversionArgu(String[] words) {
        this.words = words;
    }
}
