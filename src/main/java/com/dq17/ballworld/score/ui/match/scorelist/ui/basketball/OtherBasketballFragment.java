/*
 * Shows basketball matches for one selected date: the upcoming list (match list type 2, status 1,
 * with unknown-state matches appended) or the finished list (type 3, status 3). A lazily created
 * FilterHeaderView supplies a date strip and a date dialog. Picking a date from the strip always
 * clears this sport and status's saved filter config, records the date in MatchHomeDataManager,
 * clears the list and reloads from the network; the dialog does this clearing only when the date
 * changes. Cached rows are used when the basket-all filter config matches this page's config.
 * Network responses become rows on RxJava's single-thread scheduler and are shown on the main
 * thread.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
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
 * @description: 篮球其他Fragment，包括即将开赛，已完场
 */
public class OtherBasketballFragment extends BaseBasketballFragment {

    /**
     * Set in initView and on strip clicks: 0 for the upcoming list and dateCount - 1 for the
     * finished list.
     */
    private int currentDatePosition = 0;
    /**
     * Starts as TimeUtils.getToday() in initView; picked dates are compared against it with
     * equals.
     */
    private String currentDate;
    private FilterHeaderView filterHeaderView;

    public static OtherBasketballFragment newInstance(int index) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static OtherBasketballFragment newInstance(int index, int leagueId) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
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
        // Type 2 maps to status 1, type 3 maps to status 3, and any other type falls back to
        // status 1.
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
        // Drops the saved filter config for this sport and status and sets the float icon to state
        // 1 before storing the new date.
        MatchFilterConstants.deleteConfig(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Built on the first call and kept, so later calls return the same view.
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
            // Upcoming lists start at the first date and finished lists at the last; for example,
            // dateCount 7 gives position 6. The strip is built for this list type and count, with
            // currentDate marked.
            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                currentDatePosition = dateCount - 1;
            }
            getFilterHeaderView().showDateList(ScoreListUtil.buildDateList(getMatchListType(), dateCount), getCurrentDate());
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null) {
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);
            }
            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onItemClick(FilterHeaderView.MatchDateBean itemData, int position) {
                    currentDatePosition = position;
                    String selectedDate = TimeUtils.getDate(itemData.getDate());
                    // The filter config is discarded only when the picked date differs from the
                    // current one. All later steps run even when the same date is tapped again, so
                    // every tap reloads.
                    if (!currentDate.equals(selectedDate)) {
                        if (matchFilterConfig != null) matchFilterConfig = null;
                    }
                    currentDate = selectedDate;
                    MatchFilterConstants.deleteConfig(getSportType(), getStatus());
                    setFloatIcon2(1);
                    // Records the picked date in the shared MatchHomeDataManager instance, where
                    // code beyond this class can read it.
                    MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                    if (getMatchListType() == 2) {
                    } else if (getMatchListType() == 3) {
                    }
                    // The old rows are cleared and the loading view is shown before the LOADING
                    // network request is made.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });
            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated clicks are ignored, so only one date dialog opens.
                    if (ClickQuitUtil.isFastClick()) {
                        return;
                    }
                    // Type 2 sets isDay to true; type 3 and any other type leave it false.
                    boolean isDay = false;
                    if (getMatchListType() == 2) {
                        isDay = true;
                    } else if (getMatchListType() == 3) {
                        isDay = false;
                    }
                    ScoreListUtil.showDateSet(getActivity(), isDay, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String selectedDate) {
                            // The old date is read before any change so postSelectedDateData
                            // receives both dates. It is called even when the same date is picked
                            // again.
                            String oldSelectedDate = getCurrentDate();
                            if (!getCurrentDate().equals(selectedDate)) {
                                setCurrentDate(selectedDate);
                            }
                            ScoreListUtil.postSelectedDateData(getMatchListType(), OtherBasketballFragment.this, selectedDate, oldSelectedDate);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected boolean useCache() {
        // The cache is used only when compareMatchFilterConfig reports that the basket-all config
        // and this page's config match.
        return ScoreListUtil.compareMatchFilterConfig(MatchHomeDataManager.getInstance().getBasketAllFilterConfig(), getFilterConfig());
    }

    @Override
    protected void loadCacheData() {
        // Earlier observers are removed before the request, so repeated calls keep a single
        // observer.
        scoreListVM.matchCacheDataResult.removeObservers(this);
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> basketBallRequestMatchInit) {
                // Every result, including an empty or null one, goes to handlerCacheResult, which
                // falls back to the network when there are no rows.
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(basketBallRequestMatchInit);
            }
        });
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse matchScheduleTodayResponse, RefreshType refreshType) {
        // resp and matchScheduleTodayResponse are the same object. Unknown rows are appended only
        // when the upcoming list is non-null. Any other list type, or a null build result, yields
        // an empty list, so showDataList never receives null. Example: type 2 with 4 upcoming rows
        // and 2 unknown rows gives 6 rows.
        Observable.just(matchScheduleTodayResponse)
                .map(resp -> {
                    List<MultiItemEntity> list = null;
                    if (getMatchListType() == 2) {
                        list = ScoreDataManager.buildUncomingDataList(matchScheduleTodayResponse.uncoming);
                        if (list != null) {
                            List<MultiItemEntity> uList = ScoreDataManager.buildUnknownDataList(resp.unknown);
                            if (uList != null) {
                                list.addAll(uList);
                            }
                        }
                    } else if (getMatchListType() == 3) {
                        list = ScoreDataManager.buildFinishedDataList(matchScheduleTodayResponse.finished);
                    }
                    return list == null ? new ArrayList<MultiItemEntity>() : list;
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(multiItemEntities -> {
                    hidePageLoading();
                    showDataList(multiItemEntities, refreshType);
                });
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // loadCacheData is called first. When the cache is newer than the last network load, it is
        // called a second time; otherwise the base refresh runs. Example: cacheTime 2000 with
        // netTime 1500 loads only the cache, while 1500 with 1500 also refreshes from the network.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            loadCacheData();
            long cacheTime = MatchHomeDataManager.getInstance().getBasketAllLastUpdateTime();
            long netTime = BasketballDataManager.getInstance().getLoadLastTime();
            if (cacheTime > netTime) {
                loadCacheData();
            } else {
                super.refreshData(refreshType);
            }
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    protected void showDataList(List<MultiItemEntity> list, RefreshType refreshType) {
        super.showDataList(list, refreshType);
    }

    @Override
    public void showFilterHeader(boolean show) {
        // The header is made visible whatever the value of show, which only reaches
        // showFilterHeader4Other. The field is used directly, so getFilterHeaderView must already
        // have created it, as initView does.
        filterHeaderView.setVisibility(View.VISIBLE);
        filterHandlerHelper.bindData(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterHeader4Other(show);
    }

    /**
     * 处理缓存加载结果
     * （决定显示数据或者触发网络请求）
     *
     * @param cacheData 数据列表
     */
    protected void handlerCacheResult(List<MultiItemEntity> cacheData) {
        // Null or empty cached data shows the loading view and requests the network with LOADING.
        if (cacheData == null || cacheData.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            // Cached rows replace the adapter's current rows.
            getAdapter().getData().clear();
            getAdapter().getData().addAll(cacheData);
            getAdapter().notifyDataSetChanged();
        }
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
