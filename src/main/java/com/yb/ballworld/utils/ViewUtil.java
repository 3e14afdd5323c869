/*
 * Click times live in static state shared by the whole process and guarded by the class lock, so
 * throttling applies across screens.
 */
package com.yb.ballworld.utils;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Click throttling and view helpers.
 */
public class ViewUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;
    private static final SparseArray<Long> LAST_CLICKS = new SparseArray<>();

    /**
     * True when called again within 500 ms of the last call.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < DEFAULT_INTERVAL;
        // The time advances only on an accepted call, so the window counts from the last accepted
        // click. For example, calls at 0, 300 and 600 ms return false, true and false.
        if (!fast) lastClickTime = now;
        return fast;
    }

    /**
     * True when the view with this id was clicked less than interval ms ago.
     */
    public static synchronized boolean isFastDoubleClick(int viewId, long interval) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(viewId);
        if (last != null && now - last < interval) return true;
        // One entry per view id is kept for the life of the process. The interval is given on each
        // call, so callers may use different windows for the same id.
        LAST_CLICKS.put(viewId, now);
        return false;
    }

    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
