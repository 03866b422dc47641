/*
 * Keeps a process-wide pair of component scales, one for sizes and fonts and one for positions,
 * margins and padding. updateUIScale rebuilds both from the screen size and the layout metadata.
 * It decides whether to prefer the 4:3 design and records that in AutoLayoutHelper.is4To3. In
 * portrait it passes height as width, then builds UILayoutScale objects for both designs. The
 * getters return the same objects each time, so callers read the latest scale after every update.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.config.AuotlayoutMetaData;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoLayoutHelper;

/**
 * 全局UI 缩放对象；获取当前全局的缩放
 */

public class UIScale {

    private static final UIScale _uiScale = new UIScale();
    private static final UIScale _uiScalePortrait = new UIScale();

    public static UIScale inst() {
        return _uiScale;
    }

    private static UIScale instPortrait() {
        return _uiScalePortrait;
    }

    private UIScale() {
    }

    /**
     * Both start at 1 until the first updateUIScale call.
     */
    private int _screenWidth = 1;
    private int _screenHeight = 1;

    /**
     * Padding, margin and pos all return the same position scale, so one update changes all three.
     */
    public iUIComponentScale padding() {
        return _pos;
    }

    public iUIComponentScale size() {
        return _size;
    }

    public iUIComponentScale margin() {
        return _pos;
    }

    public iUIComponentScale pos() {
        return _pos;
    }

    public iUIComponentScale font() {
        return _size;
    }


    public int getScreenWidth() {
        return _screenWidth;
    }

    public int getScreenHeight() {
        return _screenHeight;
    }


    /**
     * These objects are never replaced, only changed in place, so references handed out earlier
     * stay current.
     */
    private final iUIComponentScale _size = new UIComponentScale();
    private final iUIComponentScale _pos = new UIComponentScale();

    public void updateUIScale(boolean isLandscape, int screenWidth, int screenHeight, AuotlayoutMetaData meta) {
        // design_ratio_4_3 is the width/height ratio multiplied by 1000
        boolean layout43First = false;
        // Uses width/height in landscape and height/width in portrait; e.g. 1024x768 gives about 1333.
        // Also resets the shared AutoLayoutHelper.is4To3 flag on every call.
        double ratio = isLandscape ? (double) screenWidth / screenHeight : (double) screenHeight / screenWidth;
        // design_ratio_4_3 must use the same ×1000 scale. With a value of 1500, a 1024x768 screen
        // at 1333 sets the flag, while 1920x1080 at 1778 does not.
        if (ratio * 1000.0 < meta.design_ratio_4_3) {
            layout43First = true;
            AutoLayoutHelper.is4To3 = true;
        } else
            AutoLayoutHelper.is4To3 = false;

        if(isLandscape) {
            _updateUIScale(layout43First, screenWidth, screenHeight, meta.design_width, meta.design_height, meta.design_width_4_3, meta.design_height_4_3);
        }else
        {
            // Portrait swaps both the screen and design dimensions, so the same width/height math
            // serves both orientations.
            _updateUIScale(layout43First, screenHeight, screenWidth, meta.design_height, meta.design_width, meta.design_height_4_3, meta.design_width_4_3);
        }
    }

    private void _updateUIScale(boolean layout43First, int screenWidth, int screenHeight, int designWidth, int designHeight, int design43Width, int design43Height) {
        // These hold the possibly swapped values, so getScreenWidth returns the physical height in
        // portrait.
        _screenWidth = screenWidth;
        _screenHeight = screenHeight;

        UILayoutScale layoutScale169 = new UILayoutScale(screenWidth, screenHeight, designWidth, designHeight);
        UILayoutScale layoutScale43 = new UILayoutScale(screenWidth, screenHeight, design43Width, design43Height);

        ((UIComponentScale) _size).updateScale(layout43First, layoutScale169.scaleSize(), layoutScale43.scaleSize());
        ((UIComponentScale) _pos).updateScale(layout43First, layoutScale169.scalePos(), layoutScale43.scalePos());
    }
}
