package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

/**
 * 一类UI数值（尺寸、位置、字体）的缩放；v43 为 4:3 布局下的设计值，-1 表示与 16:9 相同
 */
public interface iUIComponentScale {
    int scaleX(int v);

    int scaleY(int v);

    float scaleX(float v);

    float scaleY(float v);

    int scaleX(int v, int v43);

    int scaleY(int v, int v43);

    float scaleX(float v, float v43);

    float scaleY(float v, float v43);
}
