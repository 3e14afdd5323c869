/*
 * Converts dp and sp to pixels and back, rounding half up, with the application's display metrics.
 * Before AppContext is set it uses the system's metrics. Screen size and the context overload of
 * dip2px read the given context instead. setFontScale pins that context's font scale to 1.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.yb.ballworld.common.baseapp.AppContext;

/**
 * dp/sp/px conversion and screen size, with the metrics of the application (or the system when
 * the application is not set up yet).
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        Context context = AppContext.getAppContext();
        // Resources.getSystem() lets the conversions run before the application context exists; it
        // carries device metrics only.
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /**
     * Uses the given context's metrics, which can differ from the application's when that
     * context's configuration was changed.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so sp sizes grow with it unless
        // setFontScale has pinned it.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Keeps text at its normal size whatever font scale the system settings choose.
     */
    public static void setFontScale(Context context) {
        // Changes this Resources object's configuration in place, and only when the scale differs,
        // so repeated calls do nothing.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
