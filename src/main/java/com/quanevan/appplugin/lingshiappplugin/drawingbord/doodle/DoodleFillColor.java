package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;

/**
 * 一次填充: 填充结果图片画在 (x, y)
 */
public class DoodleFillColor extends DoodleItemBase {
    private final Bitmap mBitmap;
    private final float mX;
    private final float mY;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DoodleFillColor(IDoodle doodle, Bitmap bitmap, float size, float x, float y) {
        super(doodle, DoodlePen.FILL_COLOR, doodle.getFillColor(), size, doodle.getmAlpha());
        mBitmap = bitmap;
        mX = x;
        mY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setAlpha(255 * mAlpha / 100);
        canvas.drawBitmap(mBitmap, mX, mY, mPaint);
    }
}
