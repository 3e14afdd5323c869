/*
 * Formats numbers for display: integers as Chinese numerals, second counts as minute strings,
 * kill/death/assist triples, whole days until a timestamp, amounts with a K suffix, and two-digit
 * padded values. All methods are static and none calls another.
 */
package com.yb.ballworld.utils;

import com.yb.ballworld.common.utils.ArithUtil;

import java.text.DecimalFormat;

public class NumUtil {
    /**
     * Entry i-1 holds the numeral for i, so intToChinese covers only 1 to 19; every other value
     * gives an empty string.
     */
    private static String[] chineseNum = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九"};

    public static String intToChinese(int i) {
        if (i > 0 && i <= chineseNum.length) {
            return chineseNum[i - 1];
        }
        return "";
    }

    /**
     * 阿拉伯数字转中文读法
     *
     * @param number 数字
     * @return 中文读法
     */
    public static String convert(int number) {
        String[] _ch_Number = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] _ch_Wei = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"};
        String sti_num = "";
        // Digits are read from the most significant; pos counts places from the right and indexes
        // the unit table, so the input is taken to be non-negative.
        char[] ch = String.valueOf(number).toCharArray();
        int size = ch.length, now;
        boolean zero = false, sectionHasDigit = false;
        for (int i = 0; i < size; ++i) {
            now = ch[i] - '0';
            int pos = size - i - 1;
            if (now != 0) {
                // A run of zeros emits a single 零, and only once a later non-zero digit arrives:
                // 10010 gives 一万零一十.
                if (zero) {
                    sti_num += _ch_Number[0];
                    zero = false;
                }
                sti_num += _ch_Number[now] + _ch_Wei[pos];
                sectionHasDigit = true;
            } else {
                if (size == 1) {
                    sti_num += _ch_Number[now];
                } else if (pos % 4 == 0 && sectionHasDigit) {
                    sti_num += _ch_Wei[pos];
                }
                zero = true;
            }
            if (pos % 4 == 0) {
                sectionHasDigit = false;
            }
        }
        return sti_num;
    }

    public static String formatTimePlayed(int timePlayed) {
        int minute = timePlayed / 60;
        int second = timePlayed % 60;
        return minute + "'" + second + "\"";
    }

    public static String formatTimePlayed1(int timePlayed) {
        int minute = timePlayed / 60;
        return minute + "'";
    }

    public static String formatTimePlayed2(int timePlayed) {
        // "#00" pads each part to at least two digits: 125 gives 02:05 and 6000 gives 100:00.
        DecimalFormat formatter = new DecimalFormat("#00");
        int minute = timePlayed / 60;
        int second = timePlayed % 60;
        String minuteStr = formatter.format(minute);
        String secondStr = formatter.format(second);

        return minuteStr + ":" + secondStr;
    }

    public static String getKdaDesc(int k, int d, int a) {
        return k + "/" + d + "/" + a;
    }

    public static String getKdaDesc(String k, String d, String a) {
        return k + "/" + d + "/" + a;
    }

    public static String getDayDiffStr(long s) {
        long diff = s - System.currentTimeMillis();
        long days = diff / 1000 / (60 * 60 * 24);
        // days is truncated; when the float quotient has a fraction, one day is added, so 36 hours
        // ahead gives 2天 and exactly 48 hours also gives 2天.
        if (days == diff / 1000f / (60 * 60 * 24)) {
            return days + "天";
        } else {
            return days + 1 + "天";
        }

    }

    public static String getAmountK(int amount) {
        // The sign is dropped first, so -1500 and 1500 format alike; below 1000 no scaling
        // applies.
        amount = Math.abs(amount);
        if (amount < 1000) {
            return String.valueOf(amount);
        }
        return ArithUtil.divUp(amount, 1000, 1) + "K";
    }

    public static String getNumStr(int num) {
        DecimalFormat df = new DecimalFormat("00");// 不足两位的补0
        String dataStr = df.format(num);// 返回的是String类型的
        return dataStr;
    }

    public static String getNumStr(long num) {
        DecimalFormat df = new DecimalFormat("00");// 不足两位的补0
        String dataStr = df.format(num);// 返回的是String类型的
        return dataStr;
    }

}
