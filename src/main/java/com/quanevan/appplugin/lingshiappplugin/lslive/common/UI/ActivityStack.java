/*
 * Tracks activities as a stack of weak references with the newest last, so the UI layer can find
 * the current top screen, send loading-indicator calls to it, and close activities in bulk or by
 * class. Creating an activity or bringing it to the front moves it to the end, after removing its
 * earlier entry and any cleared references. Every access to the list synchronizes on the list
 * itself. Weak references mean this stack does not keep destroyed activities reachable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack {
    String TAG = getClass().getSimpleName();

    /**
     * Ordered oldest first, and the last element is treated as the top. Entries can hold cleared
     * references until some pass removes them.
     */
    private ArrayList<WeakReference<BaseActivity>> mActivities = new ArrayList<WeakReference<BaseActivity>>();

    public BaseActivity topActivity() {
        synchronized (mActivities) {
            // Walks down from the end and removes cleared, finishing or destroyed entries as it
            // goes, so the list is also trimmed. For example, [A, B(finishing)] returns A and
            // leaves [A].
            while (mActivities.size() > 0) {
                int len = mActivities.size() - 1;
                WeakReference<BaseActivity> wr = mActivities.get(len);
                BaseActivity activity = wr.get();
                if (activity != null && isActivityActive(activity)) {
                    return activity;
                }

                mActivities.remove(len);
            }
        }
        return null;
    }

    public void onActivityDestory(BaseActivity activity) {

    }

    public void onActivityToFront(BaseActivity baseActivity) {
        // Removing first keeps each activity in the list at most once, so showing it again moves
        // it to the top instead of duplicating it.
        removeExistActivity(baseActivity);

        synchronized (mActivities) {
            mActivities.add(new WeakReference<BaseActivity>(baseActivity));
        }
    }

    public void onActitivyCreate(BaseActivity baseActivity) {
        removeExistActivity(baseActivity);

        synchronized (mActivities) {
            // Logs the current count and the class names of entries before adding, for diagnostics
            // only.
            Log.i(TAG, String.format("count: %d ", mActivities.size()));
            for (WeakReference<BaseActivity> weakOne : mActivities) {
                BaseActivity one = weakOne.get();
                if (one != null) {
                    Log.i(TAG, one.getClass().getSimpleName());
                }
            }
            mActivities.add(new WeakReference<BaseActivity>(baseActivity));
        }
    }

    private void removeExistActivity(BaseActivity activity) {
        synchronized (mActivities) {
            // The index advances only when nothing was removed, because removal shifts the next
            // element into slot i.
            for (int i = 0; i < mActivities.size(); ) {
                WeakReference<BaseActivity> wr = mActivities.get(i);
                BaseActivity one = wr.get();
                if (one == null || one == activity) {
                    mActivities.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    public static boolean isActivityActive(BaseActivity activity) {
        if (activity.isFinishing()) {
            return false;
        }

        // Any Throwable from isDestroyed is printed, and the activity is then counted as active.
        try {
            if (activity.isDestroyed()) {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }

    public void finishAllActivities() {
        synchronized (mActivities) {
            // Each finish is wrapped so that one failure does not stop the rest. The list is
            // cleared afterwards either way.
            for (WeakReference<BaseActivity> weakOne : mActivities) {
                try {
                    BaseActivity one = weakOne.get();
                    if (one != null && isActivityActive(one)) {
                        one.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mActivities.clear();
        }
    }

    public void finishActivitiesIgnore(Class<?> ignoreClazz) {
        synchronized (mActivities) {
            for (WeakReference<BaseActivity> weakOne : mActivities) {
                try {
                    BaseActivity one = weakOne.get();
                    if (one != null && isActivityActive(one)) {
                        // Instances of the given class, subclasses included, are left running. The
                        // clear below still drops them, so they are no longer tracked.
                        if (!ignoreClazz.isInstance(one)) {
                            one.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mActivities.clear();
        }
    }

    public void finishActivity(Class<?> ignoreClazz) {
        synchronized (mActivities) {
            for (int i = 0; i < mActivities.size(); i++) {
                WeakReference<BaseActivity> weakOne = mActivities.get(i);
                try {
                    BaseActivity one = weakOne.get();
                    if (one != null && isActivityActive(one)) {
                        // Finishes and removes instances of the given class. The i-- compensates
                        // for the shift after removal, so the next entry is not skipped.
                        if (ignoreClazz.isInstance(one)) {
                            one.finish();
                            mActivities.remove(weakOne);
                            i--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void showLoadingView() {
        // Goes through topActivity, so stale entries at the end are pruned first. Does nothing
        // when no active activity remains.
        BaseActivity activity = topActivity();
        if (activity != null) {
            activity.showLoadingView();
        }
    }

    public void dismissLoadingView() {
        synchronized (mActivities) {
            // Searches from the top down and stops at the first active activity whose
            // dismissLoadingView returns true, leaving lower activities untouched.
            for (int i = mActivities.size() - 1; i >= 0; --i) {
                BaseActivity one = mActivities.get(i).get();
                if (one != null && one.isActive() && one.dismissLoadingView()) {
                    break;
                }
            }
        }
    }

    public BaseActivity getActivity(Class clazz) {
        synchronized (mActivities) {
            for (int i = mActivities.size() - 1; i >= 0; --i) {
                BaseActivity one = mActivities.get(i).get();
                if (one != null) {
                    // Compares the exact runtime class, so subclasses do not match, and the newest
                    // matching entry wins.
                    if (one.getClass() == clazz) {
                        return one;
                    }
                }
            }
        }
        return null;
    }

    public BaseActivity isNotTopActivity(Class clazz) {
        synchronized (mActivities) {
            // Starting at size-2 skips the top entry, so a match is returned only if it lies below
            // the top. An empty or single-entry list yields null.
            for (int i = mActivities.size() - 2; i >= 0; --i) {
                BaseActivity one = mActivities.get(i).get();
                if (one != null) {
                    if (one.getClass() == clazz) {
                        return one;
                    }
                }
            }
        }
        return null;
    }
}
