/*
 * Fades a view in or out with its ViewPropertyAnimator. fadeIn starts from alpha 0 only when the
 * view was hidden. fadeOut sets GONE at the end and restores alpha 1, so a later plain
 * setVisibility shows it fully opaque.
 */
package com.yb.ballworld.common.utils;

import android.view.View;

/**
 * Fades of floating headers.
 */
public class AnimUtil {

    public static void fadeIn(View view, long duration) {
        if (view == null) return;
        // Cancelling a running fade-out also drops its end action, so the view is not set GONE
        // after fading back in.
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // The animator is shared per view, so a listener left by earlier code is cleared.
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /**
     * Fades the view out and hides it; type is the sport the view belongs to (kept for callers).
     */
    public static void fadeOut(View view, long duration, int type) {
        // A view in the middle of fading out is still VISIBLE, so a second call restarts the fade
        // from its current alpha.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }
}
