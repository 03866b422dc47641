/*
 * Sends one download's events to every registered DLCallback and, when the download finishes,
 * reports the result to an optional DownloadWaiter. Every access to the list holds the list's
 * monitor, including both notification loops. Callbacks therefore run while that lock is held, and
 * registration from another thread waits until they return.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import android.util.Log;

import java.util.ArrayList;

// 回调列表
        public class DLCallbackList implements iDLCallbackListener {
            private ArrayList<DLCallback> mCallbacks = new ArrayList<>();
            DownloadWaiter mWaiter;

            public DLCallbackList(DownloadWaiter waiter) {
                this.mWaiter = waiter;
            }

            /**
             * Callbacks inserted here are notified before those already registered, while append
             * puts them last.
             */
            public void insertTop(DLCallback callback) {
                synchronized (mCallbacks) {
                    mCallbacks.add(0, callback);
                }
            }

            public void append(DLCallback callback) {
                synchronized (mCallbacks) {
                    mCallbacks.add(callback);
                }
            }

            @Override
            public void onFinish(boolean success, String msg, String key, boolean shouldCacheFile) {
                synchronized (mCallbacks) {
                    // More than one callback only produces a log line; every callback is still
                    // notified in list order.
                    if (mCallbacks.size() > 1) {
                        Log.i("download","callback > 1");
                    }
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onFinish(success, msg, key, shouldCacheFile);
                    }

                    // The waiter is updated only after every callback has been notified, and a
                    // null waiter passed to the constructor skips this step.
                    if (mWaiter != null) {
                        mWaiter.finishDownloadFile(msg, success);
                    }
                }
            }

            @Override
            public void onProgress(String logId, long max, long progress) {
                synchronized (mCallbacks) {
                    for (DLCallback callback : mCallbacks) {
                        callback.onProgress(logId, max, progress);
                    }
                }
            }

            /**
             * Clearing does not detach the waiter, so a later onFinish still reports to it.
             */
            public void clearCallback() {
                synchronized (mCallbacks) {
                    mCallbacks.clear();
                }
            }
        }
