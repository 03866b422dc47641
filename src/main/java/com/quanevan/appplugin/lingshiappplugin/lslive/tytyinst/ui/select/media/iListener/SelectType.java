package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

/**
 * What a lesson was picked as: a plain lesson (Def) or a lesson of an exam, video or word task.
 */
public enum SelectType {
    Def,
    eExam,
    eVideo,
    eWord
}
