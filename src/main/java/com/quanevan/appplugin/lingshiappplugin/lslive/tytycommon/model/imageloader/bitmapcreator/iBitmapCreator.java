package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSSize;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;

/**
 * Makes the bitmap holder for a local image file, limited to the size this kind of image is shown
 * at.
 */
public interface iBitmapCreator {

    LSSize expectSize();

    iBitmapHolder createBitmap(String url, boolean checkSize);
}
