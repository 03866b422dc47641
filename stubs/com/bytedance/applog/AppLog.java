// Stand-in for ByteDance/Volcengine AppLog (com.bytedance.applog is not served from Maven Central,
// and its collector is not reached): events are written to logcat under the tag "AppLog";
// duration events measure the time they ran, pauses left out.
package com.bytedance.applog;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AppLog {

    private static final String TAG = "AppLog";

    private static InitConfig config;
    private static boolean started;
    private static String userUniqueId;
    private static final Map<String, long[]> durations = new HashMap<>(); // {accumulated ms, running since or -1}

    public static synchronized boolean hasStarted() {
        return started;
    }

    public static synchronized void setEncryptAndCompress(boolean enable) {
    }

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static synchronized void start() {
        if (config == null) {
            Log.e(TAG, "start before init");
            return;
        }
        started = true;
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        if (!started) {
            Log.e(TAG, "event before start: " + event);
            return;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("params", params == null ? new JSONObject() : new JSONObject(params.toString()));
            record.put("user_unique_id", userUniqueId == null ? JSONObject.NULL : userUniqueId);
            record.put("aid", config.getAid());
            record.put("channel", config.getChannel());
        } catch (Exception e) {
            Log.e(TAG, "bad event params: " + event, e);
            return;
        }
        Log.i(TAG, record.toString());
    }

    public static synchronized void startDurationEvent(String event) {
        durations.put(event, new long[]{0, SystemClock.elapsedRealtime()});
    }

    public static synchronized void pauseDurationEvent(String event) {
        long[] d = durations.get(event);
        if (d == null || d[1] < 0) {
            Log.e(TAG, "pause of an event not being timed: " + event);
            return;
        }
        d[0] += SystemClock.elapsedRealtime() - d[1];
        d[1] = -1;
    }

    public static synchronized void resumeDurationEvent(String event) {
        long[] d = durations.get(event);
        if (d == null || d[1] >= 0) {
            Log.e(TAG, "resume of an event not paused: " + event);
            return;
        }
        d[1] = SystemClock.elapsedRealtime();
    }

    public static synchronized void stopDurationEvent(String event, JSONObject params) {
        long[] d = durations.remove(event);
        if (d == null) {
            Log.e(TAG, "stop of an event not being timed: " + event);
            return;
        }
        long ms = d[0] + (d[1] >= 0 ? SystemClock.elapsedRealtime() - d[1] : 0);
        JSONObject withDuration;
        try {
            withDuration = params == null ? new JSONObject() : new JSONObject(params.toString());
            withDuration.put("event_duration", ms);
        } catch (Exception e) {
            Log.e(TAG, "bad event params: " + event, e);
            return;
        }
        onEventV3(event, withDuration);
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
    }
}
