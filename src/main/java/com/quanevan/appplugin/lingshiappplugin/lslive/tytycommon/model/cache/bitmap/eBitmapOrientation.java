package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap;

/**
 * How a stored image is turned; the eight EXIF orientations.
 */
public enum eBitmapOrientation {
    OrientationUp,
    OrientationDown,
    OrientationLeft,
    OrientationRight,
    OrientationUpMirrored,
    OrientationDownMirrored,
    OrientationLeftMirrored,
    OrientationRightMirrored
}
