/*
 * Singleton over a single-thread executor, so queued jobs never overlap and finish in the order
 * given. An exception inside a job is printed and swallowed, so the jobs behind it still run.
 */
package com.yb.ballworld.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for work that must run in order (database and casting jobs).
 */
public class SingleThreadPool {
    private static final SingleThreadPool INSTANCE = new SingleThreadPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SingleThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
