package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.content.Context;

/**
 * Download progress shown in the book page loading dialog.
 */
public class BookLoadingProgress extends DownProgress {
    public BookLoadingProgress(Context context) {
        super(new MBookLoadingDialog(context));
    }
}
