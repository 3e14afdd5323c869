/*
 * Stores a show flag for each prompt in AndroidSpUtils preferences, together with the time that
 * flag was last set. Each flag defaults to true, so a prompt keeps showing until its setter stores
 * false.
 */
package com.pelrorex.douqiu.xmsport.ui;

import com.yb.ballworld.common.utils.AndroidSpUtils;

public class PermissionUtils {

    public static boolean showPerimission1() {
        boolean perimission1 = AndroidSpUtils.getBoolean("Perimission1",true);
        AndroidSpUtils.getLong("Perimission1_Time",System.currentTimeMillis());
        return perimission1;
    }

    public static void setShowPerimission1(boolean perimission1) {
        AndroidSpUtils.put("Perimission1",perimission1);
        AndroidSpUtils.put("Perimission1_Time",System.currentTimeMillis());
    }

    /**
     * Returns true again once the flag is false and at least 86,400,000 ms (24 h) have passed
     * since it was set; for example, a flag set false at T reads false at T+23h and true at T+25h.
     * A missing time defaults to now, which gives an elapsed time of 0.
     */
    public static boolean showPerimission2() {
        boolean perimission1 = AndroidSpUtils.getBoolean("Perimission2",true);
        long time = AndroidSpUtils.getLong("Perimission2_Time",System.currentTimeMillis());
        if (!perimission1 && (System.currentTimeMillis() - time) >= 24 * 3600 * 1000) {
            return true;
        }
        return perimission1;
    }

    /**
     * Saves the flag with the current time, which restarts the 24-hour window.
     */
    public static void setShowPerimission2(boolean perimission1) {
        AndroidSpUtils.put("Perimission2",perimission1);
        AndroidSpUtils.put("Perimission2_Time",System.currentTimeMillis());
    }

    public static boolean showPerimission3() {
        boolean perimission1 = AndroidSpUtils.getBoolean("Perimission3",true);
        long time = AndroidSpUtils.getLong("Perimission3_Time",System.currentTimeMillis());
        if (!perimission1 && (System.currentTimeMillis() - time) >= 24 * 3600 * 1000) {
            return true;
        }
        return perimission1;
    }

    public static void setShowPerimission3(boolean perimission1) {
        AndroidSpUtils.put("Perimission3",perimission1);
        AndroidSpUtils.put("Perimission3_Time",System.currentTimeMillis());
    }

}
