/*
 * Installs a process-wide uncaught exception handler that logs the throwable and then hands it to
 * the handler installed before it. None of the four arguments is read.
 */
package com.yb.ballworld.common.thirdparty.bugly;

import android.app.Application;

/**
 * Crash reporting set-up. The crash service is not part of this build (CrashReport is a
 * stand-in that drops reports), so only uncaught exceptions are logged before the default handler.
 */
public class BuglyMananger {

    public static void initBugly(Application application, Class<?> mainActivity, String appId, boolean debug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A repeat call finds its own handler already installed and returns, so the logging is
        // never chained twice.
        if (previous instanceof Logging) return;
        Thread.setDefaultUncaughtExceptionHandler(new Logging(previous));
    }

    private static class Logging implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        Logging(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            android.util.Log.e("Crash", "uncaught in " + t.getName(), e);
            // Forwarding keeps whatever the earlier handler did. With no earlier handler, the
            // failure is only logged.
            if (previous != null) previous.uncaughtException(t, e);
        }
    }
}
