package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary;

/**
 * Result of loading a skin package.
 */
public interface SkinLoaderListener {
    void onStart();

    void onSuccess();

    void onFailed(String errMsg);
}
