package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

/**
 * Told when an exam was picked for a task.
 */
public interface SelectExamTaskCallback {
    void callBack();
}
