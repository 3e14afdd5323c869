/*
 * Runs repeating background tasks on a shared pool of two scheduler threads. executeFixTimeWork
 * schedules a task at a fixed rate and stores its future as the latest task. During each run it
 * also stores that future in a ThreadLocal of the running thread. cancelRunningTask reads the
 * ThreadLocal so a task can stop itself, and otherwise stops the latest task.
 */
package com.yb.ballworld.baselib.utils.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 后台定时任务
 */
public class ThreadManager {

    private static final ThreadPollProxy PROXY = new ThreadPollProxy();

    public static ThreadPollProxy getThreadPollProxy() {
        return PROXY;
    }

    public static class ThreadPollProxy {
        private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
        private final ThreadLocal<ScheduledFuture<?>> running = new ThreadLocal<>();
        private volatile ScheduledFuture<?> last;

        /**
         * 每 periodSeconds 秒在后台执行一次（首次在一个周期后）
         */
        public synchronized void executeFixTimeWork(Runnable task, long periodSeconds) {
            // The one-element array lets the task lambda read the future returned by its own
            // scheduling.
            final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
            // The array's lock is held until self[0] is assigned, so a first run that starts early
            // waits and never reads null.
            synchronized (self) {
                self[0] = executor.scheduleAtFixedRate(() -> {
                    synchronized (self) {
                        running.set(self[0]);
                    }
                    // scheduleAtFixedRate stops all later runs once a run throws, so errors are
                    // caught and printed to keep the task repeating.
                    try {
                        task.run();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        // Clearing the ThreadLocal keeps the pool thread from carrying this future
                        // into another task's run.
                        running.remove();
                    }
                }, periodSeconds, periodSeconds, TimeUnit.SECONDS);
                last = self[0];
            }
        }

        /**
         * 在任务内调用时停止该任务，否则停止最近启动的任务
         */
        public void cancelRunningTask() {
            ScheduledFuture<?> future = running.get();
            if (future == null) future = last;
            // false lets a run already in progress finish; only later runs are stopped.
            if (future != null) future.cancel(false);
        }
    }
}
