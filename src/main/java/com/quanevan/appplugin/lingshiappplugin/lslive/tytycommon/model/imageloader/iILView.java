package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapConsumer;

/**
 * Where the image loader puts an image. Requests for the same key replace each other; an invalid
 * view no longer takes results.
 */
public interface iILView extends iBitmapConsumer {

    String getKey();

    void invalid();

    void setImageBitmap(Bitmap bitmap);

    void setImageDrawable(Drawable drawable);

    void setImageRes(int imageRes);
}
