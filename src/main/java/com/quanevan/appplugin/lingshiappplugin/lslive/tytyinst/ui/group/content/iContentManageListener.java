package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;


/**
 * Add, remove and favourite actions on class material.
 */
public interface iContentManageListener {
    void addContent();
    void favContent();
    void removeContent();
    void revertState();
}
