/*
 * Builds rounded-corner MaterialShapeDrawable backgrounds. Each factory converts its size
 * arguments with AutoUtils.getSizePercentWidthPx before giving them to a ShapeAppearanceModel,
 * then sets paint style and colours: fill with no tint, fill tinted from a colour resource via
 * SkinResourcesUtils, stroke only over a transparent tint, or fill plus stroke. Overloads that
 * take colour resource ids resolve them through the skin utilities, while the stroke variants take
 * colour ints directly.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class ShapeUtils {

    /**
     * No tint is set here, so the caller is responsible for giving the fill a colour.
     */
    public static MaterialShapeDrawable createRoundedBackgroundDrawable(int radiusShortestValue) {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, AutoUtils.getSizePercentWidthPx(radiusShortestValue))
                .build();
        MaterialShapeDrawable result = new MaterialShapeDrawable(model);
        result.setPaintStyle(Paint.Style.FILL);
        return result;
    }

    /**
     * colorId is resolved once, through SkinResourcesUtils.getColor, when the drawable is built;
     * the tint is a fixed int and does not follow a later skin change.
     */
    public static MaterialShapeDrawable createRoundedBackgroundDrawable(int radiusShortestValue, @ColorRes int colorId) {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, AutoUtils.getSizePercentWidthPx(radiusShortestValue))
                .build();
        MaterialShapeDrawable result = new MaterialShapeDrawable(model);
        result.setTint(SkinResourcesUtils.getColor(colorId));
        result.setPaintStyle(Paint.Style.FILL);
        return result;
    }

    /**
     * 四个角的弧度，顺序为 tl，tr，br，bl
     */
    public static MaterialShapeDrawable createRoundedBackgroundDrawable(int radiusTopLeftShortestValue,
                                                                        int radiusTopRightShortestValue,
                                                                        int radiusBottomRightShortestValue,
                                                                        int radiusBottomLeftShortestValue,
                                                                        @ColorRes int colorId) {
        // Each corner is scaled separately, in the order tl, tr, br, bl, matching the builder
        // calls below.
        int radiusTopLeft = AutoUtils.getSizePercentWidthPx(radiusTopLeftShortestValue);
        int radiusTopRight = AutoUtils.getSizePercentWidthPx(radiusTopRightShortestValue);
        int radiusBottomRight = AutoUtils.getSizePercentWidthPx(radiusBottomRightShortestValue);
        int radiusBottomLeft = AutoUtils.getSizePercentWidthPx(radiusBottomLeftShortestValue);

        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(radiusTopLeft)
                .setTopRightCornerSize(radiusTopRight)
                .setBottomRightCornerSize(radiusBottomRight)
                .setBottomLeftCornerSize(radiusBottomLeft)
                .build();
        MaterialShapeDrawable result = new MaterialShapeDrawable(model);
        result.setTint(SkinResourcesUtils.getColor(colorId));
        result.setPaintStyle(Paint.Style.FILL);
        return result;
    }

    /**
     * Stroke only: the tint is transparent and the paint style is STROKE, so the interior stays
     * unpainted. The stroke width goes through the float overload of the same scaling as the
     * radius.
     */
    public static MaterialShapeDrawable createRoundedStrokeBgDrawable(int radiusShortestValue, @ColorInt int strokeColor, float strokeWidthShortestValue) {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, AutoUtils.getSizePercentWidthPx(radiusShortestValue))
                .build();
        MaterialShapeDrawable result = new MaterialShapeDrawable(model);
        result.setTint(Color.TRANSPARENT);

        float strokeWidthPx = AutoUtils.getSizePercentWidthPx(strokeWidthShortestValue);
        result.setPaintStyle(Paint.Style.STROKE);
        // ColorStateList.valueOf applies the single stroke colour in every view state.
        result.setStroke(strokeWidthPx, ColorStateList.valueOf(strokeColor));
        return result;
    }

    public static MaterialShapeDrawable createRoundedStrokeBgDrawable(int radiusShortestValue, @ColorInt int strokeColor) {
        // The default width of 1.5 is in the same unscaled units and is converted by the
        // three-argument version.
        return createRoundedStrokeBgDrawable(radiusShortestValue, strokeColor, 1.5f);
    }

    /**
     * fill and stroke
     */
    public static MaterialShapeDrawable createRoundedFASBgDrawable(int radiusShortestValue, @ColorInt int strokeColor,@ColorInt int fillColor, float strokeWidthShortestValue) {
        // FILL_AND_STROKE paints the interior with fillColor through the tint and draws the scaled
        // stroke in strokeColor on top.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, AutoUtils.getSizePercentWidthPx(radiusShortestValue))
                .build();
        MaterialShapeDrawable result = new MaterialShapeDrawable(model);
        result.setTint(fillColor);

        float strokeWidthPx = AutoUtils.getSizePercentWidthPx(strokeWidthShortestValue);
        result.setPaintStyle(Paint.Style.FILL_AND_STROKE);
        result.setStroke(strokeWidthPx, ColorStateList.valueOf(strokeColor));
        return result;
    }

}
