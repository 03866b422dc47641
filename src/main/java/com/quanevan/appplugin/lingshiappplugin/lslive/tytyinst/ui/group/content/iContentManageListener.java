package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;


public interface iContentManageListener {
    void addContent();
    void favContent();
    void removeContent();
    void revertState();
}
