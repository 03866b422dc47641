/*
 * Holds two x/y scale pairs, one for the primary design and one for the 4:3 design. Each call
 * picks one pair for the value it is given, so a layout can carry a separate 4:3 value next to its
 * normal one.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

/**
 * 一个layout view的缩放
 */

public class UIComponentScale extends UIComponentScaleBase {
    boolean _layout43First = false;
    TwoDimScale _scale169 = new TwoDimScale();
    TwoDimScale _scale43 = new TwoDimScale();

    /**
     * Copies the ratios into the existing objects rather than keeping the passed references, so
     * later changes to those arguments do not leak in.
     */
    public void updateScale(boolean _layout43First, TwoDimScale scale169, TwoDimScale scale43) {
        this._layout43First = _layout43First;
        _scale169.updateScale(scale169);
        _scale43.updateScale(scale43);
    }

    @Override
    public int scaleX(int v, int v43) {
        // The 4:3 value is used only when the flag is set and v43 is above -1. For example, with
        // the flag set, scaleX(100, -1) scales 100 by the primary ratio, while scaleX(100, 80)
        // scales 80 by the 4:3 ratio.
        if (_layout43First && v43 > -1)
            return _scale43.scaleX(v43);
        else
            return _scale169.scaleX(v);
    }

    @Override
    public int scaleY(int v, int v43) {
        if (_layout43First && v43 > -1)
            return _scale43.scaleY(v43);
        else
            return _scale169.scaleY(v);
    }

    @Override
    public float scaleX(float v, float v43) {
        if (_layout43First && v43 > -1)
            return _scale43.scaleX(v43);
        else
            return _scale169.scaleX(v);
    }

    @Override
    public float scaleY(float v, float v43) {
        if (_layout43First && v43 > -1)
            return _scale43.scaleY(v43);
        else
            return _scale169.scaleY(v);
    }
}
