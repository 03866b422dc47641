package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;

/**
 * 纯色, 或以图片平铺作为颜色
 */
public class DoodleColor implements IDoodleColor {

    public enum Type {
        COLOR, BITMAP
    }

    private final Type mType;
    private final int mColor;
    private final Bitmap mBitmap;

    public DoodleColor(int color) {
        mType = Type.COLOR;
        mColor = color;
        mBitmap = null;
    }

    public DoodleColor(Bitmap bitmap) {
        mType = Type.BITMAP;
        mColor = Color.BLACK;
        mBitmap = bitmap;
    }

    public Type getType() {
        return mType;
    }

    public int getColor() {
        return mColor;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * 按透明度 (0-100) 设置画笔
     */
    void config(Paint paint, int alpha) {
        if (mType == Type.COLOR) {
            paint.setShader(null);
            paint.setColor(mColor);
            paint.setAlpha(Color.alpha(mColor) * alpha / 100);
        } else {
            paint.setColor(Color.BLACK);
            paint.setShader(new BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            paint.setAlpha(255 * alpha / 100);
        }
    }

    /**
     * 画板坐标 (x, y) 处的颜色
     */
    int colorAt(int x, int y) {
        if (mType == Type.COLOR) {
            return mColor;
        }
        return mBitmap.getPixel(Math.floorMod(x, mBitmap.getWidth()), Math.floorMod(y, mBitmap.getHeight()));
    }

    @Override
    public IDoodleColor copy() {
        return mType == Type.COLOR ? new DoodleColor(mColor) : new DoodleColor(mBitmap);
    }
}
