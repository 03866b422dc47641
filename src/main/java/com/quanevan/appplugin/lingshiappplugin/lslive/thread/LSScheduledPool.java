/*
 * Static access to one shared ScheduledExecutorService for delayed or repeating tasks. Each
 * schedule method forwards its arguments to that service and returns its ScheduledFuture, which
 * callers keep to cancel the task or read its result. The service is built on first use through a
 * private holder class.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Delayed or periodical thread pool
 */
public class LSScheduledPool {

    /**
     * Returns the shared service itself, so shutting it down also stops every schedule method
     * here.
     */
    public static ScheduledExecutorService getInstance() {
        return ScheduledThreadPoolInternal.service;
    }

    public static ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return ScheduledThreadPoolInternal.service.schedule(command, delay, unit);
    }

    public static <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return ScheduledThreadPoolInternal.service.schedule(callable, delay, unit);
    }

    /**
     * Runs start at initialDelay and then every period; a run that outlasts the period delays the
     * next start rather than overlapping it.
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return ScheduledThreadPoolInternal.service.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * The delay is measured from the end of one run to the start of the next.
     */
    public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return ScheduledThreadPoolInternal.service.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    private static class ScheduledThreadPoolInternal {
        private static final int processors = Runtime.getRuntime().availableProcessors();
        private static final int threadCount = (int) Math.floor(processors * 0.5);
        /**
         * Half the processors rounded down plus one, e.g. 4 processors give 3 threads.
         */
        private static final ScheduledExecutorService service = Executors.newScheduledThreadPool(threadCount + 1);
    }
}
