/*
 * Shows the basketball list reported as status 2, using the basket-all filter config from
 * MatchHomeDataManager. When no league is selected (leagueId -1), non-timer refreshes after init
 * first show cached rows from scoreListVM, and they call the network only when the cache is not
 * newer than BasketballDataManager's last load. Network responses are merged into
 * BasketballDataManager's going data on a background thread and narrowed to the selected league
 * when one is set. The resulting rows are shown on the UI thread.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 篮球进行中Fragment
 */
public class GoingBasketballFragment extends BaseBasketballFragment {

    /**
     * Only the Bundle receives the index here; the index and leagueId fields are assigned only by
     * the two-argument factory.
     */
    public static GoingBasketballFragment newInstance(int index) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoingBasketballFragment newInstance(int index, int leagueId) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        return MatchHomeDataManager.getInstance().getBasketAllFilterConfig();
    }

    @Override
    protected boolean useCache() {
        // The cache is used only when no league is selected (leagueId -1).
        return getLeagueId() == -1;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // The first refresh before init finishes, every timer refresh and every league page go
        // straight to the base refresh.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            // Cached data is loaded first. If the cache is not newer than the last network load, a
            // network refresh follows.
            loadCacheData();
            long cacheTime = MatchHomeDataManager.getInstance().getBasketAllLastUpdateTime();
            long netTime = BasketballDataManager.getInstance().getLoadLastTime();
            // Example: cacheTime 1000 and netTime 1000 show the cache and then refresh from the
            // network; cacheTime 1500 and netTime 1000 show only the cache.
            if (cacheTime <= netTime) {
                super.refreshData(refreshType);
            }
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    protected void loadCacheData() {
        // The request is made before the observer is attached; LiveData hands a newly attached
        // observer its latest value once the owner is active.
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        // Earlier observers are removed before one is added, so repeated calls keep a single
        // observer on the LiveData.
        scoreListVM.matchCacheDataResult.removeObservers(this);
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> basketBallRequestMatchInit) {
                setInitFinished();
                getSmartRefreshLayout().finishRefresh();
                // An empty cache shows the empty state directly instead of reaching
                // handlerCacheResult's network fallback.
                if (basketBallRequestMatchInit != null && basketBallRequestMatchInit.size() > 0) {
                    handlerCacheResult(basketBallRequestMatchInit);
                } else {
                    showDataEmpty();
                }
            }
        });
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse matchScheduleTodayResponse, RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(matchScheduleTodayResponse) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                // The response is merged into the singleton's going data according to refreshType,
                // and then the full merged list is read back.
                BasketballDataManager.getInstance().updateGoingData(matchScheduleTodayResponse, refreshType);
                List<MultiItemEntity> allData = BasketballDataManager.getInstance().getGoingDataList();
                List<MultiItemEntity> leagueData = new ArrayList<>();
                // A leagueId of -1 or a null allData returns allData unchanged, possibly null. The
                // filter keeps only MatchScheduleScoreBean rows with a non-null match in the
                // selected league, so other row types are dropped. Example: rows [header, match in
                // league 3, match in league 9] with leagueId 3 leave only the league 3 match.
                if (allData != null && getLeagueId() != -1) {
                    for (MultiItemEntity entity : allData) {
                        if (entity instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                            if (bean != null && bean.match != null) {
                                if (getLeagueId() == bean.match.getLeagueId()) {
                                    leagueData.add(entity);
                                }
                            }
                        }
                    }
                    return leagueData;
                }
                return allData;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                showDataList(list, refreshType);
            }
        });
    }

    /**
     * 处理缓存加载结果
     * （决定显示数据或者触发网络请求）
     *
     * @param cacheData 数据列表
     */
    protected void handlerCacheResult(List<MultiItemEntity> cacheData) {
        // An empty cache shows the loading view and requests the network with LOADING; otherwise
        // the cached rows replace the adapter's rows.
        if (cacheData == null || cacheData.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(cacheData);
            getAdapter().notifyDataSetChanged();
            showDataEmpty();
        }
    }

    @Override
    protected void showDataList(List<MultiItemEntity> list, RefreshType refreshType) {
        super.showDataList(list, refreshType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume stays true until onPause resets it.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }
}
