/*
 * A constraint layout that clips its background and its children to a rounded rectangle and can
 * stroke a border along that edge. The corner radius and border width come from XML attributes;
 * the radius is passed through the global X scaler only when convertData is true, while a positive
 * border width is always scaled. onMeasure stores the size that both draw passes use for the clip
 * path.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class RoundConvertSizeConstraintLayout extends AutoConstraintLayout {

    private int mWidth;
    private int mHeight;
    private float mCorners;
    private boolean mConvertData;
    /**
     * Stays 0 unless a positive border width is declared, and draw skips the border while it is 0.
     */
    private int mBorderWidth = 0;
    private int mBorderColor = Color.parseColor("#FBF5D7");
    private Paint mBorderPaint;

    public RoundConvertSizeConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConvertSizeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConvertSizeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConvertSizeConstraintLayout);
        mCorners = typedArray.getDimension(R.styleable.RoundConvertSizeConstraintLayout_convertSizeCorner, 0);
        mConvertData = typedArray.getBoolean(R.styleable.RoundConvertSizeConstraintLayout_convertSizeConvertData, false);
        float borderWidth = typedArray.getDimension(R.styleable.RoundConvertSizeConstraintLayout_convertSizeBorderWidth, 0);
        mBorderColor = typedArray.getColor(R.styleable.RoundConvertSizeConstraintLayout_convertSizeBorderColor, mBorderColor);

        // In the layout editor the early return leaves the radius unscaled and mBorderPaint null;
        // mBorderWidth also stays 0, so draw never uses the paint.
        if (isInEditMode()) {
            typedArray.recycle();
            return;
        }

        if (mConvertData) {
            // The dimension is truncated to int before scaling, so a fractional radius loses its
            // fraction.
            mCorners = Global.var.scale.size().scaleX((int) mCorners);
        }
        if (borderWidth > 0) {
            mBorderWidth = Global.var.scale.size().scaleX((int) borderWidth);
        }
        typedArray.recycle();

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The measured size is left unchanged; the only purpose is to keep mWidth and mHeight for
        // the clip rectangles in draw and dispatchDraw.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        // The draw filter turns on anti-aliasing and bitmap filtering so the clipped rounded edges
        // look less jagged.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.save();
        Path path = new Path();
        RectF rectF = new RectF(0, 0, mWidth, mHeight);
        path.addRoundRect(rectF, mCorners, mCorners, Path.Direction.CCW);
        canvas.clipPath(path);
        super.draw(canvas);
        // The border is stroked on the clip edge itself, so half of the stroke falls outside the
        // clip; a scaled width of 4 shows about 2 pixels.
        if (mBorderWidth > 0) {
            RectF border = new RectF(0, 0, mWidth, mHeight);
            canvas.drawRoundRect(border, mCorners, mCorners, mBorderPaint);
        }
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        RectF rectF = new RectF(0, 0, mWidth, mHeight);
        path.addRoundRect(rectF, mCorners, mCorners, Path.Direction.CCW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Creates no new paint, so it relies on the paint made in the constructor outside edit mode.
     */
    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }
}
