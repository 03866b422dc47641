package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

/**
 * Outcome of loading a bitmap.
 */
public enum eLoadBitmapResult {
    success,
    canceld,
    invalidfile,
    outofmemory,
    exception
}
