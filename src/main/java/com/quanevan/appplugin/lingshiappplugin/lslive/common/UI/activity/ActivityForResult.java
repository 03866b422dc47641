/*
 * Starts activities and routes their results to per-call listeners. The request code is an id
 * taken from ActivityActionBase, and onActivityForResult uses that code to find the listener
 * again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

import android.app.Activity;
import android.content.Intent;

public class ActivityForResult {
    private Activity mActivity;
    private ActivityActionBase<ResultListener> mActivityAction = new ActivityActionBase<>();

    public ActivityForResult(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * With a null listener the activity starts plainly, so no result will come back. The
     * transition (0, 0) turns off the enter and exit animations.
     */
    public void startActivityForResult(Intent intent, ResultListener listener) {
        if (listener != null) {
            mActivity.startActivityForResult(intent, mActivityAction.newActionId(listener));
        } else {
            mActivity.startActivity(intent);
        }
        mActivity.overridePendingTransition(0, 0);
    }

    /**
     * The host should forward its onActivityResult here. Request codes not issued by this object,
     * or already handled, find no listener and are ignored.
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        ResultListener listener = mActivityAction.onActionDone(requestCode);
        if (listener != null) {
            listener.onActivityForResult(resultCode, data);
        }
    }

    public interface ResultListener {
        void onActivityForResult(int resultCode, Intent data);
    }

    public Activity getActivity() {
        return mActivity;
    }
}
