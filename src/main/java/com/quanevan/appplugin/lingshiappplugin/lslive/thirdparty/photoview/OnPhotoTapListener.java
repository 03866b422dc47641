package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview;

import android.widget.ImageView;

/**
 * A single tap on the image, as fractions (0..1) of the image's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
