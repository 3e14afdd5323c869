/*
 * Rejects repeated taps by comparing the current time with the time of the previous check, which
 * both overloads share.
 */
package com.yb.ballworld.utils;

public class ClickQuitUtil {
    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔
    public static final int DELAY_TIME = 10;
    /**
     * Updated on every call, including calls that report a fast click, so a steady run of taps
     * each under the threshold keeps being rejected.
     */
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     *
     * @return
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Example: calls at t and t+300 ms give 300 < 500, so the second call returns true.
        boolean isQuiskClick = (curClickTime - lastClickTime) < FAST_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isQuiskClick;
    }

    public static boolean isFastClick(int delayTime) {
        long curClickTime = System.currentTimeMillis();
        boolean isQuiskClick = (curClickTime - lastClickTime) < delayTime;
        lastClickTime = curClickTime;
        return isQuiskClick;
    }
}
