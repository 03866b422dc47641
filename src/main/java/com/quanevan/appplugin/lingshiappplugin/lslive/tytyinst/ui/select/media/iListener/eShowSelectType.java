package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

/**
 * Which kind of lesson a selector shows for the task being set.
 */
public enum eShowSelectType {
    eExam,
    eVideo,
    eWord
}
