package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iLoadDataListener;

/**
 * Wraps a data listener so the activity's loading view is shown until the first data arrives.
 */
public class LoadDataDialogListener implements iLoadDataListener {
    private final BaseActivity mActivity;
    private final iLoadDataListener mListener;
    private boolean mShowing;

    private LoadDataDialogListener(BaseActivity activity, iLoadDataListener listener) {
        mActivity = activity;
        mListener = listener;
        if (mActivity != null) {
            mActivity.showLoadingView();
            mShowing = true;
        }
    }

    /**
     * Only a BaseActivity has a loading view; for any other context the listener is wrapped
     * without one.
     */
    public static iLoadDataListener create(Context context, iLoadDataListener listener) {
        return new LoadDataDialogListener(context instanceof BaseActivity ? (BaseActivity) context : null, listener);
    }

    @Override
    public void onLoadData(boolean reload, boolean clearbeforeLoad) {
        if (mShowing) {
            mShowing = false;
            mActivity.dismissLoadingView();
        }
        if (mListener != null) {
            mListener.onLoadData(reload, clearbeforeLoad);
        }
    }
}
