package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview;

import android.graphics.RectF;

/**
 * Told the rectangle the image is drawn in after each zoom or pan.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
