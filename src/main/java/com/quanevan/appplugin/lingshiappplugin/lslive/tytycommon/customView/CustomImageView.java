package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Point-read mark image that only takes touches while it has a click listener; otherwise they
 * go on to the zoomable photo beneath it.
 */
public class CustomImageView extends ImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasOnClickListeners()) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
