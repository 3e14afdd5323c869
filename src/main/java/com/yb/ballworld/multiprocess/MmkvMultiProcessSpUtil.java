/*
 * Opens preferences meant for use across processes through the application context.
 */
package com.yb.ballworld.multiprocess;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences shared by the app's processes.
 */
public class MmkvMultiProcessSpUtil {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        // MODE_MULTI_PROCESS is always OR-ed into the caller's mode, so a caller cannot leave it
        // out.
        return context.getApplicationContext().getSharedPreferences(name, mode | Context.MODE_MULTI_PROCESS);
    }
}
