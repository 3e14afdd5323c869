/*
 * Finer-grained status table that pairs numeric codes with display text, covering halves, pauses,
 * cancellations and five numbered rounds. Three static lookups convert between code, constant and
 * text, and each falls back to INVALID.
 */
package com.yb.ballworld.match.model;

import android.text.TextUtils;

public enum MatchStatusCode {

    /**
     * The codes are not contiguous (0-2, 10, 30, 40-43, 10001-10005), so they cannot serve as
     * array indexes; INVALID uses a code outside all of them.
     */
    INVALID(-3235, ""),
    UN_START(0, "未开始"),
    UP_HALF(1, "上半场"),
    DOWN_HALF(2, "下半场"),
    MATCHING(10, "进行中"),

    PAUSE(30, "暂停"),
    CANCEL(40, "取消"),
    DELAY(41, "延期"),
    PUT_OFF(42, "推迟"),
    SHUT_DOWN(43, "中断"),
    FIRST_ROUND(10001, "第一局"),
    SECOND_ROUND(10002, "第二局"),
    THIRD_ROUND(10003, "第三局"),
    FORTH_ROUND(10004, "第四局"),
    FIFTH_ROUND(10005, "第五局");

    public int code;
    public String desc;

    MatchStatusCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static MatchStatusCode typeOfValue(int value) {
        for (MatchStatusCode type : values()) {
            if (type.code == value)
                return type;
        }
        return INVALID;
    }

    public static int getCode(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return INVALID.code;
        }
        for (MatchStatusCode type : values()) {
            if (desc.equals(type.desc)) {
                return type.code;
            }
        }
        return INVALID.code;
    }

    /**
     * Linear scan by code; for example, 10002 returns the SECOND_ROUND text, while an unknown code
     * such as 5 returns INVALID.desc, the empty string.
     */
    public static String getDesc(int code) {
        for (MatchStatusCode type : values()) {
            if (type.code == code) {
                return type.desc;
            }
        }
        return INVALID.desc;
    }

    @Override
    public String toString() {
        return "MatchStatusCode{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
