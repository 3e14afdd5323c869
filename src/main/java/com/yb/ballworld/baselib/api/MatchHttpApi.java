package com.yb.ballworld.baselib.api;

import com.google.gson.Gson;
import com.yb.ballworld.common.api.BaseHttpApi;

/**
 * Holds request paths relative to the base address used by BaseHttpApi. Every constant is a
 * compile-time string, so changing one changes only that request.
 */
public class MatchHttpApi extends BaseHttpApi {

    private Gson gson = new Gson();
    /**
     * Package-private so other classes in this package can build paths under the same service.
     * Changing it moves every constant built from PREFIX, but not the literal "/qiutx-score" paths
     * below.
     */
    static final String PREFIX = "/qiutx-score";

    // ===== 足球、篮球等比赛 相关接口 ============================================================
    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY = PREFIX + "/v4/league/queryLeagueAndCountry";  //根据联赛和国家查询分类
    /**
     * "get" returns the league and country list, while MATCH_SEARCH_LEAGUE_AND_COUNTRY above is
     * the "query" (search) form.
     */
    private static final String MATCH_LEAGUE_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueAndCountry";
    private static final String MATCH_TOURNAMENT_MATCH = PREFIX + "/v9/tournamentMatch/getAll";


    /**
     * The same resource as MATCH_EVENT_PROGRESS_BAR further down, but under v9 instead of v8. The
     * two constants are separate, so changing one does not affect callers of the other.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_1 = PREFIX + "/v9/queryMatchEventProgressBar";  //赛事事件进度条
    /**
     * The prefix is written out here instead of using PREFIX. If PREFIX changes, this path and the
     * next two keep the old value and must be edited by hand.
     */
    public static final String SETTING_QUERY_PUSH_LIST = "/qiutx-score/v1/match/push/set/list";
    public static final String SETTING_SET_CANCEL_PUSH = "/qiutx-score/v1/set/match/push";
    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = "/qiutx-score/v10/queryAllByStatus";

    /**
     * 主播接口  app/match/live  添加/取消预约
     **/
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    /**
     * No PREFIX here, so this resolves at the root of the base address, as does
     * MATCH_ANCHOR_INFO_LIST above.
     */
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    /**
     * The "/anonymous" segment comes after PREFIX here, unlike the two live-list paths above where
     * it is the first segment.
     */
    public static final String ANCHOR_POST_APPOINTMENT_ADD = PREFIX + "/anonymous/v1/app/appointment/add";
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = PREFIX + "/anonymous/v1/app/appointment/cancel";


    //直播里面的数据类
    public static final String MATCH_TIPS_LIST = PREFIX + "/v1/tips/list/%S";
    public final static String MATCH_LABLE_LIST = PREFIX + "/lable/matchLableList";
    public final static String INFO_INDEX_LABLE_LIST_LETTER = PREFIX + "/lable/list/letter";  //最新攻略 A —Z 分类列表
    /**
     * Filled with String.format. The %s here inserts the argument unchanged, while the %S in
     * MATCH_TIPS_LIST upper-cases it, so "ab12" becomes "AB12" there. Keep each specifier as it
     * is, or the server receives a different identifier.
     */
    public static final String MATCH_HAS_TIPS = PREFIX + "/v1/tips/%s";

    public static final String MATCH_HOT_SEARCH = PREFIX + "/v1/app/searchMatch";  //热搜
    public static final String MATCH_HOT_SCHEDULE_LIST = PREFIX + "/v1/app/match/hotTag";

    public static final String MATCH_QUERY_ODDS_BOOK = PREFIX + "/v9/queryOddsBook";  //公司列表接口
    public static final String MATCH_PLAY = PREFIX + "/v5/match/match";  //比赛顶部状态，角球，比分


    // 比赛赛节成绩
    private static final String MATCH_BASKETBALL_SCORE_DIFF = PREFIX + "/query/score/diff/basketball";

    // 补单
    private static final String MATCH_FILTER_TAB = PREFIX + "/v9/filter";  //补单过滤条件

    // 球员信息介绍
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = PREFIX + "/v9/info/match/player/stat/detail";


    // 比赛 球员射手榜
    private static final String MATCH_PLAYER_SHOOTER_RANK = PREFIX + "/v5/player/shooterRank";
    // 比赛 赛事排名表
    private static final String MATCH_PLAYER_BALL_RANK = PREFIX + "/v6/match/queryTeamRank";

