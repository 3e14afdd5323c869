// Stand-in for the Umeng EFS SDK logger (com.efs.sdk, part of an analytics service): writes to the
// Android log.
package com.efs.sdk.base.core.util;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
