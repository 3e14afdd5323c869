/*
 * Serves match data to other modules through a routed provider, and every request goes through one
 * MatchHttpApi. Three methods block the caller: each builds an Rx chain, wraps the mapped value in
 * a succeeded PreloaderResult, turns any error into an error result, and waits with
 * blockingSingle. The three list loaders post the same football filter parameters to different
 * endpoints and map the response on the SchedulersUtils scheduler. They then receive the result on
 * the main thread and discard it. The one exception is that a nonempty extends or odds result
 * records the current time in MatchExtendsRepository.
 */
package com.dq17.ballworld.score.component.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;

import capture.utils.SchedulersUtils;

import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListExtendsResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListOddsResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListStaticInfoResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.score.data.MatchItemBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Map;

import rxhttp.RxHttp;

/**
 * Registered under this path so it can be looked up through ARouter as the IMatchProvider
 * implementation.
 */
@Route(path = "/MATCH/match_service")
public class MatchProviderImpl implements IMatchProvider {
    /**
     * A single client instance that all request methods of this provider share.
     */
    MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * Needs no setup; the only field is initialized at construction.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public PreloaderResult loadMatchDataList() {
        // The request body is built from the filter settings that
        // ScoreListUtil.loadFootFilterConfig loads, so the list follows the current football
        // filters.
        Map map = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        // blockingSingle makes the caller wait for the whole request, so call this off the main
        // thread; the network work itself runs on the SchedulersUtils scheduler.
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/queryAllByStatus"))
                .add(map)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListResponseFunction(true, 1))
                .map(new Function<MatchScheduleTodayResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<MatchScheduleTodayResponse> apply(MatchScheduleTodayResponse todayResponse) {
                        // Wraps the parsed list as a succeeded result; onErrorReturnItem turns any
                        // earlier error into buildErrorObj(), and the blockingSingle default
                        // covers an empty stream.
                        return PreloaderResult.buildSucceedObj(todayResponse);
                    }
                })
                .onErrorReturnItem(PreloaderResult.buildErrorObj())
                .blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult getMatchDetail(int matchId) {
        // Unlike loadMatchDataList, this chain sets no scheduler itself and depends on the
        // observable that getMatchPlayInfo returns.
        return matchHttpApi.getMatchPlayInfo(matchId)
                .map(new Function<MatchItemBean, PreloaderResult<MatchItemBean>>() {
                    @Override
                    public PreloaderResult<MatchItemBean> apply(MatchItemBean matchItemBean) {
                        return PreloaderResult.buildSucceedObj(matchItemBean);
                    }
                })
                .onErrorReturnItem((PreloaderResult<MatchItemBean>) PreloaderResult.buildErrorObj())
                .blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult checkMatchTip(long matchId) {
        // This path is relative, while the other requests prefix BaseHttpApi.getBaseUrl(); %s
        // formats the long id, so 42 gives /qiutx-score/v1/tips/42.
        return matchHttpApi.getApi(RxHttp.get(String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .map(new Function<Integer, PreloaderResult<Integer>>() {
                    @Override
                    public PreloaderResult<Integer> apply(Integer integer) {
                        // Passes the server's integer through unchanged as the result data.
                        return PreloaderResult.buildSucceedObj(integer);
                    }
                })
                .onErrorReturnItem((PreloaderResult<Integer>) PreloaderResult.buildErrorObj())
                .blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public void loadMatchListStaticInfo() {
        // Uses the same parameter map as loadMatchDataList, so all list requests share the
        // football filter.
        Map map = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        // Returns nothing to the caller; both the mapped response and any error are discarded in
        // the subscribe callbacks.
        matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/info"))
                .add(map)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListStaticInfoResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, (OnError) errorInfo -> {
                });
    }


    @Override
    public void loadMatchListExtends() {
        Map map = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/extends"))
                .add(map)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a response with at least one item stamps the update time, so a null or
                    // empty list leaves the earlier timestamp in place.
                    if (response != null && response.dataList != null && response.dataList.size() > 0) {
                        MatchExtendsRepository.setLastUpdateTime(1, System.currentTimeMillis());
                    }
                }, (OnError) errorInfo -> {
                });
    }

    @Override
    public void loadMatchListOdds() {
        Map map = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/odds"))
                .add(map)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListOddsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.dataList != null && response.dataList.size() > 0) {
                        // Writes the same timestamp slot as loadMatchListExtends, so whichever of
                        // the two finishes last sets the stored time.
                        MatchExtendsRepository.setLastUpdateTime(1, System.currentTimeMillis());
                    }
                }, (OnError) errorInfo -> {
                });
    }
}
