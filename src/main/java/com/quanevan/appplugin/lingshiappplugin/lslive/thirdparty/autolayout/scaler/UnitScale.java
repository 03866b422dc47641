/*
 * Stores one ratio of target length to source length and multiplies values by it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

/**
 * 一维的缩放 （fromLen : toLen)
 * 如图像缩放时
 * scaleX = toWidth/fromWidth
 * scaleY = toHeight/fromHeight
 * 对于font(用高度）
 * UnitScale( fromHeight : toHeight)
 */
public class UnitScale {
    private float _scale = 1;

    public UnitScale() {
    }

    public void updateScale(float fromLen, float toLen) {
        // A zero or negative length keeps the ratio at 1, which also avoids division by zero.
        if (fromLen <= 0 || toLen <= 0)
            _scale = 1;
        else
            _scale = toLen / fromLen;
    }

    public void updateScale(UnitScale scale) {
        _scale = scale._scale;
    }

    public float scale(float v) {
        return v * _scale;
    }

    public int scale(int v) {
        // Adds 0.5 before truncating: 10 at a ratio of 1.25 gives 12.5 + 0.5, so 13. A negative
        // product such as -12.5 becomes -12.
        return (int) (v * _scale + 0.5);
    }
}
