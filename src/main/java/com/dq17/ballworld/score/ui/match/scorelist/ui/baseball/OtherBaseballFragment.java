/*
 * Shows either the baseball schedule (list type 2) or the results (list type 3) for one selected
 * date. A FilterHeaderView with a date strip sits on top. Picking a date from the strip or from
 * the date picker clears the stored filter config, updates currentDate and reloads from the
 * network. handlerNetResult builds the rows off the main thread from the response's upcoming plus
 * unknown matches for type 2, or its finished matches for type 3, then shows them on the main
 * thread. The status passed to MatchFilterConstants comes from the list type, so schedule and
 * results clear different filter configs.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.annotation.SuppressLint;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OtherBaseballFragment extends BaseBaseballFragment {

    /**
     * Created lazily by getFilterHeaderView; the first call builds it with its date list shown.
     */
    private FilterHeaderView filterHeaderView;
    /**
     * Date string in TimeUtils format; set to today in initView.
     */
    private String currentDate;
    /**
     * Index of the selected date in the header's date strip.
     */
    private int currentDatePosition = 0;

    public static OtherBaseballFragment newInstance(int matchListType) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", matchListType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OtherBaseballFragment newInstance(int matchListType, int leagueId) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", matchListType);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = matchListType;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public int getStatus() {
        // Type 2 maps to 1 and type 3 maps to 3; any other type also gets 1.
        int dataType = getMatchListType() == 2 ? 1 : (getMatchListType() == 3 ? 3 : 1);
        return dataType;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Clears the saved filter for this sport and status and resets the floating icon before
     * storing the date, so a new date starts unfiltered.
     */
    public void setCurrentDate(String currentDate) {
        MatchFilterConstants.deleteConfig(getSportType(),getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }

    public FilterHeaderView getFilterHeaderView() {
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateListView();
        }
        return filterHeaderView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Set to today before the header is built, because showDateList highlights
        // getCurrentDate().
        currentDate = TimeUtils.getToday();

        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            // Example: with dateCount 7, the results list starts at position 6 and the schedule
            // list at position 0.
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
                public void onItemClick(FilterHeaderView.MatchDateBean entity, int position) {
                    //选中某日期
                    currentDatePosition = position;
                    String date = TimeUtils.getDate(entity.getDate());
                    // The filter config is rebuilt as an all-baseball config only when the date
                    // actually changes and a config already exists.
                    if (!currentDate.equals(date)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = new MatchFilterConfig(true, "", date, 0, "棒球-全部", new ArrayList<String>());
                            matchFilterConfig.setName("棒球-全部");
                        }
                    }
                    currentDate = date;
                    // Every tap, even on the current date, clears the saved filter, resets the
                    // icon, publishes the date to MatchHomeDataManager, empties the list and
                    // reloads.
                    MatchFilterConstants.deleteConfig(getSportType(),getStatus());
                    setFloatIcon2(1);
                    MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                    int dataType = getMatchListType() == 2 ? 1 : (getMatchListType() == 3 ? 3 : 0);
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });

            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出时间选择器
                    boolean isSchedule = false;
                    // Only type 2 opens the picker in schedule mode; every other type uses results
                    // mode.
                    if (getMatchListType() == 2) {
                        isSchedule = true;
                    } else if (getMatchListType() == 3) {
                        isSchedule = false;
                    }
                    ScoreListUtil.showDateSet(getActivity(), isSchedule, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String date) {
                            // The old date is captured before setCurrentDate so that
                            // postSelectedDateData receives both the old and the new value.
                            String oldDate = getCurrentDate();
                            if (!getCurrentDate().equals(date)) {
                                setCurrentDate(date);
                            }
                            ScoreListUtil.postSelectedDateData(getMatchListType(), OtherBaseballFragment.this, date, oldDate);
                        }
                    });
                }
            });
        }
    }


    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                // The refresh is finished before any rows are handled; an empty cache leads to a
                // network load in handlerCacheResult.
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(result);
            }
        });
    }

    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse matchData, RefreshType refreshType) {
        // Runs on the single scheduler. The result is always a list: it is empty when the type is
        // neither 2 nor 3 or when the builder returns null.
        Observable.just(matchData).map(data -> {
            List<MultiItemEntity> dataList = null;
            if (getMatchListType() == 2) {
                dataList = ScoreDataManager.buildUncomingDataList(matchData.uncoming);
                if(dataList != null){
                    // Unknown matches are appended after the upcoming ones, and only when the
                    // upcoming list is not null.
                    List<MultiItemEntity> unknownList = ScoreDataManager.buildUnknownDataList(data.unknown);
                    if(unknownList != null){
                        dataList.addAll(unknownList);
                    }
                }
            } else if (getMatchListType() == 3) {
                dataList = ScoreDataManager.buildFinishedDataList(matchData.finished);
            }
            return dataList == null ? new ArrayList<MultiItemEntity>() : dataList;
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hidePageLoading();
                    showDataList(result, refreshType);
                });
    }

    protected void handlerCacheResult(List<MultiItemEntity> netResult) {
        if (netResult == null || netResult.size() == 0) {
            //重新拉接口
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        // Unlike the going list, cached rows here are appended to whatever the adapter already
        // holds.
        getAdapter().getData().addAll(netResult);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume follows the fragment lifecycle: set here and cleared in onPause.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Reports that this list does not use cached data.
     */
    protected boolean useCache() {
        return false;
    }

}
