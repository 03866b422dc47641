package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that, when size-to-fit is on, shrinks its text between the max and min sizes until it
 * fits its width (and its max lines).
 */
public class AutofitTextView extends TextView {
    private boolean mSizeToFit;
    private float mMinTextSize;
    private float mMaxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeToFit(boolean sizeToFit) {
        mSizeToFit = sizeToFit;
        requestLayout();
    }

    public void setMinTextSize(int unit, float size) {
        mMinTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setMaxTextSize(int unit, float size) {
        mMaxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mSizeToFit) {
            fit(this, mMinTextSize, mMaxTextSize);
        }
    }

    /**
     * Picks the largest size from max (or the current size) down to min at which the text fits.
     */
    static void fit(TextView view, float minSize, float maxSize) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        CharSequence text = view.getText();
        if (width <= 0 || text == null || text.length() == 0) {
            return;
        }
        float size = maxSize > 0 ? maxSize : view.getTextSize();
        int maxLines = view.getMaxLines() > 0 ? view.getMaxLines() : 1;
        TextPaint paint = new TextPaint(view.getPaint());
        while (size > minSize) {
            paint.setTextSize(size);
            if (fits(text, paint, width, maxLines)) {
                break;
            }
            size -= 1;
        }
        size = Math.max(size, minSize);
        if (size > 0 && size != view.getTextSize()) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private static boolean fits(CharSequence text, TextPaint paint, int width, int maxLines) {
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        return layout.getLineCount() <= maxLines;
    }
}
