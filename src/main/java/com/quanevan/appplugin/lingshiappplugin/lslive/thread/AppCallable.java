/*
 * Abstract Callable carrying an int priority copied from a Priority value; compareTo orders
 * instances by ascending priority number.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thread;

import java.util.concurrent.Callable;

public abstract class AppCallable<V> implements Callable<V>, Comparable<AppCallable<V>> {
    int priority;

    private AppCallable() {
        this(Priority.low);
    }

    AppCallable(Priority priority) {
        this.priority = priority.priority;
    }

    @Override
    public int compareTo(AppCallable another) {
        // Subtraction yields a negative result when this priority is smaller, so lower numbers
        // sort first.
        return this.priority - another.priority;
    }

    @Override
    public V call() throws Exception {
        return null;
    }
}
