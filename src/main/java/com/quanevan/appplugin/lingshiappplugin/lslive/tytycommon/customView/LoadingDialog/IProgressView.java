package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

/**
 * A view that shows download progress for DownProgress.
 */
public interface IProgressView {
    void show();

    void dismiss();

    void setProgressText(String firstText, String secondText);

    void updateProgress(long progress, long max);
}
