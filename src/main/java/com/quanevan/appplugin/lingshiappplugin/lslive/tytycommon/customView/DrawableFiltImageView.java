package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image button that shows another drawable while pressed.
 */
public class DrawableFiltImageView extends ImageView {
    private Drawable mActionDownDrawable;
    private Drawable mNormalDrawable;

    public DrawableFiltImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionDownDrawable(Drawable drawable) {
        mActionDownDrawable = drawable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mActionDownDrawable != null && isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mNormalDrawable = getDrawable();
                    setImageDrawable(mActionDownDrawable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (getDrawable() == mActionDownDrawable) {
                        setImageDrawable(mNormalDrawable);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
