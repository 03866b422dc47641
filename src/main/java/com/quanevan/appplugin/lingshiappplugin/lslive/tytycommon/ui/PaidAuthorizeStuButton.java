/*
 * Layout container that inflates paid_authorize_stu_button_layout into itself. The one- and
 * two-argument constructors chain to the three-argument one, so every creation path, including XML
 * inflation, gets the same child views.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

/**
 * 带有权限控制的按钮
 */

public class PaidAuthorizeStuButton extends AutoRelativeLayout {
    public PaidAuthorizeStuButton(Context context) {
        this(context, null);
    }

    public PaidAuthorizeStuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaidAuthorizeStuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.paid_authorize_stu_button_layout, this);
    }


}
