package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;

/**
 * Told whether any class is selected, so the confirm button can follow.
 */
public interface iHasSelectGroup {
    void hasSelectGroup(boolean hasSelect);
}
