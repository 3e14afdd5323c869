/*
 * Reads widthPixels and heightPixels from display metrics; the no-argument forms use the
 * application context from AppContext and fall back to the system resources when it is null.
 */
package com.yb.ballworld.base;

import android.content.Context;
import android.content.res.Resources;

import com.yb.ballworld.common.baseapp.AppContext;

/**
 * Screen size in pixels, of the given context or of the application.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        Context context = AppContext.getAppContext();
        // Resources.getSystem() carries no app configuration, so the fallback reports the device's
        // display metrics without app overrides.
        return context != null ? getScreenWidth(context) : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        Context context = AppContext.getAppContext();
        return context != null ? getScreenHeight(context) : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
