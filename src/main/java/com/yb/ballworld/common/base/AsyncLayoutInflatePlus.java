/*
 * Defers inflation to a later turn of the main looper. inflate posts a task that inflates the
 * layout without attaching it and passes the view, id and parent to the callback. It still runs on
 * the main thread, so it only changes when the work happens, not where.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout after the current main-thread work and hands the view to the callback, so a
 * screen can show its window before its content is built.
 */
public class AsyncLayoutInflatePlus {
    private final LayoutInflater inflater;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnInflateFinishedListener {
        void onInflateFinished(View view, int resid, ViewGroup parent);
    }

    public AsyncLayoutInflatePlus(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void inflate(int resid, ViewGroup parent, OnInflateFinishedListener callback) {
        // attachToRoot is false: the parent only supplies layout params, and the callback has to
        // add the view itself.
        handler.post(() -> callback.onInflateFinished(inflater.inflate(resid, parent, false), resid, parent));
    }
}
