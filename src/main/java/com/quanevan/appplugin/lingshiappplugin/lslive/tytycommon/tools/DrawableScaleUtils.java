package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

public class DrawableScaleUtils {

    /**
     * Sets the corner radius of the view's shape background (or an ImageView's shape drawable)
     * to radius * scale, so rounded marks keep their look when the page is zoomed.
     */
    public static void changeRadios(View view, float scale, float radius) {
        Drawable drawable = view.getBackground();
        if (!(drawable instanceof GradientDrawable) && view instanceof ImageView) {
            drawable = ((ImageView) view).getDrawable();
        }
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setCornerRadius(radius * scale);
        }
    }
}
