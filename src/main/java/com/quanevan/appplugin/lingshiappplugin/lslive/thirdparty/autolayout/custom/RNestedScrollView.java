package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll container used by layouts (the platform ScrollView, androidx core is not here).
 */
public class RNestedScrollView extends ScrollView {

    public RNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
