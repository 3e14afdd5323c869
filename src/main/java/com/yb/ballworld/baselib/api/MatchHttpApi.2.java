package com.yb.ballworld.baselib.api;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.score.data.FilterConfig;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchDetailBallRankBeanItemBean;
import com.yb.ballworld.score.data.MatchDetailShooterRankBean;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchItemBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/** 关于赛事的数据请求
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Maps request paths to their Chinese descriptions. A path containing a format placeholder
     * such as "%s" is stored in its unformatted form. Some paths share one description, so a
     * description does not identify a single path.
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

        apiMap.put("/qiutx-score/query/user/book", "我的定制");
        apiMap.put("/qiutx-score/reset/user/book", "我的定制-恢复默认");
        apiMap.put("/qiutx-score/query/my/book", "更多公司");
        apiMap.put("/qiutx-score/update/user/book", "添加定制");
        apiMap.put("/qiutx-score/lable/list/letter", "获取我的定制");

        apiMap.put("/qiutx-score/v2/odds/filter/search", "获取盘口筛选");
        return apiMap;
    }

    /**
     * 获取比赛信息数据
     * @return MatchItemBean
     */
    public Observable<MatchItemBean> getMatchPlayInfo(int matchId) {
        // A timestamp tags every log line of this request, so its start line and its result line
        // can be paired in the match detail file even when requests overlap.
        final String reqId = "" + System.currentTimeMillis();
        AppendFile.writeToMatchDetailFile("[" + reqId + "],start: --------------------------\n");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    // Fills in the follow flag before the result leaves this chain. Callers
                    // therefore always see focus as 1 or 0, never an unset value.
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // A logged-in user is looked up by uid. Without a login the lookup falls
                        // back to the device id, so follows made before login are found only
                        // through the device.
                        UserInfo userInfo = LoginManager.getUserInfo();
                        Object model;
                        if (userInfo != null) {
                            model = FollowedRepository.findFollowed4User(matchItemBean.getMatchId(), matchItemBean.sportId, String.valueOf(userInfo.getUid()));
                        } else {
                            model = FollowedRepository.findFollowed4Device(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.getDeviceId());
                        }
                        // Any stored follow record counts as followed. The record's contents are
                        // not inspected.
                        if (model != null) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // Side effect: every successful fetch overwrites the shared live sport
                        // type with this match's sport. The last match loaded wins.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    // Logs the final bean, after the focus flag has been set, so the logged JSON
                    // shows what callers receive.
                    @Override
                    public MatchItemBean apply(MatchItemBean bean) throws Exception {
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
     * Results are delivered on the main thread and tied to the owner's lifecycle, so nothing is
     * delivered after the owner ends.
     */
    public Disposable getMatchPlayInfo(int matchId, ScopeCallback<MatchItemBean> callback) {
        return getMatchPlayInfo(matchId)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                        // The emulator report is sent before the caller is notified. It uses the
                        // room id of every successfully loaded match.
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
        // The caller's params are added as given. Nothing is checked or filled in here.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/tournamentMatch/getAll"))
                .add(params)
                .asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, info -> {
                    // An error that carries code 200 is passed on as a success with a null
                    // response. The callback must therefore accept null as well as data.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/queryCountryLeft"))
                .add(params)
                .asResponse(MatchCountryResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, info -> {
                    // Same rule as the tournament filter: error code 200 becomes onSuccess(null).
                    if (info.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * The sport id is sent as "type". A failure is passed through with its code and message.
     */
    public Disposable getMatchEventFilterTab(int sportId, ScopeCallback<List<FilterConfig>> callback) {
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
        int scoreNew = 0;
        if (scheduleBean != null) {
            MatchScheduleTodayPeriodBean period = scheduleBean.period;
            if (period != null) {
                MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
                if (current != null) {
                    scoreNew = isHome ? current.getTeam1() : current.getTeam2();
                }
            }
            int score = isHome ? scheduleBean.hostTeamScore : scheduleBean.guestTeamScore;
            // Taking the maximum keeps a lagging total or a missing period from lowering the
            // displayed score.
            return  scoreNew < score ? score : scoreNew;
        }
        return scoreNew;
    }

    /**
     * Only sportType 2 is adjusted, in place. The bean must not be null. The order of the two
     * lines does not matter, because getScore never reads the field the other line writes.
     */
    private void getCurrentScore(MatchScheduleListItemBean bean) {
        if (bean.sportType == 2) {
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
        // Requests the standings for a season. The type value is passed through to the server
        // unchanged.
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

    /**
     * Loads the stage tabs for a season. These feed the group id used by the standings and
     * promotion calls.
     */
    public Disposable getIntegralTabList(String seasonId, ScopeCallback<List<IntegralTabBean>> callback){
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

    /**
     * The extend argument is sent under the parameter name "type".
     */
    public Disposable getIntegralCurrentTabData(String groupId, long seasonId, int extend, ScopeCallback<List<ScoreData>> callback){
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
    /**
     * This overload shares its name with the standings call, but it loads season extension info as
     * a single object rather than a list.
     */
    public Disposable getIntegralCurrentTabData(long seasonId, ScopeCallback<IntegralAppendInfo> callback){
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

    /**
     * Promotion chart for one group in one season. It takes the same group and season values as
     * the current tab call.
     */
    public Disposable getIntegralPromotionDataList(String groupId, long seasonId, ScopeCallback<List<FootballPromotionChart>> callback){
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


    /**
     * Params are passed through unchanged. The caller decides which match and stat to request.
     */
    public Disposable getHotScoreBottomList(Map<String, String> params, ScopeCallback<List<HotScoreBottomData>> callback) {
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

    /**
     * The odds trend is returned as a raw string. Parsing it is left to the caller.
     */
    public Disposable getPLMath(Map<String, String> params,  ScopeCallback<String> callback){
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
        // Returns one entry per basketball period. Params are passed through unchanged.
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
        // Point gap data for the basketball gap chart. Params are passed through unchanged.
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
        // When seasonId is null, limit and page are left out as well, so the server applies its
        // own paging.
        RxHttp request = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/player/shooterRank"));
        if (seasonId != null) {
            request.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // A statType of 0 is not sent, which leaves the choice to the server default.
        if (statType != 0) {
            request.add("statType" , statType);
        }

        return request.asResponse(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                    callback.onSuccess(bean);
                }, info -> {
                    // As with the filters, error code 200 is reported as onSuccess(null).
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
        // Unlike the shooter rank, statType is always sent here, even when it is 0. Paging is
        // still skipped when seasonId is null.
        RxHttp request = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/queryTeamRank"));
        if (seasonId != null) {
            request.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        request.add("statType" , statType);
        return request.asResponseList(MatchDetailBallRankBeanItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
}
