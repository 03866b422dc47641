package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview;

import android.view.View;

/**
 * A single tap anywhere on the view, in view coordinates.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
