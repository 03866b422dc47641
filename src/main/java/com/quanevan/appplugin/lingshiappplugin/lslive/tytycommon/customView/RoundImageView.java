package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ViewFilterUtils;

/**
 * Image with rounded corners (6dp); it can be greyed, or drawn as a filled, outlined swatch.
 */
public class RoundImageView extends ImageView {
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;
    private Paint mFillPaint;
    private Paint mStrokePaint;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Greys the image (e.g. locked content) or restores its colours.
     */
    public void setCoverGray(boolean gray) {
        if (gray) {
            ViewFilterUtils.setGrayFilter(this);
        } else {
            ViewFilterUtils.removeFilter(this);
        }
    }

    /**
     * Fills the rounded shape with color and outlines it strokeWidth px wide in the skin colour
     * strokeColorRes.
     */
    public void setBackgroundAndStokeColor(int color, int strokeColorRes, int strokeWidth) {
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setColor(color);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setColor(SkinResourcesUtils.getColor(strokeColorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        if (mFillPaint != null) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mFillPaint);
        }
        super.onDraw(canvas);
        canvas.restore();
        if (mStrokePaint != null) {
            float half = mStrokePaint.getStrokeWidth() / 2f;
            mRect.inset(half, half);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mStrokePaint);
        }
    }
}
