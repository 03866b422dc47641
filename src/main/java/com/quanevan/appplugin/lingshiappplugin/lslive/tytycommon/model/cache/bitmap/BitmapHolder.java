/*
 * Binds one file path to a loader and forwards every query to that loader with the path: sync or
 * async load, cached lookup, size and invalidation. The factory methods build a non-rounded loader
 * over the shared global bitmap cache, with decryption on by default. The synchronous load stores
 * why it failed in a result field, which callers read afterwards through getSyncLoadResult.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;

public class BitmapHolder implements iBitmapHolder {
    private final String TAG = getClass().getSimpleName();
    private iBitmapLoader mLoader;
    private String mFilePath;
    /**
     * Starts as success and is written only by getBitmap's failure branches.
     */
    public eLoadBitmapResult mLoadResult = eLoadBitmapResult.success;

    public BitmapHolder(iBitmapLoader loader, String filepath) {
        mLoader = loader;
        mFilePath = filepath;
    }

    public static iBitmapHolder createBitmap(String filepath) {
        return createBitmap(filepath, true);

    }

    public static iBitmapHolder createBitmap(String filepath, boolean bNeedDecrypt) {

        iBitmapCache cacher = Global.var.bitmapCache;
        iBitmapLoader loader = new BitmapLoader(cacher, false, bNeedDecrypt);
        return new BitmapHolder(loader, filepath);
    }

    @Override
    public Bitmap getBitmap() {
        // A null bitmap marks invalidfile. An OutOfMemoryError or any other Exception is recorded
        // in the result field and turned into a null return instead of propagating.
        try {
            Bitmap bitmap = mLoader.loadBitmap(mFilePath);

            if (bitmap == null) {
                mLoadResult = eLoadBitmapResult.invalidfile;
            }
            return bitmap;

        } catch (OutOfMemoryError e) {
            mLoadResult = eLoadBitmapResult.outofmemory;

        } catch (Exception e) {
            mLoadResult = eLoadBitmapResult.exception;
        }
        return null;
    }

    @Override
    public LSSize getImageSize() {
        return mLoader.getBitmapSize(mFilePath);
    }

    @Override
    public Bitmap getBitmapInCache() {
        return mLoader.getBitmapInCache(mFilePath);
    }

    @Override
    public boolean asyncGetBitmap(iBitmapConsumer consumer, iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> listener) {
        // Returns true only when a new background decode was started for this path.
        return mLoader.asyncloadBitmap(mFilePath, consumer, listener);
    }

    @Override
    public String getImageFile() {
        return mFilePath;
    }

    @Override
    public eLoadBitmapResult getSyncLoadResult() {
        return mLoadResult;
    }

    @Override
    public void invalidCache() {
        mLoader.invalidCache(mFilePath);
    }
}
