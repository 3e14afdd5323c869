/*
 * Turns a count string into a display label, counting in units of ten thousand with a w suffix
 * from 10000 up.
 */
package com.dq17.ballworld.information.utils;

import com.yb.ballworld.baselib.utils.StringParser;

/**
 * Counters for display.
 */
public class StringUtils {
    /** "12345" -> "1.2w"; counts under 10000 as they are, empty as "0". */
    public static String getWanStr(String count) {
        int n = StringParser.toInt(count);
        if (n < 10000) return String.valueOf(Math.max(n, 0));
        // 12345 gives 1.2345, printed as "1.2w". 10000 prints "1.0w", which is trimmed to "1w".
        return String.format(java.util.Locale.US, "%.1fw", n / 10000f).replace(".0w", "w");
    }
}
