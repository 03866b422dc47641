/*
 * Singleton ThreadPool built with Priority.download, created through a private holder class whose
 * static fields initialize on the first getInstance call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

/**
 * Download thread pool
 */
public class HighThreadPool extends ThreadPool {

    private HighThreadPool(int poolSize) {
        super(Priority.download, poolSize);
    }

    public static HighThreadPool getInstance() {
        return DownloadThreadPoolInternal.sHighThreadPool;
    }

    private static class DownloadThreadPoolInternal {
        private static final int processors = Runtime.getRuntime().availableProcessors();
        /**
         * Half the processors, rounded down; the added one below keeps at least one thread, so 1
         * processor gives 1 and 8 give 5.
         */
        private static final int threadCount = (int) Math.floor(processors * 0.5);
        private static final HighThreadPool sHighThreadPool = new HighThreadPool(threadCount + 1);
    }

}
