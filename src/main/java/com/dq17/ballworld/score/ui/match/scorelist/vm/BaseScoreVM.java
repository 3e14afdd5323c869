/*
 * Supplies shared request plumbing for score-list view models. Five protected factories each POST
 * a JSON parameter map to one score-list endpoint, parse the reply as a list of strings on the
 * SchedulersUtils scheduler, and map it into a typed response. Five public LiveDataWrap fields act
 * as outputs, one per response type. Small helpers read sportType, status and date from the same
 * parameter maps, with fallbacks. getMatchDataListEvents is the one complete flow here: it fills
 * in user and format parameters, subscribes, and delivers the events result or error together with
 * the caller's RefreshType.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Abstract, so only subclasses are created; they reuse the observable factories and parameter
 * helpers below.
 */
public abstract class BaseScoreVM extends BaseViewModel {

    protected MatchHttpApi matchHttpApi = new MatchHttpApi();

    public LiveDataWrap<MatchListPeriodAndStatsResponse> matchDataListAssistResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListOddsResponse> matchDataListOddsResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListStaticInfoResponse> matchDataListStaticInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> matchDataListExtendsResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchEventListResponse> matchEventListResult = new LiveDataWrap<>();

    public BaseScoreVM(Application application) {
        super(application);
    }

    /**
     * Nothing is sent until the returned Observable is subscribed. The server's string list is
     * turned into a MatchListStaticInfoResponse by the mapping function, and the other four
     * factories follow the same pattern.
     */
    protected Observable<MatchListStaticInfoResponse> getStaticInfoObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/info"))
                .add(map).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListStaticInfoResponseFunction());
    }

    protected Observable<MatchListExtendsResponse> getExtendsObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/extends"))
                .add(map).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction());
    }

    protected Observable<MatchListPeriodAndStatsResponse> getPeriodObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/period"))
                .add(map).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListPeriodAndStatsResponseFunction());
    }

    protected Observable<MatchListOddsResponse> getOddsObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/odds"))
                .add(map).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListOddsResponseFunction());
    }

    protected Observable<MatchEventListResponse> getMatchEventsObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/follow/events"))
                .add(map).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchEventListResponseFunction());
    }

    /**
     * Falls back to 1 when the key is missing or its value is not an Integer. For example,
     * {"sportType": 2} gives 2, while {"sportType": "2"} throws ClassCastException inside the try,
     * prints it and returns 1.
     */
    protected int getSportType(Map<String, Object> params){
        int sportType = 1;
        try{
            if(params.get("sportType") != null){
                sportType = (Integer) params.get("sportType");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sportType;
    }

    /**
     * Returns an empty string when status is absent or not a String; the failed cast is caught as
     * in getSportType.
     */
    protected String getStatus(Map<String, Object> params){
        String status = "";
        try{
            if(params.get("status") != null){
                status = (String)params.get("status");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Same fallback rule as getStatus, for the date key.
     */
    protected String getDate(Map<String, Object> params){
        String date = "";
        try{
            if(params.get("date") != null){
                date = (String)params.get("date");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Mutates the caller's map: a null map is replaced by a fresh HashMap, userId is added only
     * for a non-null positive uid, and isFormated is always set to 1, overwriting any earlier
     * value.
     */
    public void getMatchDataListEvents(Map<String, Object> map, RefreshType refreshType){
        if(map == null){
            map = new HashMap<>();
        }
        if(BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0){
            map.put("userId", BaseHttpApi.getUid());
        }
        map.put("isFormated", 1);


        // Switching to the main thread before subscribing lets both callbacks write the
        // LiveDataWrap directly with setData and setError.
        Observable<MatchEventListResponse> observable =
                getMatchEventsObservable(map)
                        .observeOn(AndroidSchedulers.mainThread());

        // The Disposable from subscribe is handed to onScopeStart; success and error both carry
        // refreshType back to the observer.
        onScopeStart(
                observable.subscribe(
                        entity -> {
                            if(entity != null && entity.dataList != null) {
                                entity.dataList.size();
                            }
                            //主线程执行
                            matchEventListResult.setData(entity, refreshType);

                        },
                        new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                matchEventListResult.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
                            }
                        })
        );

    }
}
