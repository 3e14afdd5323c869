/*
 * String and color helpers for display: color parsing with a fallback, placeholder text for null
 * or literal "null" values, and width-limited name truncation.
 */
package com.dq17.ballworld.material.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.information.R;

import java.io.UnsupportedEncodingException;

public class Utils {

    public static int getParseColor(String color, int defColor) {
        if (color != null) {
            try {
                // A '#' anywhere skips the prefix; "ff0000" becomes "#ff0000", and a parse failure
                // falls through to defColor.
                if (color.indexOf('#') >= 0) {
                    return Color.parseColor(color);
                }
                return Color.parseColor("#" + color);
            } catch (Exception ignored) {
            }
        }
        return defColor;
    }


    public static String getDefaultStr( String str) {
        // The literal text "null", in any case, is treated like a missing value.
        if (str == null || ( "null").equalsIgnoreCase(str)) {
            return "";
        }
        return str;
    }
    public static String getDefaultNum( String str) {
        if (str == null || ("null").equalsIgnoreCase(str)) {
            return "0";
        }
        return str;
    }
    public static String getName( String name) {
        return TextUtils.isEmpty(name) ? ViewUtils.INSTANCE.getString(R.string.match_no_team_name_empty) : name;
    }

    /**
     * name must be non-null; limit counts double-width characters, each taking two GBK bytes.
     */
    public static String getFixedChars(String name, int limit) {
        StringBuilder sb = new StringBuilder(name);

        int max = 2 * limit;
        int length = name.length();
        if (length > max) {
            sb.setLength(max);
            length = sb.length();
        }

        int subLen = 0;// GBK 字节长度
        try {
            byte[] bytes = sb.toString().getBytes("GBK");
            subLen = bytes.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Example: with limit 3, "中文字符串" is 10 GBK bytes, over max 6, so add = 2 and five chars
        // are cut to three; the recursion only runs while more than limit chars remain.
        if (subLen > max) {
            int add = (subLen - max + 1) / 2;
            sb.setLength(length - add);

            if (sb.length() > limit) {
                String sub = sb.toString();
                sub = getFixedChars(sub, limit);
                sb.setLength(0);
                sb.append(sub);
            }
        }
        return sb.toString().trim();
    }
}
