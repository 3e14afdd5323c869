/*
 * Shows the "all matches" tennis score list, which is the status 0 tab. Each network response is
 * merged into the tennis ScoreDataManager on a background thread, and the merged list is then
 * shown on the UI thread. Resuming and pausing toggle isResume, which the base class checks before
 * it acts on a data-refresh broadcast.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

public class AllTennisFragment extends BaseTennisFragment {

    public static AllTennisFragment newInstance(int index) {
        AllTennisFragment fragment = new AllTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Besides writing the arguments bundle, this copies index and leagueId straight onto the
     * inherited fields, so they already hold these values when the instance is returned.
     */
    public static AllTennisFragment newInstance(int index, int leagueId) {
        AllTennisFragment fragment = new AllTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType refreshType) {
        // The merge and the read run in the same background task, so the returned list is the one
        // built from this response. Hiding the loader and binding rows happen in doInUIThread
        // because they touch views.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                ScoreDataManager.getScoreDataManager(getSportType()).updateAllData(data, refreshType);
                return ScoreDataManager.getScoreDataManager(getSportType()).getAllDataList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                showDataList(result, refreshType);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while this is true does the base class's KEY_DataRefresh observer scroll and
        // refresh this page.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Status 0 makes hasFilterData true, so a missing or out-of-date cached filter is replaced
     * with today's default.
     */
    @Override
    public int getStatus() {
        return 0;
    }
}
