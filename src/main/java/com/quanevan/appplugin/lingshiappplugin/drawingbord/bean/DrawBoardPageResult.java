package com.quanevan.appplugin.lingshiappplugin.drawingbord.bean;

/**
 * 画板回传Flutter的结果
 */
public class DrawBoardPageResult {
    public String originImagePath;
    public String drawImagePath;
    public String mixImagePath;
}
