/*
 * Turns null or empty text into "", leaving other strings unchanged.
 */
package com.dq17.ballworld.material.util;

import android.text.TextUtils;

public class NullJudgeUtil {

    public static String notNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

}
