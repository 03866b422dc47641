package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;


/**
 * Told when the header's back button is pressed.
 */
public interface iActivityHeaderViewListener {
    void backPressed();
}
