package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

/**
 * Usage kept on the device for one user.
 */
public class LocalUsage {
    public String userId;

    public LocalUsage(String userId) {
        this.userId = userId;
    }
}
