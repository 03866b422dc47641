package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.source.Source;

/**
 * Opens this app's page in the system settings, where the user can grant permissions by hand.
 */
public class PermissionSetting {
    private final Source mSource;

    public PermissionSetting(Source source) {
        mSource = source;
    }

    public void execute(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mSource.getContext().getPackageName(), null));
        mSource.startActivityForResult(intent, requestCode);
    }
}
