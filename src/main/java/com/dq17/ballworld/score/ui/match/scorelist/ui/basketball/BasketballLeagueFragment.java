/*
 * Shows a basketball league's match list by turning each network schedule response into list rows
 * on a background thread and showing them on the UI thread. The factory methods store index and
 * leagueId in the argument Bundle and also assign them directly to fields. getStatus uses index to
 * choose the status code it reports. Lazy data loading is switched off, and the inherited isResume
 * flag is true between onResume and onPause.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManagerUtils;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

/**
 * @description: 篮球联赛Fragment
 */
public class BasketballLeagueFragment extends BaseBasketballFragment {
    /**
     * Assigned only by the factory methods in this class; getStatus reads it to choose the status
     * code.
     */
    int index;

    public static BasketballLeagueFragment newInstance(int index) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        fragment.index = index;
        return fragment;
    }

    public static BasketballLeagueFragment newInstance(int index, int leagueId) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int getStatus() {
        // Index 0 reports status 0; any other index, such as 1 or 3, reports status 5.
        if (index == 0) return 0;
        return 5;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // The response is converted away from the UI thread. doInUIThread then hides the loading
        // view and passes the rows to showDataList with the same refreshType.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                Logan.d("scorelist--> doInThread, leagueId:" + leagueId);
                // No league filtering happens here; leagueId is only logged, and every row built
                // from the response is kept.
                return ScoreDataManagerUtils.getBasketAllDataList(response);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                Logan.d("scorelist--> doInUIThread, leagueId:" + leagueId);
                hidePageLoading();
                showDataList(list, refreshType);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        // Opts out of the lazy data loading offered by the base class.
        return false;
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
