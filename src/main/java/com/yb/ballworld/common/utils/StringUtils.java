/*
 * Every input goes through decimal, which maps null or non-numeric text to zero, so no formatter
 * throws on bad data. The arithmetic uses BigDecimal rather than double, so cents divide exactly.
 * plain rounds half up, drops trailing zeros and prints without an exponent; the V1 and Patch00
 * forms always keep exactly two decimals.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Display helpers for amounts, counts and masked account numbers. Amounts named "blance" come
 * from the server in cents (分) and are shown in yuan.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    private static BigDecimal decimal(Object value) {
        if (value == null) return BigDecimal.ZERO;
        try {
            // trim allows surrounding spaces; empty or malformed text such as "12a" gives zero.
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value, int scale) {
        // stripTrailingZeros can give an exponent form, such as 1.2E+3 for 1200; toPlainString
        // still prints "1200".
        BigDecimal v = value.setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        // Zero is returned as "0" directly, so "0.00" never shows.
        return v.compareTo(BigDecimal.ZERO) == 0 ? "0" : v.toPlainString();
    }

    /**
     * Cents to yuan with at most two decimals: "1250" gives "12.5".
     */
    public static String getBlance(Object cents) {
        // Dividing by 100 always ends, so divide needs no rounding mode: "1999" gives "19.99" and
        // "5" gives "0.05".
        return plain(decimal(cents).divide(BigDecimal.valueOf(100)), 2);
    }

    /**
     * Cents to yuan with two decimals: "1250" gives "12.50".
     */
    public static String getBlanceV1(Object cents) {
        // DOWN cuts extra digits: "1250.7" cents gives 12.507, shown as "12.50", and unreadable
        // input gives "0.00".
        return decimal(cents).divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * A yuan amount with two decimals, cut (not rounded): "12.5" gives "12.50".
     */
    public static String getPatch00Str(String value) {
        return decimal(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * A value with two decimals, rounded half up: "1.855" gives "1.86".
     */
    public static String getPatch00Str1(String value) {
        return decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A yuan amount with at most two decimals: "12.50" gives "12.5".
     */
    public static String getformatStr(String value) {
        return plain(decimal(value), 2);
    }

    /**
     * A number with at most two decimals.
     */
    public static String getRound(Object value) {
        return plain(decimal(value), 2);
    }

    /**
     * Counts from 10000 up as "1.2万" (one decimal), smaller counts unchanged.
     */
    public static String getWanStr(Object count) {
        return wan(count, 1, "万");
    }

    /**
     * Counts from 10000 up as "1.23w" (two decimals).
     */
    public static String getWanStr1(Object count) {
        return wan(count, 2, "w");
    }

    /**
     * Counts from 10000 up as "1.2万", from 100000000 up as "1.2亿".
     */
    public static String getWanStr2(Object count) {
        BigDecimal v = decimal(count);
        if (v.compareTo(BigDecimal.valueOf(100000000)) >= 0) {
            // This check comes before wan so that 123456789 becomes "1.2亿" rather than "12345.7万".
            return plain(v.divide(BigDecimal.valueOf(100000000)), 1) + "亿";
        }
        return wan(count, 1, "万");
    }

    private static String wan(Object count, int scale, String unit) {
        BigDecimal v = decimal(count);
        // Below 10000 in absolute value the number is only rounded to two decimals. -20000 is
        // still converted and gives "-2万".
        if (v.abs().compareTo(BigDecimal.valueOf(10000)) < 0) return plain(v, 2);
        // 12345 / 10000 = 1.2345, rounded to 1.2 for 万 or 1.23 for w. Because trailing zeros are
        // dropped, 10000 gives "1万".
        return plain(v.divide(BigDecimal.valueOf(10000)), scale) + unit;
    }

    /**
     * "13812345678" to "138****5678".
     */
    public static String getPhoneAsterisk(String phone) {
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        return hideNo(phone, "*", 3, 4);
    }

    /**
     * Keeps the first {@code head} and the last {@code tail} characters and masks the rest.
     */
    public static String hideNo(String no, String mask, int head, int tail) {
        if (no == null) return "";
        // Nothing is hidden when the text is too short: with head 3 and tail 4, a 7-character text
        // comes back unchanged.
        if (no.length() <= head + tail) return no;
        StringBuilder sb = new StringBuilder(no.substring(0, head));
        // One mask is added per hidden character: "abcdefgh" with head 2 and tail 2 gives
        // "ab****gh".
        for (int i = head; i < no.length() - tail; i++) sb.append(mask);
        return sb.append(no.substring(no.length() - tail)).toString();
    }

    /**
     * Bank card number with the first {@code head} and last {@code tail} digits shown and the rest
     * masked, split into groups of {@code group} by spaces when {@code split} is set.
     */
    public static String getBankAsterisk(String card, boolean split, int head, int tail, int group) {
        if (TextUtils.isEmpty(card)) return "";
        // Spaces are removed first, so the groups restart from the raw digits: "6222 0212 3456
        // 7890" with head 4, tail 4 and group 4 gives "6222 **** **** 7890".
        String masked = hideNo(card.replace(" ", ""), "*", head, tail);
        if (!split || group <= 0) return masked;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < masked.length(); i++) {
            if (i > 0 && i % group == 0) sb.append(' ');
            sb.append(masked.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Alipay account: an e-mail keeps its first three characters and the domain, a phone number
     * is masked like {@link #getPhoneAsterisk}.
     */
    public static String getAliPayAccountAsterisk(String account) {
        if (TextUtils.isEmpty(account)) return "";
        int at = account.indexOf('@');
        // An @ at index 0, or no @ at all, sends the account down the phone path.
        if (at > 0) {
            String name = account.substring(0, at);
            return (name.length() > 3 ? hideNo(name, "*", 3, 0) : name) + account.substring(at);
        }
        return getPhoneAsterisk(account);
    }
}
