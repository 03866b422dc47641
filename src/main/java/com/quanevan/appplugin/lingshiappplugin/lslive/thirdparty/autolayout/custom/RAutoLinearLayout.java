package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

/**
 * AutoLinearLayout used in layouts that draw a shaped background; callers only show and hide it.
 */
public class RAutoLinearLayout extends AutoLinearLayout {

    public RAutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
