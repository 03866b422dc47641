package com.quanevan.appplugin.lingshiappplugin.drawingbord.bean;

/**
 * /native/DrawBoardPage 的参数
 */
public class DrawBoardArgu {
    // 背景原图, 为空时打开空白画板
    public String originImagePath;
    // 之前画的图层
    public String drawImagePath;
}
