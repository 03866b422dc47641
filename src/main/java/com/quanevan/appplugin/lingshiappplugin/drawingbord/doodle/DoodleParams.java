package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Color;

/**
 * 画板的初始设置
 */
public class DoodleParams {
    // 全屏显示
    public boolean mIsFullScreen = false;
    // 画笔大小, 以单位计 (大于0时优先)
    public float mPaintUnitSize = 0;
    // 画笔大小, 以像素计
    public float mPaintPixelSize = 0;
    public int mPaintColor = Color.RED;
    // 可缩放选中的元素
    public boolean mSupportScaleItem = true;
    // 可以画到画板以外
    public boolean mIsDrawableOutside = false;
    public float mMinScale = 0.25f;
    public float mMaxScale = 5f;
}
