package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class DrawableFactory {

    /**
     * A filled rectangle in the skin colour colorRes with its own radius (px) at each corner.
     */
    public static Drawable createArcRectangleDrawable(int colorRes, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(SkinResourcesUtils.getColor(colorRes));
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }
}
