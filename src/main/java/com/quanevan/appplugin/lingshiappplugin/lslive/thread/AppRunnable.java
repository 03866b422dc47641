/*
 * Runnable carrying an int priority copied from a Priority value; compareTo orders instances by
 * ascending priority number, and run does nothing unless overridden.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

public class AppRunnable implements Runnable, Comparable<AppRunnable> {
    int priority;

    private AppRunnable() {
        this(Priority.low);
    }

    AppRunnable(Priority priority) {
        this.priority = priority.priority;
    }

    @Override
    public int compareTo(AppRunnable another) {
        return priority - another.priority;
    }

    @Override
    public void run() {

    }
}
