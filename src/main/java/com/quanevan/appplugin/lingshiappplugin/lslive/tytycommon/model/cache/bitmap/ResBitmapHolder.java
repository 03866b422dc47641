package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;

/**
 * A bitmap from an app resource, decoded from Global.context's resources and kept in the shared
 * bitmap cache under "res_<id>".
 */
public class ResBitmapHolder implements iBitmapHolder {
    private final int mResId;
    private eLoadBitmapResult mLoadResult = eLoadBitmapResult.success;

    public ResBitmapHolder(int resId) {
        mResId = resId;
    }

    public static iBitmapHolder createResBitmap(int resId) {
        return new ResBitmapHolder(resId);
    }

    private String getKey() {
        return "res_" + mResId;
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = getBitmapInCache();
        if (bitmap != null) {
            return bitmap;
        }
        try {
            bitmap = BitmapFactory.decodeResource(Global.context.getResources(), mResId);
            if (bitmap == null) {
                mLoadResult = eLoadBitmapResult.invalidfile;
            } else {
                mLoadResult = eLoadBitmapResult.success;
                Global.var.bitmapCache.addBitmap(getKey(), bitmap);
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
        Bitmap bitmap = getBitmapInCache();
        if (bitmap != null) {
            return new LSSize(bitmap.getWidth(), bitmap.getHeight());
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(Global.context.getResources(), mResId, opts);
        return new LSSize(opts.outWidth, opts.outHeight);
    }

    @Override
    public Bitmap getBitmapInCache() {
        return Global.var.bitmapCache.getBitmap(getKey());
    }

    @Override
    public boolean asyncGetBitmap(final iBitmapConsumer consumer, final iAsyncCallP2Listener<Bitmap, eLoadBitmapResult> listener) {
        Bitmap cached = getBitmapInCache();
        if (cached != null) {
            listener.onFinish(cached, eLoadBitmapResult.success);
            return false;
        }
        // As with BitmapLoader, the listener is called on the pool thread.
        Global.var.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                eLoadBitmapResult result = eLoadBitmapResult.canceld;
                if (consumer == null || consumer.isValid()) {
                    bitmap = getBitmap();
                    result = bitmap != null ? eLoadBitmapResult.success : mLoadResult;
                }
                listener.onFinish(bitmap, result);
            }
        });
        return true;
    }

    @Override
    public String getImageFile() {
        return null;
    }

    @Override
    public eLoadBitmapResult getSyncLoadResult() {
        return mLoadResult;
    }

    @Override
    public void invalidCache() {
        Global.var.bitmapCache.invalidBitmap(getKey());
    }
}
