package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.subview;

/**
 * Activity lifecycle calls passed on to a subview.
 */
public interface iSubviewStatusListener {
    void onPause();

    void onResume();

    void onRestart();

    void onStop();
}
