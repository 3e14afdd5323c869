/*
 * Static string helpers: null-to-empty normalisation, seconds-to-clock formatting and an emptiness
 * test.
 */
package com.yb.ballworld.score.utils;

import android.text.TextUtils;

public class StringUtils {

    public static String checkNull(String obj) {
        if (TextUtils.isEmpty(obj)) {
            return "";
        }
        return obj;
    }

    /**
     * Splits seconds into minutes and seconds, each zero-padded to two digits: 125 gives "02:05".
     * Minutes are not capped, so 3600 gives "60:00".
     */
    public static String timeParse(int duration) {
        String time = "";
        int minute = duration / 60;
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        int second = duration % 60;
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
