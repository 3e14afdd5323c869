// Replaces Logger of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib files, writing to android.util.Log.
package com.netease.nimlib.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logSync(String msg) {
        Log.i("sync", msg);
    }
}
