/*
 * Wraps one view and clips its drawing to a rounded or oval outline, or turns that clipping off
 * again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.view.View;

public class ViewStyleSetter {

    private View mView;

    public ViewStyleSetter(View view) {
        mView = view;
    }

    public void setRound(float round) {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new RoundViewOutlineProvider(round));
    }

    public void setOval() {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new OvalViewOutlineProvider());
    }

    public void clearShapeStyle() {
        // Only clipping is turned off; the outline provider that was set stays in place.
        mView.setClipToOutline(false);
    }
}
