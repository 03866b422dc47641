package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 获取皮肤包中颜色和所有资源
 *
 */

public class LiveSkinResourceUtils {

    /**
     * Each utility class keeps its own SkinResource, so prefixes and the complex-font flag set
     * here do not affect SkinResourcesUtils, and the reverse.
     */
    private static SkinResource sSkinResource = new SkinResource();

    /**
     * When true, strings read through getString, setText and setHint go through
     * SkinObjectUtils.getComplexFontString.
     */
    public static void setComplexFont(boolean complexFont) {
        sSkinResource.setComplexFont(complexFont);
    }

    /**
     * An empty value or the literal text "null" clears the prefix. This class cannot set the
     * non-string prefix, so colors and drawables use this string prefix too.
     */
    public static void setResPrefix(String resPrefix) {
        sSkinResource.setResPrefix(resPrefix);
    }

    public static String getResPreFix() {
        return sSkinResource.getResPreFix();
    }


    /**
     * 获取color根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的color
     */
    public static int getColor(int resId) {
        // Returns Color.WHITE if the lookup throws.
        return sSkinResource.getColor(resId);
    }

    /**
     * 获取drawable根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的drawable
     */
    public static Drawable getDrawable(int resId) {
        // Returns a transparent ColorDrawable if the lookup throws.
        return sSkinResource.getDrawable(resId);
    }

    /**
     * 获取colorstatelist根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的colorstatelist
     */
    public static ColorStateList getColorStateList(int resId) {
        return sSkinResource.getColorStateList(resId);
    }

    public static String getString(int resId) {
        return sSkinResource.getString(resId);
    }

    /**
     * Ids of 0 or below leave the background unchanged.
     */
    public static void setBackground(View view, int attrValueRefId) {
        sSkinResource.setBackground(view, attrValueRefId);
    }

    public static void setBackgroundResource(View view, int attrValueRefId) {
        sSkinResource.setBackgroundResource(view, attrValueRefId);
    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view view
     * @param roundSize 圆角大小
     */
    public static void setBackgroundTheme(View view, int roundSize) {
        sSkinResource.setBackgroundTheme(view, roundSize);
    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view
     * @param radius 圆角大小
     * @param inset  图层偏移
     */
    public static void setLayerBackground(View view, int radius, int inset) {
        sSkinResource.setLayerBackground(view, radius, inset);
    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view       view
     * @param colorResId 颜色
     * @param radius     圆角大小
     */
    public static void setBackgroundTheme(View view, int colorResId, int radius) {
        sSkinResource.setBackgroundTheme(view, colorResId, radius);
    }

    /**
     * 设置Image资源
     *
     * @param view        view
     * @param resResResId 资源的id
     */
    public static void setImageResource(ImageView view, int resResResId) {
        sSkinResource.setImageResource(view, resResResId);
    }

    /**
     * @param view      textview
     * @param attrValue 字符串对应资源的id
     */
    public static void setText(TextView view, int attrValue) {
        sSkinResource.setText(view, attrValue);
    }

    /**
     * 设置文本颜色
     *
     * @param view      textview
     * @param attrValue 颜色对应资源的id
     */
    public static void setTextColor(TextView view, int attrValue) {
        sSkinResource.setTextColor(view, attrValue);
    }


    /**
     * Applies a ColorStateList rather than a single color.
     */
    public static void setTextColorDrable(TextView view, int attrValue) {
        sSkinResource.setTextColorStateList(view, attrValue);
    }


    public static void setHint(TextView view, int attrValue) {
        sSkinResource.setHint(view, attrValue);
    }

    /**
     * Returns null for a null enum or when the lookup fails.
     */
    public static String getEnumDesc(Enum obj) {
        return sSkinResource.getEnumDesc(obj);
    }


}
