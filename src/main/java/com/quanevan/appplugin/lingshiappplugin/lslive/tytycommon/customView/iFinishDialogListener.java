package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

/**
 * A dialog that can be closed by its presenter.
 */
public interface iFinishDialogListener {
    void closeDialog();
}
