package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.Mdialog;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;

/**
 * MDialog's presenter; the dialog does its work itself, so only the base lifecycle is used.
 */
public class MDialogPresenter extends BasePresenter<MDialogViewInterface> {
}
