/*
 * Singleton over a single-thread executor: pushed tasks run one at a time in submission order. An
 * exception from one task is printed, so later tasks still run.
 */
package com.yb.ballworld.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that applies pushed match data in the order it arrived.
 */
public class MatchPushThreadPool {
    private static final MatchPushThreadPool INSTANCE = new MatchPushThreadPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static MatchPushThreadPool getInstance() {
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
