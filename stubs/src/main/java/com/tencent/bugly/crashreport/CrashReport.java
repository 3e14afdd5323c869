// Stand-in for Tencent Bugly crash reporting (a server-side service and native library, not rebuilt):
// a reported exception is only written to the log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable t) {
        Log.w("CrashReport", "not reported (no Bugly server)", t);
    }
}
