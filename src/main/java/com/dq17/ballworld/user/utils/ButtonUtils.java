/*
 * Debounces clicks using static state shared by all callers. A click counts as fast when it
 * repeats the last button id within DIFF milliseconds of that button's last accepted click.
 */
package com.dq17.ballworld.user.utils;

/**
 * 按钮点击事件控制
 */
public class ButtonUtils {

    private static long lastClickTime;
    private static long DIFF = 1000;  //单位毫秒
    private static long lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 判断两次点击的间隔，如果小于1秒，则认为快速双击。
     *
     * @return true、false
     */
    private static boolean isFastDoubleClick(int buttonId, long diff) {
        long nowTimeStamp = System.currentTimeMillis();
        long timeInBetween = nowTimeStamp - lastClickTime;
        long lastButtonIdTemp = lastButtonId;
        //不是同一个按钮
        if (lastButtonIdTemp != buttonId) {
            lastButtonId = buttonId;
            lastClickTime = nowTimeStamp;
            return false;
        }
        //是同一个按钮
        if (0 < lastClickTime && timeInBetween < diff) {
            return true;
        }
        lastButtonId = buttonId;
        lastClickTime = nowTimeStamp;
        return false;
    }
}
