/*
 * Reads the host app's package name, version name and app name once at construction and returns
 * them from getters, with an optional build number appended to the version.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quanevan.appplugin.lingshiappplugin.R;

public class LSPackageInfo {
    private Context mContext;
    private String mPackageName;
    private String mVersionName = "";
    private String mAppName;
    PackageManager mPackageManager;

    public LSPackageInfo(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mPackageName = context.getPackageName();
        try {
            // If the package lookup fails the error is printed and mVersionName keeps its empty
            // default.
            mVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mAppName = context.getResources().getString(R.string.app_name);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getVersionName(int pVersion) {
        String lVer = mVersionName;
        if (pVersion == 0) {
            return lVer;
        } else {
            return String.format("%s.%d", lVer, pVersion);
        }
    }

    public String getAppName() {
        return mAppName;
    }
}
