/*
 * Formats, parses and compares times in the device's default time zone and locale. The comparisons
 * use startOfDay to measure against local midnight.
 */
package com.yb.ballworld.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具（设备默认时区）
 */
public class DateUtil {

    public static String millisToDate(long millis, String pattern) {
        // Creates a new SimpleDateFormat per call, since instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 解析失败为 0
     */
    public static long dateToMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            // Null or unparseable input and a bad pattern all return 0.
            return 0;
        }
    }

    /**
     * 毫秒数折合的整天数
     */
    public static long millisToDay(long millis) {
        // Truncates: 1.5 days of milliseconds gives 1, and negative values round toward zero.
        return millis / (24L * 60 * 60 * 1000);
    }

    /**
     * 秒数写成 "X天Y小时"
     */
    public static String mathDay(long seconds) {
        long s = Math.max(0, seconds);
        // Negative input counts as 0. For example, 90061 seconds gives 1天1小时, and the leftover
        // minutes are dropped.
        return s / 86400 + "天" + s % 86400 / 3600 + "小时";
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 在今天之前
     */
    public static boolean isHistory(long millis) {
        // Compares against today's local midnight, so any time today is not history.
        return millis < startOfDay(System.currentTimeMillis()).getTimeInMillis();
    }

    /**
     * 在今天之后
     */
    public static boolean isFuture(long millis) {
        Calendar c = startOfDay(System.currentTimeMillis());
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Counts from tomorrow's midnight on, so the rest of today is neither history nor future.
        return millis >= c.getTimeInMillis();
    }

    /**
     * 下周一 0 点
     */
    public static Date getNextWeekMonday(Date date) {
        Calendar c = startOfDay(date.getTime());
        int dow = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday (1) to Saturday (7). Wednesday (4) adds 5 days and Sunday
        // adds 1. Monday (2) adds 7, so a Monday gives the following Monday.
        int days = dow == Calendar.SUNDAY ? 1 : 9 - dow;
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * 下月 1 日 0 点
     */
    public static Date nextMonthFirstDate(Date date) {
        Calendar c = startOfDay(date.getTime());
        // Moving to day 1 before adding a month keeps the result on the 1st, so January 31 yields
        // February 1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }
}