    // 比赛阶段比分
    private static final String MATCH_CONTRAST_SOCCER = PREFIX + "/v5/match/contrast/soccer";
    // 比赛 网球技术性统计
    private static final String MATCH_TENNIS_CONTRAST = PREFIX + "/v5/match/contrast/tennis/stat";
    /**
     * A v6 counterpart of MATCH_TENNIS_CONTRAST (v5). Both stay defined, so each caller is tied to
     * the version it names.
     */
    private static final String MATCH_TENNIS_CONTRAST6 = PREFIX + "/v6/match/contrast/tennis/stat";
    // 比赛 网球阶段比分
    private static final String MATCH_TENNIS_SCORE = PREFIX + "/v5/match/contrast/tennis";
    // 比赛 网球事件
    private static final String MATCH_TENNIS_EVENT = PREFIX + "/match/tennis/event";
    // 比赛 网球 赛事统计
    public static final String MATCH_TENNIS_STATICS = PREFIX + "/match/contrast/tennis/statics";

    // 比赛 篮球 节字段统计
    private static final String MATCH_BASKETBALL_PLAYER_STAT = PREFIX + "/v7/queryBasketballPlayerStat";
    private static final String MATCH_BASKETBALL_TEAM_STAT = PREFIX + "/v7/queryBasketballTeamStat";
    private static final String MATCH_BASKETBALL_CONTRAST = PREFIX + "/v6/match/contrast/basketball";
    // 比赛 棒球 比分
    private static final String MATCH_BASEBALL_SCORE = PREFIX + "/v5/match/baseball/score";
    // 比赛 基本信息菜单
    public static final String MATCH_LIST_STATIC_INFO = PREFIX + "/v1/app/match/list/info";  //比赛基础数据
    public static final String MATCH_LIST_FOLLOW_EVENTS = PREFIX + "/v1/app/match/follow/events";  //事件

    public static final String MATCH_LIST_PERIOD = PREFIX + "/v1/app/match/list/period";  //获取比赛的阶段比分
    public static final String MATCH_LIST_ODDS = PREFIX + "/v1/app/match/list/odds";    //赔率数据Api扩展
    public static final String MATCH_LIST_EXTENDS = PREFIX + "/v1/app/match/list/extends";  //比赛扩展信息


    // 盘口信息
    private static final String MATCH_INDEX_HISTORY_BET = PREFIX + "/v10/historySameOdd";
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = PREFIX + "/v10/historySameOdd/info";
    // 盘口信息 战绩
    public static final String API_GET_FB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank";
    /**
     * Built from API_GET_FB_LEAGUE_POINT's path plus "/basketball". Changing the football path
     * does not change this one, because each is its own literal.
     */
    public static final String API_GET_BB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank/basketball";
    public static final String API_GET_FB_TREND_MATCH = PREFIX + "/v9/queryMatchOddTrend";
    public static final String API_GET_FB_HOT_SCORE_BOTTOM =  PREFIX + "/v10/match/bestStat"; //最佳球员，的bottom
    public static final String API_GET_BB_SINGLE_SCORE =  PREFIX + "/v10/match/quarterStat"; //篮球最佳球员四节
    // 球队最近比赛
    public static final String API_GET_FB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords";
    /**
     * The basketball form appends "/basketball" to the football path. API_GET_BB_LEAGUE_POINT
     * follows the same pattern.
     */
    public static final String API_GET_BB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords/basketball";

    public static final String API_GET_FB_GOAL_NUM =  PREFIX + "/v10/queryGoalStatRate";  //进球数
    public static final String API_GET_FB_GOAL_DISTRIBUTION =  PREFIX + "/v9/queryGoalStat"; //进球者分布
    public static final String API_GET_FB_BO_DAN =  PREFIX + "/v9/queryCorrectScoreStat"; //波胆记录
    public static final String API_GET_FB_GOAL_CCRNER =  PREFIX + "/v9/queryCornerKicksRate"; //角球
    public static final String API_GET_FB_HISTORY_MATCH = PREFIX + "/v4/team/hostAndGuest";
    public static final String API_GET_FB_FEATURE_MATCH =  PREFIX + "/v4/team/uncoming3"; //攻守分析
    private static final String API_GET_BB_FEN_CHA =  PREFIX + "/v10/match/gapStat"; //分差


    // 盘口信息 赛程
    private static final String MATCH_PHRASE = PREFIX + "/v7/queryMatchPhrase";
    /**
     * The segment is spelled "prase" in the path itself. It must match the server route exactly,
     * so keep that spelling.
     */
    private static final String MATCH_PHRASEvent = PREFIX + "/v1/match/event/prase";
    /**
     * Three versions of the match phrase query exist side by side: v7, v8 and an increment form.
     * Pick by name, because they are not interchangeable paths.
     */
    private static final String MATCH_PHRASE_V8 = PREFIX + "/v8/queryMatchPhrase";
    private static final String MATCH_PHRASE_INCREASE = PREFIX + "/v1/increment/queryMatchPhrase";

