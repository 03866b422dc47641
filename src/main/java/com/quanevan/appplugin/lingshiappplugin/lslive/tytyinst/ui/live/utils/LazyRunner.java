package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils;

import android.os.SystemClock;

/**
 * Runs a task at most once per interval; calls inside the interval are dropped.
 */
public class LazyRunner {
    private final long mIntervalMs;
    private long mLastRunTime;
    private boolean mHasRun;

    public LazyRunner(long intervalMs) {
        mIntervalMs = intervalMs;
    }

    public synchronized void run(Runnable task) {
        long now = SystemClock.elapsedRealtime();
        if (mHasRun && now - mLastRunTime < mIntervalMs) {
            return;
        }
        mHasRun = true;
        mLastRunTime = now;
        task.run();
    }
}
