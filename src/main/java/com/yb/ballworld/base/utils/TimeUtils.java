/*
 * Formats an epoch millisecond time as a label relative to the current time and to today's local
 * midnight.
 */
package com.yb.ballworld.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time spans relative to now, for message lists.
 */
public class TimeUtils {

    /**
     * "刚刚", "N分钟前", "N小时前" today, "昨天 HH:mm", else "yyyy-MM-dd HH:mm"; "" for 0.
     */
    public static String getRecentTimeSpanByNow(long millis) {
        if (millis <= 0) return "";
        long span = System.currentTimeMillis() - millis;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Local midnight of today, the boundary between the hour labels and the yesterday label.
        long today = c.getTimeInMillis();
        if (span >= 0 && span < 60 * 1000L) return "刚刚";
        if (span >= 0 && span < 60 * 60 * 1000L) return span / (60 * 1000L) + "分钟前";
        // Reached only for spans of at least an hour. Example: 2 h 30 min ago today gives "2小时前",
        // since the division truncates.
        if (millis >= today && span >= 0) return span / (60 * 60 * 1000L) + "小时前";
        if (millis >= today - 24 * 60 * 60 * 1000L && millis < today) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        }
        // Future times and anything before yesterday's midnight fall here.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
