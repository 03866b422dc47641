package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog;

import android.content.DialogInterface;

public interface iLoadingView {
    void show();

    void dismiss();

    void loadingImgShow();

    void loadingImgDismiss();

    void setCanCancelable(boolean cancelable);

    void setDismissListener(DialogInterface.OnDismissListener onDismissListener);
}
