/*
 * Process-wide static holder for the application object, a foreground flag and the last stored
 * followed-match item.
 */
package com.yb.ballworld.common.baseapp;

import android.content.Context;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

public class AppContext {
    private static boolean isFrontRunning;
    private static BaseApplication appContext;

    public static void setAppContext(BaseApplication context) {
        appContext = context;
    }

    /**
     * Returns the same object as getBaseApplication, typed as Context. Both return null until
     * setAppContext runs, which BaseApplication.onCreate does.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApplication getBaseApplication() {
        return appContext;
    }

    public static boolean isFrontRunning() {
        return isFrontRunning;
    }

    public static void setFrontRunning(boolean frontRunning) {
        isFrontRunning = frontRunning;
    }

    /**
     * 全局存取MatchFollowedTask
     */
    private static MatchScheduleListItemBean matchFollowedTask;

    /**
     * Reads and writes of this item are synchronized on the class, unlike the foreground flag.
     */
    public static synchronized void putMatchFollowedTask(MatchScheduleListItemBean task) {
        matchFollowedTask = task;
    }

    public static synchronized MatchScheduleListItemBean getMatchFollowedTask() {
        return matchFollowedTask;
    }
}
