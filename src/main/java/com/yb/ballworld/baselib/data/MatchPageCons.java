package com.yb.ballworld.baselib.data;

/**
 * 赛程页面常量
 */
public class MatchPageCons {

    /**
     * cs滚球
     */
    public static final String CS_OUTS = "CS_OUTS";
    /**
     * dota 移出比分
     */
    public static final String DOTA_OUTS = "DOTA_OUTS";
    /**
     * dota 移出海报
     */
    public static final String DOTA_BATTLE = "DOTA_BATTLE";
    /**
     * lol 移出比分
     */
    public static final String LOL_OUTS = "LOL_OUTS";
    /**
     * lol 移出海报
     */
    public static final String LOL_BATTLE = "LOL_BATTLE";
    /**
     * kog 移出比分
     */
    public static final String KOG_OUTS = "KOG_OUTS";
}
