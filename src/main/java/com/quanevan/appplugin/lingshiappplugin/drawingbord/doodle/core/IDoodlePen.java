package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

/**
 * 笔的类型
 */
public interface IDoodlePen {
}
