package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fixed-size pool whose threads are named after the priority ("dcpApi-1", ...) and run at it.
 */
public class ThreadPool extends ThreadPoolExecutor {

    public ThreadPool(Priority priority, int poolSize) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory(priority));
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private final Priority mPriority;
        private final AtomicInteger mCount = new AtomicInteger(1);

        PriorityThreadFactory(Priority priority) {
            mPriority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(() -> {
                Process.setThreadPriority(mPriority.priority);
                r.run();
            }, mPriority.name() + "-" + mCount.getAndIncrement());
            // Like an app's worker threads, they never keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
