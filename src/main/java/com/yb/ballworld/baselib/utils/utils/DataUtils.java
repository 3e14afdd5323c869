/*
 * Converts between Date and string with SimpleDateFormat, and turns a Date into epoch
 * milliseconds.
 */
package com.yb.ballworld.baselib.utils.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /**
     * 按 pattern 解析；失败为 null
     */
    public static Date stringToDate(String date, String pattern) {
        try {
            // Each call makes a new formatter, because SimpleDateFormat keeps mutable parsing
            // state that breaks when shared between threads. A null or unparseable input ends in
            // the catch.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 写成 "yyyy-MM-dd"
     */
    public static String dateToString1(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 毫秒时间；null 为 0
     */
    public static long dateToLong(Date date) {
        return date == null ? 0 : date.getTime();
    }
}
