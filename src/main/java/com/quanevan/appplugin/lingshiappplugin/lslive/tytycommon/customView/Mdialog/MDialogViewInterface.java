package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.Mdialog;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;

/**
 * The view side of MDialog.
 */
public interface MDialogViewInterface extends BaseView {
}
