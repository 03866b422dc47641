package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.ThreadPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class ServiceBase {

    protected Handler mHandler;

    /**
     * Static and shared by all instances, so stop() on one instance leaves it running.
     */
    static ThreadPool mExecutorService = AppThreadPool.getInstance();
    private Map<String, FutureTask<String>> tasks = new HashMap<>();

    public ServiceBase(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Runs on the pool shared by every ServiceBase, so these tasks are not tracked and cannot be
     * cancelled by id.
     */
    public void RunInThread(Runnable runnable) {
        mExecutorService.execute(runnable);
    }


    /**
     * The task is submitted before the id is stored; the id is the hex of System.nanoTime() at
     * submission. The wrapped runnable's result is always null.
     */
    public String addTask(Runnable runnable) {
        FutureTask<String> task = new FutureTask<>(runnable, null);
        mExecutorService.execute(task);
        String id = Long.toHexString(System.nanoTime());
        tasks.put(id, task);

        return id;
    }

    /**
     * Returns false both for unknown or removed ids and for tasks still running.
     */
    public boolean taskIsDone(String id) {
        FutureTask<String> task = tasks.get(id);
        if (task != null) {
            return task.isDone();
        }
        return false;
    }

    public boolean taskIsCancelled(String id) {
        FutureTask<String> task = tasks.get(id);
        if (task != null) {
            return task.isCancelled();
        }
        return false;
    }

    public void removeAllTask() {
        // iterate over a copy so the map can be modified in the loop
        Set<String> idList = new HashSet<>(tasks.keySet());
        for (String id : idList) {
            tasks.remove(id);
        }
    }


    public void removeTask(String id) {
        tasks.remove(id);
    }

    public void clearTaskList() {
        tasks.clear();
    }

    /**
     * Tasks that are unknown or already done are left alone; otherwise a running task's thread is
     * interrupted.
     */
    public void cancelTask(String id) {
        FutureTask<String> task = tasks.get(id);
        if (task != null && !task.isDone()) {
            // MayInterruptIfRunning -true if the thread executing this task should be interrupted; otherwise, in-progress tasks are allowed to complete. 如果执行该任务的线程应该中断;否则，正在运行的任务允许完成。true该任务执行时将被中断
            task.cancel(true);// 取消这次线程
        }
    }

    /**
     * Cancels this instance's tracked tasks, interrupting running ones. The finally block nulls the
     * task map, so no other method may be used on this instance afterwards.
     */
    public synchronized void stop() {
        try {
            for (FutureTask<String> task : tasks.values()) {
                task.cancel(true);
            }
        } finally {
            tasks.clear();
            tasks = null;
        }
    }


}
