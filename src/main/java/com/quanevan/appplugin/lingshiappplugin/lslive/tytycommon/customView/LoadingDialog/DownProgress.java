/*
 * Drives an IProgressView from a GroupProgress: callers report through getProgressListener, and
 * the combined total is forwarded to updateProgress. show displays the view only after a 500 ms
 * delay, and a dismiss within that delay keeps it from appearing. As a lifecycle observer it
 * releases the view on ON_DESTROY.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.GroupProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class DownProgress implements LifecycleObserver {
    private boolean mShowing = false;
    private boolean mShown = false;
    private GroupProgress mProgressListener;
    private IProgressView mProgressView;
    private Handler mHandler;

    public DownProgress(IProgressView progressView) {
        this.mProgressView = progressView;
        mProgressListener = new GroupProgress();
        mProgressListener.setTotalProgress(new iProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // The field is read into a local once, so the null check and the call use the same
                // reference even if release clears the field meanwhile.
                IProgressView view = mProgressView;
                if (view != null) {
                    view.updateProgress(progress, max);
                }
            }
        });
        // A Handler built without a Looper argument posts to the constructing thread's Looper, so
        // this object must be created on a thread that has one.
        mHandler = new Handler();
    }

    public iGroupProgressListener getProgressListener() {
        return mProgressListener;
    }

    public void show() {
        mShowing = true;
        // dismiss does not remove this runnable; the runnable checks mShowing instead.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果在延迟的过程中相关进度条被关闭，则不出现该进度条
                if (mShowing) {
                    mProgressView.show();
                    mShown = true;
                    mShowing = false;
                }
            }
        }, 500);
    }


    public void setProgressText(String firstText, String secondText) {
        // Must not be called after release, which clears mProgressView.
        mProgressView.setProgressText(firstText, secondText);
    }

    public void setProgressTextId(int textId1, int textId2) {
        String text1 = "";
        // An id of 0 means no text and gives an empty string.
        if (textId1 != 0) {
            text1 = SkinResourcesUtils.getString(textId1);
        }

        String text2 = "";
        if (textId2 != 0) {
            text2 = SkinResourcesUtils.getString(textId2);
        }

        mProgressView.setProgressText(text1, text2);
    }

    public void dismiss() {
        mShowing = false;

        if (mShown && mProgressView != null) {
            mProgressView.dismiss();
        }

        // mShown is cleared so that a second dismiss does not dismiss the view again.
        mShown = false;
    }

    public void release() {
        dismiss();
        mProgressView = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(LifecycleOwner source) {
        Logger.d("DownProgress", "onDestroy");
        if (source != null) {
            // Removing itself first stops further lifecycle callbacks before the view reference is
            // dropped.
            source.getLifecycle().removeObserver(this);
        }

        release();
    }

}
