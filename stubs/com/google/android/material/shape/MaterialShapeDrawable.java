// Stand-in for Material Components' MaterialShapeDrawable (not served here): a rounded rectangle
// of the model's corner radii, filled with the tint colour and/or outlined with the stroke as the
// paint style says.
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {
    private final ShapeAppearanceModel mModel;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint.Style mPaintStyle = Paint.Style.FILL_AND_STROKE;
    private ColorStateList mStrokeColor;
    private float mStrokeWidth;

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        mModel = shapeAppearanceModel;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPaintStyle(Paint.Style paintStyle) {
        mPaintStyle = paintStyle;
        invalidateSelf();
    }

    @Override
    public void setTint(int tintColor) {
        mFillPaint.setColor(tintColor);
        invalidateSelf();
    }

    public void setStroke(float strokeWidth, ColorStateList strokeColor) {
        mStrokeWidth = strokeWidth;
        mStrokeColor = strokeColor;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        boolean stroke = mStrokeColor != null && mStrokeWidth > 0 && mPaintStyle != Paint.Style.FILL;
        if (stroke) {
            bounds.inset(mStrokeWidth / 2f, mStrokeWidth / 2f);
        }
        Path path = new Path();
        path.addRoundRect(bounds, new float[]{mModel.topLeft, mModel.topLeft, mModel.topRight, mModel.topRight,
                mModel.bottomRight, mModel.bottomRight, mModel.bottomLeft, mModel.bottomLeft}, Path.Direction.CW);
        if (mPaintStyle != Paint.Style.STROKE) {
            canvas.drawPath(path, mFillPaint);
        }
        if (stroke) {
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setColor(mStrokeColor.getColorForState(getState(), mStrokeColor.getDefaultColor()));
            canvas.drawPath(path, mStrokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mFillPaint.setAlpha(alpha);
        mStrokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillPaint.setColorFilter(colorFilter);
        mStrokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
