/*
 * Pairs status codes 0 to 4 with display text, and falls back to INVALID (code 0, empty text) when
 * a lookup finds nothing.
 */
package com.yb.ballworld.match.model;

import android.text.TextUtils;

public enum MatchStatus {

    INVALID(0, ""),
    UN_START(1, "未开始"),
    MATCHING(2, "进行中"),
    FINISH(3, "已结束"),
    CANCEL(4, "已取消");

    public int code;
    public String desc;

    MatchStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals value;
     * for example, 3 gives FINISH and 7 gives INVALID.
     */
    public static MatchStatus typeOfValue(int value) {
        for (MatchStatus type : values()) {
            if (type.code == value)
                return type;
        }
        return INVALID;
    }

    /**
     * Null or empty text returns INVALID.code (0) before the loop; otherwise an exact,
     * case-sensitive match on desc gives that constant's code.
     */
    public static int getCode(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return INVALID.code;
        }
        for (MatchStatus type : values()) {
            if (desc.equals(type.desc)) {
                return type.code;
            }
        }
        return INVALID.code;
    }

    @Override
    public String toString() {
        return "MatchStatusCode{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
