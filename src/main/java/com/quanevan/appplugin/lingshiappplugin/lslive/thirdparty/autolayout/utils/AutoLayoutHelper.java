package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLayoutInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scales the children of an auto layout: each child whose params carry an AutoLayoutInfo gets its
 * design px values (from "px" attributes in XML, or set in code) converted to screen px.
 */
public class AutoLayoutHelper {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final Pattern PX = Pattern.compile("^(-?\\d+(?:\\.\\d+)?)px$");

    /** Set by UIScale: true when the screen is narrower than the 4:3 threshold. */
    public static boolean is4To3 = false;

    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public void adjustChildren() {
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    /**
     * Takes the layout values written in px (design units) from a child's XML attributes. Values
     * in dp/sp or resources are not design units and are left as the platform reads them.
     */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        if (attrs == null) {
            return info;
        }
        int width = px(attrs, "layout_width");
        int height = px(attrs, "layout_height");
        if (width != Integer.MIN_VALUE) info.setWithVal(width, -1);
        if (height != Integer.MIN_VALUE) info.setHeightVal(height, -1);

        int margin = px(attrs, "layout_margin");
        int left = firstSet(px(attrs, "layout_marginLeft"), px(attrs, "layout_marginStart"), margin);
        int top = firstSet(px(attrs, "layout_marginTop"), margin);
        int right = firstSet(px(attrs, "layout_marginRight"), px(attrs, "layout_marginEnd"), margin);
        int bottom = firstSet(px(attrs, "layout_marginBottom"), margin);
        if (left != Integer.MIN_VALUE) info.setLeftMargin(left, -1);
        if (top != Integer.MIN_VALUE) info.setTopMargin(top, -1);
        if (right != Integer.MIN_VALUE) info.setRightMargin(right, -1);
        if (bottom != Integer.MIN_VALUE) info.setMarginBottom(bottom, -1);

        int textSize = px(attrs, "textSize");
        if (textSize != Integer.MIN_VALUE) info.setTextSize(textSize, -1);
        return info;
    }

    private static int firstSet(int... values) {
        for (int v : values) {
            if (v != Integer.MIN_VALUE) {
                return v;
            }
        }
        return Integer.MIN_VALUE;
    }

    private static int px(AttributeSet attrs, String name) {
        String value = attrs.getAttributeValue(ANDROID_NS, name);
        if (value == null) {
            return Integer.MIN_VALUE;
        }
        Matcher m = PX.matcher(value.trim());
        return m.matches() ? Math.round(Float.parseFloat(m.group(1))) : Integer.MIN_VALUE;
    }

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
