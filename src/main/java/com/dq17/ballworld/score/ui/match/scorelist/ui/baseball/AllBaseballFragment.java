/*
 * Baseball list page that shows every match. It picks the filter switch from the loaded filter
 * config. It hands each network response to the shared ScoreDataManager for the sport on a worker
 * thread, then shows the rebuilt list on the UI thread. It also records whether it is resumed,
 * which the base class checks before reacting to a data refresh event.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

public class AllBaseballFragment extends BaseBaseballFragment {
    public static AllBaseballFragment newInstance(int index) {
        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the one-argument factory, this also sets index and leagueId directly, so the fields
     * hold the values as soon as the fragment is built.
     */
    public static AllBaseballFragment newInstance(int index, int leagueId) {
        AllBaseballFragment fragment = new AllBaseballFragment();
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
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // An all-leagues config selects switch 1; otherwise id 21 selects 3, id 10 selects 2, and
        // any other id falls back to 1.
        if (matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else {
            if (matchFilterConfig.getId() == 21) {
                showFilterSwitch(3);
            } else if (matchFilterConfig.getId() == 10) {
                showFilterSwitch(2);
            } else {
                showFilterSwitch(1);
            }
        }
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // The update and the read go through the same manager for sport type 3, so the
                // returned list already includes this response.
                ScoreDataManager.getScoreDataManager(getSportType()).updateAllData(response, refreshType);
                return ScoreDataManager.getScoreDataManager(getSportType()).getAllDataList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> s) {
                hidePageLoading();
                //构建数据
                showDataList(s, refreshType);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read by the KEY_DataRefresh observer in the base class.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

}
