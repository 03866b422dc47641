/*
 * Checks whether a fixed HTTPS page can be reached and logs the outcome and elapsed time, running
 * one check at a time on the shared app thread pool. logTWBNetworkInfo queues a CheckerRunnable
 * and starts it only when nothing else is queued. When a check finishes, its callback logs the
 * result, and handleCacheList drops the finished head and starts the next queued check. The queue
 * and the counter are guarded by the instance lock, which both logTWBNetworkInfo and
 * handleCacheList take.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.ThreadPool;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

public class TWBChecker {
    private final ThreadPool mPool = AppThreadPool.getInstance();
    /**
     * Queue of checks: its head is the check currently running on the pool, and the rest wait for
     * it to finish.
     */
    private final LinkedList<CheckerRunnable> mCacheList = new LinkedList<>();

    private static volatile TWBChecker instance;
    /**
     * Counts calls to logTWBNetworkInfo. Logs read it when a result arrives, so with several
     * queued checks they print the latest count rather than the finished check's own number.
     */
    private static long mIndex = 0;

    private TWBChecker() {}

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static TWBChecker getInstance() {
        if (instance == null) {
            synchronized (TWBChecker.class) {
                if (instance == null) {
                    instance = new TWBChecker();
                }
            }
        }

        return instance;
    }

    private String getUrl() {
        return "https://res.qcloudtiw.com/introduction.html";
    }

    public synchronized void logTWBNetworkInfo(String org) {
        mIndex++;

        // The Param inside is built now, so its start time is the moment of queueing, and the
        // logged duration includes any wait behind earlier checks.
        CheckerRunnable runnable = createCheckerRunnable(org, this::handleResult);
        mCacheList.addLast(runnable);
        // A size of 1 means no check was running, so this one starts at once; otherwise the
        // finishing check starts it later from handleCacheList.
        if (mCacheList.size() == 1) {
            mPool.execute(runnable);
        }
    }

    private static void logCheckException(String message) {
        LSLogUtils.dTwbTag("LS_ANDROID_TWB ERROR", String.format("index:%s, CHECK_TWB_API Exception message: %s", mIndex, message));
    }

    /* ---------- internal method ---------- */
    private CheckerRunnable createCheckerRunnable(String org, Callback callback) {
        return new CheckerRunnable(getUrl(), new Param(org), callback);
    }

    private void handleResult(Response result) {
        if (result == null) {
            logCheckException("CHECK_TWB_API response is null.");
            return;
        }

        // For example, a check queued at 1000 ms whose result arrives at 1350 ms logs a time of
        // 350 ms.
        long timeConsuming = System.currentTimeMillis() - result.param.startTime;

        LSLogUtils.dTwbTag(result.success ? "LS_ANDROID_TWB INFO" : "LS_ANDROID_TWB ERROR",
                String.format("index:%s, CHECK_TWB_API status: %s, time: %s ms, origin: %s", mIndex, result.success, timeConsuming, result.param.origin));

        handleCacheList();
    }

    private synchronized void handleCacheList() {
        mCacheList.pollFirst();
        if (!mCacheList.isEmpty()) {
            mPool.execute(mCacheList.getFirst());
        }
    }

    /* ---------- internal type ---------- */

    private static class CheckerRunnable implements Runnable {
        String mUrl;
        Param mParam;
        Callback mCallback;

        public CheckerRunnable(String url, Param param, Callback callback) {
            this.mUrl = url;
            this.mParam = param;
            this.mCallback = callback;
        }

        @Override
        public void run() {
            execute(mCallback);
        }

        private void execute(Callback callback) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(mUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // Only status 200 counts as success; any other code, including a redirect, is
                // logged as a failure.
                boolean result = connection.getResponseCode() == 200;
                callback.call(new Response(result, mParam));

            } catch (Exception e) {
                e.printStackTrace();
                // Failures also report through the callback so that the queue advances; without
                // this call, later checks would never start.
                callback.call(new Response(false, mParam));
                logCheckException(e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

        }

    }

    private interface Callback {
        void call(Response result);
    }

    private static class Param {
        String origin;
        long startTime;

        Param(String origin) {
            this.origin = origin;
            this.startTime = System.currentTimeMillis();
        }
    }

    private static class Response {
        boolean success;
        Param param;

        public Response(boolean success, Param param) {
            this.success = success;
            this.param = param;
        }
    }

}
