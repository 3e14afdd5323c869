/*
 * Debounces taps using static state shared by all callers; the no-argument form uses id -1.
 */
package com.dq17.ballworld.material.util;

public class ButtonUtils {

    private static long lastClickTime;
    private static long lastButtonId = -1;
    private static long DIFF = 500;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    private static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        // Rejected taps leave lastClickTime unchanged, so taps at 1000, 1300 and 1600 ms give
        // false, true, false.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeInterval < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
