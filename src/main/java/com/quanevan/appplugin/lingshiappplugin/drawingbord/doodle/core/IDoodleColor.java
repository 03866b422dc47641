package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

/**
 * 画笔的颜色
 */
public interface IDoodleColor {
    IDoodleColor copy();
}
