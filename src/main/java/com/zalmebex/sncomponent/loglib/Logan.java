/*
 * Static logging helpers that join their arguments with single spaces and send the line to
 * Android's Log at a fixed level, under the tag "Logan" or "Logan-" plus the method name; e.g.
 * w2("x", 3) logs "x 3" at warn level under "Logan-w2".
 */
package com.zalmebex.sncomponent.loglib;

import android.util.Log;

/**
 * 日志：参数以空格连成一行；d/i/w/e/v 为级别，w1..w5、i0、e4 为按模块分的通道（标签 Logan-通道名）
 */
public class Logan {

    private static final String TAG = "Logan";

    private static String join(Object... msg) {
        // A null varargs array, as from a lone null argument, logs the text "null"; calling with
        // no arguments logs an empty line.
        if (msg == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            // A space is added only once text exists, so an empty first element leaves no leading
            // space: ("", "a") logs "a".
            if (sb.length() > 0) sb.append(' ');
            // Throwables expand to their full stack trace; everything else goes through
            // String.valueOf, so null elements print "null".
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    public static void v(Object... msg) {
        Log.v(TAG, join(msg));
    }

    public static void d(Object... msg) {
        Log.d(TAG, join(msg));
    }

    public static void i(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void w(Object... msg) {
        Log.w(TAG, join(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    public static void i0(Object... msg) {
        Log.i(TAG + "-i0", join(msg));
    }

    public static void e4(Object... msg) {
        Log.e(TAG + "-e4", join(msg));
    }

    public static void w1(Object... msg) {
        Log.w(TAG + "-w1", join(msg));
    }

    public static void w2(Object... msg) {
        Log.w(TAG + "-w2", join(msg));
    }

    public static void w3(Object... msg) {
        Log.w(TAG + "-w3", join(msg));
    }

    public static void w4(Object... msg) {
        Log.w(TAG + "-w4", join(msg));
    }

    public static void w5(Object... msg) {
        Log.w(TAG + "-w5", join(msg));
    }
}
