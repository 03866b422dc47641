package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

/**
 * Single-value forms: no 4:3 value, so the 16:9 design value is scaled.
 */
public abstract class UIComponentScaleBase implements iUIComponentScale {
    @Override
    public int scaleX(int v) {
        return scaleX(v, -1);
    }

    @Override
    public int scaleY(int v) {
        return scaleY(v, -1);
    }

    @Override
    public float scaleX(float v) {
        return scaleX(v, -1f);
    }

    @Override
    public float scaleY(float v) {
        return scaleY(v, -1f);
    }
}
