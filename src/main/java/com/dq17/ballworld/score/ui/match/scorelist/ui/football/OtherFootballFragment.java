/*
 * Serves both the football schedule list (list type 2) and the results list (type 3), each driven
 * by a date chosen in a lazily built FilterHeaderView. Picking a date from the strip resets the
 * saved filter for this sport and status, publishes the date to MatchHomeDataManager and reloads
 * from the network. The date dialog resets and records the date through setCurrentDate and hands
 * it to ScoreListUtil. Network data is split by list type on a background scheduler, sorted by
 * league and shown on the main thread.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.utils.ClickQuitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他足球赛事
 */
public class OtherFootballFragment extends BaseFootballFragment {

    /**
     * Day string for the loaded list, set to today in initView and then updated by the date strip
     * and dialog; the click handlers compare against it, so it must be set before they run.
     */
    private String currentDate;
    private FilterHeaderView filterHeaderView;
    /**
     * Index of the selected strip cell: 0 for the schedule list, the last of dateCount cells for
     * results, then whichever cell was clicked.
     */
    private int currentDatePosition = 0;

    public static OtherFootballFragment newInstance(int matchListType) {
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType);
        fragment.setArguments(args);
        return fragment;
    }

    public static OtherFootballFragment newInstance(int matchListType, int leagueId) {
        OtherFootballFragment fragment = new OtherFootballFragment();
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
        // Maps list type to the status value used with MatchFilterConstants: 2 gives 1, 3 gives 3,
        // and any other type falls back to 1.
        if (getMatchListType() == 2) {
            return 1;
        } else if (getMatchListType() == 3) {
            return 3;
        }
        return 1;
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        // Clears the saved filter for this sport and status and resets the second float icon
        // before storing the new date; the dialog callback calls it only when the date differs.
        MatchFilterConstants.deleteConfig(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Built once on first call with its date list shown, then reused, so initView and
        // bindEvent work on the same header.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateListView();
        }
        return filterHeaderView;
    }

    @Override
    protected void initView() {
        super.initView();
        currentDate = TimeUtils.getToday();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                // Results start on the last cell, so dateCount 7 gives position 6, while the
                // schedule starts at 0.
                currentDatePosition = BaseScoreListFragment.dateCount - 1;
            }
            getFilterHeaderView().showDateList(ScoreListUtil.buildDateList(getMatchListType(), BaseScoreListFragment.dateCount), getCurrentDate());
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // A skin change redraws the header only if it has already been created.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, result -> {
            if (filterHeaderView != null) {
                filterHeaderView.notifyView();
            }
        });
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null){
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);
            }
            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onItemClick(FilterHeaderView.MatchDateBean matchDateBean, int position) {
                    currentDatePosition = position;
                    String newDate = TimeUtils.getDate(matchDateBean.getDate());
                    // A filter config chosen for another date is dropped, while reselecting the
                    // current date keeps it. The steps below run either way, so reselecting the
                    // same day still reloads it.
                    if (!currentDate.equals(newDate)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = null;
                        }
                    }
                    currentDate = newDate;
                    MatchFilterConstants.deleteConfig(getSportType(), getStatus());
                    setFloatIcon2(1);
                    // Publishes the date on the shared manager, then empties the adapter before
                    // showing the loading view and sending the network request, so rows for the
                    // old date do not stay visible.
                    MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });
            // 选择日期
            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps so only one date dialog opens. Future dates are
                    // offered only for the schedule list.
                    if (ClickQuitUtil.isFastClick()) return;
                    boolean showFuture;
                    if (getMatchListType() == 2) {
                        showFuture = true;
                    } else {
                        showFuture = false;
                    }
                    ScoreListUtil.showDateSet(getActivity(), showFuture, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String str) {
                            // oldDate is captured before setCurrentDate, so postSelectedDateData
                            // receives both the previous and the chosen date, even when they are
                            // equal.
                            String oldDate = getCurrentDate();
                            if (!getCurrentDate().equals(str)) {
                                setCurrentDate(str);
                            }
                            ScoreListUtil.postSelectedDateData(getMatchListType(), OtherFootballFragment.this, str, oldDate);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected boolean useCache() {
        // Delegates to ScoreListUtil.compareMatchFilterConfig with the home manager's all-football
        // config and this list's config; its boolean alone decides the cache path.
        boolean notEmpty = ScoreListUtil.compareMatchFilterConfig(MatchHomeDataManager.getInstance().getFootAllFilterConfig(), getFilterConfig());
        return notEmpty;
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(OtherFootballFragment.this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(result);
            }
        });
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType refreshType) {
        Observable.just(data).map(matchScheduleTodayResponse -> {
                    List<MultiItemEntity> resultList = null;
                    // Schedule lists get not-yet-started matches followed by unknown-status ones,
                    // and results get finished matches. Any other list type gets an empty list, so
                    // sortByLeague never receives null from here.
                    if (getMatchListType() == 2) {
                        // 未开赛
                        resultList = ScoreDataManager.buildUncomingDataList(matchScheduleTodayResponse.uncoming);
                        // 增加未知状态的赛事
                        List<MultiItemEntity> unknownList = ScoreDataManager.buildUnknownDataList(matchScheduleTodayResponse.unknown);
                        resultList.addAll(unknownList);
                    } else if (getMatchListType() == 3) {
                        // 已结束
                        resultList = ScoreDataManager.buildFinishedDataList(matchScheduleTodayResponse.finished);
                    }
                    return sortByLeague(resultList != null ? resultList : new ArrayList<>());
                }
        ).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            hidePageLoading();
            showDataList(list, refreshType);
        });
    }

    @Override
    protected void showDataList(List<MultiItemEntity> datas, RefreshType type) {
        super.showDataList(datas, type);
    }

    @Override
    public void showFilterHeader(boolean show) {
        filterHeaderView.setVisibility(View.VISIBLE);
        filterHandlerHelper.bindData(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterHeader4Other(show);
    }

    protected void handlerCacheResult(List<MultiItemEntity> list) {
        if (list == null || list.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            // Cached rows are sorted by league and appended to whatever the adapter already holds.
            // An empty or null cache falls back to a loading view and a network load.
            getAdapter().getData().addAll(sortByLeague(list));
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

}
