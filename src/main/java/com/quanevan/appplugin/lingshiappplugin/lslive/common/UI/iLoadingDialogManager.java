package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

public interface iLoadingDialogManager {
    void show();

    void dismiss();
}
