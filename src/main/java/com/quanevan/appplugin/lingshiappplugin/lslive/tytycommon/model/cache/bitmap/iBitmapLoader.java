package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;

/**
 * Loads bitmaps from files through a cache.
 */
public interface iBitmapLoader {

    Bitmap loadBitmap(String fileName);

    boolean asyncloadBitmap(String fileName, iBitmapConsumer consumer, iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> listener);

    Bitmap getBitmapInCache(String fileName);

    void invalidCache(String fileName);

    LSSize getBitmapSize(String imagePath);
}
