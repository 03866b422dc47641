package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

import android.os.Process;

/**
 * Thread priority of a pool, as an android.os.Process value: smaller runs sooner.
 */
public enum Priority {
    download(Process.THREAD_PRIORITY_DEFAULT),
    dcpApi(Process.THREAD_PRIORITY_DEFAULT + Process.THREAD_PRIORITY_LESS_FAVORABLE),
    low(Process.THREAD_PRIORITY_BACKGROUND);

    public final int priority;

    Priority(int priority) {
        this.priority = priority;
    }
}
