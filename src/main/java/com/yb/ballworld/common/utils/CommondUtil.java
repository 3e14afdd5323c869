/*
 * Null-tolerant helpers for lists and strings, plus count and age labels for news and comment
 * screens. Large counts are shortened through StringUtils.getWanStr1. Ages are bucketed from a
 * number of seconds. The Context parameters are accepted but never read.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Helpers of the news and comment screens: counts, times and list checks.
 */
public class CommondUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String fitEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String[] splitBySign(String s, String sign) {
        // split takes a regular expression, so a sign such as "." or "|" must be escaped by the
        // caller; trailing empty pieces are dropped.
        return s == null || s.isEmpty() ? new String[0] : s.split(sign);
    }

    public static List<String> arrayToList(String[] array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            // Blank entries are skipped and kept ones trimmed: {" a ", "", null} gives ["a"].
            for (String s : Arrays.asList(array)) if (s != null && !s.trim().isEmpty()) list.add(s.trim());
        }
        return list;
    }

    /**
     * Like count: below 10000 as is, then "1.2w".
     */
    public static String likeCount(long count, Context context) {
        // 9999 stays "9999"; 10000 and above go to StringUtils.getWanStr1.
        return count < 10000 ? String.valueOf(count) : StringUtils.getWanStr1(count);
    }

    /**
     * Comment count for a label: "" for none.
     */
    public static String commentCount(long count, Context context) {
        return count <= 0 ? "" : likeCount(count, context);
    }

    public static String commentCountOnlyNum(long count, Context context) {
        // Unlike commentCount, zero or a negative count gives "0" rather than "".
        return count <= 0 ? "0" : likeCount(count, context);
    }

    /**
     * Age of a comment from the seconds since it was posted: "刚刚", "N分钟前", "N小时前", "N天前".
     */
    public static String calcCommentTime(long seconds, Context context) {
        if (seconds < 60) return "刚刚";
        // Integer division floors: 119 seconds gives "1分钟前", 7200 gives "2小时前".
        if (seconds < 3600) return seconds / 60 + "分钟前";
        if (seconds < 86400) return seconds / 3600 + "小时前";
        return seconds / 86400 + "天前";
    }
}
