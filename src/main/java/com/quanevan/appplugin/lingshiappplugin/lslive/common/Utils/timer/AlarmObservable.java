/*
 * Acts as a single Runnable that, when run, calls run on every registered observer still held in
 * memory, in the order they were added.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.timer;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AlarmObservable extends TICObservable<Runnable> implements Runnable {

    @Override
    public void run() {
        // 使用 保存的 listObservers 变量，避免在遍历时，动态修改数组
        LinkedList<WeakReference<Runnable>> listObservers = new LinkedList<>(this.listObservers);
        for (WeakReference<Runnable> wr : listObservers) {
            Runnable l = wr.get();
            // Cleared weak references are skipped.
            if (l != null) {
                l.run();
            }
        }
    }
}
