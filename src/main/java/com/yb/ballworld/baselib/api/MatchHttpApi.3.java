package com.yb.ballworld.baselib.api;

import android.util.Log;

import cn.zensaro.support.google.gson.internal.LinkedTreeMap;
import cn.zensaro.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchPhraseEventBean;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {

    private Gson gson = new Gson();

    /**
     * Every request here is bound to the callback owner's lifecycle through RxLife.asOnMain.
     * Results and errors arrive on the main thread, and the subscription is disposed when the
     * owner ends. The returned Disposable lets the caller cancel earlier.
     */
    public Disposable scoreBoardList(Integer seasonId, LifecycleCallback<List<ScoreData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/teamRank"))
                .add("seasonId", seasonId)
                .asResponseList(ScoreData.class)

                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    public Disposable getMatchEventProgressBar(int matchId, ScopeCallback<List<FootballMatchEventProgressBarBean>> callback){
       return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchEventProgressBar"))
                .add("matchId", matchId)
                .asResponseList(FootballMatchEventProgressBarBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * Reads the soccer trend chart as one object, unlike the list returned by
     * getMatchEventProgressBar.
     */
    public Disposable getMatchEventProgressBar1(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/soccer/match/trendChart"))
                .add("matchId", matchId)
                .asResponse(FootballMatchEventProgress.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchContrastSoccer(int matchId, ScopeCallback<FootballStatisticsSoccer> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/soccer"))
                .add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchEvent(int matchId, ScopeCallback<List<EventPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/events"))
                .add("matchId", matchId)
                .asResponseList(EventPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchBaseballScore(int matchId, ScopeCallback<BaseballAllScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/baseball/score"))
                .add("matchId", matchId)
                .asResponse(BaseballAllScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchTennisScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/tennis"))
                .add("matchId", matchId)
                .asResponse(TennisMatchScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    public Disposable getMatchTennisContrast(int matchId, ScopeCallback<TennisStat> callback){
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/tennis/stat"))
                .add("matchId", matchId)
                .asResponse(TennisStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The body is read as a raw string because the event lists are keyed by set numbers as strings
     * rather than by fixed field names.
     */
    public Disposable getMatchTennisEvent(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/tennis/event"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    JSONObject jsonObject = new JSONObject(data);
                    // LinkedTreeMap keeps insertion order, so the keys come out in ascending
                    // numeric order ("1", "2", …), which is the order of the loop.
                    Map<String, List<TennisMatchEventBean>> map = new LinkedTreeMap<>();
                    // Only keys "1" through "99" are looked up. Any other key in the body is
                    // ignored, and missing numbers are simply absent from the map.
                    for (int j = 1; j < 100; j++) {
                        if (jsonObject.has(j + "")) {
                            // Each set's value is re-serialized to a string and parsed with Gson
                            // into a list of TennisMatchEventBean.
                            List<TennisMatchEventBean> bLists = gson.fromJson(jsonObject.getString(j + ""), new TypeToken<List<TennisMatchEventBean>>() {
                            }.getType());
                            map.put(j + "", bLists);
                        }
                    }
                    callback.onSuccess(map);
                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchLineup(int matchId, ScopeCallback<MatchLineup> callback) {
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
        // teamId is sent as a string, while seasonId is an int.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryTeamSeasonStat4List"))
                .add("teamId", teamId)
                .add("seasonId", seasonId)
                .asResponse(FootballPlayerListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketballTeamStat(int matchId, ScopeCallback<BasketballStatic> callback) {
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
        // The body is delivered as a plain string and not mapped to a bean; the caller does its
        // own parsing.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/info/match/player/stat/detail"))
                .add("matchId", matchId)
                .add("teamId", teamId)
                .add("aggr", aggr)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }



    /**
     * Overload of the team stat query that also sends a period, so the same endpoint can return
     * stats for a single period.
     */
    public Disposable getBasketballTeamStat(int matchId, int period, ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId", matchId)
                .add("period", period)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMatchPhrase(int matchId, int page, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    // A null or empty list is not passed on. The same match is instead fetched
                    // from the event endpoint with sportId 2, which gives "mm:ss" times and
                    // period-based ordering.
                    if (data != null && data.size() != 0) {
                        callback.onSuccess(data);
                    } else {
                        getMatchPhraseEvent(matchId, callback, 2);
                    }

                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Fallback source for match text events. It turns the raw "events" array into MatchPhraseBean
     * items, with the time format and sort order chosen by sportId.
     */
    public Disposable getMatchPhraseEvent(int matchId, ScopeCallback<List<MatchPhraseBean>> callback, int sportId) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/event/prase"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    // The JSON parsing and sorting run in doInThread off the main thread; the
                    // result is delivered to the callback in doInUIThread.
                    RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, List<MatchPhraseBean>>(data) {
                        @Override
                        public void doInUIThread(List<MatchPhraseBean> matchPhraseBeans) {
                            callback.onSuccess(matchPhraseBeans);
                        }

                        @Override
                        public List<MatchPhraseBean> doInThread(String s) {
                            List<MatchPhraseBean> list = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                for (int i = 0; i < jsonObject.getJSONArray("events").length(); i++) {
                                    try {
                                        // Each event is parsed on its own so that one malformed
                                        // entry is logged and skipped at line 275 while the rest
                                        // of the list is still built.
                                        MatchPhraseEventBean eventBean = new Gson().fromJson(jsonObject.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                                        MatchPhraseBean matchPhraseBean = new MatchPhraseBean();
                                        // eventId is narrowed to int for the bean id.
                                        matchPhraseBean.setId((int) eventBean.eventId);
                                        // occurTime is in seconds: 125 gives minute 2 and second
                                        // 5.
                                        int minute = eventBean.occurTime / 60;
                                        int second = eventBean.occurTime - minute * 60;
                                        // With sportId 2 the time is shown as zero-padded "mm:ss"
                                        // (125 becomes "02:05"); any other sportId shows whole
                                        // minutes only (125 becomes "2").
                                        if (sportId == 2) {
                                            matchPhraseBean.setTime((minute < 10 ? ("0" + minute) : ("" + minute)) + ":" + (second < 10 ? ("0" + second) : ("" + second)));
                                        } else {
                                            matchPhraseBean.setTime(String.valueOf(minute));
                                        }
                                        matchPhraseBean.setOccurTime(eventBean.occurTime);
                                        matchPhraseBean.setCnText(eventBean.content);
                                        matchPhraseBean.setSection(eventBean.statusName);
                                        matchPhraseBean.setTeam(eventBean.team);
                                        // A score such as "3-1" sets host "3" and guest "1"; a
                                        // value without "-" sets both to "0"; a null score leaves
                                        // both unset.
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
                                            // The checks run in this order and the first match
                                            // wins, so a name holding several of these markers
                                            // takes the earliest one listed. Both "加时3" and "加时4"
                                            // map to period 7.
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
                                                matchPhraseBean.setPeriod(99);
                                            } else if (eventBean.statusName.contains("下半场")) {
                                                matchPhraseBean.setPeriod(100);
                                            } else if (eventBean.statusName.contains("完场")) {
                                                matchPhraseBean.setPeriod(101);
                                            } else {
                                                matchPhraseBean.setPeriod(0);
                                            }
                                            list.add(matchPhraseBean);
                                        }
                                    } catch (Exception e) {
                                        Log.d("MatchEventParse", e.getMessage());
                                    }
                                }

                                // With sportId 1 every pair compares equal, and since
                                // Collections.sort is stable the server order is kept. Otherwise
                                // periods run from highest to lowest, and events within one period
                                // run from earliest to latest occurTime.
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

    /**
     * Incremental text query: txtId is sent as "id" so the server can return only the entries
     * after it.
     */
    public Disposable getMatchPhraseIncrease(int matchId, int txtId, ScopeCallback<List<MatchPhraseBean>> callback) {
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    // A null or empty list falls back to the event endpoint with sportId 1, which
                    // gives minute-only times and keeps the server order.
                    if (data != null && data.size() != 0) {
                        callback.onSuccess(data);
                    } else {
                        getMatchPhraseEvent(matchId, callback, 1);
                    }
                }, errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }


    //    v6/match/contrast/basketball
    public Disposable getBasketballContrast(int matchId, ScopeCallback<BasketballScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballPlayerStat"))
                .add("matchId", matchId)
                .asResponse(BasketballPlayerStatBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
}
