package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

/**
 * AutoRelativeLayout used in layouts that draw a shaped background; callers only show and hide it.
 */
public class RAutoRelativeLayout extends AutoRelativeLayout {

    public RAutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
