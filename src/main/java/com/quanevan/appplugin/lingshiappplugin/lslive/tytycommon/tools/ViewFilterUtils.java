package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tints or greys a whole view (pressed and disabled looks) through its layer paint.
 */
public class ViewFilterUtils {

    public static void setGrayFilter(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Lays color over the view's content with the given alpha (0-255).
     */
    public static void setFilter(View view, int color, int alpha) {
        int tint = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void removeFilter(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Greys an enabled, clickable view while it is pressed.
     */
    public static void grayWhilePressed(View view, MotionEvent event) {
        if (view.isEnabled() && view.isClickable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setGrayFilter(view);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeFilter(view);
                    break;
            }
        }
    }
}
