/*
 * Runs a listener's onFinish(true) on LSScheduledPool after a delay of mills milliseconds. The
 * returned future lets the caller cancel the callback before it fires. A null listener only
 * schedules an empty task.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class FutureUtils {
    public static ScheduledFuture<?> waitFinish(int mills, final iAsyncCallListener listener){
        return LSScheduledPool.getInstance().schedule(() -> {
            if (listener != null) {
                listener.onFinish(true);
            }
        }, mills,TimeUnit.MILLISECONDS);
    }
}
