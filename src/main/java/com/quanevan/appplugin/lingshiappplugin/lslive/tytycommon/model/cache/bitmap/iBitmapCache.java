package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;

/**
 * In-memory bitmap cache keyed by a string.
 */
public interface iBitmapCache {

    Bitmap getBitmap(String key);

    void addBitmap(String key, Bitmap bmp);

    void invalidBitmap(String key);

    void clearAll();
}
