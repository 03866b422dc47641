package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AppActivitySource extends Source {
    private final Activity mActivity;

    public AppActivitySource(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }
}
