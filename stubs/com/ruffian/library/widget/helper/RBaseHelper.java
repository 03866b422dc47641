// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper, not on Maven Central): the helper
// behind RTextView, which paints the view's background as a GradientDrawable of
// a normal colour, or of a gradient of colours in an orientation.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper {
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();

    public RBaseHelper(View view) {
        mView = view;
    }

    public RBaseHelper setBackgroundColorNormal(int colorNormal) {
        mBackground.setColors(null);
        mBackground.setColor(colorNormal);
        mView.setBackground(mBackground);
        return this;
    }

    public RBaseHelper setBackgroundColorNormalArray(int[] colors) {
        mBackground.setColors(colors);
        mView.setBackground(mBackground);
        return this;
    }

    public RBaseHelper setGradientOrientation(GradientDrawable.Orientation orientation) {
        mBackground.setOrientation(orientation);
        mView.invalidate();
        return this;
    }
}
