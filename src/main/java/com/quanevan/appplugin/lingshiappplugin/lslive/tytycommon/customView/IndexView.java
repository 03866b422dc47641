/*
 * Draws a single line of text centered over a skinned background drawable. The text and its size
 * come from the IndexView styleable attributes or from the setters. onDraw rebuilds its paint on
 * every draw from the current text, size and color, so the setters only need to store a value and
 * ask for a redraw.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * IndexView
 */
public class IndexView extends View {
    private Paint mPaint;

    /**
     * 绘制的文本
     */
    private String mTitleText;
    /**
     * 绘制时的字体颜色
     */
    private int textColorRes;
    /**
     * 绘制时的字体大小
     */
    private float mTitleTextSize;
    /**
     * 绘制的范围
     */
    private Rect mBound;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        /**
         * 获得绘制文本的相关样式
         */
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.IndexView, defStyleAttr, 0);
        mTitleText = a.getString(R.styleable.IndexView_indexText);
        // Falls back to 17 when indexSize is not set; at draw time the value is truncated to int
        // and scaled by AutoUtils.
        mTitleTextSize = a.getDimension(R.styleable.IndexView_indexSize, 17);


        a.recycle();
        // The background is fixed here, and the view draws only text on top of it.
        setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_bg_three_circle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(AutoUtils.getSizePercentHeightPx((int) mTitleTextSize));

        // A color of 0 means none was set, so the skin color is used; setTextColor(0) therefore
        // restores the default.
        if (textColorRes == 0)
            mPaint.setColor(SkinResourcesUtils.getColor(R.color.app_primary_bg_color));
        else
            mPaint.setColor(textColorRes);

        // With no text an empty bound is kept and no text is drawn.
        if (mTitleText == null) {
            mBound = new Rect(0, 0, 0, 0);
        } else {
            mBound = new Rect();
            mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
        }

        //外圈画笔
        Paint roundPaint = new Paint();
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setAntiAlias(true);
        roundPaint.setColor(SkinResourcesUtils.getColor(R.color.normal_borderColor));
        roundPaint.setStrokeWidth((Math.min(getWidth(), getHeight())) / 10);


        Paint meBgPaint = new Paint();
        meBgPaint.setStyle(Paint.Style.FILL);
        meBgPaint.setAntiAlias(true);
        meBgPaint.setColor(SkinResourcesUtils.getColor(R.color.button_stress_bgColor));


        int radius;
        if (getWidth() / 2 > getHeight() / 2) {
            radius = getHeight();
        } else {
            radius = getWidth();
        }
        radius = radius / 2;

        if (mTitleText != null) {
            // Centers on the measured text bound. x subtracts bound.left to cancel the glyph's
            // left offset, and y puts the baseline half the text height below the middle. Example:
            // width 100, bound width 20 and left 1 give x = 50 - 10 - 1 = 39.
            canvas.drawText(mTitleText, getWidth() / 2 - mBound.width() / 2 - mBound.left, getHeight() / 2 + mBound.height() / 2, mPaint);
        }

        super.onDraw(canvas);
    }

    /**
     * 设置显示的文本
     *
     * @param text 要显示的文本
     */
    public void setText(String text) {
        this.mTitleText = text;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColorRes = color;
        invalidate();

    }

    public void setText(int text) {
        // A number is shown as its decimal string.
        this.mTitleText = text + "";
        invalidate();
    }

    public void setTextSize(int size) {
        // No invalidate is requested here, so the new size appears on the next draw that something
        // else triggers.
        this.mTitleTextSize = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
