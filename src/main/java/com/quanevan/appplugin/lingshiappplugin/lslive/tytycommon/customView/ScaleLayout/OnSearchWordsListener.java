package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout;

/**
 * The search button of the translation bar was tapped for this text.
 */
public interface OnSearchWordsListener {
    void onClickSearchWords(String text);
}
