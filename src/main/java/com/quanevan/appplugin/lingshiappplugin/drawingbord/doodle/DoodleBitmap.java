package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;

/**
 * 贴纸: 宽为 size 的10倍, 高按图片比例
 */
public class DoodleBitmap extends DoodleSelectableItemBase {
    private static final float kWidthScale = 10;

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public DoodleBitmap(IDoodle doodle, Bitmap bitmap, float size, float x, float y) {
        super(doodle, DoodlePen.BITMAP, doodle.getColor(), size, doodle.getmAlpha(), x, y);
        mBitmap = bitmap;
    }

    @Override
    protected float getContentWidth() {
        return mSize * kWidthScale;
    }

    @Override
    protected float getContentHeight() {
        return mSize * kWidthScale * mBitmap.getHeight() / mBitmap.getWidth();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        mPaint.setAlpha(255 * mAlpha / 100);
        canvas.drawBitmap(mBitmap, null, new RectF(0, 0, getContentWidth(), getContentHeight()), mPaint);
    }
}
