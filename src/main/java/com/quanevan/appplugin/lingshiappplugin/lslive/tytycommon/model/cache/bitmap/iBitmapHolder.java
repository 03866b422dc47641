package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;

/**
 * One image that can be loaded on demand, synchronously or in the background.
 */
public interface iBitmapHolder {

    Bitmap getBitmap();

    LSSize getImageSize();

    Bitmap getBitmapInCache();

    /**
     * Returns true when this call started a background decode; a cached bitmap is handed to the
     * listener at once and gives false.
     */
    boolean asyncGetBitmap(iBitmapConsumer consumer, iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> listener);

    String getImageFile();

    eLoadBitmapResult getSyncLoadResult();

    void invalidCache();
}
