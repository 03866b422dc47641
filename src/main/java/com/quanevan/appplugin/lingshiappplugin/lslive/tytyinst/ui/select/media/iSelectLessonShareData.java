package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;


public interface iSelectLessonShareData {
    String getSelectedLessonId();
    void setSelectedLessonId(String nSelectedLessionId);
}
