/*
 * Singleton ThreadPool built with Priority.dcpApi and sized from the processor count, created
 * through a holder class.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

public class AppThreadPool extends ThreadPool {

    private AppThreadPool(int poolSize) {
        super(Priority.dcpApi, poolSize);
    }

    public static AppThreadPool getInstance() {
        // The pool is built when the holder class first initializes, not when AppThreadPool loads.
        return AppThreadPoolInternal.sThreadPool;
    }

    public static class AppThreadPoolInternal {
        private static final int processors = Runtime.getRuntime().availableProcessors();
        /**
         * Example: 4 processors give (int) 6.0 = 6, which Math.round leaves unchanged, so the pool
         * gets 7 threads.
         */
        private static final int threadCount = Math.round((int) (1.5 * processors));
        private static final AppThreadPool sThreadPool = new AppThreadPool(threadCount + 1);
    }
}
