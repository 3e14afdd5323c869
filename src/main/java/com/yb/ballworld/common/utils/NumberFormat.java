package com.yb.ballworld.common.utils;

/**
 * 数字格式化
 */
public class NumberFormat {

    /**
     * 格式化数字，达到1万则以万为单位显示
     *
     * @param number 数字
     * @return 格式化之后的数字
     */
    public static String format(int number) {
        // Below 10000 the number is shown as it is; negative numbers never use the 万 form.
        if (number < 10000) {
            return String.valueOf(number);
        }
        // One decimal place, e.g. 12345 gives "1.2万"; the decimal separator follows the default
        // locale.
        return String.format("%.1f", number * 1f / 10000) + "万";
    }

    /**
     * 格式化数字，达到1万则以万为单位显示(带2位小数点)
     *
     * @param number 数字
     * @return 格式化之后的数字
     */
    public static String format(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Converted through float, so very large longs lose precision, e.g. 123456 gives "12.35万".
        return String.format("%.2f", number * 1f / 10000) + "万";
    }

}
