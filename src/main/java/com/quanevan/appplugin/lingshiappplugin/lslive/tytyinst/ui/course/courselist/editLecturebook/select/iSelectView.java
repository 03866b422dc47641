package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.select;

/**
 * A selector screen that can reload its list.
 */
public interface iSelectView {
    void onReload();
}
