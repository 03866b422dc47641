package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview;

/**
 * A single tap on the image, as fractions (0..1) of the image's width and height.
 */
public interface OnPhotoTapListener {
}