    /**
     * The v8 progress bar. The v9 variant is MATCH_EVENT_PROGRESS_BAR_1 near the top.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR = PREFIX + "/v8/queryMatchEventProgressBar";  //赛事事件进度条
    private static final String MATCH_EVENT_PROGRESS_BAR_2 = PREFIX + "/app/soccer/match/trendChart";  //赛事走势图
    // 比赛 赛事总览
    private static final String MATCH_EVENT_ALL = PREFIX + "/soccer/match/events";

    /**
     * 阵容
     */
    private static final String MATCH_LINE_UP = PREFIX + "/soccer/match/lineup/new";

    // 比分 比分板
    private static final String SCORE_BOARD_LIST = PREFIX + "/v4/league/teamRank";

    // 盘口信息
    public static final String API_GET_FB_INDEX_MORE_COMPANY = PREFIX + "/query/my/book";
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = PREFIX + "/reset/user/book";
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = PREFIX + "/update/user/book";
    public static final String API_GET_FB_INDEX_MY_BOOK = PREFIX + "/query/user/book";
    public static final String API_GET_FB_INDEX_DETAIL = PREFIX + "/v5/odds/getOddsLog";
    public static final String API_GET_FB_INDEX = PREFIX + "/v5/odds/getOdds";
    public static final String API_ODDS_FILTER_SEARCH = PREFIX + "/v2/odds/filter/search";

    // 模拟器上报
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";

    // 球队赛历信息
    private static final String MATCH_SEASONS_LIST = PREFIX + "/v4/league/seasons";
    private static final String MATCH_DETAIL_SCHEDULE_ROUND = PREFIX + "/v4/league/round";  //查询指定赛季指定轮次的赛历

    //赛事列表 - 获取国家： 足球、篮球
    private static final String MATCH_COUNTRY_FILTER_LIST = PREFIX + "/v2/queryCountryLeft";
    public static final String RELATE_LEAGUE_LIST = PREFIX + "/v2/app/getLeagueList";  //通过列表获取推荐联赛(没有球队按钮)
    private static final String MATCH_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueByCountry";

    //数据银行
    //足球球员信息
    //球员信息
    public static final String DATA_FOOTBALL_PLAYER_INFO = PREFIX + "/app/data/bank/soccer/player/detail";
    //球员生涯统计
    public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = PREFIX + "/app/data/bank/soccer/player/career/stat";
    //球员身价趋势
    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = PREFIX + "/app/data/bank/soccer/player/transfer";
    //球员能力统计（雷达图）
    public static final String DATA_FOOTBALL_PLAYER_ABILITY = PREFIX + "/app/data/bank/soccer/player/ability";
    //球员近6场数据统计时间筛选项
    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = PREFIX + "/app/data/bank/soccer/player/recent/match/timeSelect";

    //篮球球员信息
    //球员信息
    public static final String DATA_BASKETBALL_PLAYER_INFO = PREFIX + "/app/data/bank/basketball/player/detail";
    //球员生涯统计
    public static final String DATA_BASKETBALL_PLAYER_CAREER_STAT = PREFIX + "/app/data/bank/basketball/player/career/stat";
    //球员近6场数据统计/篮球近6场数据统计
    public static final String DATA_BASKETBALL_PLAYER_RECENT_MATCH = PREFIX + "/app/data/bank/basketball/player/recent/match";

    //足球球员近6场数据统计
    public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = PREFIX + "/app/data/bank/soccer/player/recent/match";

    //球员近6场数据统计时间筛选项/篮球球员近6场数据统计时间选项
    public static final String DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT = PREFIX + "/app/data/bank/basketball/player/recent/match/timeSelect";


    //篮球球队信息
    //获取球队阵容.力量 平均身高 平均 年龄
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP = PREFIX + "/data/bank/basketball/team/survey/playerLineup";
    //获取球队阵容.身高体重 -（球队信息 - 身高体重）
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP_SIZE = PREFIX + "/data/bank/basketball/team/survey/playerLineupSize";
    //获取球队阵容.球员信息 -（球队信息 - 基本信息）
    public static final String DATA_BANK_BASKETBALL_TEAM_LINEUP_PLAYER = PREFIX + "/data/bank/basketball/team/lineup/player";
    //球队信息-赛程
    //获取球队赛程时间周期数据
    public static final String DATA_BANK_SOCCER_TEAM_TIMESELECT = PREFIX + "/data/bank/soccer/team/timeSelect";
    //获取球队赛程月份筛选项
    public static final String DATA_BANK_SOCCER_TEAM_TABSELECT = PREFIX + "/data/bank/soccer/team/tabSelect";
    //获取球队赛程分类列表
    public static final String DATA_BANK_SOCCER_TEAM_SCHEDULE_DETAL = PREFIX + "/data/bank/soccer/team/schedule/detail";


