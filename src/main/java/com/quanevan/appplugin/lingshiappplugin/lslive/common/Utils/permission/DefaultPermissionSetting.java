package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.popwindow.PermissionConstant;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.source.AppActivitySource;

import java.util.List;

/**
 * Tells the user which permissions stay refused and offers the app's settings page.
 */
public class DefaultPermissionSetting {
    public static final int kRequestCodeSetting = 0x1202;

    public interface IDialogActionListener {
        void onClickOK();

        void onClickCancel();
    }

    private final Activity mActivity;

    public DefaultPermissionSetting(Activity activity) {
        mActivity = activity;
    }

    public void showSetting(boolean cancelable, List<String> permissions, final IDialogActionListener listener) {
        String[] perms = permissions.toArray(new String[0]);
        new AlertDialog.Builder(mActivity)
                .setCancelable(cancelable)
                .setTitle(PermissionConstant.transformText(mActivity, perms))
                .setMessage(PermissionConstant.transformContentText(mActivity, perms))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    new PermissionSetting(new AppActivitySource(mActivity)).execute(kRequestCodeSetting);
                    if (listener != null) {
                        listener.onClickOK();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClickCancel();
                    }
                })
                .show();
    }
}
