/*
 * Turns possibly missing values into display strings. A value is missing when it is null, blank or
 * the text "null". The numeric variants print that many decimals only for Number instances and
 * hand back any other value's toString.
 */
package com.yb.ballworld.common.utils;

import java.util.Locale;

/**
 * Display defaults for values that may be missing: string0 gives "0", string00 "0.0" and
 * string000 "0.00" for a missing value (numbers are shown with that many decimals), stringV "" or
 * the given default.
 */
public class DefaultV {

    public static String stringV(Object value) {
        return stringV(value, "");
    }

    public static String stringV(Object value, String def) {
        return isEmpty(value) ? def : value.toString();
    }

    public static String string0(Object value) {
        return format(value, 0);
    }

    public static String string00(Object value) {
        return format(value, 1);
    }

    public static String string000(Object value) {
        return format(value, 2);
    }

    private static boolean isEmpty(Object value) {
        // The text "null" counts as missing too, covering values built by concatenating null.
        return value == null || value.toString().trim().isEmpty() || "null".equals(value.toString());
    }

    private static String format(Object value, int decimals) {
        // Example: string00(null) gives "0.0"; Locale.US keeps the dot as decimal separator.
        if (isEmpty(value)) return decimals == 0 ? "0" : String.format(Locale.US, "%." + decimals + "f", 0d);
        // A non-numeric string such as "3.14159" is returned as is. string0 keeps a number's
        // toString, so 2.5 stays "2.5".
        if (value instanceof Number && decimals > 0) {
            return String.format(Locale.US, "%." + decimals + "f", ((Number) value).doubleValue());
        }
        return value.toString();
    }
}
