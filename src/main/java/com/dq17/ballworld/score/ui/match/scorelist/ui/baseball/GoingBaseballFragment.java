/*
 * Lists baseball matches that are in progress. Network results go to handlerNetResult, which
 * updates the shared ScoreDataManager for sport 3 on a background thread, reads back its
 * in-progress list and shows it on the UI thread. refreshData could instead read the view model's
 * cache, but useCache returns false here, so in this class every refresh goes through the base
 * class.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

public class GoingBaseballFragment extends BaseBaseballFragment {

    public static GoingBaseballFragment newInstance(int matchListType) {
        GoingBaseballFragment fragment = new GoingBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", matchListType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GoingBaseballFragment newInstance(int matchListType, int leagueId) {
        GoingBaseballFragment fragment = new GoingBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", matchListType);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = matchListType;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // The cache is used only after the first load has finished and never for timer refreshes,
        // so timed updates always go to the network.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            loadCacheData();
        } else {
            super.refreshData(refreshType);
        }
    }

    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        // Finishes the refresh before showing either the cached rows or the empty state.
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                setInitFinished();
                getSmartRefreshLayout().finishRefresh();
                if (result != null && result.size() > 0) {
                    handlerCacheResult(result);
                } else {
                    showDataEmpty();
                }
            }
        });
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse matchData, RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(matchData) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchData) {
                // The update and the read happen in the same background task, so the returned list
                // reflects the data just merged.
                ScoreDataManager.getScoreDataManager(getSportType()).updateGoingData(matchData, refreshType);
                return ScoreDataManager.getScoreDataManager(getSportType()).getGoingDataList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                // Rendering runs in doInUIThread because adapter changes must happen on the main
                // thread.
                showDataList(result, refreshType);
            }
        });
    }

    protected void handlerCacheResult(List<MultiItemEntity> netResult) {
        // An empty cache falls back to a full network load with the loading page shown.
        if (netResult == null || netResult.size() == 0) {
            //重新拉接口
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        // Replaces the adapter's rows entirely rather than appending to them.
        getAdapter().getData().clear();
        getAdapter().getData().addAll(netResult);
        getAdapter().notifyDataSetChanged();
        showDataEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume is kept in step with the lifecycle: set here and cleared in onPause.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    public int getSportType() {
        return 3;
    }

    public int getStatus() {
        return 2;
    }

    @Override
    protected boolean useCache() {
        return false;
    }
}
