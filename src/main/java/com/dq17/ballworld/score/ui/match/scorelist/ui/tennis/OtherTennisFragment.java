/*
 * A tennis score list that adds a date strip and a date picker to the base list, and reloads
 * matches for the chosen day. Match list type 2 shows upcoming matches plus unknown-status ones,
 * and type 3 shows finished matches. The type also sets the status and the initial date position.
 * Choosing a date resets the stored filter config, empties the adapter and calls loadNetData. The
 * response is built into list items on a single background thread and shown on the main thread.
 * useCache returns false, so refreshData always defers to the superclass.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.FilterHeaderView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他网球
 */
public class OtherTennisFragment extends BaseTennisFragment {
    /**
     * Selected day in the format produced by TimeUtils; initView sets it to today, and date clicks
     * or setCurrentDate replace it.
     */
    private String currentDate;
    /**
     * Set to 0 for type 2, dateCount - 1 for type 3, and to the tapped index on each date click.
     */
    private int currentDatePosition = 0;
    /**
     * Created lazily by getFilterHeaderView.
     */
    private FilterHeaderView filterHeaderView;

    public static OtherTennisFragment newInstance(int index) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the one-argument factory, this also writes index and leagueId straight into the
     * fields besides putting them in the arguments bundle.
     */
    public static OtherTennisFragment newInstance(int index, int leagueId) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Type 3 maps to status 3, and every other type, 2 included, maps to 1. Together with the
     * sport type, the status is the key used to delete a saved filter config.
     */
    @Override
    public int getStatus() {
        if (getMatchListType() == 2) {
            return 1;
        } else if (getMatchListType() == 3) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Clears the saved filter config for this sport and status and calls setFloatIcon2(1) before
     * storing the date; it does not reload the list itself.
     */
    public void setCurrentDate(String currentDate) {
        MatchFilterConstants.deleteConfig(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // The first call builds the header and switches it to the date list view; later calls
        // return the same instance, so initView and bindEvent configure one view.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateListView();
        }
        return filterHeaderView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before showDateList, which reads getCurrentDate to mark the selected day.
        currentDate = TimeUtils.getToday();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                // With dateCount 7, the position becomes 6, the last entry of the strip.
                currentDatePosition = dateCount - 1;
            }
            getFilterHeaderView().showDateList(ScoreListUtil.buildDateList(getMatchListType(), dateCount), getCurrentDate());
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null){
                // When the header exists, the refresh layout's padding is set to zero.
                getSmartRefreshLayout().setPadding(0,0,0,0);
            }
            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onItemClick(FilterHeaderView.MatchDateBean data, int position) {
                    currentDatePosition = position;
                    String chooseDate = TimeUtils.getDate(data.getDate());
                    // The filter config is replaced only when the day really changes and a config
                    // already exists. The replacement is a fresh all-tennis config for the chosen
                    // date with an empty list.
                    if (!currentDate.equals(chooseDate)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = new MatchFilterConfig(true, "", chooseDate, 0, "网球-全部", new ArrayList<>());
                            matchFilterConfig.setName("网球-全部");
                        }
                    }
                    currentDate = chooseDate;
                    MatchFilterConstants.deleteConfig(getSportType(), getStatus());
                    setFloatIcon2(1);
                    MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                    // Old rows are removed before loading so the previous day's matches are not
                    // shown while the new day loads.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });
            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 passes true and type 3 passes false; any other type keeps the false
                    // default.
                    boolean specail = false;
                    if (getMatchListType() == 2) {
                        specail = true;
                    } else if (getMatchListType() == 3) {
                        specail = false;
                    }
                    ScoreListUtil.showDateSet(getActivity(), specail, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String data) {
                            // The old date is captured before setCurrentDate, so
                            // postSelectedDateData receives both dates. Choosing the same day
                            // skips setCurrentDate, which leaves the saved filter config in place.
                            String originDate = getCurrentDate();
                            if(!getCurrentDate().equals(data)){
                                setCurrentDate(data);
                            }

                            ScoreListUtil.postSelectedDateData(getMatchListType(), OtherTennisFragment.this, data, originDate);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        // On each cached result, the pull-to-refresh animation is finished and the list goes to
        // handlerCacheResult.
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(data);
            }
        });
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // useCache returns false here, so this branch is not taken and every refresh type goes to
        // the superclass.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {//切换到赛程列表从缓存中读取数据
            loadCacheData();
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse result, RefreshType refreshType) {
        // Builds the items off the main thread with Schedulers.single, then hides the loading view
        // and shows them on the main thread.
        Observable.just(result)
                .map(new Function<MatchScheduleTodayResponse, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(MatchScheduleTodayResponse response) {
                        List<MultiItemEntity> resultList = null;
                        if (getMatchListType() == 2) {
                            resultList = ScoreDataManager.buildUncomingDataList(response.uncoming);
                            // Unknown-status matches are appended only when the upcoming list was
                            // built; a null upcoming list skips them.
                            if (resultList != null) {//处理未知状态的数据
                                List<MultiItemEntity> unknownDataList = ScoreDataManager.buildUnknownDataList(result.unknown);
                                if (unknownDataList != null) {
                                    resultList.addAll(unknownDataList);
                                }
                            }
                        } else if (getMatchListType() == 3) {
                            resultList = ScoreDataManager.buildFinishedDataList(response.finished);
                        }
                        // Covers a null from a builder and any list type other than 2 or 3, so
                        // showDataList always gets a list.
                        if (resultList == null) {
                            resultList = new ArrayList<>();
                        }
                        return resultList;
                    }
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MultiItemEntity>>() {

                    @Override
                    public void accept(List<MultiItemEntity> resultList) {
                        hidePageLoading();
                        showDataList(resultList, refreshType);//展示网络数据
                    }
                });
    }

    protected void handlerCacheResult(List<MultiItemEntity> resultList) {
        // A null or empty cache falls back to a network load behind the page loading view.
        // Otherwise the items are appended to the adapter data without clearing it first.
        if (resultList == null || resultList.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(resultList);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume is true between onResume and onPause.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected boolean useCache() {
        return false;
    }
}
