/*
 * Singleton over a fixed pool of two threads, so up to two tasks run at once and their order of
 * completion is not guaranteed. Exceptions are printed and swallowed per task.
 */
package com.yb.ballworld.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for start-up work of the screens.
 */
public class UISupportThreadPool {
    private static final UISupportThreadPool INSTANCE = new UISupportThreadPool();
    /**
     * Extra tasks wait in the executor's unbounded queue while both threads are busy.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static UISupportThreadPool getInstance() {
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
