/*
 * Maps the integer achievement codes 0 to 15 to enum constants, each carrying a Chinese
 * description. The two static lookups scan the constants in declaration order and fall back to
 * INVALID when no code matches, so callers never get null.
 */
package com.yb.ballworld.baselib.data;

/**
 * @Description  成就类型枚举 (0 不合法 1 一血 2 10杀 3 一塔 4 首肉山 5 小局胜利 6 全场胜利 7 首轮胜利 8 16轮胜利 9 先赢5轮 10 先赢10轮 11 5杀 12 首大龙 13 首小龙 14 首暴君 15 首主宰）
 */
public enum AchieveEnum {

    /**
     * Code 0 acts as the fallback for both lookups, so unknown codes still resolve to a usable
     * constant.
     */
    INVALID(0, ""),
    FIRST_BLOOD(1, "一血"),
    TEN_KILL(2, "十杀"),
    FIRST_TOWER(3, "一塔"),
    FIRST_ROSHAN(4, "首肉山"),
    SMALL_WIN(5, "小局胜利"),
    WHOLE_WIN(6, "全场胜利"),
    FIRST_ROUND_WIN(7, "首轮胜利"),
    SIXTEEN_ROUND_WIN(8, "16轮胜利"),
    FIRST_FIVE_ROUND(9, "先赢5轮"),
    FIRST_TEN_ROUND(10, "先赢10轮"),
    FIVE_KILL(11, "五杀"),
    FIRST_NASHOR(12, "首大龙"),
    FIRST_SMALL_DRAGON(13, "首小龙"),
    FIRST_TYRANT(14, "首暴君"),
    FIRST_DOMINATE(15, "首主宰");

    public int code; //类型ID
    public String desc;//类型描述

    AchieveEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Linear scan over values(); for example, 7 returns FIRST_ROUND_WIN, while 99 or a negative
     * code returns INVALID.
     */
    public static AchieveEnum typeOfValue(int value) {
        for (AchieveEnum eventTypeEnum : AchieveEnum.values()) {
            if (eventTypeEnum.code == value) {
                return eventTypeEnum;
            }
        }
        return INVALID;
    }

    /**
     * Uses the same scan as typeOfValue but returns only the text, so an unknown code yields
     * INVALID's description.
     */
    public static String getDesc(int value) {
        for (AchieveEnum eventTypeEnum : AchieveEnum.values()) {
            if (eventTypeEnum.code == value) {
                return eventTypeEnum.desc;
            }
        }
        return INVALID.desc;
    }
}
