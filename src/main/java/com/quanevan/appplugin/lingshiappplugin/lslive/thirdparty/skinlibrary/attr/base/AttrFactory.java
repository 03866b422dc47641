package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;

/**
 * Makes the skin attribute for a view attribute name (background, src, text, textColor, hint).
 */
public class AttrFactory {
    public static final String BACKGROUND_ATTR = "background";
    public static final String SRC_ATTR = "src";
    public static final String TEXT_ATTR = "text";
    public static final String TEXT_COLOR_ATTR = "textColor";
    public static final String HINT_ATTR = "hint";

    public static boolean isSupportedAttr(String attrName) {
        return BACKGROUND_ATTR.equals(attrName) || SRC_ATTR.equals(attrName) || TEXT_ATTR.equals(attrName)
                || TEXT_COLOR_ATTR.equals(attrName) || HINT_ATTR.equals(attrName);
    }

    /**
     * Null when the attribute is not skinnable.
     */
    public static SkinAttr get(String attrName, int attrValueRefId, String attrValueRefName, String typeName) {
        if (!isSupportedAttr(attrName)) {
            return null;
        }
        SkinAttr attr = new ThemeAttr();
        attr.attrName = attrName;
        attr.attrValueRefId = attrValueRefId;
        attr.attrValueRefName = attrValueRefName;
        attr.attrValueTypeName = typeName;
        return attr;
    }

    private static class ThemeAttr extends SkinAttr {
        @Override
        public void apply(View view, SkinSetting skinSetting) {
            // Without a setting the app's own resource tool is used.
            SkinSetting setting = skinSetting != null ? skinSetting : SkinSetting.getDefaultSetting();
            switch (attrName) {
                case BACKGROUND_ATTR:
                    setting.setBackground(view, attrValueRefId);
                    break;
                case SRC_ATTR:
                    if (view instanceof ImageView) setting.setImageResource((ImageView) view, attrValueRefId);
                    break;
                case TEXT_ATTR:
                    if (view instanceof TextView) setting.setText((TextView) view, attrValueRefId);
                    break;
                case TEXT_COLOR_ATTR:
                    if (view instanceof TextView) setting.setTextColor((TextView) view, attrValueRefId);
                    break;
                case HINT_ATTR:
                    if (view instanceof TextView) setting.setHint((TextView) view, attrValueRefId);
                    break;
            }
        }
    }
}
