/*
 * Drives a repeating roughly one-second tick from AlarmManager: start registers a broadcast
 * receiver, builds a PendingIntent and schedules a one-shot wake-up alarm, and each delivery
 * reschedules the next alarm before running the shared AlarmObservable. The alarm manager,
 * PendingIntent, running flag and observable are static and shared by all instances, while the
 * context and receiver belong to the instance that called start. cancel drops the observable, so
 * observers must be added again after the next start.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public class AlarmTimer {

    /**
     * Set in setAlarm and cleared in cancel; while true, start returns at once, so a second start
     * on any instance is ignored.
     */
    private static boolean hasTimeTask;
    private Context context;
    private static AlarmManager mAlarmManager;
    AlarmReceiver alarmReceiver;
    private String ALARM_EVENT = "com.example.performance.alarm";
    private static int mDelay = 1000;
    private static AlarmObservable observable;


    /**
     * Null before the first start and after cancel.
     */
    public AlarmObservable getObservable() {
        return observable;
    }

    public void start(Context cxt) {
        if (hasTimeTask) {
            Log.e("定时器", "重复启动 ");
            return;
        }
        context = cxt;
        if (observable == null) {
            observable = new AlarmObservable();
        }
        if (alarmReceiver == null) {
            // 初始化定时器
            alarmReceiver = new AlarmReceiver();
        }

        final IntentFilter filter = new IntentFilter(ALARM_EVENT);
        // From API 34 the receiver is registered with the not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            final int RECEIVER_NOT_EXPORTED = 0x4;
            context.registerReceiver(alarmReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(alarmReceiver, filter);
        }

        setAlarm();
    }

    public void cancel() {
        if (mAlarmManager != null && pIntent != null) {
            mAlarmManager.cancel(pIntent);
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // it is ignored so cancel still resets the state below.
        try {
            if (context != null && alarmReceiver != null) {
                context.unregisterReceiver(alarmReceiver);
            }
        } catch (IllegalArgumentException ignored) {
        }
        alarmReceiver = null;
        context = null;
        observable = null;
        hasTimeTask = false;
        Log.e("定时器", "cancel ");
    }

    private void setAlarm() {
        // The PendingIntent is static and built once, so later starts reuse it; the explicit
        // package keeps the broadcast within this app.
        if (pIntent == null) {
            Intent intent = new Intent(ALARM_EVENT);
            intent.setPackage(context.getPackageName());
            int flag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            pIntent = PendingIntent.getBroadcast(context, 0, intent, flag);
        }

        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        hasTimeTask = true;
        setTimer();
    }


    private static PendingIntent pIntent;


    private static void repeatAlarm() {
        mAlarmManager.cancel(pIntent);
        setTimer();
    }

    private static void setTimer() {
        if (mAlarmManager != null && pIntent != null) {
            mAlarmManager.cancel(pIntent);
        }
        // Schedules a single alarm mDelay ms from now, e.g. at 10000 ms the next fires near 11000
        // ms; the tick repeats only because the receiver calls repeatAlarm on each delivery.
        mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mDelay, pIntent);
    }

    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                repeatAlarm();
                observable.run();
            }
        }
    }
}
