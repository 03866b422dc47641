package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
