/*
 * Builds two x/y scales from a design size to a screen size. The position scale stretches each
 * axis to the screen on its own. The size scale first fits the design into the screen while
 * keeping its aspect ratio.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

import java.math.BigDecimal;

/**
 * 布局的缩放
 */
@SuppressWarnings("ALL")
public class UILayoutScale {
    TwoDimScale _scalePos;
    TwoDimScale _scaleSize;

    public UILayoutScale(int widthScreen, int heightScreen, int widthDesign, int heightDesign) {
        BigDecimal sr = new BigDecimal((float) widthScreen / heightScreen);
        BigDecimal dr = new BigDecimal((float) widthDesign / heightDesign);

        _scalePos = new TwoDimScale(widthDesign, heightDesign, widthScreen, heightScreen);

        int realDesignWidth = widthScreen;
        int realDesignHeight = heightScreen;

        // On a screen wider than the design, width is derived from the screen height, otherwise
        // height from the width. For example, a 2400x1080 screen with a 1920x1080 design gives
        // 1920x1080, so sizes scale by 1 on both axes.
        if (sr.compareTo(dr) > 0) {
            realDesignWidth = widthDesign * heightScreen / heightDesign;
        } else
            realDesignHeight = heightDesign * widthScreen / widthDesign;

        _scaleSize = new TwoDimScale(widthDesign, heightDesign, realDesignWidth, realDesignHeight);
    }

    public TwoDimScale scaleSize() {
        return _scaleSize;
    }

    public TwoDimScale scalePos() {
        return _scalePos;
    }
}
