package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

import android.graphics.Bitmap;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;

/**
 * 画板
 */
public interface IDoodle {

    /**
     * 填充结果: 与画板同样大小、只有被填充区域有颜色的图片, 没有可填充区域时为null
     */
    interface IFillListener {
        void onFilled(Bitmap bitmap);
    }

    // 一个单位在画板坐标中的大小
    float getUnitSize();

    float getSize();

    void setSize(float size);

    // 透明度 0-100
    int getmAlpha();

    void setmAlpha(int alpha);

    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    IDoodleShape getShape();

    void setShape(IDoodleShape shape);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    IDoodleColor getFillColor();

    void setFillColor(IDoodleColor color);

    /**
     * 从画板坐标 (x, y) 处开始, 把相连的相近颜色区域填充为 color
     */
    void setFillColor(IDoodleColor color, float x, float y, IFillListener listener);

    PenManager.ePaintType getPenStyle();

    void setPenStyle(PenManager.ePaintType penStyle);

    void addItem(IDoodleItem item);

    void removeItem(IDoodleItem item);

    /**
     * 撤销最后一个元素, 没有可撤销的返回false
     */
    boolean undo();

    /**
     * 恢复step个撤销的元素, 没有可恢复的返回false
     */
    boolean redo(int step);

    void clear();

    boolean isDrawableOutside();

    void setIsDrawableOutside(boolean isDrawableOutside);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);

    void setBackgroundBitmap(Bitmap bitmap);

    // 从上到下的渐变背景
    void setBackgroundBitmap(int[] colors);

    void setBackgroundBitmap(int color);

    void refresh();
}
