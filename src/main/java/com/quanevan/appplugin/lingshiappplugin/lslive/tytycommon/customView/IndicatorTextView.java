/*
 * A text view that, while selected, draws a rounded bar at its bottom center in the skin theme
 * color. setSelected forces a redraw so the bar appears or disappears at once. The paint is built
 * in onSizeChanged, which runs before the first draw of a sized view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 带选中下标的TextView
 */
public class IndicatorTextView extends AppCompatTextView {
    private int indicatorColor = SkinResourcesUtils.getColor(R.color.ls_new_color_theme);
    /**
     * Field initializers run after the super constructor, so getResources is usable here; UIScale
     * scales the dimension horizontally.
     */
    private float indicatorWidth = UIScale.inst().size().scaleX(getResources().getDimension(R.dimen.indicator_width));
    /**
     * Bar height in pixels, scaled from 4 by AutoUtils.
     */
    int indicatorHeight = AutoUtils.getSizePercentHeightPx(4);
    private Paint mPaint;
    private float mStartPos, mEndPos;

    public IndicatorTextView(Context context) {
        super(context);
    }

    public IndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(indicatorColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            canvas.translate(getScrollX(), 0);//随滚动位置平移，使下标保持在可见区域
            // The bar sits on the bottom edge and is centered horizontally; width 200 and
            // indicatorWidth 40 give a start of 80 and an end of 120.
            float top = getMeasuredHeight() - indicatorHeight;
            float bottom = getMeasuredHeight();
            mStartPos = (getMeasuredWidth() - indicatorWidth) / 2;
            mEndPos = mStartPos + indicatorWidth;
            RectF rectF = new RectF(mStartPos, top, mEndPos, bottom);
            // Using half the bar height as the corner radius makes both ends fully round.
            float radius = (bottom - top) / 2;
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
        }
    }
}
