package com.quanevan.appplugin.lingshiappplugin.drawingbord;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;

/**
 * 画板的笔
 */
public enum DoodlePen implements IDoodlePen {
    BRUSH,      // 画笔, 按形状画手绘线或几何图形
    ERASER,     // 橡皮擦, 擦除画上去的内容 (不擦背景)
    TEXT,       // 文字
    BITMAP,     // 贴纸
    FILL_COLOR, // 填充颜色
    COPY,       // 仿制
}
