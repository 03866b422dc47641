/*
 * Decodes images from bytes or files with a subsampling factor chosen from an expected size. When
 * exact scaling is on, it then rescales the bitmap to the size ImageUtils.calcImageSize returns.
 * The aspect flag and expected size are folded into the cache key, so loaders with different
 * targets keep separate entries.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;

/**
 * 自适应尺寸的获取bitmap
 */
public class LimitSizeBitmapLoader extends BitmapLoader {

    private LSSize mExpectSize;
    private boolean mSourceAspect;
    //是否需要精确缩放到例如mExpectSize指定的大小以下
    private boolean mExactScale = false;

    public LimitSizeBitmapLoader(iBitmapCache bitmapCache, boolean downAsync, boolean saveToDisk, boolean sourceCfg, LSSize expectSize) {
        super(bitmapCache, downAsync, saveToDisk);
        mSourceAspect = sourceCfg;
        mExpectSize = expectSize;
    }

    public LimitSizeBitmapLoader(iBitmapCache bitmapCache, boolean downAsync, boolean saveToDisk, boolean sourceCfg, LSSize expectSize, boolean exactScale) {
        super(bitmapCache, downAsync, saveToDisk);
        mSourceAspect = sourceCfg;
        mExpectSize = expectSize;
        mExactScale = exactScale;
    }

    @Override
    public String getKey(String url) {
        // A base key k with the aspect flag set and a 300x200 expected size becomes k_1_300_200.
        String key = String.format("%s_%d_%d_%d"
                , super.getKey(url), mSourceAspect ? 1 : 0, mExpectSize.width, mExpectSize.height);
        return key;
    }

    @Override
    public Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;         //只加载图片的边界
        // The bounds-only pass returns no bitmap but fills outWidth and outHeight, which are -1 if
        // the data cannot be read; then no ratio exceeds 1 and the sample size stays 1.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
        int w = opt.outWidth;
        int h = opt.outHeight;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inSampleSize = 1;       //设置一个默认图片(即inSampleSize=1) 测试获得图片的原始宽高(outWidth,outheight)的值,根据比例算出采样率 再设置为inSampleSize=N; 进行加载
        if (w != 0 && h != 0 && mExpectSize.width != 0 && mExpectSize.height != 0) {
            // Bytes take the smaller ratio, which shrinks less: 1200x800 against 300x400 gives
            // ratios 4 and 2 and sample size 2. The decoder rounds inSampleSize down to a power of
            // two, so 3 acts as 2.
            double s1 = (double) w / mExpectSize.width;
            double s2 = (double) h / mExpectSize.height;
            double s = s1;
            if (s1 > s2)
                s = s2;

            if (s > 1) options.inSampleSize = (int) s;
        }
        Bitmap src = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (mExactScale && src != null) {
            src = decorateBitmat(src);
        }
        return src;
    }

    @Override
    public Bitmap decodeFile(String filePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;         //只加载图片的边界
        BitmapFactory.decodeFile(filePath, opt);

        int w = opt.outWidth;
        int h = opt.outHeight;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Files decode as ARGB_8888 when Global.isAliCatApp() returns true, otherwise as RGB_565
        // like decodeBytes.
        if (Global.isAliCatApp()) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        options.inSampleSize = 1;       //设置一个默认图片(即inSampleSize=1) 测试获得图片的原始宽高(outWidth,outheight)的值,根据比例算出采样率 再设置为inSampleSize=N; 进行加载
        if (w != 0 && h != 0 && mExpectSize.width != 0 && mExpectSize.height != 0) {
            // Files take the larger ratio, which shrinks more, so the same 1200x800 example gives
            // sample size 4.
            double s1 = (double) w / mExpectSize.width;
            double s2 = (double) h / mExpectSize.height;
            double s = s1;
            if (s < s2)
                s = s2;

            //inSampleSize需要是1/2,1/4等的倍数
            if (s > 1) options.inSampleSize = (int) s;
        }

        Bitmap src = BitmapFactory.decodeFile(filePath, options);
        if (mExactScale && src != null) {
            src = decorateBitmat(src);
        }
        return src;
    }

    //按框加载到的图片通过缩放做到小于规范大小
    protected Bitmap decorateBitmat(Bitmap src) {
        // Returns src itself when calcImageSize gives its current size; otherwise it returns an
        // unfiltered rescaled copy and recycles src, so callers must not use the passed bitmap
        // afterwards.
        LSSize nowSize = new LSSize(src.getWidth(), src.getHeight());
        LSSize expectedSize = ImageUtils.calcImageSize(nowSize, mExpectSize, mSourceAspect);
        if (nowSize.equals(expectedSize)) {
            return src;
        }
        Bitmap newBitmap = Bitmap.createScaledBitmap(src, expectedSize.width, expectedSize.height, false);
        // createScaledBitmap can hand back the same instance, and recycling it would invalidate
        // the returned bitmap.
        if (newBitmap != src) {
            src.recycle();
        }
        return newBitmap;
    }
}
