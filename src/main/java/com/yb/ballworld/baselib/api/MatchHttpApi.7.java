package com.yb.ballworld.baselib.api;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {

    /**
     * One Gson instance is shared by this object's parsers; the club rank branch creates its own
     * per element instead.
     */
    private Gson gson = new Gson();

    /**
     * Reports the device only when it was flagged as suspect; for any other device this method
     * does nothing. The reply body is not used; both outcomes are only logged, and the returned
     * Disposable is not kept, so the request cannot be cancelled from here.
     */
    private void sendEmulatorReport(String anchorId) {
        if (DebugUtils.isSuspectDevice) {
            // 上报模拟器设备
            Map<String, String> queryEmulator = new HashMap<>();
            queryEmulator.put("anchorId", anchorId);
            queryEmulator.put("liveType", "1");
            queryEmulator.put("deviceId", AppUtils.getDeviceId32());
            // getUserInfo is read twice, once for the null check and once for the nickname; a
            // logged-out user is sent with an empty nickname.
            queryEmulator.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
            // String.valueOf turns the uid into text, so the map keeps only String values as the
            // JSON body needs.
            queryEmulator.put("userId", String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport", "开始上报模拟器设备");
            getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-support/android/emulator/live/data/report"))
                    .add(queryEmulator)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                    }, (ErrorInfo error) -> Log.d("EmulatorReport", "进入直播间上报模拟器信息失败" + error.getErrorMsg()));
        }
    }

    /**
     * The calls below share one pattern: build the URL from the base URL, add the query, decode
     * the reply, and bind to the callback owner through RxLife so results arrive on the main
     * thread and stop when the owner ends. Errors always go to onFailed with the code and message
     * taken from ErrorInfo.
     */
    public Disposable getMatchPlanList(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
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

    /**
     * Same endpoint family as the soccer schedule but for basketball; only this variant marks
     * booked matches before handing the list on.
     */
    public Disposable getBasketballSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    // Marks each scheduled match the user has already booked, so the list arrives
                    // at the callback with appointments flagged. The check is skipped when the
                    // repository or its booked id list is not there, and every item then keeps its
                    // own flag.
                    if (UserResourceRepository.instance!=null && UserResourceRepository.instance.getBookMatchIds()!=null) {
                        for (MatchPlanBean item : it) {
                            for (int matchId : UserResourceRepository.instance.getBookMatchIds()) {
                                // Booked ids are ints while the bean's match id is a string, so
                                // the int is turned into text before comparing; a match id with
                                // leading zeros or spaces will not match. The loop is items times
                                // booked ids, and a duplicate booked id only sets the same flag
                                // again.
                                if ((matchId + "").equals(item.getMatchId())) {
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

    /**
     * Unlike the other calls this one is not bound to a lifecycle owner; it runs on the shared
     * scheduler and delivers on the main thread, so the callback can still fire after the screen
     * that started it is gone, unless the caller disposes the returned Disposable.
     */
    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/cancel"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    /**
     * Bound to the callback's owner, so the result is dropped once that owner's lifecycle ends;
     * the add and cancel calls both send the current uid with the match id.
     */
    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> callback) {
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

    /**
     * tabType is sent to the server under the query name "type".
     */
    public Disposable getBasketballTeamRank(String groupId, String seasonId, int tabType, ScopeCallback<List<ScoreBasketballData>> callback) {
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

    /**
     * The hostGuestType is sent only by the soccer variant; the basketball stat call below sends
     * type, seasonId and statType alone.
     */
    public Disposable getFootballStatBest(String seasonId, int statType, int type, int hostGuestType, ScopeCallback<List<MatchLibBest>> callback) {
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

    /**
     * The type decides the endpoint and the reply shape. 1 reads club ranks from a wrapper object,
     * 2 reads soccer country ranks and 3 reads basketball country ranks as a plain list. All
     * branches pass the same query map unchanged.
     */
    public Disposable getRankAllData(Map<String, Object> maps, int type, ScopeCallback<List<FifaRankData>> callback) {
        if (type == 1) {
            return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank"))
                    .add(maps)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(it -> {
                        // The club rank reply is an object whose "list" array holds the rows. Each
                        // element is turned back into a string and decoded again with Gson, so
                        // FifaRankData is filled by Gson field rules rather than fastjson's. A
                        // reply of three elements yields three FifaRankData in the same order.
                        com.alibaba.fastjson.JSONArray jsonArray = it.getJSONArray("list");
                        List<FifaRankData> dated = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            FifaRankData data = new Gson().fromJson(jsonArray.getString(i), FifaRankData.class);
                            dated.add(data);
                        }
                        callback.onSuccess(dated);
                    }, it -> {
                        callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                    });
        } else {
            // Starts empty and stays empty for any type other than 2 or 3, so the request then
            // goes to the bare base URL.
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

    /**
     * Loads the options for the club rank filter; no query is sent.
     */
    public Disposable getRankAllDataSelect(ScopeCallback<List<SelectItem>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank/select"))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

    /**
     * Parses the reply by hand instead of as a list because the statistics arrive as an object
     * keyed by the strings "0" to "6", not as a JSON array. The error branch always shows a fixed
     * retry message to the user rather than the server's message, while keeping the server's error
     * code.
     */
    public Disposable getTenisMatchStatis(Map<String, Object> querys, LiveDataWrap<List<TennisMatchStatisticsBean>> wrap) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/contrast/tennis/statics"))
                .add(querys)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // org.json's JSONObject throws on a body that is not a JSON object; the
                    // exception is thrown inside the success consumer, so it does not reach the
                    // error consumer and wrap.setData is never called.
                    JSONObject json = new JSONObject(s);
                    List<TennisMatchStatisticsBean> matchStatisticsBeans = new LinkedList<>();
                    // The keys are checked in ascending order so the list keeps that order; a
                    // missing key is skipped, so the list can hold fewer than seven entries and
                    // the positions then no longer match the key numbers. An empty object gives an
                    // empty list, which is still delivered as data rather than as an error.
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
                }, err -> {
                    wrap.setError(err.getErrorCode(), "网络异常，请重试！");
                });
    }

    /**
     * Returns nothing and sets no scheduler or lifecycle binding, so the callbacks run on whatever
     * thread the request emits on and cannot be cancelled by the caller.
     */
    public void getMatchLableList(int type, ApiCallback<List<WorldCupBean>> callback) {
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/matchLableList"))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .subscribe(it -> {
                    callback.onSuccess(it);
                }, it -> {
                    callback.onFailed(it.getErrorCode(), it.getErrorMsg());
                });
    }

}
