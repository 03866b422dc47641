/*
 * Hides a group of views and later restores each one's earlier visibility. hideViews records every
 * view's current visibility before setting it to GONE, and showView sets back the recorded value.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ManagerButtonUtils {

    private View[] mviews;
    private Map<View, Integer> mStatusList = new HashMap<>();

    public void setViews(View... views) {
        mviews = views;
    }

    /**
     * Calling this twice without showView in between records GONE the second time, so showView
     * then leaves the views hidden.
     */
    public void hideViews() {
        if (mviews != null) {
            for (View view : mviews) {
                mStatusList.put(view, view.getVisibility());
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showView() {
        if (mviews != null) {
            for (View view : mviews) {
                if(mStatusList.containsKey(view)) {
                    view.setVisibility(mStatusList.get(view));
                }
            }
        }
    }
}
