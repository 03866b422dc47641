package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.scheduler;

import android.os.Handler;

/**
 * Runs a task every interval milliseconds on the handler's thread until its holder is cancelled.
 */
public class Scheduler {
    private final Handler mHandler;

    public Scheduler(Handler handler) {
        mHandler = handler;
    }

    public iScheduleHolder schedule(final Runnable task, final int interval) {
        ScheduleItem item = new ScheduleItem(task, interval);
        mHandler.postDelayed(item, interval);
        return item;
    }

    private class ScheduleItem implements Runnable, iScheduleHolder {
        private final Runnable mTask;
        private final int mInterval;
        private boolean mCancelled;

        ScheduleItem(Runnable task, int interval) {
            mTask = task;
            mInterval = interval;
        }

        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            mTask.run();
            if (!mCancelled) {
                mHandler.postDelayed(this, mInterval);
            }
        }

        @Override
        public void cancel() {
            mCancelled = true;
            mHandler.removeCallbacks(this);
        }
    }
}
