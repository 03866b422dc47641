package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

/**
 * 画笔画出的形状
 */
public interface IDoodleShape {
}
