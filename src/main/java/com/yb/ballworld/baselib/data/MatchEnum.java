/*
 * Maps match categories to an int code and a display text, with linear lookups between them that
 * fall back to INVALID when nothing matches.
 */
package com.yb.ballworld.baselib.data;

import android.text.TextUtils;

public enum MatchEnum {

    INVALID(0,""),
    /**
     * 电竞cs:go
     */
    CS(101,"CS:GO"),
    /**
     * 电竞LOL
     */
    LOL(102,"LOL"),
    /**
     * 电竞王者荣耀
     */
    KOG(103,"KOG"),
    /**
     * 电竞Dota2
     */
    DOTA(104,"DOTA2"),
    /**
     * 足球全部赛事
     */
    ALL_FOOTBALL(105,"全部赛事"),
    /**
     * 足球热门赛事
     */
    HOT_FOOTBALL(106,"热门赛事"),
    /**
     * 篮球全部赛事
     */
    ALL_BASKETBALL(107,"全部赛事"),
    /**
     * 篮球热门赛事
     */
    HOT_BASKETBALL(108,"热门赛事"),
    /**
     * 搜索赛事
     */
    SEARCH(109,"搜索"),
    /**
     * 网球
     */
    TENNIS_BALL(110,"网球"),
    /**
     * 棒球
     */
    BASE_BALL(111,"棒球"),

    MATCH_FOOTBALL_ALL(112,"全部"),
    MATCH_FOOTBALL_HOST(113,"主场"),
    MATCH_FOOTBALL_AWAY(114,"客场"),
    MATCH_FOOTBALL_HALF_UP(115,"上半场"),
    MATCH_FOOTBALL_HALF_DOWN(116,"下半场"),

    MATCH_BASKETBALL_ALL(117,"全部"),
    MATCH_BASKETBALL_HOST(118,"主场"),
    MATCH_BASKETBALL_AWAY(119,"客场"),

    ;


    public int code;
    public String desc;

    MatchEnum(int code, String desc) {
        this.desc = desc;
        this.code = code;
    }

    /**
     * Returns the first constant whose code equals the argument. Codes 0 and 101 to 119 are each
     * used once, so any other value, e.g. 120, yields INVALID.
     */
    public static MatchEnum typeOfValue(int code){
        for(MatchEnum m : values()){
            if(m.code == code){
                return m;
            }
        }
        return INVALID;
    }

    /**
     * Null or empty text returns 0 at once. Display texts repeat across sports and values()
     * follows declaration order, so getCode("全部赛事") gives 105, never 107; likewise "全部" gives 112
     * and "主场" gives 113.
     */
    public static int getCode(String desc){
        if(TextUtils.isEmpty(desc)){
            return INVALID.code;
        }
        for(MatchEnum m : values()){
            if(desc.equals(m.desc)){
                return m.code;
            }
        }
        return INVALID.code;
    }

    /**
     * Unknown codes return INVALID.desc, not null.
     */
    public static String getDesc(int code){
        for(MatchEnum m : values()){
            if(code == m.code){
                return m.desc;
            }
        }
        return INVALID.desc;
    }

    @Override
    public String toString() {
        return "MatchEnum{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