    //球队信息-身价转会
    //获取身价转会数据
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER = PREFIX + "/data/bank/soccer/team/addendum/playerTransfer";
    //获取身价转会年份选项
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER_SELECT = PREFIX + "/data/bank/soccer/team/addendum/playerTransfer/select";


    //球队信息-阵容
    //获取球员阵容数据
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_PLAYER = PREFIX + "/data/bank/soccer/team/lineup/player";
    //获取教练阵容数据
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_COACH = PREFIX + "/data/bank/soccer/team/lineup/coach";
    //阵容数据阵型选择器
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_SELECT = PREFIX + "/data/bank/soccer/team/lineupSelect";


    //球队信息-主页
    //球队信息主页
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_INFO = PREFIX + "/data/bank/soccer/team/survey/info";
    //球队信息-赛程
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_SCHEDULE = PREFIX + "/data/bank/soccer/team/survey/schedule";
    //基本信息数字（球队信息 -基本信息）
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_DIGITAL = PREFIX + "/data/bank/soccer/team/survey/digital";
    //身价转会（球队信息）
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_PLAYERTRANSFER = PREFIX + "/data/bank/soccer/team/survey/playerTransfer";
    //球队首页-球队关注
    public static final String DATA_BANK_SOCCER_TEAM_TEAMFOLLOW = PREFIX + "/data/bank/soccer/team/teamFollow";
    //球队首页-球队取关
    public static final String DATA_BANK_SOCCER_TEAM_TEAMUNFOLLOW = PREFIX + "/data/bank/soccer/team/teamUnFollow";

    //球队基础信息
    public static final String DATA_BANK_SOCCER_TEAM_BASEINFO = PREFIX + "/data/bank/soccer/team/baseInfo";

    //球员数据统计
    public static final String DATA_BANK_SOCCER_TEAM_DATA_STAT = PREFIX + "/data/bank/soccer/team/data/stat";
    /**
     * Uses ".../team/player/data/stat", while the football constant above omits "/player", so the
     * two paths are not symmetric.
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT = PREFIX + "/data/bank/basketball/team/player/data/stat";

    //赛事首页概况
    private static final String FootBall_HomePage_GaiKuang_MatchData = PREFIX + "/data/bank/soccer/survey/digital";
    private static final String FootBall_HomePage_GaiKuang_MatchList = PREFIX + "/data/bank/soccer/survey/schedule";
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = PREFIX + "/data/bank/soccer/survey/info";
    private static final String BASKETBALL_HOMEPAGE_DIGITAL = PREFIX + "/data/bank/basketball/survey/digital";
    private static final String BASKETBALL_HOMEPAGE_MATCH_INFO = PREFIX + "/data/bank/basketball/survey/info";
    private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = PREFIX + "/data/bank/basketball/survey/schedule";

    //最佳榜单
    public static final String FOOTBALL_BANK_BEST = PREFIX + "/data/bank/soccer/best/type/new";
    public static final String FOOTBALL_STAT_BEST = PREFIX + "/data/bank/soccer/best/stat/new";
    public static final String BASKETBALL_BANK_BEST = PREFIX + "/data/bank/basketball/best/type";
    public static final String BASKETBALL_STAT_BEST = PREFIX + "/data/bank/basketball/best/stat";

    //篮球排名
    public static final String BASKETBALL_TEAM_RANK = PREFIX + "/data/bank/basketball/team/rank";
    public static final String BASKETBALL_RANK_SEASONSTAGE = PREFIX + "/data/bank/basketball/rank/seasonStage";
    public static final String BASKETBALL_RANK_PROMOTION_CHART = PREFIX + "/data/bank/basketball/rank/promotionChart";


    ///赛历接口
    //赛程日程点数据
    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX + "/data/bank/soccer/schedule/round/detail";
    /**
     * The basketball round detail differs from the football one only in the sport segment. The
     * round-select pair below follows the same pattern.
     */
    private static final String URL_SCHEDULE_MATCH_LIST_Basketball = PREFIX + "/data/bank/basketball/schedule/round/detail";

    //赛程可查询的轮次列表
    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX + "/data/bank/soccer/schedule/round/select";
    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX + "/data/bank/basketball/schedule/round/select";

