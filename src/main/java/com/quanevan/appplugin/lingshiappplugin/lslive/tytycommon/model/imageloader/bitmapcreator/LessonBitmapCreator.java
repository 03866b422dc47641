/*
 * Makes bitmap holders for lesson images. createBitmap hands off to the static createHolder, which
 * wraps the URL in a BitmapHolder over a LimitSizeBitmapLoader given the shared
 * Global.var.bitmapCache and Global.var.maxLessonSize, the same size that expectSize reports.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.LimitSizeBitmapLoader;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;

public class LessonBitmapCreator implements iBitmapCreator {
    @Override
    public LSSize expectSize() {
        return Global.var.maxLessonSize;
    }

    @Override
    public iBitmapHolder createBitmap(String url, boolean checkSize) {
        return createHolder(url, checkSize);
    }

    /**
     * Each call builds a new loader and a new holder; checkSize is the only loader argument that
     * varies, and the other flags stay fixed.
     */
    public static iBitmapHolder createHolder(String url, boolean checkSize) {
        LimitSizeBitmapLoader sizeBitmapLoader = new LimitSizeBitmapLoader(Global.var.bitmapCache, false, checkSize, true, Global.var.maxLessonSize, false);
        BitmapHolder bitmapHolder = new BitmapHolder(sizeBitmapLoader, url);
        return bitmapHolder;
    }
}
