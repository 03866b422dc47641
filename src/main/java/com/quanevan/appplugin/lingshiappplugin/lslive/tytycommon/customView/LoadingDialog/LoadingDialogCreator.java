package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog.iLoadingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog.iLoadingViewCreator;

/**
 * Makes the app's loading view: MLoadingDialog.
 */
public class LoadingDialogCreator implements iLoadingViewCreator {
    @Override
    public iLoadingView create(Activity activity) {
        return new MLoadingDialog(activity);
    }
}
