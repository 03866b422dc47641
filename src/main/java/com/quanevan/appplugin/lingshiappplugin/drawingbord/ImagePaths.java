package com.quanevan.appplugin.lingshiappplugin.drawingbord;

/**
 * 画板的图片: 背景原图、涂鸦图层、合成图
 */
public class ImagePaths {
    public String bgPath;
    public String layersPath;
    public String complexPath;

    public ImagePaths(String bgPath, String layersPath, String complexPath) {
        this.bgPath = bgPath;
        this.layersPath = layersPath;
        this.complexPath = complexPath;
    }
}
