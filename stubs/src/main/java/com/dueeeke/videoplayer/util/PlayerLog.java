// Stand-in for DKPlayer's PlayerLog (com.dueeeke.videoplayer fork).
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class PlayerLog {
    public static void e(String msg) {
        Log.e("DKPlayer", msg);
    }
}
