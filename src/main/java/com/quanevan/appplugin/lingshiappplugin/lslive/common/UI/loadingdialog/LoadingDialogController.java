/*
 * Shows and hides one loading view per activity, created lazily through the supplied
 * iLoadingViewCreator and guarded by a counter that is 0 while hidden and 1 while shown. show
 * raises the counter and displays the view, optionally hiding its loading image for
 * kDelayDismissTime so a quick load never shows it; dismiss lowers the counter and hides the view
 * at zero. release zeroes the counter and schedules a final dismiss on the shared handler taken
 * from CommonGlobal. Every counter change happens inside synchronized(this).
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;

import java.lang.ref.WeakReference;

public class LoadingDialogController {
    private final int kDelayDismissTime = 500;
    /**
     * Held weakly so the controller does not keep a finished activity alive; show does nothing
     * once the reference has been cleared.
     */
    private WeakReference<Activity> mActivity = null;
    private int                      mRefCount 	   = 0;

    private iLoadingView             mLoadingView     = null;
    private Handler                  mMainHandler     = null;
    private iLoadingViewCreator      mLoadingViewCreator;

    public LoadingDialogController(Activity activity, iLoadingViewCreator loadingViewCreator) {
        mActivity = new WeakReference<>(activity);
        mLoadingViewCreator = loadingViewCreator;
        mMainHandler = CommonGlobal.sInst.mainHandler;
    }

    public void show(boolean delayShow) {
        show(delayShow, false);
    }

    /**
     * Only a call that finds the counter at 0 takes effect, and it sets the counter to 1. While
     * the view is up, further calls return without changing the counter or canCancelable, so one
     * dismiss hides the view however many times show ran.
     */
    public void show(boolean delayShow, boolean canCancelable) {
        synchronized (this) {
            Activity activity = mActivity.get();
            if (null == activity) {
                return;
            }
            if (null == mLoadingView) {
                mLoadingView = mLoadingViewCreator.create(activity);
            }

            if (mRefCount == 0) {
                ++mRefCount;
                mLoadingView.setCanCancelable(canCancelable);
                mLoadingView.show();
                // Example: delayShow is true and dismiss comes after 300 ms, so the counter is
                // back at 0 when the 500 ms runnable runs and the image is never shown. Once
                // release's runnable has nulled the handler, delayed shows take the else branch
                // and show the image at once.
                if (delayShow && null != mMainHandler) {
                    mLoadingView.loadingImgDismiss();
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRefCount != 0) {
                                mLoadingView.loadingImgShow();
                            }
                        }
                    }, kDelayDismissTime);
                } else {
                    mLoadingView.loadingImgShow();
                }
            }
        }
    }

    public void dissmiss() {
        dissmiss(null);
    }

    public void dissmiss(DialogInterface.OnDismissListener dismissListener) {
        synchronized (this) {
            if (mRefCount > 0) {
                --mRefCount;
                if (mRefCount == 0) {
                    if (null != dismissListener) {
                        mLoadingView.setDismissListener(dismissListener);
                    }
                    mLoadingView.dismiss();
                }
            }
        }
    }

    public boolean isLoading() {
        synchronized (this) {
            return mRefCount > 0;
        }
    }

    /**
     * Lowers the counter without hiding the view, so a later dismiss finds 0 and skips
     * mLoadingView.dismiss.
     */
    public void onKeyDownForBack() {
        synchronized (this) {
            if (mRefCount > 0) {
                --mRefCount;
            }
        }
    }

    public void release() {
        synchronized (this) {
            mRefCount = 0;
            if (null != mMainHandler) {
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingView != null) {
                            mLoadingView.dismiss();
                        }
                        mMainHandler = null;
                    }
                }, kDelayDismissTime);
            }
        }
    }
}
