package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.graphics.Bitmap;

/**
 * Gets the bitmap of an image loaded without a view.
 */
public interface iILLoadBitmapListener {

    void onLoadBitmap(Bitmap bitmap);
}
