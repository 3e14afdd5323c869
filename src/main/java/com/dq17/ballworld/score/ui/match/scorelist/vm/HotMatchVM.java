/*
 * Loads the hot-match list for the score screen and exposes it as LiveData. loadHotData builds one
 * parameter map and first triggers refreshes of static match info and match extends. It then
 * merges three requests: the full schedule, mapped by HotMatchResponseFunction, plus
 * period-and-stats and odds, whose failures are turned into empty responses. A HotMatchConsumer
 * combines the results on the main thread and writes to hotMatchDataResult or the odds result;
 * only a failure of the schedule request reaches the error callback. When driven by the timer, the
 * static-info and extends refreshes are throttled to once per three minutes.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.rxjava.rxlife.RxLife;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.data.response.HotMatchResponse;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 热门赛事VM
 */
public class HotMatchVM extends BaseScoreVM {
    /**
     * Receives either the merged, time-sorted hot-match list from HotMatchConsumer or the schedule
     * request's error, each tagged with the refresh type.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> hotMatchDataResult = new LiveDataWrap<>();

    public HotMatchVM(Application application) {
        super(application);
    }

    public int getSortType() {
        // Sends 1 when the match-sort setting is on, and 2 otherwise.
        return Constants.ScoreSetConstant.Companion.getMatch_sort()?1:2;
    }

    /**
     * 获取热门比赛数据
     */
    public void loadHotData(MatchLib matchLib, RefreshType refreshType) {
        // One map is shared by every request this load starts, including the static-info, extends,
        // period and odds calls.
        Map<String, Object> params = new HashMap<>();
        if (LoginManager.isLogin()) {
            params.put("userId", BaseHttpApi.loadUserId());
        } else {
            params.put("userId", BaseHttpApi.getDeviceId());
        }
        params.put("date", TimeUtils.getToday());
        params.put("sportType", "-1");
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));
        params.put("sortType", getSortType());
        // A tournament id of 0 means the hot page: tournamentId is sent empty and leagueIds is
        // later set to the cached recommended league ids. Any other id, for example 42, is sent as
        // "42" and also as the single league id.
        String tournamentIdsStr = matchLib.getTournamentId() == 0 ? "" : matchLib.getTournamentId() + "";
        params.put("tournamentId", tournamentIdsStr);
        if (!tournamentIdsStr.equals("")) {
            params.put("leagueIds", new String[]{tournamentIdsStr});
        }
        params.put("isFormated", 1);
        params.put("status", "");
        //用于控制数据一次性返回和分批返回
        params.put("isComplete", 1);
        //上面情况为 tournamentIdsStr为空情况，代表热门页面
        if(matchLib.getTournamentId() == 0){
            //如果是热门赛程，默认给推荐的联赛ID
            params.put("leagueIds", HotScheduleManager.getSelectCacheIds());
        }
        //获取数据需要同步的静态数据
        getMatchDataListStaticInfo(params,refreshType,-1);
        // Like the static-info call, this writes userId (when the uid is positive) and sportType
        // (as the integer -1) into the shared map, so the schedule, period and odds requests below
        // send those values.
        getMatchDataListExtends(params,refreshType,-1);
        //一次性返回赛程，赔率，赛况
        Observable<HotMatchResponse> hotMatchResponseObservable = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/queryAllByStatus?time=" + (System.currentTimeMillis() - 1000)))
                .add(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new HotMatchResponseFunction());

        Logan.d("hot--> reqeust start");

        // Merge delivers each response as it arrives, in any order. The period and odds streams
        // fall back to empty responses on error, so their failures never end the merge, while a
        // schedule failure ends it and goes to the error callback. RxLife ties the subscription to
        // this VM's lifecycle.
        onScopeStart(Observable.merge(hotMatchResponseObservable, getPeriodObservable(params).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.buildEmpty())) , getOddsObservable(params).onErrorResumeNext(Observable.just(MatchListOddsResponseFunction.buildEmpty())))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(new HotMatchConsumer(params.toString(), HotMatchVM.this, refreshType), (OnError) info -> {
                            Logan.d("hot--> reqeust end");
                            // Reports the failure on the same LiveData as the list, with the
                            // refresh type of this load.
                            hotMatchDataResult.setError(info.getErrorCode(), info.getErrorMsg(), refreshType);
                        }
                ));
    }

    /**
     * Requests static match info for the given sport, creating a params map when none is passed.
     */
    public void getMatchDataListStaticInfo(Map<String, Object> params, RefreshType refreshType,int sportType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if(BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0){
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType",sportType);
        //若数据还未初始或者数据3分钟未更新则发起网络请求
        if (refreshType == RefreshType.TIMER_LOADING) {
            // Only timer refreshes are throttled; every other refresh type always sends the
            // request.
            long lastUpdateTime = StaticInfoRepository.getLastUpdateTime(sportType);
            // Skips when the last recorded update is under 180,000 ms old; an update 100 s ago,
            // for example, is skipped. A stored time of 0 means never updated, so that case always
            // fetches.
            if (System.currentTimeMillis() - lastUpdateTime < 3 * 60 * 1000 && lastUpdateTime > 0) {
               return;
            }
        }
        onScopeStart(getStaticInfoObservable(params)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(matchListStaticInfoResponse -> {
                    if(matchListStaticInfoResponse != null) {
                        // The timestamp only moves on a non-empty result. An empty or failed
                        // response therefore leaves the next timer tick free to retry, and errors
                        // are otherwise ignored.
                        if(matchListStaticInfoResponse.dataList != null && matchListStaticInfoResponse.dataList.size() > 0) {
                            //设置最后更新时间
                            StaticInfoRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                        }
                    }
                }, (OnError) errorInfo -> {
                }));
    }

    /**
     * Works like getMatchDataListStaticInfo but for match extends, with its own last-update time
     * per sport kept in MatchExtendsRepository.
     */
    public void getMatchDataListExtends(Map<String, Object> params, RefreshType refreshType,int sportType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if(BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0){
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType",sportType);
        //若数据还未初始或者数据3分钟未更新则发起网络请求
        if (refreshType == RefreshType.TIMER_LOADING) {
            long lastUpdateTime = MatchExtendsRepository.getLastUpdateTime(sportType);
            // Applies the same 180,000 ms window, so extends and static info are throttled
            // independently of each other.
            if (System.currentTimeMillis() - lastUpdateTime < 3 * 60 * 1000 && lastUpdateTime > 0) {
              return;
            }
        }
        onScopeStart(getExtendsObservable(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchListExtendsResponse -> {
                    if(matchListExtendsResponse != null) {
                        // As with static info, only a non-empty extends result records a new
                        // update time.
                        if(matchListExtendsResponse.dataList != null && matchListExtendsResponse.dataList.size() > 0) {
                            //设置最后更新时间
                            MatchExtendsRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                        }
                    }
                }, (OnError) errorInfo -> {
                }));
    }
}
