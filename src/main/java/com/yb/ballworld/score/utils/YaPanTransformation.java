/*
 * Formats numeric line strings for display, mostly by flipping or dropping a leading minus sign.
 * Any input containing a CJK ideograph is treated as text and returned untouched. getValue and
 * getDX normalise numbers by stripping trailing zeros through BigDecimal. The methods keep no
 * state and do not depend on one another's call order.
 */
package com.yb.ballworld.score.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class YaPanTransformation {
    public static String getValue(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "-";
            }
            // Any character in the CJK Unified Ideographs range marks the value as text, so it is
            // shown as is.
            Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
            if (pattern.matcher(value).find()) {
                return value;
            }
            // These zero spellings return "0" directly, so the sign flip below cannot turn them
            // into "-0".
            if (value.equals("0") || value.equals("-0") || value.equals("0.0")) {
                return "0";
            }
            // Trailing zeros are stripped only when the value parses as a float; otherwise the raw
            // text is still sign-flipped, so "abc" becomes "-abc".
            try {
                float f = Float.parseFloat(value);
                value = getDX(value);
            } catch (Exception e) {
            }
            // Inverts the sign: "0.50" becomes "0.5" and then "-0.5", while "-0.25" becomes
            // "0.25".
            if (value.startsWith("-")) {
                return value.substring(1);
            } else {
                return "-" + value;
            }
        } catch (Exception e) {
            return value;
        }
    }

    public static String getDX(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "-";
            }
            BigDecimal bigDecimal = new BigDecimal(value);
            // toPlainString keeps plain notation, so "1.500" gives "1.5" and "100" stays "100"
            // rather than "1E+2".
            String s = bigDecimal.stripTrailingZeros().toPlainString();
            return s;
        } catch (Exception e) {

        }
        return value;
    }

    public static String getValueAbs(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return value;
            }
            if (value.startsWith("-")) {
                value = value.substring(1);
            }
            return value;
        } catch (Exception e) {
        }
        return value;
    }

    public static String getBasdketBallValue(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
            if (pattern.matcher(value).find()) {
                return value;
            }
            float f = Float.parseFloat(value);
            if (f < 0) {
                // Negative values are negated as a float, so the result takes Float's text form:
                // "-3" becomes "3.0". Non-negative input is returned unchanged.
                value = "" + (0 - f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return value;
    }

    public static boolean getBasdketBallBoolValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        if (pattern.matcher(value).find()) {
            return false;
        }
        // Parse errors are not caught here and reach the caller. Zero and positive numbers give
        // true.
        float f = Float.parseFloat(value);
        if (f < 0) {
            return false;
        }
        return true;
    }
}
