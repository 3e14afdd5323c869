/*
 * Debounces clicks with one global record of the last accepted click, its time and button id,
 * shared by every caller. A click counts as a repeat only when it has the same id as the last
 * accepted click and arrives within DIFF milliseconds of it. The no-argument form uses id -1.
 */
package com.yb.ballworld.common.utils;

import com.zalmebex.sncomponent.loglib.Logan;

/**
 * Description : 点击逻辑相关处理
 */

public class ButtonUtils {
    private static long DIFF = 1000;
    private static long lastClickTime;
    private static long lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 同一按钮上次点击时间和当前时间的间隔小于diff的话，返回true
     */
    private static boolean isFastDoubleClick(int buttonId, long diff) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        // The lastClickTime > 0 guard keeps the first call with id -1 from being rejected, since
        // -1 is also the starting id.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeDiff < diff) {
            Logan.v("isFastDoubleClick","isFastDoubleClick");
            return true;
        }
        // Rejected clicks do not move the window, so the window counts from the last accepted
        // click. For example, id 5 at 0 ms is accepted, at 600 ms rejected and at 1100 ms
        // accepted.
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }

}
