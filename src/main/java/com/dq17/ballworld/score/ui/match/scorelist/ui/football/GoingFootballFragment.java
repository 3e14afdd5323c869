/*
 * Shows in-progress football matches, optionally narrowed to one league. refreshData chooses
 * between the local cache and the parent's refresh by comparing two update timestamps. Network
 * responses are merged into the shared FootballDataManager on a worker thread, read back, filtered
 * by league and sorted, then shown on the UI thread. Cache reads go through scoreListVM's
 * matchCacheDataResult LiveData, and onResume and onPause keep the inherited isResume flag in step
 * with the fragment's visibility.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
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
 * 进行中的赛事
 */
public class GoingFootballFragment extends BaseFootballFragment {


    public static GoingFootballFragment newInstance(int matchListType) {
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides filling the arguments bundle, this overload also writes index and leagueId straight
     * onto the fields, which the one-argument overload does not do.
     */
    public static GoingFootballFragment newInstance(int matchListType, int leagueId) {
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType );
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = matchListType;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        return MatchHomeDataManager.getInstance().getFootAllFilterConfig();
    }

    @Override
    protected boolean useCache() {
        // A leagueId of -1 marks the unfiltered list; only that list takes the cache branch in
        // refreshData.
        return getLeagueId() == -1 ? true : false;
    }

    @Override
    public void refreshData(RefreshType type) {
        // Timer refreshes, and refreshes before the first load has finished, skip the cache.
        // Otherwise the cache is read only when the home manager's update time is newer than the
        // football manager's last load: lastTime 2000 and lastTime1 1500 loads the cache, while
        // equal times fall through to super.refreshData.
        if (useCache() && isInitFinished() && type != RefreshType.TIMER_LOADING) {
            long lastTime = MatchHomeDataManager.getInstance().getFootAllLastUpdateTime();
            long lastTime1 = FootballDataManager.getInstance().getLoadLastTime();
            if (lastTime > lastTime1) {
                loadCacheData();
            } else {
                super.refreshData(type);
            }
        } else {
            super.refreshData(type);
        }
    }

    @Override
    protected void loadCacheData() {
        // Earlier observers are removed before one is added, so repeated calls keep a single
        // observer on matchCacheDataResult.
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.removeObservers(this);
        scoreListVM.matchCacheDataResult.observe(GoingFootballFragment.this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                GoingFootballFragment.this.setInitFinished();
                getSmartRefreshLayout().finishRefresh();
                // A non-empty cache replaces the adapter contents; an empty or null result shows
                // the empty state rather than starting a network load.
                if (result != null && result.size() > 0) {
                    handlerCacheResult(result);
                } else {
                    showDataEmpty();
                }
            }
        });
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType refreshType) {
        RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>> task = new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse param) {
                // Runs off the UI thread. The response is first merged into the shared manager and
                // the list is then read back from it, so the rows come from the manager's going
                // list rather than directly from this response.
                FootballDataManager.getInstance().updateGoingData(param, refreshType);
                List<MultiItemEntity> sourceList = FootballDataManager.getInstance().getGoingDataList();
                List<MultiItemEntity> resultList = new ArrayList<>();
                // With a league set, only MatchScheduleScoreBean rows whose match league id equals
                // it are kept, and items of any other kind are dropped. With leagueId -1 the whole
                // source list is sorted as is.
                if (sourceList != null && GoingFootballFragment.this.getLeagueId() != -1) {
                    for (MultiItemEntity entity : sourceList) {
                        if (entity instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) entity;
                            if (scoreBean != null && scoreBean.match != null) {
                                if (GoingFootballFragment.this.getLeagueId() == scoreBean.match.getLeagueId()) {
                                    resultList.add(entity);
                                }
                            }
                        }
                    }
                    return sortByLeague(resultList);
                } else {
                    return sortByLeague(sourceList);
                }
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                showDataList(result, refreshType);
            }
        };
        RxJavaUtils.executeAsyncSingleTask(task);
    }

    @Override
    protected void showDataList(List<MultiItemEntity> datas, RefreshType type) {
        super.showDataList(datas, type);
    }

    protected void handlerCacheResult(List<MultiItemEntity> list) {
        if (list == null || list.size() == 0){
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        }else {
            // Replaces rather than appends, so a repeated cache load does not duplicate rows.
            getAdapter().getData().clear();
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public int getStatus() {
        return 2;
    }

}
