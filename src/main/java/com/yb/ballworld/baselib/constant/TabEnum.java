/*
 * Maps string tab codes to tab constants with display names. The codes are unique across all 36
 * constants, so each lookup matches at most one. Unknown codes resolve to INVALID in both lookups.
 */
package com.yb.ballworld.baselib.constant;

/**
 * 栏目代码及其名称
 */
public enum TabEnum {
    INVALID("0", ""),
    SCORE("1", "比分列表"),
    SCORE_DOTA("6", "DOTA2"),
    SCORE_DOTA_ODDS("24", "指数"),
    SCORE_DOTA_VIDEO("25", "视频直播"),
    SCORE_DOTA_ANIM("26", "动画直播"),
    SCORE_CS("7", "CSGO"),
    SCORE_CS_ODDS("27", "指数"),
    SCORE_CS_VIDEO("28", "视频直播"),
    SCORE_CS_ANIM("29", "动画直播"),
    SCORE_LOL("8", "LOL"),
    SCORE_LOL_ODDS("30", "指数"),
    SCORE_LOL_VIDEO("31", "视频直播"),
    SCORE_LOL_ANIM("32", "动画直播"),
    SCORE_KOG("9", "KOG"),
    SCORE_KOG_ODDS("33", "指数"),
    SCORE_KOG_VIDEO("34", "视频直播"),
    SCORE_KOG_ANIM("35", "动画直播"),
    COMPETE("2", "约战列表"),
    COMPETE_KOG("10", "王者荣耀"),
    COMPETE_PEACE("11", "和平精英"),
    LIVE("3", "直播列表"),
    LIVE_GUESS("12", "直播竞猜"),
    LIVE_GUESS_RECORD("13", "竞猜记录"),
    LIVE_CHAT("14", "直播聊天"),
    INTEGRAL("4", "礼品中心"),
    USER("5", "个人中心"),
    USER_CIRCLE("15", "圈子数量"),
    USER_FOCUS("16", "关注数量"),
    USER_FANS("17", "粉丝数量"),
    USER_PROMOTE("18", "我要推广"),
    USER_INTEGRAL_TASK("19", "积分任务"),
    USER_GAME("20", "游戏信息"),
    USER_GUESS_RECORD("21", "竞猜记录"),
    USER_COMPETE_RECORD("22", "约战记录"),
    USER_CUSTOMER_SERVICE("23", "客服中心")
    ;


    /**
     * Both fields are compared and read directly by the lookups below; code is matched with
     * equals, so "01" does not match "1".
     */
    public String code;
    public String desc;

    TabEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Linear scan in declaration order; a null or unmatched code returns INVALID instead of null,
     * since equals(null) is false. For example, "27" returns SCORE_CS_ODDS.
     */
    public static TabEnum typeOfValue(String code) {
        for (TabEnum e : values()) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return INVALID;
    }

    /**
     * Same scan as typeOfValue but returns the description; an unknown code yields INVALID's desc,
     * so callers never get null.
     */
    public static String getDesc(String code) {
        for (TabEnum e : values()) {
            if (e.code.equals(code)) {
                return e.desc;
            }
        }
        return INVALID.desc;
    }
}
