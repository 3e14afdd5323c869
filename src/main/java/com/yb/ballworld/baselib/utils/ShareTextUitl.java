/*
 * Builds short strings for share text: a user name cut to six characters with a fixed fallback
 * name, and a note wrapped in double quotes.
 */
package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

public class ShareTextUitl {
    /**
     * Null or empty input gives the fixed default name; "abcdefgh" gives "abcdef"; names of six
     * characters or fewer are returned as they are.
     */
    public static String getShareTitle(String userName) {
        try {
            String shareUserName = "鲸鱼";
            if (TextUtils.isEmpty(userName)) {
            } else {
                if (userName.length() > 6) {
                    shareUserName = userName.substring(0, 6);
                } else {
                    shareUserName = userName;
                }
            }
            return shareUserName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "鲸鱼";
    }

    /**
     * "great goal" becomes "\"great goal\""; null or empty gives "".
     */
    public static String getMarksText(String shareMark) {
        if (TextUtils.isEmpty(shareMark)) {
            return "";
        } else {
            return "\"" + shareMark + "\"";
        }
    }
}
