/*
 * Makes bitmap holders for photo-show images. createBitmap hands off to the static createHolder,
 * which wraps the URL in a BitmapHolder over a LimitSizeBitmapLoader given the shared
 * Global.var.bitmapCache and Global.var.maxPhotoShowSize, the same size that expectSize reports.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.LimitSizeBitmapLoader;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;

public class PhotoShowSizeBitmapCreator implements iBitmapCreator {

    public PhotoShowSizeBitmapCreator(boolean userJpeg) {
        mUserJpeg = userJpeg;
    }

    private boolean mUserJpeg;

    @Override
    public LSSize expectSize() {
        return Global.var.maxPhotoShowSize;
    }

    @Override
    public iBitmapHolder createBitmap(String url, boolean checkSize) {
        return createHolder(url, checkSize);
    }

    /**
     * Each call builds a new loader and holder; checkSize is the only varying loader argument. The
     * last loader flag is true here, while the avatar, cover and lesson creators pass false.
     */
    public static iBitmapHolder createHolder(String url, boolean checkSize) {
        LimitSizeBitmapLoader sizeBitmapLoader = new LimitSizeBitmapLoader(Global.var.bitmapCache, false, checkSize, true, Global.var.maxPhotoShowSize, true);
        BitmapHolder bitmapHolder = new BitmapHolder(sizeBitmapLoader, url);
        return bitmapHolder;
    }
}
