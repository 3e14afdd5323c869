/*
 * Reads the current display width and height in pixels from the context's resources, for sizing
 * popups.
 */
package com.yb.ballworld.common.widget.xpopup.util;

import android.content.Context;

/**
 * Window sizes for popups.
 */
public class XPopupUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
