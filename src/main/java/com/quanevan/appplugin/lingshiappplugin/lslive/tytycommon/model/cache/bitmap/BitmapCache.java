/*
 * Keeps decoded bitmaps in a memory-bounded LRU cache keyed by string, where each entry costs its
 * byte count. initCache must run before any other method, because it creates the cache and
 * registers this object for the system's memory callbacks. After that, low-memory and trim-memory
 * signals empty the whole cache.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

public class BitmapCache implements iBitmapCache, ComponentCallbacks, ComponentCallbacks2 {
    LruCache<String, Bitmap> mBitmapCache;

    public void initCache(Context context) {
        // The budget is one sixteenth of the maximum heap in bytes; for example, a 256 MB heap
        // gives a 16 MB cache.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() >> 4);
        mBitmapCache = new LruCache<String, Bitmap>(memClass) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                int bytes = bitmap.getByteCount();
                Log.v("BitmapCache", String.format("sizeof bitmap %d", bytes));
                return bytes;
            }
        };
        // Registering here is what lets onLowMemory and onTrimMemory below be delivered.
        context.registerComponentCallbacks(this);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return mBitmapCache.get(key);
    }

    @Override
    public void addBitmap(String key, Bitmap bmp) {
        // A null key or bitmap is ignored without error, since LruCache rejects nulls.
        if (bmp != null && key != null) {
            mBitmapCache.put(key, bmp);
        }
    }

    @Override
    public void clearAll() {
        mBitmapCache.evictAll();
    }

    @Override
    public void onLowMemory() {
        mBitmapCache.evictAll();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // do nothing.
    }

    @Override
    public void onTrimMemory(int level) {
        // Every trim level empties the whole cache, not only the severe levels.
        mBitmapCache.evictAll();
    }

    @Override
    public void invalidBitmap(String key) {
        if (key != null) {
            mBitmapCache.remove(key);
        }
    }
}
