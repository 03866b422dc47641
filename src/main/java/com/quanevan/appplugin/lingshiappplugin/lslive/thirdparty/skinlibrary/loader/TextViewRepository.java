/*
 * Static registry of TextViews: each receives the current typeface when registered, and applyFont
 * pushes any later font to all of them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import android.graphics.Typeface;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class TextViewRepository {

    /**
     * Holds strong references, so a view stays listed and reachable until remove or clear is
     * called.
     */
    private static List<TextView> mTextViews = new ArrayList<TextView>();

    public static void add(TextView textView) {
        mTextViews.add(textView);
        textView.setTypeface(TypefaceUtils.CURRENT_TYPEFACE);
    }

    public static void clear() {
        mTextViews.clear();
    }

    public static void remove(TextView textView) {
        mTextViews.remove(textView);
    }

    public static void applyFont(Typeface typeface) {
        for (TextView textView : mTextViews) {
            textView.setTypeface(typeface);
        }
    }
}
