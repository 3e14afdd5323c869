/*
 * Holds display strings that are not localized: the weekday names, and labels for phone brands and
 * the FCM push channel.
 */
package com.dq17.ballworld.score.component.constant;

/**
 * @desc: 不需要国际化的 字符串管理类
 */

public class ScoreConstantString {

    /**
     * Weekday names run Monday first, and Sunday is written as 星期天.
     */
    public static String Score_Week_Monday = "星期一";
    public static String Score_Week_Tuesday = "星期二";
    public static String Score_Week_Wednesday = "星期三";
    public static String Score_Week_Thursday = "星期四";
    public static String Score_Week_Friday = "星期五";
    public static String Score_Week_Saturday = "星期六";
    public static String Score_Week_Sunday = "星期天";

    public static String Score_Phone_XiaoMi = "小米";
    public static String Score_Phone_HuaWei = "华为";
    public static String Score_Phone_OPPO = "OPPO";
    public static String Score_Phone_VIVO = "VIVO";
    public static String Score_Phone_MeiZu = "魅族";
    public static String Score_Phone_FCM = "FCM";
}
