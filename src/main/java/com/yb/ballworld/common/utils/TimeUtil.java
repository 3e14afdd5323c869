/*
 * Wraps SimpleDateFormat and Calendar in the default locale and time zone. Every call builds its
 * own formatter, so no formatter is shared between threads. Parsing never throws: the text parsers
 * give null or 0, and the display helpers fall back to the original text or "".
 * getNewsfriendlyTime reads its input through strToTimestamp and compares it with
 * getNearbyDayStamp.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting and parsing (local time zone, millisecond timestamps).
 */
public class TimeUtil {
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String timestampToStr(long timestamp, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timestamp));
    }

    public static String getStringByFormat(long timestamp, String format) {
        return timestampToStr(timestamp, format);
    }

    public static String getStringByFormat(Date date, String format) {
        return dateToStr(date, format);
    }

    public static String dateToStr(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to a timestamp; 0 when it cannot be read.
     */
    public static long strToTimestamp(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        // The full form is tried first because SimpleDateFormat.parse ignores trailing text, so a
        // date-time read with the date form alone would lose its time. Date-only text fails the
        // full form and is then read as midnight.
        long t = getDatelongMills(dateFormatYMDHMS, time);
        return t != 0 ? t : getDatelongMills(dateFormatYMD, time);
    }

    public static long getDatelongMills(String format, String time) {
        Date date = getDateByFormat(time, format);
        return date == null ? 0 : date.getTime();
    }

    public static Date getDateByFormat(String time, String format) {
        if (TextUtils.isEmpty(time)) return null;
        try {
            // Parsing is lenient by default, so out-of-range fields roll over; month 13, for
            // example, becomes January of the next year.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentTime(String format) {
        return timestampToStr(System.currentTimeMillis(), format);
    }

    public static String getCurrentDate(String format) {
        return getCurrentTime(format);
    }

    /**
     * Start (00:00) of the day that lies the given number of days from today (-1 yesterday).
     */
    public static long getNearbyDayStamp(int days) {
        Calendar c = Calendar.getInstance();
        // The time fields are zeroed before days are added, so the result is always a midnight;
        // getNearbyDayStamp(1) is tomorrow at 00:00.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static String getChatTimeForShowEg(long timestamp) {
        return timestampToStr(timestamp, "HH:mm");
    }

    /**
     * "刚刚", "N分钟前", "N小时前", "昨天 HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd", from a
     * "yyyy-MM-dd HH:mm:ss" text (returned unchanged when it cannot be read).
     */
    public static String getNewsfriendlyTime(String time) {
        long t = strToTimestamp(time);
        if (t == 0) return time == null ? "" : time;
        long diff = System.currentTimeMillis() - t;
        // A time less than a minute in the future also gives "刚刚", because diff is then negative.
        if (diff < 60 * 1000L) return "刚刚";
        // Minutes are whole and cut down, so a diff of 150 s gives "2分钟前".
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        // Hours are shown only for times since today's midnight; a time 3 h ago on yesterday
        // evening falls through to the next branch.
        if (t >= getNearbyDayStamp(0)) return diff / (60 * 60 * 1000L) + "小时前";
        if (t >= getNearbyDayStamp(-1)) return "昨天 " + timestampToStr(t, "HH:mm");
        // The years are compared as text from the same pattern, so any other year takes the full
        // date form.
        if (timestampToStr(t, "yyyy").equals(getCurrentTime("yyyy"))) return timestampToStr(t, "MM-dd HH:mm");
        return timestampToStr(t, dateFormatYMD);
    }

    /**
     * Seconds to "HH:mm:ss".
     */
    public static String mathHour(long seconds) {
        if (seconds < 0) seconds = 0;
        // Locale.US keeps the digits ASCII. 3725 s gives 01:02:05, and 100 h or more prints three
        // hour digits.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 0 (Sunday) to 6 (Saturday) to "周日".."周六".
     */
    public static String getWeekStrByNum(int week) {
        // The double modulo wraps any int into 0..6, so -1 gives index 6 and 8 gives index 1.
        return WEEKS[((week % 7) + 7) % 7];
    }

    public static String getDayOfWeek(String time, String format) {
        Date date = getDateByFormat(time, format);
        if (date == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar counts Sunday as 1, so subtracting 1 lines the value up with WEEKS.
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm".
     */
    public static String getYMDHMSToYMDHM(String time) {
        Date date = getDateByFormat(time, dateFormatYMDHMS);
        // Text that does not parse as yyyy-MM-dd HH:mm:ss is returned unchanged, and null gives
        // "".
        return date == null ? (time == null ? "" : time) : dateToStr(date, "yyyy-MM-dd HH:mm");
    }
}
