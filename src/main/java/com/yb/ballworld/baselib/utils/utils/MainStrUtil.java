/*
 * Formats numbers for display with BigDecimal: it strips trailing decimal zeros and shortens
 * values from ten thousand up into 万 units.
 */
package com.yb.ballworld.baselib.utils.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字的显示文字
 */
public class MainStrUtil {

    /**
     * 去掉小数末尾的 0，如 "185.00" 为 "185"，"12.50" 为 "12.5"；不是数字时原样返回
     */
    public static String format(String number) {
        try {
            // toPlainString avoids exponent form, so "1000.00" gives "1000" and not "1E+3". A null
            // input fails in trim and is returned as null.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * 一万起写成 "x.x万"（一位小数，舍去），如 12345 为 "1.2万"；以下原样
     */
    public static String getWanStr(long number) {
        if (Math.abs(number) < 10000) return String.valueOf(number);
        // Scale 1 with RoundingMode.DOWN truncates toward zero: 19999 gives "1.9万", -12345 gives
        // "-1.2万", and 10000 gives "1.0", which is stripped to "1万".
        return BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 同 getWanStr(long)；不是整数时原样返回
     */
    public static String getWanStr(String number) {
        try {
            // longValue drops any fraction, so "12345.9" gives "1.2万" and "99.5" gives "99".
            return getWanStr(new BigDecimal(number.trim()).longValue());
        } catch (Exception e) {
            return number;
        }
    }
}
