package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;

/**
 * Auto-scaled frame that paints a rounded panel in its layout background colour with a soft
 * shadow around it; the children sit inside the shadow margin.
 */
public class AutoShadowLayout extends AutoFrameLayout {
    private static final float SHADOW_RADIUS = 8f;
    private static final float CORNER_RADIUS = 12f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public AutoShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(SHADOW_RADIUS, 0, SHADOW_RADIUS / 2, 0x33000000);
        int pad = (int) SHADOW_RADIUS;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    public void setLayoutBackground(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(SHADOW_RADIUS, SHADOW_RADIUS, getWidth() - SHADOW_RADIUS, getHeight() - SHADOW_RADIUS);
        canvas.drawRoundRect(mRect, CORNER_RADIUS, CORNER_RADIUS, mPaint);
        super.onDraw(canvas);
    }
}
