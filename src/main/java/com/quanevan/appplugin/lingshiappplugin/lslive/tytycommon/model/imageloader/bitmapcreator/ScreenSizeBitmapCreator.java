/*
 * Makes bitmap holders sized to the screen. createBitmap hands off to the static createHolder,
 * which wraps the URL in a BitmapHolder over a LimitSizeBitmapLoader given the shared
 * Global.var.bitmapCache and the limit from Global.var.getScreenSize(), the same call that
 * expectSize makes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.LimitSizeBitmapLoader;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;

public class ScreenSizeBitmapCreator implements iBitmapCreator {
    private boolean mUserJpeg;

    public ScreenSizeBitmapCreator(boolean userJpeg) {
        mUserJpeg = userJpeg;
    }

    @Override
    public iBitmapHolder createBitmap(String url, boolean checkSize) {
        return createHolder(url, checkSize);
    }

    @Override
    public LSSize expectSize() {
        return Global.var.getScreenSize();
    }

    /**
     * The screen size is read on each call rather than kept, so each holder gets whatever
     * getScreenSize returns at that moment. The last loader flag is true, as in the photo-show
     * creator.
     */
    public static iBitmapHolder createHolder(String url, boolean checkSize) {
        LimitSizeBitmapLoader sizeBitmapLoader = new LimitSizeBitmapLoader(Global.var.bitmapCache, false, checkSize, true, Global.var.getScreenSize(), true);
        BitmapHolder bitmapHolder = new BitmapHolder(sizeBitmapLoader, url);
        return bitmapHolder;
    }
}
