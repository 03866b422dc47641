package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public class ShapeUtils {

    /**
     * A rounded badge: a solid baseColor shape under a fillColor shape with a strokeColor border,
     * so a translucent fill shows as a light tint of it. Colours are "#RRGGBB" / "#AARRGGBB".
     */
    public static Drawable createShape(int strokeWidth, int radius, int baseColor, String strokeColor, String fillColor) {
        GradientDrawable base = new GradientDrawable();
        base.setShape(GradientDrawable.RECTANGLE);
        base.setCornerRadius(radius);
        base.setColor(baseColor);

        GradientDrawable fill = new GradientDrawable();
        fill.setShape(GradientDrawable.RECTANGLE);
        fill.setCornerRadius(radius);
        fill.setColor(Color.parseColor(fillColor));
        fill.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return new LayerDrawable(new Drawable[]{base, fill});
    }
}