    //球队信息
    private static final String URL_MATCH_LIB_INFO = PREFIX + "/V10/survey/info";
    /**
     * The version segment is "/V10" with a capital V, unlike the "/v10" paths elsewhere. URL paths
     * can be case-sensitive, so keep the case as written.
     */
    private static final String URL_MATCH_LIB_INFO_STAT = PREFIX + "/V10/survey/stat";
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST = PREFIX + "/V10/survey/best";

    //战绩积分榜

    private static final String GET_INTEGRAL_TABS = PREFIX + "/data/bank/soccer/integral/seasonStage";  //战绩积分榜选项 tab内容
    private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST = PREFIX + "/data/bank/soccer/integral/integralRank";  //战绩积分榜每一个tab 的 数据
    private static final String GET_INTEGRAL_PROMOTION_LIST = PREFIX + "/data/bank/soccer/integral/promotionChart";  //升降级图例
    /**
     * The same path is also stored as URL_MATCH_LIB_Rank_extend at the end of the class. Editing
     * one does not update the other.
     */
    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = PREFIX + "/data/bank/soccer/season/extend";  //赛季附加信息

    //比赛数据库
    //赛事查询
    public static final String URL_KEY_SEARCH = PREFIX + "/v10/followTournament/key";
    public static final String URL_HOT_SEARCH = PREFIX + "/v10/followTournament/hot";

    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX + "/v10/followTournament/list";
    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = PREFIX + "/v10/followTournament/set";
    /**
     * Follow and unfollow of hot tournaments have no version segment, unlike the
     * "/v10/followTournament" paths around them.
     */
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = PREFIX + "/add/follow/hot/tournament";
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = PREFIX + "/remove/follow/hot/tournament";
    public static final String URL_MATCH_LIB_LIST = PREFIX + "/v10/followTournament/all";

    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX + "/v10/bestStat";
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX + "/v10/bestStat/type";
    //数据列表分类
    private static final String URL_MATCH_LIB_DATA_TAB = PREFIX + "/v10/dataStat/type";
    /**
     * A data-bank alternative to URL_MATCH_LIB_DATA_TAB. The two point at different services for
     * the category list.
     */
    private static final String URL_MATCH_LIB_DATA_TAB2 = PREFIX + "/data/bank/soccer/data/type";
    //数据列表
    private static final String URL_MATCH_LIB_DATA_LIST = PREFIX + "/v11/dataStat";
    /**
     * The data-bank counterpart of URL_MATCH_LIB_DATA_LIST (v11). The two constants are kept
     * apart, so each caller picks one.
     */
    private static final String URL_MATCH_LIB_DATA_LIST2 = PREFIX + "/data/bank/soccer/data/stat";

    //联赛详情
    private static final String URL_MATCH_LIB_SEASON_DETAIL = PREFIX + "/v9/league/info";

    //篮球赛季附加信息
    private static final String URL_MATCH_LIB_basketball_extend = PREFIX + "/data/bank/basketball/season/extend";

    //球队最近赛程(球队信息-赛程-过去赛事)
    public static final String URL_MATCH_FOOTBALL_THIS_SEASON = PREFIX + "/v9/queryTeamSeasonStat4List";

    //球队联赛统计(球队信息-赛程-过去赛事)
    public static final String URL_MATCH_FOOTBALL_THIS_MATCH = PREFIX + "/v9/queryTeamSeasonStat4ListWithMatchId";

    //赛事数据列表
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST = "/dqiu-esport-score/data/api/v1/game/tournament/data/list";

    //赛事的世界排名的
    /**足球俱乐部接口*/
    private static final String URL_MATCH_LIB_Activity_Rank_Club = PREFIX + "/data/bank/soccer/worldRank/clubRank";
    /**篮球国家接口*/
    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball = PREFIX + "/data/bank/basketball/worldRank/countryRank";
    /**足球国家接口*/
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football = PREFIX + "/data/bank/soccer/worldRank/countryRank";
    /**足球国家FIFA等级排名*/
    private static final String URL_MATCH_LIB_Rank_Fifa = PREFIX + "/data/bank/soccer/info/fifaRank";
    /**足球国家球员身价排名*/
    private static final String URL_MATCH_LIB_Rank_Player = PREFIX + "/data/bank/soccer/info/valueRank";
    /**获取可选的日期接口*/
    private static final String URL_MATCH_LIB_Activity_Rank_Select = PREFIX + "/data/bank/soccer/worldRank/clubRank/select";
    /**赛季附加信息*/
    private static final String URL_MATCH_LIB_Rank_extend = PREFIX + "/data/bank/soccer/season/extend";
}
