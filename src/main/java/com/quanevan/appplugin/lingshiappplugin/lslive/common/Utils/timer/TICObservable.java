/*
 * Keeps a list of observers behind weak references, so an observer stays registered only while
 * something else holds it strongly.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.timer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class TICObservable<T> {
    protected LinkedList<WeakReference<T>> listObservers = new LinkedList<>();

    public void addObserver(T observer) {
        for (WeakReference<T> i : listObservers) {
            T l = i.get();
            // Equality uses equals, so adding an observer already present is a no-op;
            // removeObserver likewise drops only the first match.
            if (l != null && l.equals(observer)) {
                return;
            }
        }
        WeakReference<T> wr = new WeakReference<>(observer);
        listObservers.add(wr);
    }

    public void removeObserver(T observer) {
        Iterator<WeakReference<T>> it = listObservers.iterator();
        while (it.hasNext()) {
            WeakReference<T> wr = it.next();
            T l = wr.get();
            if (l != null && l.equals(observer)) {
                it.remove();
                break;
            }
        }
    }
}
