package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Ticks once a second on the main thread and reports the time passed since a start time
 * ("yyyy-MM-dd HH:mm:ss"; an unreadable value counts from now) as "HH:mm:ss".
 */
public class LSClock {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStartMillis;
    private onShowTime mCallBack;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long seconds = Math.max(0, (System.currentTimeMillis() - mStartMillis) / 1000);
            mCallBack.onShowTime(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    public void startTimer(String startTime, onShowTime callBack) {
        mHandler.removeCallbacks(mTick);
        mCallBack = callBack;
        try {
            mStartMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startTime).getTime();
        } catch (ParseException | NullPointerException e) {
            mStartMillis = System.currentTimeMillis();
        }
        mTick.run();
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
    }

    public interface onShowTime {
        void onShowTime(String showTime);
    }
}
