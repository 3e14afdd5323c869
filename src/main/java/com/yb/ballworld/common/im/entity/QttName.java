/*
 * Holds fixed string keys that name kinds of pushed match data, plus a few local lookup keys,
 * grouped by the section banners below. The class holds only constants, so their values matter
 * more than their names. Where a key is compared or used as a JSON field, it must match the
 * sender's spelling exactly. The values follow no single pattern, with snake_case beside
 * camelCase, so no key can be rebuilt from a constant's name.
 */
package com.yb.ballworld.common.im.entity;

/**
 * Only public static final Strings live here, and callers read them as QttName.X without creating
 * an instance.
 */
public class QttName {

    //################################### 本地专用key #####################################
    //单节赛事更新
    public static final String ODDS_SINGLENODE = "statusCode";

    //################################### event专用key #####################################
    //详情下方赛事索引数据，用来比较mqtt赛事是否为当前详情页赛事
    public static final String EVENT_INDEX = "bookId";

    //################################### mqttmanager专用key #####################################
    public static final String MQTTNAME = "mqttName";


    //################################### event #####################################
    //比分，状态（全部）
    public static final String EVENT_EVENT = "event";

    //事件库
    public static final String EVENT_EVENTPHRASE = "eventPhrase";

    //危险球
    public static final String EVENT_THERMALMAPSOCCER = "thermalMapSoccer";

    //足球数据
    public static final String FOOTBALL_STATISTICS_SOCCER = "statisticsSoccer";

    //################################### Score #####################################
    //比分，状态（全部）
    public static final String SCORE = "score";
    /**
     * STATUS is the status counterpart of SCORE; most sport groups below likewise pair a score key
     * with a status key.
     */
    public static final String STATUS = "status";
    public static final String SCORE_OTHER = "score_other";
    public static final String STATUS_TENNISBALL = "status_tennisball";
    /**
     * The value is camelCase "baseballScore" while STATUS_BASEBALL uses "status_baseball", so the
     * two cannot come from one prefix rule.
     */
    public static final String SCORE_BASEBALL = "baseballScore";
    public static final String STATUS_BASEBALL = "status_baseball";
    //单节赛事更新
    public static final String SCORE_BASEBALL_SINGLE = "score_baseball_single";
    /**
     * The single variants append "_single" to the base value, e.g. "status_baseball" becomes
     * "status_baseball_single".
     */
    public static final String STATUS_BASEBALL_SINGLE = "status_baseball_single";

    public static final String SCORE_BASKETBALL = "score_basketball";
    public static final String STATUS_BASKETBALL = "status_basketball";
    public static final String SCORE_BASKETBALL_SINGLE = "score_basketball_single";
    public static final String STATUS_BASKETBALL_SINGLE = "status_basketball_single";

    /**
     * Unlike SCORE_BASKETBALL ("score_basketball"), the tennis score value is "tennisScore", yet
     * its single variant is "score_tennisball_single", so base and single keys differ in form
     * here.
     */
    public static final String SCORE_TENNISBALL = "tennisScore";
    public static final String SCORE_TENNISBALL_SINGLE = "score_tennisball_single";
    public static final String STATUS_TENNISBALL_SINGLE = "status_tennisball_single";

    public static final String SCORE_FOOTBALL = "score_football";
    public static final String STATUS_FOOTBALL = "status_football";

    public static final String SCORE_FOOTBALL_SINGLE = "score_football_single";
    public static final String STATUS_FOOTBALL_SINGLE = "status_football_single";

    /**
     * SCORE_ESPORT has no status or single counterpart in this class.
     */
    public static final String SCORE_ESPORT = "esportScore";

    //################################ matchscore ###################################
    public static final String BASKETBALL_DATA = "matchScoreBasketball";
    /**
     * The value is the bare word "phrase", with no sport prefix.
     */
    public static final String BASKETBALL_PHRASE = "phrase";

    public static final String BASEBALL_DATA = "matchScoreBaseball";

    public static final String TENNISBALL_DATA = "matchScoreTennis";

    /**
     * FOOTBALL_DATA breaks the matchScore* pattern of its neighbours; its single variant appends
     * "_single" to "soccerScoreStatic".
     */
    public static final String FOOTBALL_DATA = "soccerScoreStatic";
    //足球单节赛事更新
    public static final String FOOTBALL_DATA_SINGLE = "soccerScoreStatic_single";

    //篮球单节赛事更新
    public static final String BASKETBALL_DATA_SINGLE ="matchScoreBasketball_single";
    //棒球单节赛事更新
    public static final String BASEBALL_DATA_SINGLE ="matchScoreBaseball_single";
    //网球单节赛事更新
    public static final String TENNISBALL_DATA_SINGLE ="matchScoreTennis_single";

    //篮球源数据点
    public static final String BASKETBALL_STATIC ="basketballStatic";
    //网球数据统计
    public static final String TENNIS_STAT ="tennisStat";
    //网球单节数据统计
    public static final String TENNIS_STAT_SINGLE ="tennisStat_single";
    //####################################### odds ###################################
    //盘口赔率
    public static final String ODDS_COMPAREODDS = "compareOdds";

    //零班赔率滚球专用
    public static final String ODDS_LOODDSDATA = "loOddsData";
}
