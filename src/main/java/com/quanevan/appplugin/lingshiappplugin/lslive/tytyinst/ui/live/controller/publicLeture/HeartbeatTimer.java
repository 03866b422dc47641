/*
 * Runs a once-per-second watchdog for link-mic heartbeats. regist resets the flags and starts a
 * Timer; each tick asks the callback to send a heartbeat until nothing has been received for
 * longer than the allowed wait. At that point it reports failure and stop. Callers push receive
 * times through setLastTimeReceiveHeatBeat, and mIsLinking selects the wait limit.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTimer {


    private Timer mHeartBeatTimer;
    private long mLastTimeReceiveHeatBeat;
    private boolean mIsLinking;
    private boolean mSendFinish = false;
    private boolean mReceiveFinish = false;


    public void regist(final iHeartbeatCallback callback) {
        // Counts the timeout from one second in the future, giving a grace period before the first
        // heartbeat is expected.
        mLastTimeReceiveHeatBeat = System.currentTimeMillis() + 1 * 1000;
        mReceiveFinish = false;
        mSendFinish = false;

        // Cancels any earlier timer so only one watchdog ticks at a time.
        stopTimer();

        mHeartBeatTimer = new Timer();
        mHeartBeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // For example, with the last receive at 10,000 ms and a limit of L, the first tick
                // after 10,000 + L trips the timeout.
                if (!mReceiveFinish && System.currentTimeMillis() - mLastTimeReceiveHeatBeat > HeartbeatConstants.getMaxLinkMicWaitTime(mIsLinking)) {

                    LSLogUtils.dAli("心跳断开了， %s", "断开时间： " + mLastTimeReceiveHeatBeat);
                    mReceiveFinish = true;

                    if(mSendFinish) {
                        callback.onStopHeartbeat();
                    }
                    // On the tripping tick mSendFinish is still false after regist, so failure is
                    // reported first, and the block below then issues onStopHeartbeat in the same
                    // tick.
                    callback.onLinkMicFailed();
                }

                // Once receiving has finished, every later tick only repeats the stop and skips
                // sending.
                if (mReceiveFinish) {
                    callback.onStopHeartbeat();
                    mSendFinish = true;
                    return;
                }

                callback.onStartHeartbeat();
            }
        }, 1000L, 1000L);
    }


    public void setLastTimeReceiveHeatBeat(long lastTimeReceiveHeatBeat) {
        mLastTimeReceiveHeatBeat = lastTimeReceiveHeatBeat;
    }

    public void setLinking(boolean linking) {
        mIsLinking = linking;
    }

    public boolean isLinking() {
        return mIsLinking;
    }

    public boolean isReceiveFinish() {
        return mReceiveFinish;
    }

    public void stopTimer() {
        if (mHeartBeatTimer != null) {
            mHeartBeatTimer.cancel();
            // Clearing the reference makes stopTimer and regist safe to call again.
            mHeartBeatTimer = null;
        }
    }

    public interface iHeartbeatCallback {

        void onStartHeartbeat();

        void onStopHeartbeat();

        void onLinkMicFailed();

    }


}
