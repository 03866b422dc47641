package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Button counterpart of AutofitTextView: shrinks its text between max and min to fit its width.
 */
public class AutofitButton extends Button {
    private boolean mSizeToFit;
    private float mMinTextSize;
    private float mMaxTextSize;

    public AutofitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
            AutofitTextView.fit(this, mMinTextSize, mMaxTextSize);
        }
    }
}
