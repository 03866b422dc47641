package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ViewFilterUtils;

/**
 * Image button that greys itself while pressed (when clickable).
 */
public class ColorFiltImageView extends ImageView {
    public ColorFiltImageView(Context context) {
        super(context);
    }

    public ColorFiltImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewFilterUtils.grayWhilePressed(this, event);
        return super.onTouchEvent(event);
    }
}
