package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;

/**
 * A child's values in design px (16:9 value and 4:3 value, -1 = unset / same as 16:9). fillAttrs
 * writes them, scaled to the screen, into the view and its params; unset values are left alone.
 */
public class AutoLayoutInfo {
    private static final int UNSET = Integer.MIN_VALUE;

    private int width = UNSET, width43 = -1;
    private int height = UNSET, height43 = -1;
    private int leftMargin = UNSET, leftMargin43 = -1;
    private int topMargin = UNSET, topMargin43 = -1;
    private int rightMargin = UNSET, rightMargin43 = -1;
    private int bottomMargin = UNSET, bottomMargin43 = -1;
    private int textSize = UNSET, textSize43 = -1;

    public void setWithVal(int width, int width43) {
        this.width = width;
        this.width43 = width43;
    }

    public void setHeightVal(int height, int height43) {
        this.height = height;
        this.height43 = height43;
    }

    public void setLeftMargin(int leftMargin, int leftMargin43) {
        this.leftMargin = leftMargin;
        this.leftMargin43 = leftMargin43;
    }

    public void setTopMargin(int topMargin, int topMargin43) {
        this.topMargin = topMargin;
        this.topMargin43 = topMargin43;
    }

    public void setRightMargin(int rightMargin, int rightMargin43) {
        this.rightMargin = rightMargin;
        this.rightMargin43 = rightMargin43;
    }

    public void setMarginBottom(int bottomMargin, int bottomMargin43) {
        this.bottomMargin = bottomMargin;
        this.bottomMargin43 = bottomMargin43;
    }

    public void setTextSize(int textSize, int textSize43) {
        this.textSize = textSize;
        this.textSize43 = textSize43;
    }

    public void fillAttrs(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        UIScale scale = UIScale.inst();
        // Only real sizes are scaled; MATCH_PARENT / WRAP_CONTENT keep their meaning.
        if (width != UNSET) {
            params.width = width > 0 ? scale.size().scaleX(width, width43) : width;
        }
        if (height != UNSET) {
            params.height = height > 0 ? scale.size().scaleY(height, height43) : height;
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            if (leftMargin != UNSET) mp.leftMargin = scale.margin().scaleX(leftMargin, leftMargin43);
            if (topMargin != UNSET) mp.topMargin = scale.margin().scaleY(topMargin, topMargin43);
            if (rightMargin != UNSET) mp.rightMargin = scale.margin().scaleX(rightMargin, rightMargin43);
            if (bottomMargin != UNSET) mp.bottomMargin = scale.margin().scaleY(bottomMargin, bottomMargin43);
        }
        if (textSize != UNSET && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale.font().scaleY(textSize, textSize43));
        }
    }
}
