/*
 * Applies bundled fonts to text views, loading each Typeface from assets once and reusing it from
 * a small LRU cache keyed by asset path. setCustomFont chooses the target views and gets the font
 * from getTypeface; errors in either are logged, not thrown.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;

public class FontUtils {

    public static final String applyBoldStylePath = "fonts/ResourceHanRoundedCN-Medium.ttf";   //粗体
    public static final String applyNormalStylePath = "fonts/ResourceHanRoundedCN-Regular.ttf"; //正体

    private static final String TAG = "FontUtils";

    /**
     * Holds up to six typefaces; getTypeface only takes the two FontStyle paths, so it never
     * evicts.
     */
    private static final LruCache<String, Typeface> typefaceCache = new LruCache<>(6); // 最多缓存6个

    public static void setCustomFont(View view, FontStyle style) {
        try {
            // Skips non-text views, views whose input type is exactly text with the password
            // variation, and views already carrying the custom-font tag, which this method does
            // not set.
            if (view instanceof TextView
                    && ((TextView) view).getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    && view.getTag(R.id.id_tag_custom_font) == null) {

                ((TextView) view).setIncludeFontPadding(false);
                // Font padding is already off even if loading fails and the typeface stays as it
                // was.
                Typeface font = getTypeface(style, view.getContext());
                if (font != null) {
                    ((TextView) view).setTypeface(font);
                }
            }
      }catch (Exception e) {
            Log.e(TAG, "Error loading font: " + e.getMessage());
        }
    }

    public static Typeface getTypeface(FontStyle style, Context context) {
        Typeface typeface = null;
        try {
             LruCache<String, Typeface> cache = typefaceCache;
             typeface = cache.get(style.getFontPath());
            if (typeface == null) {
                // On a cache miss the asset is loaded and cached; if loading throws, the error is
                // logged and null is returned, which callers must check.
                typeface = Typeface.createFromAsset(context.getAssets(), style.getFontPath());
                cache.put(style.getFontPath(), typeface);
            }
          }catch (Exception e) {
            Log.e(TAG, "Error loading font: " + e.getMessage());
          }
        return typeface;
    }

}
