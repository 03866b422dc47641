/*
 * Gives a view an oval outline for shadows and clipping, sized from the view's visible rectangle:
 * a wide view gets a height-sized circle centred horizontally, otherwise a circle whose diameter
 * is the width, anchored at the top-left.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OvalViewOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        Rect selfRect = new Rect();
        view.getGlobalVisibleRect(selfRect);
        outline.setOval(getOvalRect(selfRect));
    }

    private Rect getOvalRect(Rect selfRect) {
        Rect result = null;
        int width = selfRect.right - selfRect.left;
        int height = selfRect.bottom - selfRect.top;
        int centerX = width / 2;
        int centerY = height / 2;
        if (width > height) {
            // Example: a 101x60 visible rect gives centerX 50 and centerY 30, so the oval becomes
            // Rect(20, 0, 80, 60).
            result = new Rect(centerX - centerY, 0, centerX + centerY, 2 * centerY);
        } else {
            // Integer halving drops odd pixels; for example a width of 75 gives a 74x74 outline.
            result = new Rect(0, 0, 2 * centerX, 2 * centerX);
        }
        return result;
    }
}
