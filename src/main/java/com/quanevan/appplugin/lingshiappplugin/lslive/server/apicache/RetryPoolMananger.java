package com.quanevan.appplugin.lingshiappplugin.lslive.server.apicache;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests that must reach the server: one that fails on the network is kept and sent once more
 * by retryAll (called from init and whenever a later one succeeds). The listener hears the first
 * result only.
 */
public class RetryPoolMananger {
    private static RetryPoolMananger sInstance;

    private final List<ServiceRunnable<?>> mPending = new ArrayList<>();

    public static synchronized RetryPoolMananger getInstance() {
        if (sInstance == null) {
            sInstance = new RetryPoolMananger();
        }
        return sInstance;
    }

    public void init() {
        retryAll();
    }

    public <T extends ServiceResponse> void setRetryListener(ServiceRunnable<T> runnable, onServiceListener<T> listener) {
        final AtomicBoolean notified = new AtomicBoolean(false);
        runnable.setListener((response, error) -> {
            if (error != null) {
                synchronized (mPending) {
                    mPending.add(runnable);
                }
            } else {
                retryAll();
            }
            if (listener != null && notified.compareAndSet(false, true)) {
                listener.onFinish(response, error);
            }
        });
    }

    public void retryAll() {
        List<ServiceRunnable<?>> items;
        synchronized (mPending) {
            items = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (ServiceRunnable<?> runnable : items) {
            AppThreadPool.getInstance().execute(runnable);
        }
    }
}
