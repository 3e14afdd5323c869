/*
 * Holds the string keys and int codes that screens use to pass values to each other through
 * intents. They are grouped as filter-key prefixes per sport, match and season identifiers,
 * integral-list row kinds and data-library tab arguments. Every member is a compile-time constant
 * in a final class, so each use site inlines the value.
 */
package com.dq17.ballworld.score.component.constant;

/**
 * @desc: intent传参相关常量
 */

public final class IntentConstant {
    /**
     * 赛事过滤条件key前缀
     */
    public static final String MATCH_EVENT_FILTER_FOOTBALL = "football_";
    public static final String MATCH_EVENT_FILTER_BASKETBALL = "basketball_";
    public static final String MATCH_EVENT_FILTER_TENNISBALL = "tennisball_";
    public static final String MATCH_EVENT_FILTER_BASEBALL = "baseball_";

    /**
     * Unlike most keys here, this value is lower camel case, so readers must use the constant
     * rather than retype the name from memory.
     */
    public static final String MATCH_ID = "matchId";
    public static final String MATCH_NAME = "MATCH_NAME";
    public static final String MATCH_ROUND = "MATCH_ROUND";
    //球队id
    public static final String MATCH_TEAM_ID = "MATCH_TEAM_ID";
    //赛季名称、id
    public static final String MATCH_SEASON_ID = "MATCH_SEASON_ID";
    public static final String MATCH_SEASON_NAME = "MATCH_SEASON_NAME";

    /**
     * Row kinds for an integral list: 1 marks a title row and 2 a content row.
     */
    public static final int MATCH_INTEGRAL_ITEM_TYPE_TITLE = 1;
    public static final int MATCH_INTEGRAL_ITEM_TYPE_CONTENT = 2;

    public static final String MATCH_LIB_INTEGRAL_TAB_GroupId = "MATCH_LIB_INTEGRAL_TAB_GroupId";
    /**
     * Several of these key strings differ in case from their constant names (sportType, seasonId),
     * so both sender and receiver must use the constants.
     */
    public static final String MATCH_LIB_INTEGRAL_TAB_SportType = "MATCH_LIB_INTEGRAL_TAB_sportType";
    public static final String MATCH_LIB_INTEGRAL_TAB_SeasonId = "MATCH_LIB_INTEGRAL_TAB_seasonId";
    public static final String MATCH_LIB_INTEGRAL_TAB_Type = "MATCH_LIB_INTEGRAL_TAB_Type";
    public static final String MATCH_LIB_INTEGRAL_TAB_TabName = "MATCH_LIB_INTEGRAL_TAB_TabName";

    //资料库相关id
    public static final String MATCH_LIB_LEAGUE_ID = "MATCH_LIB_LEAGUE_ID";
    public static final String MATCH_LIB_GROUP_ID = "MATCH_LIB_GROUP_ID";
    public static final String MATCH_LIB_DATA_TAB_ID = "MATCH_LIB_DATA_TAB_ID";

    public static final String MATCH_LIB_SPORT_TYPE  = "MATCH_LIB_SPORT_TYPE";
    public static final String MATCH_LIB_BEST_TYPE = "MATCH_LIB_BEST_TYPE";
}
