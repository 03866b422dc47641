package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission;

import android.app.AlertDialog;
import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.Rationale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.RequestExecutor;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.popwindow.PermissionConstant;

import java.util.List;

/**
 * Explains why permissions that were refused once are asked for again; OK asks, cancel gives up.
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String[] perms = permissions.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(PermissionConstant.transformText(context, perms))
                .setMessage(PermissionConstant.transformContentText(context, perms))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executor.execute())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
