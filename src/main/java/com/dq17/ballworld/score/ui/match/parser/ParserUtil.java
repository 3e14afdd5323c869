/*
 * Static helpers that never throw: split turns null or empty input into null, and each number
 * parser falls back step by step to 0.
 */
package com.dq17.ballworld.score.ui.match.parser;

/**
 * Lenient field helpers for the '^'/'|'/',' separated score streams: a bad number reads as 0.
 */
public class ParserUtil {

    /** Splits on the regex keeping empty fields; null for a null or empty string. */
    public static String[] split(String s, String regex) {
        return s == null || s.isEmpty() ? null : s.split(regex, -1);
    }

    public static int str2Int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            // Decimals are truncated through the float parser, so "3.7" gives 3 and "-2.5" gives
            // -2. Null or unparsable text gives 0.
            return (int) str2Float(s);
        }
    }

    public static long str2Long(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            // Only text that Long.parseLong rejects, such as "12.0", reaches the float fallback.
            return (long) str2Float(s);
        }
    }

    public static float str2Float(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
