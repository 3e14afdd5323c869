/*
 * Formats odds-change times relative to kick-off as Chinese text.
 */
package com.dq17.ballworld.score.common.utils;

/**
 * Time texts of the odds detail.
 */
public class IndexDateUtil {

    /**
     * When an odds change happened relative to kick-off: "赛前2天", "赛前3小时", "赛前15分" before it,
     * "45'" (minutes played) after it; "" for a time that is not a number.
     */
    public static String timeDis(long matchTime, String oddTime) {
        long t;
        try {
            t = Long.parseLong(oddTime);
        } catch (Exception e) {
            return "";
        }
        // Both times are milliseconds, cut to whole minutes, e.g. 90 minutes before kick-off gives
        // "赛前1小时" and 45 minutes after gives -45, shown as 45'.
        long min = (matchTime - t) / 60000;
        if (min < 0) return (-min) + "'";
        if (min >= 24 * 60) return "赛前" + min / (24 * 60) + "天";
        if (min >= 60) return "赛前" + min / 60 + "小时";
        return "赛前" + min + "分";
    }
}
