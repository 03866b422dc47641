package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

/**
 * A stack of subviews of which only the top one shows.
 */
public interface iSubviewStock {
    void push(UISubviewBase view);

    void popTop();

    void showBottom();

    int size();
}
