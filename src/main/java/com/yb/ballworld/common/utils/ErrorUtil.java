/*
 * A single static lookup: getMsg treats both null and "" as missing and only then returns
 * DEFAULT_MSG.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

/**
 * Text for an error page: the server's message, or a generic one when there is none.
 */
public class ErrorUtil {
    public static final String DEFAULT_MSG = "网络异常，请稍后重试";

    public static String getMsg(String msg) {
        return TextUtils.isEmpty(msg) ? DEFAULT_MSG : msg;
    }
}
