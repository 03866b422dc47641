package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

/**
 * Whoever waits for an asynchronously decoded bitmap. Once it is no longer valid, the decode result
 * is not handed to it.
 */
public interface iBitmapConsumer {

    boolean isValid();
}
