/*
 * Checks Chinese personal names and identity card numbers with regular expressions, and verifies
 * the checksum of 18-digit numbers.
 */
package com.yb.ballworld.baselib.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** 2–15 个汉字，中间可有间隔号 · */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /** 15 位，或 18 位（末位可为 X） */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean verifyName(CharSequence name) {
        // The length limit counts every character, including the separator dot.
        return name != null && name.length() >= 2 && name.length() <= 15 && NAME.matcher(name).matches();
    }

    /**
     * 18 位时还校验末位校验码
     */
    public static boolean isIDCard(CharSequence id) {
        if (id == null || !ID_CARD.matcher(id).matches()) return false;
        if (id.length() == 15) return true;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // The regex has already made sure the first 17 characters are digits, so subtracting '0'
        // gives their values.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        // The weighted sum modulo 11 picks the expected last character. For example, a sum of 189
        // gives 189 % 11 = 2, so the number must end in X or x.
        char check = "10X98765432".charAt(sum % 11);
        return Character.toUpperCase(id.charAt(17)) == check;
    }
}
