/*
 * Loads the score list data: a main match-list request merged with period-and-stats and odds
 * streams, plus separate static-info and extra-info requests and, for sport type 1, events. Each
 * method that takes a parameter map first edits it in place, adding userId when a positive uid
 * exists and isFormated=1. Results reach the UI through LiveDataWrap fields tagged with the given
 * RefreshType. Timer refreshes of static and extra info are throttled to one per three minutes.
 * getMatchCacheData reads lists already held by ScoreDataManager.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class ScoreListVM extends BaseScoreVM {

    /**
     * Set by handlerMatchResponse and by the error path of getMatchDataList, always with the
     * RefreshType passed in.
     */
    public LiveDataWrap<MatchScheduleTodayResponse> matchDataListResult = new LiveDataWrap<>();
    /**
     * Holds the cached rows for one page type, delivered on the main thread by getMatchCacheData.
     */
    public LiveDataWrap<List<MultiItemEntity>> matchCacheDataResult = new LiveDataWrap<>();

    public ScoreListVM(Application application) {
        super(application);
    }

    /**
     * On success the data is forwarded; otherwise the result's code and message become an error.
     * Both carry the given RefreshType.
     */
    public void handlerMatchResponse(PreloaderResult<MatchScheduleTodayResponse> result, final RefreshType refreshType) {
        if (result.isSucceed()) {
            matchDataListResult.setData(result.getData(), refreshType);
        } else {
            matchDataListResult.setError(result.getCode(), result.getMsg(), refreshType);
        }
    }

    /**
     * 请求数据合并
     */
    public void getMatchDataList(Map<String, Object> paramMap, final RefreshType refreshType) {
        // A null map is replaced and a non-null one is changed in place, so the caller's map gains
        // these keys and the same map feeds every request below.
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            paramMap.put("userId", BaseHttpApi.getUid());
        }
        paramMap.put("isFormated", 1);

        Observable<MatchScheduleTodayResponse> observable1 = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/queryAllByStatus"))
                .add(paramMap)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListResponseFunction(false, getSportType(paramMap)));
        // Static info and extends run under their own subscriptions. They are not part of the
        // merge, and their errors are ignored.
        getMatchDataListStaticInfo(paramMap, refreshType);
        getMatchDataListExtends(paramMap, refreshType);

        // Period and odds errors become an empty response, so the merge keeps running and
        // MatchConsumer still gets one value of each. An error in the main list, or one thrown by
        // the consumer, ends the merge and is published through OnError.
        onScopeStart(Observable.merge(
                observable1,
                getPeriodObservable(paramMap).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.buildEmpty())),
                getOddsObservable(paramMap).onErrorResumeNext(Observable.just(MatchListOddsResponseFunction.buildEmpty()))
        ).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(
                        new MatchConsumer(paramMap.toString(), this, refreshType),
                        new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                matchDataListResult.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
                            }
                        }
                ));

        // Events are requested only when getSportType reads 1 from the map.
        if (getSportType(paramMap) == 1) {
            getMatchDataListEvents(paramMap, refreshType);
        }
    }

    public void getMatchCacheData(int sportType, int pageType) {
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(str -> {
                    // pageType 1, 2 and 3 select the going, upcoming and finished-plus-unknown
                    // lists, and any other value yields an empty list. The lookup runs on the
                    // single-thread scheduler and the result is delivered on the main thread.
                    if (pageType == 1) {
                        return ScoreDataManager.getScoreDataManager(sportType).getGoingDataList();
                    } else if (pageType == 2) {
                        return ScoreDataManager.getScoreDataManager(sportType).getUncomingDataList();
                    } else if (pageType == 3) {
                        return ScoreDataManager.getScoreDataManager(sportType).getFinishedAndUnknownDataList();
                    } else {
                        return new ArrayList<MultiItemEntity>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    matchCacheDataResult.setData(list);
                });
    }

    /**
     * 获取赛事技术统计数据
     */
    public void getMatchDataListPeriod(Map<String, Object> paramMap, RefreshType refreshType) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            paramMap.put("userId", BaseHttpApi.getUid());
        }
        paramMap.put("isFormated", 1);
        // Unlike in getMatchDataList, period errors here are published to
        // matchDataListAssistResult instead of being replaced by an empty response.
        onScopeStart(getPeriodObservable(paramMap).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListPeriodAndStatsResponse -> {
                    matchDataListAssistResult.setData(matchListPeriodAndStatsResponse, refreshType);
                }, (OnError) errorInfo -> {
                    matchDataListAssistResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
                }));

    }

    /**
     * 获取赛事赔率
     */
    public void getMatchDataListOdds(Map<String, Object> paramMap, RefreshType refreshType) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            paramMap.put("userId", BaseHttpApi.getUid());
        }
        paramMap.put("isFormated", 1);
        // Odds data and errors both go to matchDataListOddsResult, and no empty fallback is used.
        onScopeStart(getOddsObservable(paramMap).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListOddsResponse -> {
                    matchDataListOddsResult.setData(matchListOddsResponse, refreshType);
                }, (OnError) errorInfo -> {
                    matchDataListOddsResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
                }));
    }

    /**
     * 获取静态数据
     */
    public void getMatchDataListStaticInfo(Map<String, Object> paramMap, RefreshType refreshType) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            paramMap.put("userId", BaseHttpApi.getUid());
        }
        paramMap.put("isFormated", 1);
        int sportType = getSportType(paramMap);
        // Only timer refreshes are throttled; they skip the request while the last recorded update
        // is under 180000 ms old. If that update was 120000 ms ago the method returns; at 200000
        // ms, or when the time is 0, it requests again.
        if (refreshType == RefreshType.TIMER_LOADING) {
            long lastUpdateTime = StaticInfoRepository.getLastUpdateTime(sportType);
            if (System.currentTimeMillis() - lastUpdateTime < 3 * 60 * 1000 && lastUpdateTime > 0) {
                return;
            }
        }
        onScopeStart(getStaticInfoObservable(paramMap).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListStaticInfoResponse -> {
                    // The timestamp moves only for a non-empty dataList, so empty responses and
                    // errors leave the next timer refresh free to retry.
                    if (matchListStaticInfoResponse != null && matchListStaticInfoResponse.dataList != null && matchListStaticInfoResponse.dataList.size() > 0) {
                        StaticInfoRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                    }
                }, (OnError) errorInfo -> {
                }));
    }

    /**
     * 获取额外信息
     */
    public void getMatchDataListExtends(Map<String, Object> paramMap, RefreshType refreshType) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            paramMap.put("userId", BaseHttpApi.getUid());
        }
        paramMap.put("isFormated", 1);
        int sportType = getSportType(paramMap);
        // Uses the same three-minute timer throttle as static info, tracked per sport type in
        // MatchExtendsRepository.
        if (refreshType == RefreshType.TIMER_LOADING) {
            long lastUpdateTime = MatchExtendsRepository.getLastUpdateTime(sportType);
            if (System.currentTimeMillis() - lastUpdateTime < 3 * 60 * 1000 && lastUpdateTime > 0) {
                return;
            }
        }
        onScopeStart(getExtendsObservable(paramMap).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListExtendsResponse -> {
                    // Only a non-empty dataList moves the timestamp, and the empty error handler
                    // leaves it unchanged.
                    if (matchListExtendsResponse != null && matchListExtendsResponse.dataList != null && matchListExtendsResponse.dataList.size() > 0) {
                        MatchExtendsRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                    }
                }, (OnError) errorInfo -> {
                }));
    }
}
