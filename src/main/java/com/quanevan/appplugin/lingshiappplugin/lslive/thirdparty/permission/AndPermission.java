package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

import android.app.Activity;
import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.checker.StandardChecker;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    /**
     * True when some permission is refused and the system will no longer show its prompt
     * ("don't ask again"), so only the settings page can grant it. Needs an activity to tell.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        StandardChecker checker = new StandardChecker();
        for (String permission : permissions) {
            if (!checker.hasPermission(context, permission)
                    && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
