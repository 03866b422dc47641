/*
 * Pairs a layout resource id with the view later inflated from it; findView casts to whatever type
 * the caller expects and needs inflate to have run first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.View;

public class ResView {
    private int mResId;
    private View mView;

    public ResView(int resId) {
        this.mResId = resId;
    }

    public int getResId() {
        return mResId;
    }

    public View getView() {
        return mView;
    }

    public void inflate(View view) {
        mView = view;
    }

    public <TYPE> TYPE findView(int resId) {
        return  (TYPE) mView.findViewById(resId);
    }
}
