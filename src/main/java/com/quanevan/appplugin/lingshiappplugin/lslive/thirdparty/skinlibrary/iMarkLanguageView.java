package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary;

import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.ISetSkinListener;

/**
 * Skinned setters for a screen's views: background, text, image and text colour follow the skin.
 */
public interface iMarkLanguageView extends ISetSkinListener {
    void setThemeBackground(int viewId, int attrRid);

    void setText(TextView view, int attrRid);

    void setText(int viewId, int attrRid);

    void setThemeImageResource(int imageViewId, int attrRid);

    void setThemeImageResource(View imageView, int attrRid);

    void setThemeTextColor(TextView colorTextView, int attrRid);
}
