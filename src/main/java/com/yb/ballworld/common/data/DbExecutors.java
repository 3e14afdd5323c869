/*
 * diskIO is one single-thread executor, so database tasks run one at a time in the order they were
 * submitted. mainThread posts each task to a Handler on the main looper. Each instance creates its
 * own disk thread.
 */
package com.yb.ballworld.common.data;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Threads for database work: one disk thread, and the main thread for results.
 */
public class DbExecutors {
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
