/*
 * Shared base for the baseball score list pages, sport type 3. It loads the saved match filter for
 * the sport and status, falling back to an all-leagues config dated today, and rebuilds the
 * request parameters from that filter on every load. It listens on LiveEventBus for filter
 * choices, setting changes, followed-match updates, single-item updates and refresh requests. The
 * three forever observers must be removed in onDestroy, and isResume, which subclasses set,
 * decides whether a refresh request is acted on.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.AttentionMatchsEvent;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseBaseballFragment extends BaseScoreListFragment {
    /**
     * Replaced on each getParamMap call and on a new filter selection; initView makes sure it is
     * not null.
     */
    protected MatchFilterConfig matchFilterConfig;
    private MatchStateUpdateHelper matchStateUpdateHelper;
    protected boolean isResume = false;
    private Observer<Boolean> dataRefreshObserver;

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        return new ScoreBaseballAdapter(index, getDataList());
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public int getSortType() {
        // Sort code 1 when the saved baseball sort setting is on, otherwise 2.
        return Constants.ScoreBaseballSet.Companion.getMatch_sort() ? 1 : 2;
    }

    protected int getMatchListType() {
        return this.index;
    }

    protected boolean hasFilterData() {
        // True only for status 0, which both this class and AllBaseballFragment return.
        return getStatus() == 0;
    }

    private MatchFilterConfig loadFilterConfig() {
        // With no saved config, status 0 gives the default and any other status gives null. A
        // saved config gets its name reset, and at status 0 it is replaced by the default when its
        // date is not the current one.
        MatchFilterConfig filterConfig = MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus());
        if (filterConfig == null && hasFilterData()) {
            filterConfig = buildDefault();
        } else if (filterConfig != null) {
            //修改一处 联赛的名称
            filterConfig.setName("棒球" + "-" + "全部");
            //判断是否是同一天的数据，如果不是同一天则修改为全部
            if (!filterConfig.getDate().equals(getCurrentDate()) && hasFilterData()) {
                filterConfig = buildDefault();
            }
        }
        return filterConfig;
    }

    private MatchFilterConfig buildDefault() {
        return new MatchFilterConfig(true, "", TimeUtils.getToday(), 0, "棒球" + "-" + "全部", new ArrayList<>());
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // Reloaded on each request, so a filter saved elsewhere, or a change of day, takes effect.
        matchFilterConfig = loadFilterConfig();
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        matchFilterConfig = loadFilterConfig();
        // loadFilterConfig returns null when nothing is saved and the status is not 0, so a
        // default is built here.
        if (matchFilterConfig == null) {
            matchFilterConfig = buildDefault();
        }
        matchFilterConfig.setName("棒球" + "-" + "全部");
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig param, boolean isPush) {
        super.onSelectedEventFilterIds(param, isPush);
        // Events for other sports are ignored. On the followed-matches page the selection is not
        // applied; on other pages it replaces the config and is cached for this sport and status
        // so that loadFilterConfig returns it, and then a filter-loading refresh runs.
        if (getSportType() == param.getSportType()) {
            String status = ScoreListUtil.getMatchStatus(getMatchListType());
            String status2 = ScoreListUtil.getFilterStatus(param.getMacthFilterConfig().getStatus());
            if (!isAttentionPage()) {
                matchFilterConfig = param.getMacthFilterConfig();
                MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

    /**
     * 设置变更：排序变化时刷新数据，语言变化时刷新列表
     */
    private Observer<MatchSettingEvent> settingObserver = event -> {
        // Only baseball events count: a sort change reloads data without a loading view, and a
        // language change just rebinds the rows already shown.
        if (event != null && event.getBallType() == getSportType()) {
            switch (event.getKeyType()) {
                case "base_t_matchSort_Base":
                    refreshData(RefreshType.NO_LOADING);
                    break;
                case "base_t_language_Base":
                    getAdapter().notifyDataSetChanged();
                    break;
            }
        }
    };


    /*
     * 用于更新 关注的赛事
     * */
    private Observer<AttentionMatchsEvent> attMatchsObserver = event -> {
        // Outside the followed-matches page, every match row gets focus 1 when its matchId is in
        // the event's list and 0 otherwise, then the whole list is rebound.
        if (event != null && event.type == getSportType()) {
            if (!isAttentionPage()) {
                List<MultiItemEntity> data = getAdapter().getData();
                for (MultiItemEntity item : data) {
                    if (item instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                        scoreBean.getMatch().focus = event.matchIds.contains(scoreBean.getMatch().matchId) ? 1 : 0;
                    }
                }
                getAdapter().notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class).observe(this, settingObserver);
        // These observers use observeForever, so they stay registered beyond this fragment's
        // lifecycle until they are removed in onDestroy.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemChangedObserver);
        // Removing the previous instance first stops a repeated observeEvent call from leaving two
        // forever observers that would each trigger a refresh.
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Acts only while resumed and with a list: it scrolls to the top when the list can
                // still scroll up, then starts the pull-to-refresh.
                if (isResume && getRecyclerView() != null) {
                    try {
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        getSmartRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Forever observers are not tied to the lifecycle, so they are removed before
        // super.onDestroy(); otherwise these inner-class observers would keep the destroyed
        // fragment reachable.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemChangedObserver);
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        super.onDestroy();
    }

    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (event != null) {
                // Scans the whole list, so every row with the event's matchId gets the new match
                // bean and is redrawn at its index; the status helper is called only when the
                // event flags a status change.
                if (event.getSportType() == getSportType()) {
                    if (getDataList() != null)
                        for (int i = 0; i < getDataList().size(); i++) {
                            MultiItemEntity multiItemEntity = getDataList().get(i);
                            if (multiItemEntity instanceof MatchScheduleScoreBean) {
                                MatchScheduleScoreBean dataListList = (MatchScheduleScoreBean) multiItemEntity;
                                if (dataListList != null && dataListList.match != null) {
                                    if (event.getMatchId() == dataListList.match.matchId) {
                                        try {
                                            MatchScheduleListItemBean matchScheduleListItemBean = event.getMatchListItemBean();
                                            dataListList.match = matchScheduleListItemBean;
                                            getAdapter().notifyItemChanged(i);
                                            if (event.isStatus()) {
                                                matchStateUpdateHelper.updateItem(i, matchScheduleListItemBean.getStatus());
                                            }
                                            dataListList.match.getStatus();
                                            matchScheduleListItemBean.getStatus();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }


    };
}
