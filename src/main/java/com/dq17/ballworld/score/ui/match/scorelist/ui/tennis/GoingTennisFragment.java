/*
 * In-progress tennis tab, with status 2. Network responses are merged into the going list of the
 * TennisDataManager singleton on a background thread and shown on the UI thread. refreshData can
 * serve non-timer refreshes from cache once the first load has finished, but useCache returns
 * false here, so refreshData defers to the base class. isResume follows onResume and onPause for
 * the base refresh handler.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.TennisDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

public class GoingTennisFragment extends BaseTennisFragment {

    public static GoingTennisFragment newInstance(int index) {
        GoingTennisFragment fragment = new GoingTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GoingTennisFragment newInstance(int index, int leagueId) {
        GoingTennisFragment fragment = new GoingTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        // Status 2 makes hasFilterData false, so no default filter is built when the cache is
        // empty or dated.
        return 2;
    }


    @Override
    public void refreshData(RefreshType refreshType) {
        if (useCache() && isInitFinished()) {
            if (refreshType != RefreshType.TIMER_LOADING) {
                loadCacheData();
                return;
            }
        }
        super.refreshData(refreshType);
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected void loadCacheData() {
        // Requests the cached rows for this sport and list type. A non-empty result goes to
        // handlerCacheResult, and an empty one shows the empty view.
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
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
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                // The update and the read use the same singleton inside one task, so the list
                // returned reflects this response.
                TennisDataManager.getInstance().updateGoingData(data, refreshType);
                return TennisDataManager.getInstance().getGoingDataList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                showDataList(result, refreshType);
            }
        });
    }

    protected void handlerCacheResult(List<MultiItemEntity> netData) {
        // With no cached rows it falls back to a LOADING network request behind the page loader.
        // Otherwise it replaces the adapter's rows with the cached ones and redraws.
        if (netData == null || netData.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(netData);
            getAdapter().notifyDataSetChanged();
            showDataEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the base KEY_DataRefresh handler act only while this tab is resumed.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }
}
