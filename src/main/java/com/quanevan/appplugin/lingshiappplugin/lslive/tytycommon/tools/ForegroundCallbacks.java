package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts started activities of the app and tells listeners when the app comes to the front
 * (first one started) or goes to the back (last one stopped).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks sInstance;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private int mStarted;

    /**
     * Registers on the application of Global.context; repeated calls return the same instance.
     */
    public static ForegroundCallbacks init() {
        if (sInstance == null) {
            sInstance = new ForegroundCallbacks();
            ((Application) Global.context.getApplicationContext()).registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) {
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStarted > 0 && --mStarted == 0) {
            for (Listener listener : mListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
