/*
 * Delegates to StatusBarUtils.getStatusBarHeight, so both return the same pixel height, which is 0
 * when the system dimen is missing.
 */
package com.yb.ballworld.common.statusbar;

import android.content.Context;

/**
 * Status bar height.
 */
public class StatusBarUtil {

    public static int getStatusHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
