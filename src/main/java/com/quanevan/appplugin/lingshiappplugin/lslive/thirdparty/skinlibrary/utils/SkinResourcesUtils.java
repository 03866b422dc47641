/*
 * Static entry point over one shared SkinResource. Callers set the string prefix, the non-string
 * prefix and the complex-font flag once, and every later lookup or view setter here reads that
 * state. The instance is separate from the one held by LiveSkinResourceUtils, so prefixes set
 * through one class do not reach the other. It also formats skinned strings and resolves plain
 * keys against LsFlutterThemePathCache.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache;

/**
 * 获取皮肤包中颜色和所有资源
 */

public class SkinResourcesUtils {

    /**
     * Created when the class loads and, being private, reassigned nowhere. The setters below
     * mutate it in place, so their effect is shared by every caller of this class.
     */
    private static SkinResource sSkinResource = new SkinResource();

    public static void setResPrefix(String resPrefix) {
        sSkinResource.setResPrefix(resPrefix);
    }

    /**
     *  设置非字符串资源的策略id
     * @param resPrefix 策略id
     */
    public static void setNotStringResPrefix(String resPrefix){
        // Non-string lookups prefer this prefix over the string prefix whenever it is non-empty.
        // Null, empty or "null" clears it.
        sSkinResource.setNotStringResPrefix(resPrefix);
    }

    public static void setComplexFont(boolean complexFont) {
        sSkinResource.setComplexFont(complexFont);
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
        return sSkinResource.getColor(resId);
    }

    /**
     * 获取drawable根据resId
     *
     * @param resId 资源的id
     * @return id在皮肤包中对应的drawable
     */
    public static Drawable getDrawable(int resId) {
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

    /**
     * Uses only the string prefix, and converts the result when complex font is on.
     */
    public static String getString(int resId) {
        return sSkinResource.getString(resId);
    }

    /**
     * 获取格式化字符串
     */
    public static String getStringFormat(int resId,Object ...args) {
        // getString returns the empty string when its lookup fails, and that formats to the empty
        // string. A template whose specifiers need more arguments than given makes String.format
        // throw.
        String allDataStr = sSkinResource.getString(resId);
        String formatValue = String.format(allDataStr,args);
        return formatValue;
    }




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
    public static void setLayerBackground(View view, int radius,int inset) {
        sSkinResource.setLayerBackground(view, radius, inset);
    }
    /**
     * Same as setLayerBackground but with a white upper layer.
     */
    public static void setLayerBackgroundNew(View view, int radius,int inset) {
        sSkinResource.setLayerBackgroundNew(view, radius, inset);
    }

    /**
     * 设置采用现成样式的背景
     *
     * @param view      view
     * @param colorResId   颜色
     * @param radius 圆角大小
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


    public static void setTextColorDrable(TextView view, int attrValue) {
        sSkinResource.setTextColor(view, attrValue);
    }
    public static void setHint(TextView view, int attrValue) {
        sSkinResource.setHint(view, attrValue);
    }

    public static String getEnumDesc(Enum obj) {
        return sSkinResource.getEnumDesc(obj);
    }

    /**
     * Uses the empty string as the default, which applies only when the key itself is empty.
     */
    public static String getStringKeyToValue(String key) {
        return getStringKeyToValue(key,"");
    }

    public static String getStringKeyToValue(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        // A key the cache cannot resolve gives the cache's placeholder text for that key rather
        // than defaultValue.
        String lookupKey = LsFlutterThemePathCache.getInstance().lookupString(key);
        if(lookupKey != null){
            return lookupKey;
        }else{
            return LsFlutterThemePathCache.missingPlaceholder(key);
        }

    }

}
