package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

/**
 * 可选中的元素的属性 (位置、大小、颜色、透明度) 改变
 */
public interface IDoodleItemListener {
    void onItemChanged(IDoodleSelectableItem selectableItem);
}
