package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

import android.graphics.Canvas;

/**
 * 画板上的一个元素, 在画板坐标中绘制
 */
public interface IDoodleItem {

    IDoodlePen getPen();

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    float getSize();

    void setSize(float size);

    // 透明度 0-100
    int getmAlpha();

    void setmAlpha(int alpha);

    void draw(Canvas canvas);
}
