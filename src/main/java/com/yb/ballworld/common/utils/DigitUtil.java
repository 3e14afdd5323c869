/*
 * Forwards to StringUtils.getPhoneAsterisk, so the masking rule is that method's.
 */
package com.yb.ballworld.common.utils;

/**
 * Masks digits for display.
 */
public class DigitUtil {

    /**
     * "13812345678" to "138****5678".
     */
    public static String hidePhone(String phone) {
        return StringUtils.getPhoneAsterisk(phone);
    }
}
