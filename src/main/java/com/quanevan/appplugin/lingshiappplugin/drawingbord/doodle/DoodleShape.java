package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleShape;

/**
 * 画笔的形状: 手绘, 或从按下点拖到抬起点的几何图形 (HOLLOW 空心, FILL 实心)
 */
public enum DoodleShape implements IDoodleShape {
    HAND_WRITE,
    LINE,
    HOLLOW_SQUARE, FILL_SQUARE,
    HOLLOW_CIRCLE, FILL_CIRCLE,
    HOLLOW_TRIANGLE, FILL_TRIANGLE,
    HOLLOW_PENTAGON, FILL_PENTAGON,
    HOLLOW_ELLIPSE, FILL_ELLIPSE,
    HOLLOW_ROUND_RECT, FILL_ROUND_RECT,
    HOLLOW_FAN, FILL_FAN,
    HOLLOW_RECT, FILL_RECT,
    HOLLOW_TRAPEZOID, FILL_TRAPEZOID,
    HOLLOW_FIVE_START, FILL_FIVE_START;

    public boolean isFill() {
        return name().startsWith("FILL_");
    }
}
