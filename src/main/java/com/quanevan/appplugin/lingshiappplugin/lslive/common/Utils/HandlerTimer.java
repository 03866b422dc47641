/*
 * Runs a Runnable on a Handler in one of three ways: once, repeatedly with a fixed gap between
 * runs, or on each tick of a 60-second CountDownTimer that restarts after each round. The current
 * task lives in mRunnable, and cancellation lives in the mCancel flag; queued wrappers read both
 * when they fire. cancel stops every mode by setting the flag, clearing the queue and cancelling
 * the countdown. isPending reports whether a task is still set.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

public class HandlerTimer {
    private boolean         mCancel      = false;
    private Runnable        mRunnable    = null;
    private long            mDelayMillis;
    private Handler         mHandler;

    private long            mNextRunTime;
    private CountDownTimer countDownTimer;

    /**
     * new Handler() binds to the calling thread's Looper, so this constructor needs a thread that
     * has one.
     */
    public HandlerTimer() {
        mHandler = new Handler();
    }

    public HandlerTimer(Looper looper) {
        mHandler = new Handler(looper);
    }
    /**
     * Each call queues a new wrapper without removing earlier ones; a wrapper that is still queued
     * also sees mCancel false and runs the latest mRunnable.
     */
    public void postDelayed(Runnable runnable, long delay) {
        mRunnable = runnable;
        mCancel = false;
        postDelayedInternal(delay, true);
    }
    public void postInternal(Runnable runnable, long delay) {
        mRunnable = runnable;
        mCancel = false;
        postInternalByCountDownTimer(delay, true);
    }
    public void postOnce(Runnable runnable, long delay) {
        mRunnable = runnable;
        mCancel = false;
        postDelayedInternal(delay,false);
    }
    /**
     * The next run is queued only after the current one returns, so the period is delay plus the
     * task's run time. Exceptions are printed and do not end the loop, and a cancel made inside
     * the task is caught by the second mCancel check.
     */
    private void postDelayedInternal(final long delay, final boolean interval){
        mHandler.postDelayed(new Runnable() {
            int i=0;
            @Override
            public void run() {
                if (!mCancel) {
                    try {
                        mRunnable.run();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (!mCancel && interval) {
                        postDelayedInternal(delay, interval);
                    } else {
                        mCancel = true;
                        mHandler.removeCallbacks(mRunnable);
                        mRunnable = null;
                    }
                }
            }

        },delay);
    }

    /**
     * With a delay of 1000, each 60-second round ticks roughly once per second. onFinish then
     * restarts the same timer unless it was cancelled or interval is false.
     */
    private void postInternalByCountDownTimer(final long delay, final boolean interval){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        // 每轮计时 60 秒，结束后如仍需循环则重新开始
        countDownTimer = new CountDownTimer(60*1000,delay) {
            int i=0;
            @Override
            public void onTick(long millisUntilFinished) {
                if(mRunnable == null){
                    cancel();
                }else {
                    mRunnable.run();
                }
            }

            @Override
            public void onFinish() {

                if (!mCancel && interval) {
                    cancel();
                    start();
                } else {
                    mCancel = true;
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
            }
        };
        countDownTimer.start();
    }

    private void postInternal(final long internalTime,final boolean interval){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mCancel) {
                    try {
                        mRunnable.run();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!mCancel && interval) {
                        postDelayed(mRunnable,internalTime);
                    } else {
                        mCancel = true;
                        mHandler.removeCallbacks(mRunnable);
                        mRunnable = null;
                    }
                }
            }
        });
    }

    /**
     * Stops both modes: queued handler wrappers are removed and the countdown is cancelled.
     */
    public void cancel(){
        mCancel = true;
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mRunnable = null;
    }
    /**
     * Clears queued wrappers only; mCancel, mRunnable and the countdown stay as they are, so
     * isPending can still return true.
     */
    public void removeAllCallback(){
        mHandler.removeCallbacksAndMessages(null);
    }
    public boolean isPending(){
        return !mCancel && (mRunnable != null);
    }
}
