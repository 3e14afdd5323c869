/*
 * Wraps the score service's HTTP endpoints for match detail, live text, odds companies, standings,
 * player and team data and the data bank. Each request method joins getBaseUrl() or
 * getLiveBaseUrl() with a path and adds query or JSON parameters. RxHttp parses the reply into a
 * bean, a list or a raw string. An optional map step reshapes it: follow flags from
 * FollowedRepository, handicap strings passed through YaPanTransformation, highlighted search
 * names, or live-text events rebuilt into MatchPhraseBean items. The result then goes to a
 * ScopeCallback, LifecycleCallback, ApiCallback or LiveDataWrap. The shared gson field parses the
 * tennis responses, and getMatchPhrase and getMatchPhraseV8 chain into getMatchPhraseEvent when
 * their own list comes back empty.
 */
package com.yb.ballworld.baselib.api;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import cn.zensaro.support.google.gson.internal.LinkedTreeMap;
import cn.zensaro.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchPhraseEventBean;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.bean.NewLableBean;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.Action1;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.FilterConfig;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchDetailBallRankBeanItemBean;
import com.yb.ballworld.score.data.MatchDetailShooterRankBean;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

import capture.utils.SchedulersUtils;

/**
 * Holds request paths relative to the base address used by BaseHttpApi. Every constant is a
 * compile-time string, so changing one changes only that request.
 * <p>
 * 关于赛事的数据请求
 * <p>
 * Match, score, odds-company and data-bank requests. Each method returns the Disposable of its
 * subscription and reports the result through the callback's onSuccess or onFailed with the error
 * code and message. Most chains are bound to callback.getOwner() with RxLife.asOnMain, so results
 * arrive on the main thread and stop when that owner ends.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Shared Gson used by getMatchTennisEvent and getTenisMatchStatis to parse the per-set JSON
     * fragments. The other methods that need Gson create a new instance at each use, so this field
     * is the only parser state the class keeps between calls.
     */
    private Gson gson = new Gson();
    /**
     * Path root of the score service. It is package-private so other classes in this package can
     * build paths on it, and every constant below that starts with PREFIX resolves to a path
     * beginning with /qiutx-score.
     */
    static final String PREFIX = "/qiutx-score";

    // ===== 足球、篮球等比赛 相关接口 ============================================================
    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY = PREFIX + "/v4/league/queryLeagueAndCountry";  //根据联赛和国家查询分类
    /**
     * League-and-country list path. getApiMap labels it as the tournament list.
     */
    private static final String MATCH_LEAGUE_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueAndCountry";
    /**
     * Tournament filter path. getMatchEventFilterTournamentMatchResult requests the same path,
     * written as a literal.
     */
    private static final String MATCH_TOURNAMENT_MATCH = PREFIX + "/v9/tournamentMatch/getAll";


    private static final String MATCH_EVENT_PROGRESS_BAR_1 = PREFIX + "/v9/queryMatchEventProgressBar";  //赛事事件进度条
    /**
     * Push settings list. querySettingPushList requests the same path, sending sportId and a user
     * or Android id.
     */
    public static final String SETTING_QUERY_PUSH_LIST = "/qiutx-score/v1/match/push/set/list";
    /**
     * Push settings update. setPush posts a hand-built JSON body to the same path.
     */
    public static final String SETTING_SET_CANCEL_PUSH = "/qiutx-score/v1/set/match/push";
    /**
     * Match list by status. getApiMap gives it a label, but no request method in this class builds
     * it.
     */
    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = "/qiutx-score/v10/queryAllByStatus";

    /**
     * 主播接口  app/match/live  添加/取消预约
     **/
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    /**
     * E-sport live-room list. getESportMatchAnchors joins it to getLiveBaseUrl, not getBaseUrl, so
     * it goes to the live service.
     */
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    /**
     * Booking add path. postAppointmentAdd posts userId and matchId as JSON and binds the reply to
     * the callback's owner.
     */
    public static final String ANCHOR_POST_APPOINTMENT_ADD = PREFIX + "/anonymous/v1/app/appointment/add";
    /**
     * Booking cancel path. postAppointmentCancel posts the same two fields, but runs without a
     * lifecycle owner.
     */
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = PREFIX + "/anonymous/v1/app/appointment/cancel";


    //直播里面的数据类
    public static final String MATCH_TIPS_LIST = PREFIX + "/v1/tips/list/%S";
    /**
     * Label list path. getMatchLableList sends the requested type and parses a WorldCupBean list.
     */
    public final static String MATCH_LABLE_LIST = PREFIX + "/lable/matchLableList";
    /**
     * Letter-grouped label list. getApiMap labels it as the user's custom selection.
     */
    public final static String INFO_INDEX_LABLE_LIST_LETTER = PREFIX + "/lable/list/letter";  //最新攻略 A —Z 分类列表
    /**
     * The %s placeholder takes the match id. getMatchItemWithTip fills the same pattern inline
     * with String.format and reads back a bare Integer.
     */
    public static final String MATCH_HAS_TIPS = PREFIX + "/v1/tips/%s";

    /**
     * Match search path. getHotSearch posts the search key as a JSON field named 'key'.
     */
    public static final String MATCH_HOT_SEARCH = PREFIX + "/v1/app/searchMatch";  //热搜
    /**
     * Hot tag list. getMatchHotScheduleList requests it with a form POST that has no fields.
     */
    public static final String MATCH_HOT_SCHEDULE_LIST = PREFIX + "/v1/app/match/hotTag";

    /**
     * Odds company list. queryOddsBook requests this path and caches the parsed list in SpUtil
     * under 'f_all_company_name'.
     */
    public static final String MATCH_QUERY_ODDS_BOOK = PREFIX + "/v9/queryOddsBook";  //公司列表接口
    /**
     * Match detail path shared by getMatchPlayInfo and getMatchPlayPlaceInfo. Both send the match
     * id under the key 'id', not 'matchId'.
     */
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
     * Tennis stat path, version 6. getMatchTennisContrast requests this version; getApiMap lists
     * the v5 path.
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
    /**
     * Basketball team stat path. Both getBasketballTeamStat overloads request it, and one of them
     * adds a 'period' parameter.
     */
    private static final String MATCH_BASKETBALL_TEAM_STAT = PREFIX + "/v7/queryBasketballTeamStat";
    /**
     * Per-quarter basketball scores. getBasketballContrast parses the reply into one
     * BasketballScore.
     */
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
    /**
     * Summary of same-odds history for one company. getIndexHistoryAll sends matchId, bookId and
     * type, and returns a list of IndexHistoryTotal.
     */
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = PREFIX + "/v10/historySameOdd/info";
    // 盘口信息 战绩
    public static final String API_GET_FB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank";
    /**
     * Basketball league standing. getBBRank passes the caller's map through unchanged.
     */
    public static final String API_GET_BB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank/basketball";
    /**
     * Odds trend path. getPLMath returns its body as a raw string, while getFBTrends parses the
     * same body with a caller-supplied function.
     */
    public static final String API_GET_FB_TREND_MATCH = PREFIX + "/v9/queryMatchOddTrend";
    /**
     * Best-player list shown under hot scores. getHotScoreBottomList forwards the caller's
     * parameter map.
     */
    public static final String API_GET_FB_HOT_SCORE_BOTTOM =  PREFIX + "/v10/match/bestStat"; //最佳球员，的bottom
    /**
     * Best player per quarter. getBasketSingleScoreData parses a list of SingleScoreBean.
     */
    public static final String API_GET_BB_SINGLE_SCORE =  PREFIX + "/v10/match/quarterStat"; //篮球最佳球员四节
    // 球队最近比赛
    public static final String API_GET_FB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords";
    /**
     * Basketball recent matches. getBBRecent converts the handicap values of each match before
     * delivery.
     */
    public static final String API_GET_BB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords/basketball";

    /**
     * Goal count rates. getFBGoalNum parses one BaseGoalInfo.
     */
    public static final String API_GET_FB_GOAL_NUM =  PREFIX + "/v10/queryGoalStatRate";  //进球数
    /**
     * Goal time distribution. getFBDistribution parses a list of Distribution.
     */
    public static final String API_GET_FB_GOAL_DISTRIBUTION =  PREFIX + "/v9/queryGoalStat"; //进球者分布
    /**
     * Correct-score statistics. getFBHostScoreTopData parses them with a caller function into rows
     * of Bodan.
     */
    public static final String API_GET_FB_BO_DAN =  PREFIX + "/v9/queryCorrectScoreStat"; //波胆记录
    public static final String API_GET_FB_GOAL_CCRNER =  PREFIX + "/v9/queryCornerKicksRate"; //角球
    /**
     * Host and guest history. getFBHistory and getBBHistory both request it, but parse it into
     * different beans.
     */
    public static final String API_GET_FB_HISTORY_MATCH = PREFIX + "/v4/team/hostAndGuest";
    /**
     * Upcoming matches of a team. getFBFeature converts their handicap values before delivery.
     */
    public static final String API_GET_FB_FEATURE_MATCH =  PREFIX + "/v4/team/uncoming3"; //攻守分析
    /**
     * Basketball gap statistics. getBasketFenChaData parses a list of BasketFenChaBean.
     */
    private static final String API_GET_BB_FEN_CHA =  PREFIX + "/v10/match/gapStat"; //分差


    // 盘口信息 赛程
    private static final String MATCH_PHRASE = PREFIX + "/v7/queryMatchPhrase";
    /**
     * Event feed. getMatchPhraseEvent turns its 'events' array into sorted MatchPhraseBean items.
     */
    private static final String MATCH_PHRASEvent = PREFIX + "/v1/match/event/prase";
    /**
     * Live text, version 8. getMatchPhraseV8 falls back to the event feed with sportId 1 when the
     * list is empty.
     */
    private static final String MATCH_PHRASE_V8 = PREFIX + "/v8/queryMatchPhrase";
    /**
     * Incremental live text. getMatchPhraseIncrease sends the match id and a phrase id under 'id'.
     */
    private static final String MATCH_PHRASE_INCREASE = PREFIX + "/v1/increment/queryMatchPhrase";

    /**
     * Event progress bar, version 8. getMatchEventProgressBar parses a list of
     * FootballMatchEventProgressBarBean.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR = PREFIX + "/v8/queryMatchEventProgressBar";  //赛事事件进度条
    /**
     * Trend chart. getMatchEventProgressBar1 parses one FootballMatchEventProgress from it.
     */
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
    /**
     * Restores the default company selection. resetBook posts with no body fields and delivers the
     * list returned.
     */
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = PREFIX + "/reset/user/book";
    /**
     * Saves the company selection. comitBook posts a 'list' array built from a ComitBookReqBody.
     */
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = PREFIX + "/update/user/book";
    /**
     * The user's company selection. getMyBook reads it as a list of CusDataBean.
     */
    public static final String API_GET_FB_INDEX_MY_BOOK = PREFIX + "/query/user/book";
    /**
     * Odds log for one company. getIndexDetail converts two slash values for certain type ids.
     */
    public static final String API_GET_FB_INDEX_DETAIL = PREFIX + "/v5/odds/getOddsLog";
    /**
     * Full odds of a match. getIndex hands the raw body to a caller function for parsing.
     */
    public static final String API_GET_FB_INDEX = PREFIX + "/v5/odds/getOdds";
    /**
     * Odds filter search. getOddsFilter sends status, date and the saved football odds company id.
     */
    public static final String API_ODDS_FILTER_SEARCH = PREFIX + "/v2/odds/filter/search";

    // 模拟器上报
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";

    // 球队赛历信息
    private static final String MATCH_SEASONS_LIST = PREFIX + "/v4/league/seasons";
    /**
     * Round detail path of a season.
     */
    private static final String MATCH_DETAIL_SCHEDULE_ROUND = PREFIX + "/v4/league/round";  //查询指定赛季指定轮次的赛历

    //赛事列表 - 获取国家： 足球、篮球
    private static final String MATCH_COUNTRY_FILTER_LIST = PREFIX + "/v2/queryCountryLeft";
    /**
     * Related league list. getRelateLeagueList returns this response as a raw string.
     */
    public static final String RELATE_LEAGUE_LIST = PREFIX + "/v2/app/getLeagueList";  //通过列表获取推荐联赛(没有球队按钮)
    /**
     * League list of one country.
     */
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
     * Basketball team player statistics.
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT = PREFIX + "/data/bank/basketball/team/player/data/stat";

    //赛事首页概况
    private static final String FootBall_HomePage_GaiKuang_MatchData = PREFIX + "/data/bank/soccer/survey/digital";
    /**
     * Soccer overview schedule. getMatchPlanList parses a list of MatchPlanBean.
     */
    private static final String FootBall_HomePage_GaiKuang_MatchList = PREFIX + "/data/bank/soccer/survey/schedule";
    /**
     * Soccer overview info. getMatchZiLiao parses one SoccerSurveyInfo.
     */
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = PREFIX + "/data/bank/soccer/survey/info";
    /**
     * Basketball overview figures. They are parsed into the soccer bean SoccerSurveyDigital.
     */
    private static final String BASKETBALL_HOMEPAGE_DIGITAL = PREFIX + "/data/bank/basketball/survey/digital";
    /**
     * Basketball overview info. It is parsed into SoccerSurveyInfo as well.
     */
    private static final String BASKETBALL_HOMEPAGE_MATCH_INFO = PREFIX + "/data/bank/basketball/survey/info";
    /**
     * Basketball overview schedule. getBasketballSurveySchedule also marks matches the user has
     * booked.
     */
    private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = PREFIX + "/data/bank/basketball/survey/schedule";

    //最佳榜单
    public static final String FOOTBALL_BANK_BEST = PREFIX + "/data/bank/soccer/best/type/new";
    /**
     * Soccer best-stat values. getFootballStatBest adds hostGuestType to its query.
     */
    public static final String FOOTBALL_STAT_BEST = PREFIX + "/data/bank/soccer/best/stat/new";
    /**
     * Basketball best-stat types. getBasketballBankBest sends only type.
     */
    public static final String BASKETBALL_BANK_BEST = PREFIX + "/data/bank/basketball/best/type";
    /**
     * Basketball best-stat values. getBasketballStatBest sends type, seasonId and statType.
     */
    public static final String BASKETBALL_STAT_BEST = PREFIX + "/data/bank/basketball/best/stat";

    //篮球排名
    public static final String BASKETBALL_TEAM_RANK = PREFIX + "/data/bank/basketball/team/rank";
    /**
     * Basketball season stages. getBasketballBankSeasonStage parses a list of SeasonStageGroup.
     */
    public static final String BASKETBALL_RANK_SEASONSTAGE = PREFIX + "/data/bank/basketball/rank/seasonStage";
    /**
     * Basketball promotion chart. It is keyed by group and season.
     */
    public static final String BASKETBALL_RANK_PROMOTION_CHART = PREFIX + "/data/bank/basketball/rank/promotionChart";


    ///赛历接口
    //赛程日程点数据
    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX + "/data/bank/soccer/schedule/round/detail";
    /**
     * Basketball round detail. getScheduleMatchList picks it for any sportType other than 1.
     */
    private static final String URL_SCHEDULE_MATCH_LIST_Basketball = PREFIX + "/data/bank/basketball/schedule/round/detail";

    //赛程可查询的轮次列表
    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX + "/data/bank/soccer/schedule/round/select";
    /**
     * Basketball round list. getRoundList picks it only when sportType is 2.
     */
    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX + "/data/bank/basketball/schedule/round/select";

    //球队信息
    private static final String URL_MATCH_LIB_INFO = PREFIX + "/V10/survey/info";
    /**
     * Season bar statistics. getMatchLibDetailInfoBarStat turns them into chart rows with a caller
     * task.
     */
    private static final String URL_MATCH_LIB_INFO_STAT = PREFIX + "/V10/survey/stat";
    /**
     * Season best teams. getMatchLibDetailInfoSeasonSurveyBest parses one
     * MatchLibInfoSeasonTeamStat.
     */
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST = PREFIX + "/V10/survey/best";

    //战绩积分榜

    private static final String GET_INTEGRAL_TABS = PREFIX + "/data/bank/soccer/integral/seasonStage";  //战绩积分榜选项 tab内容
    /**
     * Standing for one tab. getIntegralCurrentTabData sends its extend argument under the key
     * 'type'.
     */
    private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST = PREFIX + "/data/bank/soccer/integral/integralRank";  //战绩积分榜每一个tab 的 数据
    /**
     * Promotion and relegation legend. It is keyed by group id and season id.
     */
    private static final String GET_INTEGRAL_PROMOTION_LIST = PREFIX + "/data/bank/soccer/integral/promotionChart";  //升降级图例
    /**
     * Season extra info. It is requested by both getIntegralCurrentTabData(long, …) and
     * getRankExtend.
     */
    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = PREFIX + "/data/bank/soccer/season/extend";  //赛季附加信息

    //比赛数据库
    //赛事查询
    public static final String URL_KEY_SEARCH = PREFIX + "/v10/followTournament/key";
    /**
     * Hot search keys. getHotSearchKey parses a list of String.
     */
    public static final String URL_HOT_SEARCH = PREFIX + "/v10/followTournament/hot";

    /**
     * Followed tournaments of a user. getMatchLibFollow sends the user id.
     */
    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX + "/v10/followTournament/list";
    /**
     * Saves followed tournaments. saveMatchLibFollow posts the user id and a JSONArray as JSON
     * fields.
     */
    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = PREFIX + "/v10/followTournament/set";
    /**
     * Adds a follow. addLeagueAttention sends the league id under the key 'tournamentId'.
     */
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = PREFIX + "/add/follow/hot/tournament";
    /**
     * Removes a follow. It takes the same three fields as the add path.
     */
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = PREFIX + "/remove/follow/hot/tournament";
    /**
     * Full tournament library. getMatchLib sends its type argument under the key 'continent'.
     */
    public static final String URL_MATCH_LIB_LIST = PREFIX + "/v10/followTournament/all";

    /**
     * Best-stat list. getMatchLibBestList always asks for page 1 with a limit of 50.
     */
    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX + "/v10/bestStat";
    /**
     * Best-stat types. getMatchLibArchiveList sends type and sportType.
     */
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX + "/v10/bestStat/type";
    //数据列表分类
    private static final String URL_MATCH_LIB_DATA_TAB = PREFIX + "/v10/dataStat/type";
    /**
     * Data-bank stat categories. getMatchDataTab requests this path.
     */
    private static final String URL_MATCH_LIB_DATA_TAB2 = PREFIX + "/data/bank/soccer/data/type";
    //数据列表
    private static final String URL_MATCH_LIB_DATA_LIST = PREFIX + "/v11/dataStat";
    /**
     * Data-bank stat rows. getMatchDataList requests this path and appends statType to the
     * caller's map.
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

    /**
     * Builds a new map from request path to a short Chinese label on each call. Keys are full
     * paths starting with /qiutx-score, without base URL or query string, so a lookup must strip
     * both first.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> apiMap = new HashMap<>();

        apiMap.put("/qiutx-score/v5/match/match", "获取比赛信息数据");
        apiMap.put("/qiutx-score/v4/league/seasons", "获取赛事赛季列表");
        apiMap.put("/qiutx-score/v4/league/queryLeagueAndCountry", "获取赛程搜索结果");
        apiMap.put("/qiutx-score/v4/league/getLeagueAndCountry", "获取赛事列表");
        apiMap.put("/qiutx-score/v4/league/getLeagueByCountry", "获取国家赛事列表");
        apiMap.put("/qiutx-score/v4/league/teamRank", "获取积分榜");
        apiMap.put("/qiutx-score/v9/queryOddsBook", "获取赔率公司");
        apiMap.put("/qiutx-score/v10/queryAllByStatus", "获取赛事列表");
        apiMap.put("/qiutx-score/v9/tournamentMatch/getAll", "获取赛事筛选列表");
        apiMap.put("/qiutx-score/v5/player/shooterRank", "获取射手排行榜");
        apiMap.put("/qiutx-score/v6/match/queryTeamRank", "球队榜");
        apiMap.put("/qiutx-score/v5/match/baseball/score", "查询棒球每盘分数");
        apiMap.put("/qiutx-score/v5/match/contrast/tennis", "查询网球每盘分数");
        apiMap.put("/qiutx-score/v5/match/contrast/tennis/stat", "查询网球统计数据");
        apiMap.put("/qiutx-score/soccer/match/lineup/new", "根据比赛ID查询阵容信息");
        apiMap.put("/qiutx-score/v7/queryBasketballTeamStat", "篮球比赛球队统计信息");
        apiMap.put("/qiutx-score/v9/info/match/player/stat/detail", "篮球比赛球员的详细技术统计");
        apiMap.put("/qiutx-score/v7/queryMatchPhrase", "查询比赛文字直播");
        apiMap.put("/qiutx-score/v8/queryMatchPhrase", "查询比赛文字直播");
        apiMap.put("/qiutx-score/v6/match/contrast/basketball", "查询篮球四节比分");
        apiMap.put("/qiutx-score/v7/queryBasketballPlayerStat", "查询篮球球员技术最高统计");
        apiMap.put("/qiutx-score/v6/match/contrast/basketball", "查询篮球四节比分");
        apiMap.put("/qiutx-score/query/score/diff/basketball", "篮球赛况追踪");
        apiMap.put("/qiutx-score/v1/tips/%s", "是否有情报数据");
        apiMap.put("/qiutx-score/v1/tips/list/%S", "情报数据列表");
        apiMap.put("/qiutx-score/v9/queryTeamSeasonStat4ListWithMatchId", "查询队伍本场比赛的球员统计");
        apiMap.put("/qiutx-score/v9/queryTeamSeasonStat4List", "查询队伍赛季球员统计");
        apiMap.put("/qiutx-score/v9/queryGoalStat", "足球进球时间分布");
        apiMap.put("/qiutx-score/v10/queryGoalStatRate", "足球进球数分布");
        apiMap.put("/qiutx-score/v9/queryCornerKicksRate", "足球进球数分布");
        apiMap.put("/qiutx-score/v9/queryCorrectScoreStat", "足球进球数分布");
        apiMap.put("/qiutx-score/v9/queryMatchOddTrend", "足球进球数分布");
        apiMap.put("/qiutx-score/v4/team/recentRecords/basketball", "篮球走势");
        apiMap.put("/qiutx-score/v8/queryMatchLeagueRank/basketball", "篮球积分排名");
        apiMap.put("/qiutx-score/v5/odds/getOdds", "新的指数接口");
        apiMap.put("/qiutx-score/v5/odds/getOddsLog", "公司获取指数详情");

        // Labels for the odds-company selection requests sent by getMyBook, resetBook,
        // getMoreCompany and comitBook.
        apiMap.put("/qiutx-score/query/user/book", "我的定制");
        apiMap.put("/qiutx-score/reset/user/book", "我的定制-恢复默认");
        apiMap.put("/qiutx-score/query/my/book", "更多公司");
        apiMap.put("/qiutx-score/update/user/book", "添加定制");
        apiMap.put("/qiutx-score/lable/list/letter", "获取我的定制");

        // Label for the odds filter search sent by getOddsFilter.
        apiMap.put("/qiutx-score/v2/odds/filter/search", "获取盘口筛选");
        return apiMap;
    }

    /**
     * 获取比赛信息数据
     * @return MatchItemBean
     */
    public Observable<MatchItemBean> getMatchPlayInfo(int matchId) {
        // Millisecond timestamp that only tags log lines, so the start and end entries of one
        // request can be paired in the match detail file. Two calls in the same millisecond share
        // a tag.
        final String reqId = "" + System.currentTimeMillis();
        // Written when the Observable is built, not when it is subscribed. The start marker
        // therefore appears even if nobody ever subscribes.
        AppendFile.writeToMatchDetailFile("[" + reqId + "],start: --------------------------\n");
        // The query carries the match id as 'id' together with the current user id from
        // loadUserId, and the reply is parsed as a single MatchItemBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Looks up a local follow record by match id and sport id. The key is the
                        // user id when a user is logged in and the device id otherwise. A found
                        // record sets focus to 1 and no record sets it to 0, so the server's focus
                        // value is always replaced by the local state.
                        UserInfo userInfo = LoginManager.getUserInfo();
                        Object model;
                        if (userInfo != null) {
                            model = FollowedRepository.findFollowed4User(matchItemBean.getMatchId(), matchItemBean.sportId, String.valueOf(userInfo.getUid()));
                        } else {
                            model = FollowedRepository.findFollowed4Device(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.getDeviceId());
                        }
                        if (model != null) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // Side effect: copies the sport id into the static LiveHttpApi.liveType.
                        // Whichever match detail loads last decides that value for any code
                        // reading it later.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean bean) throws Exception {
                        // Appends the bean, serialised to JSON with a new Gson, to the match
                        // detail file under the same tag as the start marker, then passes the bean
                        // on unchanged.
                        if (bean == null) {
                            AppendFile.writeToMatchDetailFile("[" + reqId + "],matchItemBean: is null\n");
                        } else {
                            AppendFile.writeToMatchDetailFile("[" + reqId + "],matchItemBean: " + new Gson().toJson(bean) + "\n");
                        }

                        return bean;
                    }
                });
    }

    /**
     * Lifecycle-bound wrapper over the Observable overload. On success it first starts the
     * emulator report for the bean's room id, then hands the bean to the callback.
     */
    public Disposable getMatchPlayInfo(int matchId, ScopeCallback<MatchItemBean> callback) {
        return getMatchPlayInfo(matchId)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                        // sendEmulatorReport does nothing unless DebugUtils.isSuspectDevice is
                        // set. Its own request is not tied to this callback's owner.
                        sendEmulatorReport(bean.getRoomId());
                        callback.onSuccess(bean);

                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }


    /**
     * 获取赛事筛选
     *
     */
    public Disposable getMatchEventFilterTournamentMatchResult(HashMap<String, String> params, ScopeCallback<MatchEventFilterResponse> callback) {
        // Every entry of params is added as a query parameter unchanged.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/tournamentMatch/getAll"))
                .add(params)
                .asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, info -> {
                    // Error code 200 is delivered as success with no data. The callback then
                    // receives null and must handle it.
                    if (info.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * 获取国家筛选
     *
     */
    public Disposable getMatchEventFilterCountryResult(HashMap<String, String> params, ScopeCallback<MatchCountryResponse> callback) {
        // Same shape as the tournament filter: caller params pass through, and the reply parses as
        // one MatchCountryResponse.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/queryCountryLeft"))
                .add(params)
                .asResponse(MatchCountryResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, info -> {
                    // As above, error code 200 becomes onSuccess(null) rather than a failure.
                    if (info.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchEventFilterTab(int sportId, ScopeCallback<List<FilterConfig>> callback) {
        // The sport id goes out under the key 'type'.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/filter"))
                .add("type", sportId)
                .asResponseList(FilterConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }


    // 取当前节比分与总比分中较大的一个
    private int getScore(boolean isHome, MatchScheduleListItemBean scheduleBean) {
        // The score starts at 0 so that a missing period, or a period without a current score,
        // leaves the cumulative score to win the comparison. A null bean returns 0. Example:
        // current period 12 and cumulative 88 gives 88, and current 0 with cumulative 0 gives 0.
        int scoreNew = 0;
        if (scheduleBean != null) {
            MatchScheduleTodayPeriodBean period = scheduleBean.period;
            if (period != null) {
                MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
                if (current != null) {
                    // team1 is read as the host side and team2 as the guest side.
                    scoreNew = isHome ? current.getTeam1() : current.getTeam2();
                }
            }
            int score = isHome ? scheduleBean.hostTeamScore : scheduleBean.guestTeamScore;
            return  scoreNew < score ? score : scoreNew;
        }
        return scoreNew;
    }

    private void getCurrentScore(MatchScheduleListItemBean bean) {
        // Only beans with sportType 2 are rewritten. Each side's cumulative field is overwritten
        // in place with the larger value from getScore.
        if (bean.sportType == 2) {
            // The guest is written before the host. Each getScore call reads only its own side's
            // field, so swapping the two lines would not change either result.
            bean.guestTeamScore = getScore(false, bean);
            bean.hostTeamScore = getScore(true, bean);
        }
    }

    /**
     * 积分榜
     * @param seasonId
     * @param type
     * @return
     */
    public Disposable getIntegralList(String seasonId, int type, ScopeCallback<List<ScoreData>> callback){
        // seasonId and type both go into the query as given. scoreBoardList requests the same path
        // without type.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/teamRank")))
                .add("seasonId", seasonId)
                .add("type", type)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    public Disposable getIntegralTabList(String seasonId, ScopeCallback<List<IntegralTabBean>> callback){
        // Season-stage tabs of the soccer standing, keyed by season id.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/seasonStage")))
                .add("seasonId", seasonId)
                .asResponseList(IntegralTabBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    public Disposable getIntegralCurrentTabData(String groupId, long seasonId, int extend, ScopeCallback<List<ScoreData>> callback){
        // The extend argument is sent under the key 'type', next to groupId and seasonId.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/integralRank")))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", extend)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
    public Disposable getIntegralCurrentTabData(long seasonId, ScopeCallback<IntegralAppendInfo> callback){
        // Overload keyed only by season. It reads the season extend path and delivers one
        // IntegralAppendInfo instead of a list.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend")))
                .add("seasonId", seasonId)
                .asResponse(IntegralAppendInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> {
                    callback.onSuccess(info);
                }, err -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    public Disposable getIntegralPromotionDataList(String groupId, long seasonId, ScopeCallback<List<FootballPromotionChart>> callback){
        // The promotion legend takes a group and a season, mirroring the standing tab request.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/promotionChart")))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(FootballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }


    public Disposable getHotScoreBottomList(Map<String, String> params, ScopeCallback<List<HotScoreBottomData>> callback) {
        // The caller's map is forwarded unchanged as the query.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/v10/match/bestStat")))
                .add(params)
                .asResponseList(HotScoreBottomData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    public Disposable getPLMath(Map<String, String> params,  ScopeCallback<String> callback){
        // Delivers the raw body as a string, so the caller parses it. getFBTrends requests the
        // same path but parses inside the chain.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend")))
                .add(params)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(str -> {
                    callback.onSuccess(str);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    /**
     * 篮球单节比分
     * @return
     */
    public Disposable getBasketSingleScoreData(Map<String, String> params,  ScopeCallback<List<SingleScoreBean>> callback){
        // Per-quarter best players. Parameters come entirely from the caller's map.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/v10/match/quarterStat")))
                .add(params)
                .asResponseList(SingleScoreBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    /**
     * 篮球分差图
     * @return
     */
    public Disposable getBasketFenChaData(Map<String, String> params,  ScopeCallback<List<BasketFenChaBean>> callback){
        // Basketball gap chart data. The caller's map is forwarded unchanged.
        return getApi((RxHttp.get(getBaseUrl() + "/qiutx-score/v10/match/gapStat")))
                .add(params)
                .asResponseList(BasketFenChaBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    /**
     * 射手排行
     * @return
     */
    public Disposable getPlayerShooterRank(Integer seasonId, int page, int limit, int statType, LifecycleCallback<MatchDetailShooterRankBean> callback){
        // Paging parameters ride on the season id. A null seasonId sends none of seasonId, limit
        // or page.
        RxHttp request = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/player/shooterRank"));
        if (seasonId != null) {
            request.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // A statType of 0 is left out of the query instead of being sent as 0.
        if (statType != 0) {
            request.add("statType" , statType);
        }

        return request.asResponse(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                    callback.onSuccess(bean);
                }, info -> {
                    // Error code 200 becomes onSuccess(null), as in the filter requests.
                    if (info.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * 球队榜
     * @return
     */
    public Disposable getPlayerBallRank(Integer seasonId, int page, int limit, int statType, LifecycleCallback<List<MatchDetailBallRankBeanItemBean>> callback){
        // The same season-gated paging as getPlayerShooterRank applies here.
        RxHttp request = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/queryTeamRank"));
        if (seasonId != null) {
            request.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // Unlike the shooter ranking, statType is sent in every case, including 0.
        request.add("statType" , statType);
        return request.asResponseList(MatchDetailBallRankBeanItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    public Disposable scoreBoardList(Integer seasonId, LifecycleCallback<List<ScoreData>> callback) {
        // A season standing without the type parameter that getIntegralList sends to the same
        // path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/teamRank"))
                .add("seasonId", seasonId)
                .asResponseList(ScoreData.class)

                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    public Disposable getMatchEventProgressBar(int matchId, ScopeCallback<List<FootballMatchEventProgressBarBean>> callback){
       // v8 progress bar list for one match.
       return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchEventProgressBar"))
                .add("matchId", matchId)
                .asResponseList(FootballMatchEventProgressBarBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    public Disposable getMatchEventProgressBar1(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        // Trend chart for one match, parsed as a single bean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/soccer/match/trendChart"))
                .add("matchId", matchId)
                .asResponse(FootballMatchEventProgress.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchContrastSoccer(int matchId, ScopeCallback<FootballStatisticsSoccer> callback) {
        // Soccer period contrast for one match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/soccer"))
                .add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchEvent(int matchId, ScopeCallback<List<EventPhraseBean>> callback) {
        // Event overview of a soccer match, as a list of EventPhraseBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/events"))
                .add("matchId", matchId)
                .asResponseList(EventPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchBaseballScore(int matchId, ScopeCallback<BaseballAllScore> callback) {
        // Baseball scores per inning of one match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/baseball/score"))
                .add("matchId", matchId)
                .asResponse(BaseballAllScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchTennisScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        // Tennis set scores, v5 path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/tennis"))
                .add("matchId", matchId)
                .asResponse(TennisMatchScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    public Disposable getMatchTennisContrast(int matchId, ScopeCallback<TennisStat> callback){
        // Tennis technical statistics, v6 path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/tennis/stat"))
                .add("matchId", matchId)
                .asResponse(TennisStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchTennisEvent(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // Reads the body as a raw string because the tennis events are keyed by set number rather
        // than returned as a list.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/tennis/event"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    // Keys "1" to "99" are probed in ascending order, and each present key is
                    // parsed into a list of events. Example: a body with keys "1" and "3" yields a
                    // map holding just those two keys, added as "1" then "3".
                    JSONObject jsonObject = new JSONObject(data);
                    Map<String, List<TennisMatchEventBean>> map = new LinkedTreeMap<>();
                    for (int j = 1; j < 100; j++) {
                        if (jsonObject.has(j + "")) {
                            // Each value is read back as a JSON string and parsed with the shared
                            // gson into a list of TennisMatchEventBean.
                            List<TennisMatchEventBean> bLists = gson.fromJson(jsonObject.getString(j + ""), new TypeToken<List<TennisMatchEventBean>>() {
                            }.getType());
                            map.put(j + "", bLists);
                        }
                    }
                    callback.onSuccess(map);
                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchLineup(int matchId, ScopeCallback<MatchLineup> callback) {
        // Soccer lineup of one match, new format.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/lineup/new"))
                .add("matchId", matchId)
                .asResponse(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 本赛季阵容
     */

    public Disposable getPlayerListThisSeason(String teamId, int seasonId, ScopeCallback<FootballPlayerListBean> callback) {
        // Season statistics for one team's players. The team id is sent as a string and the season
        // id as an int.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryTeamSeasonStat4List"))
                .add("teamId", teamId)
                .add("seasonId", seasonId)
                .asResponse(FootballPlayerListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketballTeamStat(int matchId, ScopeCallback<BasketballStatic> callback) {
        // Team statistics for the whole match, with no period parameter.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId", matchId)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 篮球球队球员数据
     */
    public Disposable getBasketballTeamStatDetail(int matchId, String teamId, boolean aggr, ScopeCallback<String> callback) {
        // asObject is used instead of asResponse here, so the body is not run through the response
        // parser the other methods use and arrives as a string.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/info/match/player/stat/detail"))
                .add("matchId", matchId)
                .add("teamId", teamId)
                .add("aggr", aggr)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }



    public Disposable getBasketballTeamStat(int matchId, int period, ScopeCallback<BasketballStatic> callback) {
        // The same team statistics restricted to one period.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId", matchId)
                .add("period", period)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchPhrase(int matchId, int page, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        // The v7 live text is requested with only the match id.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    // An empty or null list triggers the event feed with sportId 2. That
                    // fallback's Disposable is not returned here, so it is bound only to the
                    // callback's owner.
                    if (data != null && data.size() != 0) {
                        callback.onSuccess(data);
                    } else {
                        getMatchPhraseEvent(matchId, callback, 2);
                    }

                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchPhraseEvent(int matchId, ScopeCallback<List<MatchPhraseBean>> callback, int sportId) {
        // Fetches the event feed as a raw string. The string is handed to an RxAsyncTask:
        // doInThread builds and sorts the list, and doInUIThread passes it to onSuccess.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/event/prase"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, List<MatchPhraseBean>>(data) {
                        @Override
                        public void doInUIThread(List<MatchPhraseBean> matchPhraseBeans) {
                            callback.onSuccess(matchPhraseBeans);
                        }

                        @Override
                        public List<MatchPhraseBean> doInThread(String s) {
                            // The list starts empty and the outer catch returns whatever was
                            // built. A malformed body therefore delivers an empty or partial list
                            // instead of calling onFailed.
                            List<MatchPhraseBean> list = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The 'events' array is looked up again on each pass. A missing
                                // key throws into the outer catch, and the list comes back empty.
                                for (int i = 0; i < jsonObject.getJSONArray("events").length(); i++) {
                                    // Each event gets its own try block, so one malformed event is
                                    // logged and skipped while the rest are still converted.
                                    try {
                                        MatchPhraseEventBean eventBean = new Gson().fromJson(jsonObject.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                                        MatchPhraseBean matchPhraseBean = new MatchPhraseBean();
                                        matchPhraseBean.setId((int) eventBean.eventId);
                                        // occurTime counts seconds. Example: 754 gives minute 12
                                        // and second 34.
                                        int minute = eventBean.occurTime / 60;
                                        int second = eventBean.occurTime - minute * 60;
                                        if (sportId == 2) {
                                            // Sport 2 shows zero-padded mm:ss, so 754 becomes
                                            // "12:34" and 65 becomes "01:05". Any other sport
                                            // shows whole minutes only, so 754 becomes "12".
                                            matchPhraseBean.setTime((minute < 10 ? ("0" + minute) : ("" + minute)) + ":" + (second < 10 ? ("0" + second) : ("" + second)));
                                        } else {
                                            matchPhraseBean.setTime(String.valueOf(minute));
                                        }
                                        matchPhraseBean.setOccurTime(eventBean.occurTime);
                                        matchPhraseBean.setCnText(eventBean.content);
                                        matchPhraseBean.setSection(eventBean.statusName);
                                        matchPhraseBean.setTeam(eventBean.team);
                                        // Scores are split on '-', so "2-1" gives host "2" and
                                        // guest "1". A string without a dash sets both to "0", and
                                        // a null scores value leaves both unset.
                                        if (eventBean.scores != null) {
                                            String[] scores = eventBean.scores.split("-");
                                            if (scores.length > 1) {
                                                matchPhraseBean.setHostScore(scores[0]);
                                                matchPhraseBean.setGuestScore(scores[1]);
                                            } else {
                                                matchPhraseBean.setHostScore("0");
                                                matchPhraseBean.setGuestScore("0");
                                            }
                                        }
                                        matchPhraseBean.setOverTime(eventBean.overTime);
                                        matchPhraseBean.setGoalType(String.valueOf(eventBean.goalType));
                                        matchPhraseBean.setTypeId(String.valueOf(eventBean.typeId));
                                        // events without a status name are skipped
                                        if (eventBean.statusName != null) {
                                            // The checks run in order and the first match wins.
                                            // The four quarter characters map to 1 to 4, the
                                            // overtime names to 5 to 7, and the half and full-time
                                            // names to 99, 100 and 101. Example: a name containing
                                            // 二 gets period 2.
                                            if (eventBean.statusName.contains("一")) {
                                                matchPhraseBean.setPeriod(1);
                                            } else if (eventBean.statusName.contains("二")) {
                                                matchPhraseBean.setPeriod(2);
                                            } else if (eventBean.statusName.contains("三")) {
                                                matchPhraseBean.setPeriod(3);
                                            } else if (eventBean.statusName.contains("四")) {
                                                matchPhraseBean.setPeriod(4);
                                            } else if (eventBean.statusName.contains("加时1")) {
                                                matchPhraseBean.setPeriod(5);
                                            } else if (eventBean.statusName.contains("加时2")) {
                                                matchPhraseBean.setPeriod(6);
                                            } else if (eventBean.statusName.contains("加时3")) {
                                                matchPhraseBean.setPeriod(7);
                                            } else if (eventBean.statusName.contains("加时4")) {
                                                matchPhraseBean.setPeriod(7);
                                            } else if (eventBean.statusName.contains("上半场")) {
                                                // Half and full-time markers get the large values 99
                                                // to 101, so under the descending period sort they
                                                // come before every quarter.
                                                matchPhraseBean.setPeriod(99);
                                            } else if (eventBean.statusName.contains("下半场")) {
                                                matchPhraseBean.setPeriod(100);
                                            } else if (eventBean.statusName.contains("完场")) {
                                                matchPhraseBean.setPeriod(101);
                                            } else {
                                                // Unrecognised names get period 0, which sorts after
                                                // every named period.
                                                matchPhraseBean.setPeriod(0);
                                            }
                                            list.add(matchPhraseBean);
                                        }
                                    } catch (Exception e) {
                                        Log.d("MatchEventParse", e.getMessage());
                                    }
                                }

                                // For sportId 1 the comparator returns 0 for every pair, and
                                // because Collections.sort is stable the feed order is kept.
                                // Otherwise higher periods come first and, within a period,
                                // earlier occurTime first. Example: (2, 30s), (1, 10s), (2, 5s)
                                // sorts to (2, 5s), (2, 30s), (1, 10s).
                                Collections.sort(list, (o1, o2) -> {
                                    if(sportId==1){
                                        return 0;
                                    }else if (o1.getPeriod() > o2.getPeriod()) {
                                        return -1;
                                    } else if (o1.getPeriod() < o2.getPeriod()) {
                                        return 1;
                                    } else {
                                        if (o1.getOccurTime() > o2.getOccurTime()) {
                                            return 1;
                                        } else if (o1.getOccurTime() < o2.getOccurTime()) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });
                            } catch (Exception je) {
                                je.printStackTrace();
                            }
                            return list;
                        }
                    });
                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchPhraseIncrease(int matchId, int txtId, ScopeCallback<List<MatchPhraseBean>> callback) {
        // Sends the match id together with a phrase id under 'id', and delivers the returned list
        // without the empty-list fallback.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/increment/queryMatchPhrase"))
                .add("matchId", matchId)
                .add("id", txtId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 战报 v8 接口
     */
    public Disposable getMatchPhraseV8(int matchId, int page, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        // Same flow as getMatchPhrase on the v8 path. The fallback uses sportId 1, so the rebuilt
        // events keep feed order and show whole minutes.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    if (data != null && data.size() != 0) {
                        callback.onSuccess(data);
                    } else {
                        getMatchPhraseEvent(matchId, callback, 1);
                    }
                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }


    //    v6/match/contrast/basketball
    public Disposable getBasketballContrast(int matchId, ScopeCallback<BasketballScore> callback) {
        // Quarter scores of a basketball match, v6 path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> callback) {
        // Top player statistics of a basketball match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballPlayerStat"))
                .add("matchId", matchId)
                .asResponse(BasketballPlayerStatBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketballScoreDiff(final int matchId, final ScopeCallback<BasketballScoreDiff> callback) {
        // The (OnError) cast makes the lambda an OnError, so it receives an ErrorInfo with a code
        // and a message.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/score/diff/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScoreDiff.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(basketballScoreDiff -> callback.onSuccess(basketballScoreDiff), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * 根据赛程id，获取赛程热点
     */
    public Disposable getMatchItemWithTip(final int matchId, final LifecycleCallback<Integer> callback) {
        // The match id is formatted into the path itself instead of being sent as a query
        // parameter. The reply is a bare Integer.
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(integer -> callback.onSuccess(integer), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 获取所有热点列表
     */
    public <T> Disposable getMatchTipsList(final int matchId, final ScopeCallback<List<MatchTipsBean>> callback) {
        // %S upper-cases its text, and for an integer id that is just the digits. Example: 123
        // gives ".../tips/list/123".
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/list/%S", matchId)))
                .asResponseList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /*
     *  我的数据源
     */
    public Disposable getMyBook(final ScopeCallback<List<CusDataBean>> callback) {
        // The user's company selection. No parameters are sent, so the user is identified by
        // whatever getApi attaches.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    public Disposable resetBook(final ScopeCallback<List<CusDataBean>> callback) {
        // A JSON POST with no body fields. The restored list comes back as the reply.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/reset/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMoreCompany(final ScopeCallback<CusResDataBean> callback) {
        // Additional companies, parsed into one CusResDataBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/my/book"))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));


    }

    public Disposable comitBook(ComitBookReqBody reqBody, final ScopeCallback<String> callback) {
        // Serialises each ComitBookBean into {bookId, isTop, addTime, isDefault} inside a 'list'
        // array, and posts the result as the raw JSON body.
        JSONObject object = new JSONObject();
        List<ComitBookBean> comitBookList = reqBody.getComitBookList();
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean bookBean : comitBookList) {
                JSONObject tempObj = new JSONObject();
                String bookId = bookBean.getBookId();
                boolean isTop = bookBean.isTop();
                // bookId is converted with StringParser.toInt, and the boolean isTop is written as
                // 1 or 0.
                tempObj.put("bookId", StringParser.toInt(bookId));
                tempObj.put("isTop", isTop ? 1 : 0);
                tempObj.put("addTime", bookBean.getAddTime());
                tempObj.put("isDefault", bookBean.getIsDefault());
                array.put(tempObj);
            }
            object.put("list", array);
        } catch (Exception e) {
            // If building fails, including on a null list from getComitBookList, 'list' is never
            // put, so the body posted is "{}".
            e.printStackTrace();
        }

        String jsonString = object.toString();


        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/update/user/book"))
                .setJsonParams(jsonString).asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * @param date        时间
     * @param status      0-全部 1-滚球 2-今日赛果
     * @param filterType  1-有亮盘2-变盘
     */
    public Disposable getOddsFilter(String date, int status, int filterType, final ScopeCallback<FilterOddsAllBean> callback) {
        // A status of 0 goes out as an empty string instead of "0". bookId comes from the football
        // odds company setting in Constants.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/odds/filter/search"))
                .add("status", status == 0 ? "" : String.valueOf(status))
                .add("date", date)
                .add("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()))
                .asResponse(FilterOddsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 全部公司名称 筛选使用
     */
    public <T> void queryOddsBook(CompositeDisposable compositeDisposable, LifecycleCallback<List<QueryOddsBookBeen>> callback, Action1<List<QueryOddsBookBeen>> action1) {
        // Reads the company list cached under 'f_all_company_name'. An empty or unparseable cache
        // leaves list null and falls through to the network request.
        String string = SpUtil.getString("f_all_company_name");
        List<QueryOddsBookBeen> list = null;
        try {
            list = new Gson().fromJson(string, new TypeToken<List<QueryOddsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cache hit calls action1 at once and never touches callback. A miss calls only
        // callback, later, and never action1. Callers must therefore handle both paths.
        if (list != null && list.size() > 0) {
            if (action1 != null) {
                action1.call(list);
            }
        } else {
            // The network request's Disposable is added to the caller's CompositeDisposable, so
            // clearing that container cancels it.
            compositeDisposable.add(queryOddsBook(callback));
        }
    }

    /**
     * 全部公司名称 筛选使用
     */
    public <T> Disposable queryOddsBook(LifecycleCallback<List<QueryOddsBookBeen>> callback) {
        // Saves the list to SpUtil inside map before delivery, so the next call can use the cache.
        // The chain has no lifecycle owner, which is why callback is checked for null.
        return getApi(RxHttp.get(String.format("/qiutx-score/v9/queryOddsBook")))
                .asResponseList(QueryOddsBookBeen.class)
                .map(new Function<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(List<QueryOddsBookBeen> queryOddsBookBeens) throws Exception {
                        try {
                            // A failure while caching is swallowed, so the list is still
                            // delivered.
                            SpUtil.put("f_all_company_name", new Gson().toJson(queryOddsBookBeens));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return queryOddsBookBeens;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    if (callback != null) {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getHotSearchKey(final ScopeCallback<List<String>> callback) {
        // Hot search keywords as plain strings.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/hot"))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable search(String key, final ScopeCallback<List<MatchSearch>> callback) {
        // After parsing, each result's cnName is wrapped in a highlighted SpannableStringBuilder
        // and stored as the tint name. Any exception falls back to the plain name.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/key"))
                .add("key", key)
                .asResponseList(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(List<MatchSearch> matchSearches) throws Exception {
                        // The highlight step is skipped when key is empty or the list is null,
                        // leaving tint names unset.
                        if (matchSearches != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch search : matchSearches) {
                                if (search != null) {
                                    String cnName = search.getCnName();
                                    try {
                                        SpannableStringBuilder builder = highlight(cnName, key);
                                        search.setTintName(builder);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        search.setTintName(cnName);
                                    }
                                }
                            }
                        }
                        return matchSearches;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketBall, final ScopeCallback<BasketBallPlayerInfo> callback) {
        // isBasketBall picks the basketball or the soccer detail path. Both are parsed into
        // BasketBallPlayerInfo.
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/detail" : "/qiutx-score/app/data/bank/soccer/player/detail";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .asResponse(BasketBallPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getFootballPlayerability(String playerId, final ScopeCallback<FootballPlayerAbility> callback) {
        // Soccer player ability values for the radar chart.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/ability"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerAbility.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getPlayerCarrerTimeSelect(String playerId, boolean isBasketBall, final ScopeCallback<List<MatchLibTeamSeason>> callback) {
        // Season filter options for a player's recent matches, chosen by sport.
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match/timeSelect" : "/qiutx-score/app/data/bank/soccer/player/recent/match/timeSelect";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .asResponseList(MatchLibTeamSeason.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getFootballPlayerTransfer(String playerId, final ScopeCallback<FootballPlayerTransferRecord> callback) {
        // Soccer player market value and transfer history.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/transfer"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerTransferRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int stageType, final ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        // Career statistics. The boolean third argument of add includes a pair only when true, so
        // stageType goes out as 'stageType' for basketball and as 'tournamentType' for soccer.
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/career/stat" : "/qiutx-score/app/data/bank/soccer/player/career/stat";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .add("stageType", stageType, isBasketBall)//篮球：0标识常规赛数据，1标识季后赛数据
                .add("tournamentType", stageType, !isBasketBall)//足球：0标识常规赛数据，1标识季后赛数据
                .asResponseList(BasketBallPlayerCareerStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketBallPlayerMatch(String playerId, String seasonIdArray, boolean isBasketBall, final ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        // Recent matches of a player, limited to the seasons in seasonIdArray, which is sent as
        // one string.
        String detail = isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match" : "/qiutx-score/app/data/bank/soccer/player/recent/match";
        return getApi(RxHttp.get(getBaseUrl() + detail))
                .add("playerId", playerId)
                .add("seasonIdArray", seasonIdArray)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    //改变输入字符颜色
    private static SpannableStringBuilder highlight(String text, String target) {
        // Colours every case-insensitive occurrence of each distinct character of target. Example:
        // text "Arsenal" with target "as" colours A at 0, s at 2 and a at 5.
        if (TextUtils.isEmpty(text)) {
            // Empty text returns an empty builder, never null.
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // An empty target returns the text with no spans.
        if (TextUtils.isEmpty(target)) {
            return spannable;
        }
        char[] c = target.toCharArray();
        // The set removes repeated characters so each is searched once. Upper-casing makes "a" and
        // "A" one entry.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < c.length; i++) {
            set.add(("" + c[i]).toUpperCase());
        }
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String holder = it.next();
            // Pattern.quote keeps characters such as '.' or '(' literal, and (?i) makes the match
            // ignore case.
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(holder));
            Matcher m = p.matcher(text);
            while (m.find()) {
                try {
                    // Each match gets its own ForegroundColorSpan instance. A span failure is
                    // printed and the loop continues.
                    spannable.setSpan(
                            new ForegroundColorSpan(AppUtils.getColor(com.yb.ballworld.baselib.R.color.color_ba9250)),
                            m.start(),
                            m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return spannable;
    }

    // 赛事库列表
    public Disposable getMatchLib(String type, String sportId, final ScopeCallback<List<MatchLibGroup>> callback) {
        // The type argument is sent under the key 'continent'.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/all"))
                .add("continent", type)
                .add("sportId", sportId)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // 电竞赛事库
    public Disposable getMatchTournamentList(int sportId, String type, final ScopeCallback<List<MatchLibGroup>> callback) {
        // The e-sport path lies outside PREFIX, on the e-sport score service.
        return getApi(RxHttp.get(getBaseUrl() + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", sportId)
                .add("type", type)
                .asResponseList(MatchLibGroup.class)
                .map(new Function<List<MatchLibGroup>, List<MatchLibGroup>>() {
                    @Override
                    public List<MatchLibGroup> apply(final List<MatchLibGroup> list) throws Exception {
                        // Flags every group as e-sport in place and returns a new list holding the
                        // same objects. An empty list is passed on unchanged.
                        if (list != null && !list.isEmpty()) {
                            List<MatchLibGroup> matchLibGroupList = new ArrayList<>();
                            for (MatchLibGroup matchLibGroup : list) {
                                matchLibGroup.isESport = true;
                                matchLibGroupList.add(matchLibGroup);
                            }
                            return matchLibGroupList;
                        }
                        return list;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }


    // 赛事库关注列表
    public Disposable getMatchLibFollow(String userId, final ScopeCallback<List<MatchLib>> callback) {
        // Followed tournaments of the given user.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/list"))
                .add("userId", userId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // 保存赛事库关注
    public Disposable saveMatchLibFollow(String userId, JSONArray list, final ScopeCallback<String> callback) {
        // userId and the JSONArray are posted as JSON fields of one body.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v10/followTournament/set"))
                .add("userId", userId)
                .add("list", list)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // 赛事库排行-根据球员类型找对应队友
    public Disposable getMatchLibArchiveList(int type, int sportType, final ScopeCallback<List<TeamArchive>> callback) {
        // Best-stat type tabs for a sport.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/bestStat/type"))
                .add("type", type)
                .add("sportType", sportType)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }


    // 赛事库排行-根据球队找球员数据
    public Disposable getMatchLibBestList(String seasonId, int statType, int sportType, int type, final ScopeCallback<List<MatchLibBest>> callback) {
        // Always the first page with up to 50 rows. There is no paging argument.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/bestStat"))
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("sportType", sportType)
                .add("type", type)
                .add("page", 1)
                .add("limit", 50)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) (ErrorInfo errorInfo) ->
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getSeasonList(String leagueId, ScopeCallback<MatchLibSeasonResponse> callback) {
        // Seasons of a league.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/seasons"))
                .add("leagueId", leagueId)
                .asResponse(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getLeagueDetail(String leagueId, String userId, ScopeCallback<LeagueInfo> callback) {
        // League info for a user, so follow state can be included.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/league/info"))
                .add("leagueId", leagueId)
                .add("userId", userId)
                .asResponse(LeagueInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * @param sportType 1 足球  2 篮球
     */
    public Disposable getRoundList(String seasonId, int sportType, ScopeCallback<RoundInfoResponse> callback) {
        // sportType 1 picks soccer and 2 basketball. Any other value leaves url empty, so the
        // request goes to the bare base URL.
        String url = "";
        if (sportType == 1) {
            url = "/qiutx-score/data/bank/soccer/schedule/round/select";
        } else if (sportType == 2) {
            url = "/qiutx-score/data/bank/basketball/schedule/round/select";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * @param sportType 1 足球  2 篮球
     */
    public Disposable getScheduleMatchList(String seasonId, String groupId, String round, String bo, int sportType, ScopeCallback<ScheduleMatchResponse> callback) {
        String url;
        // Only sportType 1 picks soccer; every other value falls to the basketball path.
        if (sportType == 1) {
            url = "/qiutx-score/data/bank/soccer/schedule/round/detail";
        } else {
            url = "/qiutx-score/data/bank/basketball/schedule/round/detail";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .add("bo", bo)
                .add("groupId", groupId)
                .add("round", round)
                .asResponse(ScheduleMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse rateResp) throws Exception {
                        // Before delivery, each match's two Asian handicap strings are replaced
                        // through YaPanTransformation.getValue. getMatches() must not be null.
                        for (int i = 0; i < rateResp.getMatches().size(); i++) {
                            ScheduleMatch match = rateResp.getMatches().get(i);
                            match.setAsiaRateStr(YaPanTransformation.getValue(match.getAsiaRateStr()));
                            match.setAsiaRate2ndStr(YaPanTransformation.getValue(match.getAsiaRate2ndStr()));
                        }
                        callback.onSuccess(rateResp);
                    }

                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable addLeagueAttention(String leagueId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        // The league id is sent as 'tournamentId' in a JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/add/follow/hot/tournament"))
                .add("tournamentId", leagueId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable removeLeagueAttention(String leagueId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        // Mirrors addLeagueAttention on the remove path.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/remove/follow/hot/tournament"))
                .add("tournamentId", leagueId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchDataList(Map<String, String> map, int statType, ScopeCallback<List<MatchLibData>> callback) {
        // statType is appended as a string after the caller's map.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/data/stat"))
                .add(map)
                .add("statType", statType + "")
                .asResponseList(MatchLibData.class)
                .map(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(List<MatchLibData> matchLibData) {
                        if (matchLibData != null && !matchLibData.isEmpty()) {
                            MatchDataParamsUtils.getHeaderList(statType);
                        }

                        // The list is passed through DefaultV.listV before delivery.
                        return DefaultV.listV(matchLibData);
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchDataTab(int sportType, ScopeCallback<List<MatchLibDataTab>> callback) {
        // Data-bank stat categories for a sport.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/data/type"))
                .add("sportType", sportType)
                .asResponseList(MatchLibDataTab.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }


    /**
     * 描      述：资料库详情请求
     */
    public Disposable getMatchLibDetailInfo(String seasonId, ScopeCallback<MatchLibInfo> callback) {
        // Season overview info.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 资料库-柱状图请求
     */
    public Disposable getMatchLibDetailInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> callback) {
        // The conversion into chart rows is delegated to task.doTask inside map. A null task or a
        // null stat yields an empty list.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/stat"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(MatchLibInfoBarStat libInfoBarStat) throws Exception {
                        List<List<BarInfo>> barInfos = new ArrayList<>();
                        if (null != task && libInfoBarStat != null) {
                            barInfos = task.doTask(libInfoBarStat);
                        }
                        return barInfos;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchLibDetailInfoSeasonSurveyBest(String seasonId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        // Season best teams.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/best"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        // Anchors come from the live service: the path is joined to getLiveBaseUrl.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorGroup -> callback.onSuccess(anchorGroup), new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getESportMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        // The e-sport counterpart of getMatchAnchors, also on the live service.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorGroup -> callback.onSuccess(anchorGroup), new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 数据主表 同赔数据
     */
    public Disposable getIndexHistory(Map<String, String> map, ScopeCallback<IndexHistoryData> callback) {
        // 'type' must be present in map. It is read up front and compared with equals inside map,
        // so a missing key throws there.
        String type = map.get("type");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd"))
                .add(map)
                .asResponse(IndexHistoryData.class)
                .map(indexHistoryData -> {
                    if (indexHistoryData != null && indexHistoryData.list != null && !indexHistoryData.list.isEmpty()) {
                        // The first item gets a back-reference to the whole IndexHistoryData.
                        IndexHistoryItem item = indexHistoryData.list.get(0);
                        if (item != null) {
                            item.setIndexHistory(indexHistoryData);
                        }
                        // The header value is converted only for types 1, 121, 13 and 132.
                        if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
                            indexHistoryData.setValuex(YaPanTransformation.getValue(indexHistoryData.getValuex()));
                        }
                        // Each item's ovalue is converted only for type 1. Other types keep the
                        // server text.
                        for (int i = 0; i < indexHistoryData.list.size(); i++) {
                            IndexHistoryItem item1 = indexHistoryData.list.get(i);
                            if (item1 != null) {
                                if (type.equals("1"))
                                    item1.setOvalue(YaPanTransformation.getValue(item1.getOvalue()));
                            }
                        }
                    }
                    return indexHistoryData;
                }).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(indexHistoryData -> callback.onSuccess(indexHistoryData), new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getIndexHistoryAll(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        // Per-company summary for one match and odds type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd/info"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("type", type)
                .asResponseList(IndexHistoryTotal.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(indexHistoryTotals -> callback.onSuccess(indexHistoryTotals), new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getIndexDetail(String matchId, String bookId, String oddsType, ScopeCallback<List<MatchIndex>> callback) {
        // Odds log for one company and type id.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOddsLog"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", oddsType)
                .asResponseList(MatchIndex.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(indexs -> {
                    for (int i = 0; i < indexs.size(); i++) {
                        MatchIndex index = indexs.get(i);
                        // Only typeIds "1" and "121" get their two slash values converted.
                        // getTypeId must not be null, since equals is called on it.
                        if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                            index.setOvalueSlash(YaPanTransformation.getValue(index.getOvalueSlash()));
                            index.setOvalue0Slash(YaPanTransformation.getValue(index.getOvalue0Slash()));
                        }
                    }
                    callback.onSuccess(indexs);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getIndex(String matchId, String uesrId, Function<String, Map<String, List<MatchIndex>>> function, ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        // The raw body is parsed by the caller's function inside the chain, before the result
        // reaches the owner.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOdds"))
                .add("matchId", matchId)
                .add("userId", uesrId)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result), new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 最近交锋
     */
    public Disposable getFBRecent(Map<String, String> map, ScopeCallback<RecentHistory> callback) {
        // Recent records. Each match's get_$1 handicap values are converted for typeIds 1, 121, 13
        // and 132, and matches without rate detail are skipped. getMatches() must not be null.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords"))
                .add(map)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(recentHistory -> {
                    for (int i = 0; i < recentHistory.getMatches().size(); i++) {
                        if (recentHistory.getMatches().get(i) != null
                                && recentHistory.getMatches().get(i).getRateDetail() != null
                                && recentHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = recentHistory.getMatches().get(i).getRateDetail().get_$1();
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(recentHistory);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getBBRecent(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        // The basketball path with the same handicap conversion, parsed into AnalysisHistory.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords/basketball"))
                .add(map)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisHistory -> {
                    for (int i = 0; i < analysisHistory.getMatches().size(); i++) {
                        if (analysisHistory.getMatches().get(i) != null
                                && analysisHistory.getMatches().get(i).getRateDetail() != null
                                && analysisHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = analysisHistory.getMatches().get(i).getRateDetail().get_$1();
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(analysisHistory);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * 主客场
     */
    public Disposable getFBHistory(Map<String, String> map, ScopeCallback<AnalysisFbHistory> callback) {
        // Host and guest history for soccer, with the same conversion on each match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(map)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisFbHistory -> {
                    for (int i = 0; i < analysisFbHistory.getMatches().size(); i++) {
                        if (analysisFbHistory.getMatches().get(i) != null
                                && analysisFbHistory.getMatches().get(i).getRateDetail() != null
                                && analysisFbHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = analysisFbHistory.getMatches().get(i).getRateDetail().get_$1();
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(analysisFbHistory);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable getBBHistory(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        // Same path as getFBHistory, parsed into AnalysisHistory instead of AnalysisFbHistory.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(map)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisHistory -> {
                    for (int i = 0; i < analysisHistory.getMatches().size(); i++) {
                        if (analysisHistory.getMatches().get(i) != null
                                && analysisHistory.getMatches().get(i).getRateDetail() != null
                                && analysisHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                            MatchTeamInfo.WanfaBean wanfaBean = analysisHistory.getMatches().get(i).getRateDetail().get_$1();
                            if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                            }
                        }
                    }
                    callback.onSuccess(analysisHistory);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    //足球积分榜
    public Disposable getFBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> callback) {
        // Soccer league standing from the caller's map.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    //篮球积分榜
    public Disposable getBBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> callback) {
        // Basketball league standing from the caller's map.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank/basketball"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getFBDistribution(Map<String, String> params, ScopeCallback<List<Distribution>> callback) {
        // Goal time distribution.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryGoalStat"))
                .add(params)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getFBGoalNum(Map<String, String> params, ScopeCallback<BaseGoalInfo> callback) {
        // Goal count rates.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/queryGoalStatRate"))
                .add(params)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getFBTrends(Map<String, String> params, Function<String, List<Trend>> parse, ScopeCallback<List<Trend>> callback) {
        // Raw trend body parsed by the caller's function into a list of Trend.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(params)
                .asResponse(String.class)
                .map(parse)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getFBHostScoreTopData(Map<String, String> params, Function<String, List<List<Bodan>>> parse, ScopeCallback<List<List<Bodan>>> callback) {
        // Raw correct-score body parsed by the caller into rows of Bodan.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryCorrectScoreStat"))
                .add(params)
                .asResponse(String.class)
                .map(parse)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> callback.onSuccess(leaguePointGroup),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    //球队未来赛事，并转换亚盘盘口的显示值
    public Disposable getFBFeature(Map<String, String> params, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/uncoming3"))
                .add(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(leaguePointGroup -> {
                    // The same conversion as getFBRecent, written with continue instead of nested
                    // conditions.
                    for (int i = 0; i < leaguePointGroup.getMatches().size(); i++) {
                        if (leaguePointGroup.getMatches().get(i) == null || leaguePointGroup.getMatches().get(i).getRateDetail() == null || leaguePointGroup.getMatches().get(i).getRateDetail().get_$1() == null) {
                            continue;
                        }
                        MatchTeamInfo.WanfaBean wan_fa_item = leaguePointGroup.getMatches().get(i).getRateDetail().get_$1();
                        if (wan_fa_item.getTypeId() == 1 || wan_fa_item.getTypeId() == 121 || wan_fa_item.getTypeId() == 13 || wan_fa_item.getTypeId() == 132) {
                            wan_fa_item.setOvalueNum( YaPanTransformation.getValue(wan_fa_item.getOvalueNum()));
                            wan_fa_item.setOvalue0Slash( YaPanTransformation.getValue(wan_fa_item.getOvalue0Slash()));

                        }
                    }
                    callback.onSuccess(leaguePointGroup);
                },
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getMatchHotScheduleList(final ApiCallback<List<HotSchedule>> callback) {
        // Posts a form with no fields. map cleans and reorders the tags on SchedulersUtils'
        // scheduler, and the result is observed on the main thread without a lifecycle owner.
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/app/match/hotTag"))
                .asResponseList(HotSchedule.class)
                .map(new Function<List<HotSchedule>, List<HotSchedule>>() {
                    @Override
                    public List<HotSchedule> apply(List<HotSchedule> hotSchedules) throws Exception {
                        // A null list becomes an empty list, and in that case the fixed leading
                        // tag is not added.
                        if (null == hotSchedules) return new ArrayList<>();
                        //删除ID为空或名称为空的标签
                        //并记录不可编辑的标签，稍后移到最前面
                        List<HotSchedule> editSchedules = new ArrayList<>();
                        // Walks backwards so remove(idx) does not shift items not yet visited.
                        // Tags missing an id or a name are dropped, and uneditable tags move into
                        // editSchedules in reverse order.
                        for (int idx = hotSchedules.size() - 1; idx >= 0; idx--) {
                            HotSchedule hotSchedule = hotSchedules.get(idx);
                            if (TextUtils.isEmpty(hotSchedule.getId()) || TextUtils.isEmpty(hotSchedule.getName())) {
                                hotSchedules.remove(idx);
                                continue;
                            }

                            //取出不可编辑的标签
                            if (hotSchedule.getUnEditableFlag() == 1) {
                                editSchedules.add(hotSchedule);
                                hotSchedules.remove(idx);
                            }
                        }

                        //恢复原顺序后放到列表最前面
                        Collections.reverse(editSchedules);
                        hotSchedules.addAll(0, editSchedules);
                        //强行添加一个全部热门进去
                        hotSchedules.add(0, new HotSchedule("0", "全部热门", -1, 1, 1));

                        List<HotSchedule> userSchedules = null;
                        if (null != userSchedules && !userSchedules.isEmpty()) {
                            //以服务端数据更新本地标签，删除已失效的
                            for (int a = userSchedules.size() - 1; a >= 0; a--) {
                                HotSchedule localHot = userSchedules.get(a);
                                boolean found = false;
                                for (int i = hotSchedules.size() - 1; i >= 0; i--) {
                                    HotSchedule serverHot = hotSchedules.get(i);
                                    String serverId = serverHot.getId();
                                    if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(serverHot.getName())) {
                                        if (serverId.equals(localHot.getId())) {
                                            localHot.setName(serverHot.getName());
                                            localHot.setSportId(serverHot.getSportId());
                                            localHot.setDefaultFlag(serverHot.getDefaultFlag());
                                            localHot.setUnEditableFlag(serverHot.getUnEditableFlag());
                                            found = true;
                                        }
                                    } else {
                                        hotSchedules.remove(i);
                                    }
                                }
                                if (!found) {
                                    userSchedules.remove(a);
                                }
                            }
                        } else {
                            userSchedules = new ArrayList<>();
                            for (HotSchedule hotSchedule : hotSchedules) {
                                if (hotSchedule.getDefaultFlag() != 1) continue;
                                userSchedules.add(hotSchedule);
                            }
                        }
                        return hotSchedules;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leaguePointGroup -> {
                    if (callback != null) {
                        callback.onSuccess(leaguePointGroup);
                    }
                }, (OnError) ex -> {
                    if (callback != null) {
                        callback.onFailed(ex.getErrorCode(), ex.getErrorMsg());
                    }
                });
    }

    public Disposable getHotSearch(String keyWords, ApiCallback<List<HotMatchScoreBean>> callback) {
        // Posts the search key as JSON and converts each result into a HotMatchScoreBean. It fills
        // team full names from MatchListItemRepository, marks follows and sorts by match time, all
        // off the main thread.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/app/searchMatch"))
                .add("key", keyWords)
                .asResponseList(SearchScheduleListItemBean.class)
                .map(new Function<List<SearchScheduleListItemBean>, Object>() {
                    @Override
                    public Object apply(List<SearchScheduleListItemBean> scheduleListItemBeans) {
                        try {
                            List<HotMatchScoreBean> hotMatchs = new ArrayList<>();
                            ArrayList<Integer> ids = new ArrayList<>();
                            if (scheduleListItemBeans != null) {
                                for (SearchScheduleListItemBean searchScheduleListItemBean : scheduleListItemBeans) {
                                    hotMatchs.add(new HotMatchScoreBean(searchScheduleListItemBean));
                                    ids.add(searchScheduleListItemBean.matchId);
                                }
                                //填充队伍全称
                                mergeDataResponse(scheduleListItemBeans, MatchListItemRepository.findMatchListItem(ids));
                            }
                            // The follow lookup uses the user id when logged in and the device id
                            // otherwise. An empty uid string also falls back to the device lookup.
                            String uid = null;
                            String deviceId = null;
                            if (LoginManager.getUserInfo() != null) {
                                uid = getUidStr();
                            } else {
                                deviceId = getDeviceId();
                            }

                            HashMap<Integer, FollowedEntity> hashMap = !TextUtils.isEmpty(uid) ? FollowedRepository.findFollowed4User(ids, uid) : FollowedRepository.findFollowed4Device(ids, deviceId);

                            // Beans without a match are left as they are. The others get focus 1
                            // when their match id has a follow record and 0 when it does not.
                            for (HotMatchScoreBean hotMatchScoreBean : hotMatchs) {
                                if (hotMatchScoreBean.match != null) {
                                    FollowedEntity followedEntity = hashMap.get(hotMatchScoreBean.match.matchId);
                                    if (followedEntity != null) {
                                        hotMatchScoreBean.match.focus = 1;
                                    } else {
                                        hotMatchScoreBean.match.focus = 0;
                                    }
                                }
                            }
                            Collections.sort(hotMatchs, new Comparator<HotMatchScoreBean>() {
                                @Override
                                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                    // Compares the match times as longs, so times that lie far
                                    // apart still order from earliest to latest.
                                    return Long.compare(o1.getMatchTime(), o2.getMatchTime());
                                }
                            });
                            return hotMatchs;
                        } catch (Exception e) {
                            Log.d("tracer", "e:" + e.toString());
                        }
                        return null;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scheduleListItemBeans -> callback.onSuccess((List<HotMatchScoreBean>) scheduleListItemBeans), (OnError) ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));

    }

    /**
     * 填充队伍全称
     *
     * @param searchScheduleListItemBeans
     * @param hashMap
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> searchScheduleListItemBeans, HashMap<Integer, MatchListItemEntity> hashMap) {
        // A null list or a null map returns at once. Each item is matched by match id against the
        // local entity map, and names are copied only when an entity is found.
        if (searchScheduleListItemBeans == null || hashMap == null) {
            return;
        }
        if (searchScheduleListItemBeans != null) {
            for (SearchScheduleListItemBean searchScheduleListItemBean : searchScheduleListItemBeans) {
                if (searchScheduleListItemBean != null) {
                    MatchListItemEntity matchListItemEntity = hashMap.get(searchScheduleListItemBean.getMatchId());
                    if (matchListItemEntity != null) {
                        fillDataToMatchItem(matchListItemEntity, searchScheduleListItemBean);
                    }
                }
            }
        }
    }

    /**
     * match填充数据
     *
     * @param matchListItemEntity
     * @param searchScheduleListItemBean
     */
    public static void fillDataToMatchItem(MatchListItemEntity matchListItemEntity, SearchScheduleListItemBean searchScheduleListItemBean) {
        if (matchListItemEntity == null || searchScheduleListItemBean == null) {
            return;
        }
        // Copies only when both match ids agree, so a mismatched pair changes nothing.
        if (matchListItemEntity.matchId != searchScheduleListItemBean.matchId) {
            return;
        }
        searchScheduleListItemBean.guestTeamFullName = matchListItemEntity.getGuestTeamFullName();
        searchScheduleListItemBean.hostTeamFullName = matchListItemEntity.getHostTeamFullName();
    }


    public Disposable querySettingPushList(int sportId, ScopeCallback<List<SettingData>> callback) {
        // userId is the uid when logged in, otherwise the Android id.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/push/set/list"))
                .add("sportId", sportId)
                .add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId())
                .asResponseList(SettingData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(messageData -> callback.onSuccess(messageData),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }


    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> map, ScopeCallback<String> callback) {

        // Builds {sets:[{eventType, isSelect}], sportId, userId} from every entry in map, in index
        // order.
        JSONObject jsonObject = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < map.size(); i++) {
                // map.get(map.keyAt(i)) gives the value stored at index i.
                SettingData entry = map.get(map.keyAt(i));
                JSONObject entryJsonObject = new JSONObject();
                entryJsonObject.put("eventType", entry.getEventType());
                entryJsonObject.put("isSelect", entry.getIsSelect());
                jsonArray.put(entryJsonObject);
            }
            jsonObject.put("sets", jsonArray);
            jsonObject.put("sportId", sportId);
            jsonObject.put("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId());
        } catch (Exception e) {
            // A JSON error leaves the object without some or all fields, and it is still posted.
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/set/match/push"))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 赛事详情阵容
     *
     * @param matchId
     * @param playerId
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, final ScopeCallback<FootballPlayerInfo> callback) {
        // Player info within a match lineup, keyed by match, player, team and position.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 当前比赛的阵容信息
     *
     * @param matchId
     * @param playerId
     * @param teamId
     * @param position
     * @param callback
     * @return
     */
    public Disposable getCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position, final ScopeCallback<FootballPlayerInfoDetail> callback) {
        // Player details for the current match, with the same four keys.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getMatchInfoDetails"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 教练信息
     *
     * @param coachId
     * @param callback
     * @return
     */
    public Disposable getCoachInfo(int coachId, int matchId, int teamId, final ScopeCallback<FootballCoachInfo> callback) {
        // Coach info, keyed by coach, match and team.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getCoachInfo"))
                .add("coachId", coachId)
                .add("matchId", matchId)
                .add("teamId", teamId)
                .asResponse(FootballCoachInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 裁判信息
     *
     * @param refereeId
     * @param callback
     * @return
     */
    public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, final ScopeCallback<FootballJudgeInfo> callback) {
        // Referee info, keyed by match, referee and team.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo"))
                .add("matchId", matchId)
                .add("refereeId", refereeId)
                .add("teamId", teamId)
                .asResponse(FootballJudgeInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    /**
     * 关联联赛
     *
     * @param leagueId
     * @param callback
     * @return
     */
    public Disposable getRelateLeagueList(String leagueId, final ScopeCallback<String> callback) {
        // Related leagues, returned as a raw string for the caller to parse.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/app/getLeagueList"))
                .add("leagueId", leagueId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(playerInfo -> callback.onSuccess(playerInfo),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    public Disposable getMatchPlayPlaceInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        // Variant of getMatchPlayInfo that takes a String id. The follow check passes both the
        // user id and the device id to findFollowed.
        String reqId = System.currentTimeMillis() + "";
        return getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        if (FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), getDeviceId())) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                }).map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The detail log is written only when AppendFile.openReleaseLog is on.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(reqId + ", end matchItemBean: is null" + "\n");
                            } else {
                                AppendFile.writeToMatchDetailFile(reqId + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> callback.onSuccess(matchItemBean),
                        ex -> callback.onFailed(ex.getErrorCode(), ex.getErrorMsg()));
    }

    private void sendEmulatorReport(String anchorId) {
        // Reports only when DebugUtils.isSuspectDevice is true. The request's Disposable is
        // dropped and it is tied to no lifecycle, so nothing can cancel it.
        if (DebugUtils.isSuspectDevice) {
            // 上报模拟器设备
            Map<String, String> queryEmulator = new HashMap<>();
            queryEmulator.put("anchorId", anchorId);
            // liveType is fixed at "1". The nickname is empty when no user is logged in.
            queryEmulator.put("liveType", "1");
            queryEmulator.put("deviceId", AppUtils.getDeviceId32());
            queryEmulator.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
            queryEmulator.put("userId", String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport", "开始上报模拟器设备");
            getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-support/android/emulator/live/data/report"))
                    .add(queryEmulator)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                    }, (OnError) (ErrorInfo error) -> Log.d("EmulatorReport", "进入直播间上报模拟器信息失败" + error.getErrorMsg()));
        }
    }

    public Disposable getMatchPlanList(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        // Soccer overview schedule of a season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getMatchData(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        // Soccer overview figures of a season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getMatchZiLiao(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        // Soccer overview info of a season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    // Marks plans whose match id is among the repository's booked ids. The step is
                    // skipped when the instance or its id list is null.
                    if (UserResourceRepository.instance!=null && UserResourceRepository.instance.getBookMatchIds()!=null) {
                        for (MatchPlanBean item : it) {
                            for (int matchId : UserResourceRepository.instance.getBookMatchIds()) {
                                // Booked ids and the bean's match id are both ints. The loop is
                                // items times booked ids, and a duplicate booked id only sets the
                                // same flag again.
                                if (matchId == item.getMatchId()) {
                                    item.setUserIsAppointment(true);
                                }
                            }
                        }
                    }
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        // Basketball figures parsed into the soccer bean type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        // Basketball info parsed into the soccer bean type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        // Not bound to an owner: it runs on SchedulersUtils' scheduler and is observed on the main
        // thread, so the caller must keep the Disposable to cancel it.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/cancel"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, (OnError) it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> callback) {
        // Bound to the callback's owner, unlike the cancel request.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/add"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballBankPromotionChart(String groupId, String seasonId, ScopeCallback<List<BasketballPromotionChart>> callback) {
        // Basketball promotion chart for a group and a season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/promotionChart"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(BasketballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballBankSeasonStage(String seasonId, ScopeCallback<List<SeasonStageGroup>> callback) {
        // Basketball season stages.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/seasonStage"))
                .add("seasonId", seasonId)
                .asResponseList(SeasonStageGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballTeamRank(String groupId, String seasonId, int tabType, ScopeCallback<List<ScoreBasketballData>> callback) {
        // tabType is sent under the key 'type'.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/team/rank"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", tabType)
                .asResponseList(ScoreBasketballData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getFootballBankBest(int type, ScopeCallback<List<TeamArchive>> callback) {
        // Soccer best-stat types.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/best/type/new"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getFootballStatBest(String seasonId, int statType, int type, int hostGuestType, ScopeCallback<List<MatchLibBest>> callback) {
        // hostGuestType selects the host, guest or overall view and is always sent.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/best/stat/new"))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("hostGuestType", hostGuestType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballBankBest(int type, ScopeCallback<List<TeamArchive>> callback) {
        // Basketball best-stat types.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/type"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketballStatBest(String seasonId, int statType, int type, ScopeCallback<List<MatchLibBest>> callback) {
        // Basketball best-stat values.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/stat"))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getRankExtend(String seasonId, ScopeCallback<MatchLibRankData.Extend> callback) {
        // Soccer season extra info as MatchLibRankData.Extend.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getBasketBallExtend(String seasonId, ScopeCallback<BasketBallExendBean> callback) {
        // Basketball season extra info.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(BasketBallExendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getRankPlayer(String seasonId, ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        // Player value ranking of a season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/info/valueRank"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.PlayerRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getRankFifa(String seasonId, ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        // FIFA ranking of a season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/info/fifaRank"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.FifaRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getRankAllData(Map<String, Object> maps, int type, ScopeCallback<List<FifaRankData>> callback) {
        // Type 1 reads club ranks as a fastjson object and rebuilds each 'list' element with Gson.
        // Types 2 and 3 request country ranks directly as a list.
        if (type == 1) {
            return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank"))
                    .add(maps)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(it -> {
                        // The body must hold a 'list' array, because getJSONArray's result is used
                        // without a null check.
                        com.alibaba.fastjson.JSONArray jsonArray = it.getJSONArray("list");
                        List<FifaRankData> dated = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element is turned back into a string by getString and parsed
                            // again with a new Gson.
                            FifaRankData data = new Gson().fromJson(jsonArray.getString(i), FifaRankData.class);
                            dated.add(data);
                        }
                        callback.onSuccess(dated);
                    }, it -> {
                        callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                    });
        } else {
            // Type 3 picks basketball and 2 soccer. Any other value leaves url empty, so the
            // request goes to the bare base URL.
            String url = "";
            if(type == 3){
                url = "/qiutx-score/data/bank/basketball/worldRank/countryRank";
            }else if(type == 2){
                url = "/qiutx-score/data/bank/soccer/worldRank/countryRank";
            }
            return getApi(RxHttp.get(getBaseUrl() + url))
                    .add(maps)
                    .asResponseList(FifaRankData.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(it -> {
                        callback.onSuccess(it);
                    }, it -> {
                        callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                    });
        }
    }

    public Disposable getRankAllDataSelect(ScopeCallback<List<SelectItem>> callback) {
        // Date options for the club ranking.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank/select"))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    public Disposable getTenisMatchStatis(Map<String, Object> querys, LiveDataWrap<List<TennisMatchStatisticsBean>> wrap) {
        // The result goes to a LiveDataWrap rather than a callback, and the chain has no lifecycle
        // owner.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/contrast/tennis/statics"))
                .add(querys)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);
                    List<TennisMatchStatisticsBean> matchStatisticsBeans = new LinkedList<>();
                    // Keys "0" to "6" are probed in order, so a body with "0", "1" and "2" yields
                    // three beans in that order. Keys above "6" are ignored.
                    if (json.has("0")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("0"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    if (json.has("1")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("1"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    if (json.has("2")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("2"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    if (json.has("3")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("3"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    if (json.has("4")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("4"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    if (json.has("5")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("5"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    if (json.has("6")) {
                        TennisMatchStatisticsBean statisticsBean = gson.fromJson(json.getString("6"), TennisMatchStatisticsBean.class);
                        matchStatisticsBeans.add(statisticsBean);
                    }
                    wrap.setData(matchStatisticsBeans);
                }, (OnError) err -> {
                    // The server message is replaced by a fixed retry text. Only the error code is
                    // kept.
                    wrap.setError(err.getErrorCode(), "网络异常，请重试！");
                });
    }

    public void getMatchLableList(int type, ApiCallback<List<WorldCupBean>> callback) {
        // Returns void, so the caller gets no Disposable and cannot cancel the request. No
        // scheduler or owner is set here.
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/matchLableList"))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    /**
     * Labels that open a web page instead of their tab; same threading as getMatchLableList.
     */
    public void getNewLableList(ApiCallback<List<NewLableBean>> callback) {
        // Sends no parameters and, like getMatchLableList, keeps no Disposable.
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/newLableList"))
                .asResponseList(NewLableBean.class)
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    /**
     * Forwards an ErrorInfo's code and message to onFailed. The raw ScopeCallback accepts any
     * result type.
     */
    static void onRankPlayerError(ScopeCallback callback, ErrorInfo it) throws Exception {
        callback.onFailed(it.getErrorCode(), it.getErrorMsg());
    }

    /**
     * Same forwarding as onRankPlayerError, kept as a separate entry point.
     */
    static void onBasketBallPlayerMatchError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
