/*
 * Sets a view's layout height to the given pixels by editing its existing layout params and
 * reapplying them; a null view is ignored.
 */
package com.dq17.ballworld.information.ui.home.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a placeholder view to the status bar height.
 */
public class StatusBarHeightUtil {
    public static void getStatusBarHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
