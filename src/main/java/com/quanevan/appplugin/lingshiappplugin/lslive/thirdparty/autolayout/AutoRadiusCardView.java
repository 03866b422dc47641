package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An AutoCardView; its corner radius comes from the CardView attributes.
 */
public class AutoRadiusCardView extends AutoCardView {

    public AutoRadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
