/*
 * Decodes Base64 text without line wrapping into a UTF-8 string. Null or empty input is returned
 * unchanged, and any decoding failure gives an empty string.
 */
package com.netease.nimlib.util;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {

    public static String decodeBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        } else {
            try {
                byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
                return new String(bytes, "UTF-8");
            } catch (Throwable e) {
                return "";
            }
        }
    }

}
