/*
 * Returns the empty string for null, otherwise the string itself.
 */
package com.dq17.ballworld.information.ui.home.utils;

/**
 * Null-safe text.
 */
public class InfoStringUtil {
    public static String isNotNull(String s) {
        return s == null ? "" : s;
    }
}
