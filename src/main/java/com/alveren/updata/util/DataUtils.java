/*
 * Formats a date as a day string. A new SimpleDateFormat per call avoids sharing that
 * non-thread-safe formatter.
 */
package com.alveren.updata.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /**
     * 日期写成 "yyyy-MM-dd"，用于按天比较
     */
    public static String dateToString1(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
