/*
 * Runs code on the main thread through one shared main-looper Handler, and declares a generic
 * single-method result callback.
 */
package com.yb.ballworld.baselib.utils;

import android.os.Handler;
import android.os.Looper;

public class Utils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 结果回调
     */
    public interface Callback<T> {
        void onCall(T data);
    }

    /**
     * 在主线程执行：已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns. From any other
        // thread it is only queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }
}
