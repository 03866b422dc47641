/*
 * Pairs two independent one-dimensional ratios, one for horizontal and one for vertical lengths,
 * and each scaleX or scaleY call delegates to the matching UnitScale.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

/**
 * 二维，代表x，y方向上的缩放
 */

public class TwoDimScale {
    UnitScale _scaleX = new UnitScale();
    UnitScale _scaleY = new UnitScale();

    public TwoDimScale() {
    }

    public TwoDimScale(int fromX, int fromY, int toX, int toY) {
        _scaleX.updateScale(fromX, toX);
        _scaleY.updateScale(fromY, toY);
    }

    /**
     * Copies both ratios into this instance's own UnitScale objects, so anyone holding this object
     * sees the new values.
     */
    public void updateScale(TwoDimScale scale) {
        _scaleX.updateScale(scale._scaleX);
        _scaleY.updateScale(scale._scaleY);
    }

    public int scaleX(int v) {
        return _scaleX.scale(v);
    }

    public float scaleX(float v) {
        return _scaleX.scale(v);
    }

    public int scaleY(int v) {
        return _scaleY.scale(v);
    }

    public float scaleY(float v) {
        return _scaleY.scale(v);
    }
}
