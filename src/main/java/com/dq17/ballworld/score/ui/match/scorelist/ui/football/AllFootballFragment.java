/*
 * Shows the full football match list; for the unfiltered list it first tries to use data a
 * preloader has already fetched, whose id MatchHomeDataManager holds. When there is no preload or
 * it fails, it falls back to the base-class network load. Both factory methods store the list type
 * (and league id) in the arguments Bundle and also set the fields directly. Responses are merged
 * into the FootballDataManager singleton and sorted by league on a background thread, then shown
 * on the UI thread.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

public class AllFootballFragment extends BaseFootballFragment {

    public static AllFootballFragment newInstance(int matchListType) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType);
        fragment.setArguments(args);
        fragment.index = matchListType;
        return fragment;
    }

    public static AllFootballFragment newInstance(int matchListType, int leagueId) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = matchListType;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        // List type 0 gives status 0 and every other type gives 5; for example index 1 gives
        // status 5, so the base class's hasFilterData and hasFilterBtn both return false for that
        // list.
        if (index == 0) {
            return 0;
        } else {
            return 5;
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // Only the unfiltered list (league id -1) may use the preloaded result; a league-specific
        // list always goes straight to the base load.
        if (getLeagueId() == -1) {
            //非联赛数据，拦截预加载
            if (MatchHomeDataManager.getInstance().getPreloadId() > 0) {
                // The listener may fire later; on arrival the preload is destroyed and its id
                // reset to 0, so later refreshes skip this branch and load from the network.
                Preloader.listenData(MatchHomeDataManager.getInstance().getPreloadId(), new DataListener<PreloaderResult>() {
                    @Override
                    public void onDataArrived(PreloaderResult data) {
                        Preloader.destroy(MatchHomeDataManager.getInstance().getPreloadId());
                        MatchHomeDataManager.getInstance().setPreloadId(0);
                        if (null != data && data.isSucceed()) {
                            // A successful preload is handed to the view model as the match
                            // response, and loadNetOtherData then fetches the rest.
                            scoreListVM.handlerMatchResponse(data, refreshType);
                            loadNetOtherData(refreshType);
                        } else {
                            superLoadNetData(refreshType);
                        }
                    }
                });
            } else {
                superLoadNetData(refreshType);
            }
        } else {
            superLoadNetData(refreshType);
        }
    }

    /**
     * Gives the anonymous listener a way to reach the base-class loadNetData instead of this
     * override.
     */
    private void superLoadNetData(RefreshType refreshType) {
        super.loadNetData(refreshType);
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType refreshType) {
        // The merge into the shared manager and the league sort run off the main thread; only
        // hiding the loader and showing the list run on the UI thread.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse t) {
                //网络请求成功，更新全部比赛数据
                FootballDataManager.getInstance().updateAllData(t, refreshType);
                // Reads back the manager's full list after the update, not only the rows in this
                // response.
                List<MultiItemEntity> tempList = FootballDataManager.getInstance().getAllDataList();
                tempList = sortByLeague(tempList);
                return tempList;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> tempList) {
                hidePageLoading();
                showDataList(tempList, refreshType);
            }
        });
    }

    @Override
    protected void showDataList(List<MultiItemEntity> dataList, RefreshType refreshType) {
        super.showDataList(dataList, refreshType);
        if (refreshType == RefreshType.FILTER_LOADING && isResume) {
            if ("\u76d8\u53e3".equals(matchFilterConfig.name)) {//盘口
            } else if ("\u56fd\u5bb6/\u5730\u533a".equals(matchFilterConfig.name)) {//国家/地区
            }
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

}
