package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog;

import android.app.Activity;

public interface iLoadingViewCreator {
    iLoadingView create(Activity activity);
}
