/*
 * Routes runtime permission requests to per-request listeners. requestPermission obtains a request
 * code from ActivityActionBase for the listener and asks the activity. The activity must forward
 * its result to onRequestPermissionsResult, which passes the code to onActionDone and calls the
 * listener it returns.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class RequestPermissionsResult {

    Activity mActivity;

    public void requestPermission(String[] pers , iPermisionResultListener actionResultListener){
        int requestCode = mActivityAction.newActionId(actionResultListener);
        ActivityCompat.requestPermissions(mActivity, pers, requestCode);
    }

    ActivityActionBase<iPermisionResultListener> mActivityAction = new ActivityActionBase<>();

    public RequestPermissionsResult(Activity activity) {
        mActivity = activity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        iPermisionResultListener actionResultListener = mActivityAction.onActionDone(requestCode);
        // A request code with no registered listener yields null, so that result is dropped.
        if (actionResultListener != null) {
            actionResultListener.onRequestPermissionsResult(permissions, grantResults);
        }
    }
}
