/*
 * Maps server position codes to display names, with one name set for LOL and one for the other
 * games.
 */
package com.yb.ballworld.match.constant;

/**
 * Player positions 1-5: lanes in LOL, numbered roles in the other games; 6 is the coach.
 */
public enum PositionEnum {
    UNKNOWN(0, "未知", "未知"),
    ONE(1, "上单", "一号位"),
    TWO(2, "打野", "二号位"),
    THREE(3, "中单", "三号位"),
    FOUR(4, "ADC", "四号位"),
    FIVE(5, "辅助", "五号位"),
    /**
     * Its LOL name is the same text as UNKNOWN's.
     */
    COACH(6, "未知", "教练");

    public final int code;
    public final String lol, other;

    PositionEnum(int code, String lol, String other) {
        this.code = code;
        this.lol = lol;
        this.other = other;
    }

    /**
     * Name of the position code; an unknown code gives "".
     */
    public static String typeOfValue(int code, boolean isLol) {
        for (PositionEnum p : values()) {
            if (p.code == code) return isLol ? p.lol : p.other;
        }
        return "";
    }
}
