/*
 * Records that HTTP DNS setup was requested: init only sets a process-wide flag, which
 * isInitialized then reports as true.
 */
package com.yb.ballworld.httpdns;

import android.app.Application;

/**
 * HTTP DNS (resolving backend hosts over HTTP): not used in this build, the backend is reached
 * through its base URL and the system resolver, so init only records that it was asked for.
 */
public class HttpDnsUtils {
    private static boolean initialized;

    public static void init(Application application) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
