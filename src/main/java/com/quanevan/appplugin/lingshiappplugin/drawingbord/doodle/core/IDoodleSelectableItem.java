package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

import android.graphics.RectF;

/**
 * 可选中、移动、缩放的元素 (文字、贴纸)
 */
public interface IDoodleSelectableItem extends IDoodleItem {
    void addItemListener(IDoodleItemListener listener);

    void removeItemListener(IDoodleItemListener listener);

    boolean isSelected();

    void setSelected(boolean selected);

    float getLocationX();

    float getLocationY();

    void setLocation(float x, float y);

    float getScale();

    void setScale(float scale);

    // 在画板坐标中的范围
    RectF getBounds();

    boolean contains(float x, float y);
}
