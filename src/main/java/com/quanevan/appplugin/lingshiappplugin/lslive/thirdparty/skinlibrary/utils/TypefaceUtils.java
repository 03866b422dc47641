package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;

/**
 * The skin font: a font file under assets/fonts chosen by name; the choice is kept in preferences.
 */
public class TypefaceUtils {
    private static final String PREF_NAME = "skin_typeface";
    private static final String KEY_FONT = "font_name";

    public static Typeface CURRENT_TYPEFACE;

    /**
     * The font saved by the last createTypeface, or the default font.
     */
    public static Typeface getTypeface(Context context) {
        String fontName = prefs(context).getString(KEY_FONT, "");
        return load(context, fontName);
    }

    /**
     * Loads assets/fonts/NAME (empty name = default font), saves the choice and makes it current.
     */
    public static Typeface createTypeface(Context context, String fontName) {
        Typeface typeface = load(context, fontName);
        prefs(context).edit().putString(KEY_FONT, fontName == null ? "" : fontName).apply();
        CURRENT_TYPEFACE = typeface;
        return typeface;
    }

    private static Typeface load(Context context, String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (Exception e) {
            SkinL.e("TypefaceUtils", "font not found: " + fontName);
            return Typeface.DEFAULT;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
