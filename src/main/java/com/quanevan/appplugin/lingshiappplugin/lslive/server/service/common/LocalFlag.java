package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

/**
 * Set on the client only, never sent by the server: how a picked item is to be shown.
 */
public class LocalFlag {
    public boolean isDialogStyle;

    public LocalFlag(boolean isDialogStyle) {
        this.isDialogStyle = isDialogStyle;
    }
}
