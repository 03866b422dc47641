package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;


/**
 * The lesson picked in the lesson selector, shared with its pages.
 */
public interface iSelectLessonShareData {
    String getSelectedLessonId();
    void setSelectedLessonId(String nSelectedLessionId);
}
