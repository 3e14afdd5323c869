/*
 * Helpers that replace null, so callers can use strings, lists and numbers without checks.
 */
package com.yb.ballworld.baselib.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认值：把 null 换成可直接使用的值
 */
public class DefaultV {

    /**
     * null 为 ""
     */
    public static String stringV(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * null 或空串为 def
     */
    public static String stringV(Object value, String def) {
        String s = stringV(value);
        // A value whose text is empty also gets def. Since stringV(null) is "", a null ends up as
        // def too.
        return s.isEmpty() ? def : s;
    }

    /**
     * null 为空列表
     */
    public static <T> List<T> listV(List<T> list) {
        // Each call returns a new mutable ArrayList. A non-null list is returned as is.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 去掉小数末尾的 0，如 "12.50" 为 "12.5"，"12.0" 为 "12"；不是数字时原样返回
     */
    public static String splitNumber(String number) {
        // Null gives "0".
        if (number == null) return "0";
        try {
            // Input is trimmed first, and toPlainString avoids exponent form: "100" strips to 1E+2
            // but prints as "100". A non-number comes back untrimmed.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
