/*
 * The width is taken in pixels from the given context's resources.
 */
package com.yb.ballworld.utils;

import android.content.Context;

/**
 * Window size helpers.
 */
public class WinUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
