/*
 * Holds the preference key name for the dark style setting and a mutable static flag for its
 * current value.
 */
package com.yb.ballworld.common.baseapp;

/*
用户相应设置常量
 */
public class AccountConstants {

    public static class AccountSetConstant {
        public static String DARK_STYLE = "person_dark_style";
        public static boolean IS_DARK_STYLE;
    }
}
