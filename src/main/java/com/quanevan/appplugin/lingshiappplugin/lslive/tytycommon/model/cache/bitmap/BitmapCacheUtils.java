/*
 * Static helpers around one process-wide LRU bitmap cache limited to an eighth of the heap.
 * Entries are keyed by width, height, a numeric config code and, for most lookups, a tag. The
 * getter that takes dimensions either returns the cached bitmap or creates a blank one of that
 * shape and caches it. Repeated calls with the same arguments therefore share one mutable bitmap.
 * Two conversion methods map configs to small int codes and back.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

public class BitmapCacheUtils {


    static int memorySize = (int) Runtime.getRuntime().maxMemory();

    /**
     * For example, a 256 MB heap gives a 32 MB budget, measured in bytes by sizeOf.
     */
    static int cacheSize = memorySize / 8;

    static LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(cacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };


    public static void addBitmapToLruCache(int width, int height, Bitmap.Config config, Bitmap bitmap){
        int configInt = BitmapConfigToInt(config);
        // This key has no tag part; for example, 100x50 ARGB_8888 gives "100-50-5". An existing
        // entry under that key is left in place.
        String lruCacheKey = String.format("%d-%d-%d", width , height, configInt);
        if (getBitmapFromLruCache(lruCacheKey) == null){
            lruCache.put(lruCacheKey, bitmap);
        }
    }

    public static Bitmap getBitmapFromLruCache(int width, int height, Bitmap.Config config) {

        String tag = "default";
        return getBitmapFromLruCache(width, height, config, tag);
    }

    public static Bitmap getBitmapFromLruCache(int width, int height, Bitmap.Config config, String tag) {

        int configInt = BitmapConfigToInt(config);
        // For example, the default tag gives "100-50-5-default". A miss creates a blank bitmap,
        // stores it and returns it, so a later call gets the same object.
        String lruCacheKey = String.format("%d-%d-%d-%s", width , height, configInt, tag);
        Bitmap bitmap = lruCache.get(lruCacheKey);
        if (bitmap != null) {
            return bitmap;
        }

        Bitmap newBitmap = Bitmap.createBitmap(width , height , config);

        LSLogUtils.d("创建bitmapsize:"+newBitmap.getByteCount());

        lruCache.put(lruCacheKey, newBitmap);



        return newBitmap;
    }

    /**
     * Takes a complete key string rather than building one, and returns null on a miss without
     * creating anything.
     */
    public static Bitmap getBitmapFromLruCache(String tag) {
        return lruCache.get(tag);
    }

    public static int BitmapConfigToInt(Bitmap.Config config) {
        // Configs not listed below return 0.
        int ans = 0;

        switch (config) {
            case ALPHA_8:
                ans = 1;
                break;
            case RGB_565:
                ans = 3;
                break;
            case ARGB_4444:
                ans = 4;
                break;
            case ARGB_8888:
                ans = 5;
                break;
            case RGBA_F16:
                ans = 6;
                break;
            case HARDWARE:
                ans = 7;
                break;
        }
        return ans;
    }


    public static Bitmap.Config IntToBitmapConfig(int config) {

        // Unknown codes, and codes 6 or 7 below API 26, fall back to RGB_565.
        Bitmap.Config theConfig = Bitmap.Config.RGB_565;

        switch (config) {
            case 1:
                theConfig = Bitmap.Config.ALPHA_8;
                break;
            case 3:
                theConfig = Bitmap.Config.RGB_565;
                break;
            case 4:
                theConfig = Bitmap.Config.ARGB_4444;
                break;
            case 5:
                theConfig = Bitmap.Config.ARGB_8888;
                break;
            case 6:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    theConfig = Bitmap.Config.RGBA_F16;
                }
                break;
            case 7:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    theConfig = Bitmap.Config.HARDWARE;
                }
                break;
        }
        return theConfig;
    }
}
