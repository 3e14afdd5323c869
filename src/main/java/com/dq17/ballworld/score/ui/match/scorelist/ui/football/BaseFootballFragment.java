/*
 * Shared base for the football score-list fragments: it builds the football adapter, holds the
 * active MatchFilterConfig and reacts to bus events. getParamMap takes the config from
 * MatchHomeDataManager's in-memory copy when one exists, otherwise from the per-sport, per-status
 * cache, and turns it into request parameters. Filter changes from the switch (onSwitchFilterType)
 * or the league filter event (onSelectedEventFilterIds) update that config, persist it, reload
 * with FILTER_LOADING and update the switch label. The observers in observeEvent patch focus flags
 * or scores in place, or redraw or reload the list when settings change.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.AttentionMatchsEvent;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFootballFragment extends BaseScoreListFragment {

    /**
     * Built lazily by getFilterHeaderView and left hidden.
     */
    private FilterHeaderView filterHeaderView;
    /**
     * May be null when nothing was cached; onSwitchFilterType then does nothing.
     */
    protected MatchFilterConfig matchFilterConfig;
    /**
     * Set by subclasses in onResume and onPause; the data-refresh observer acts only while it is
     * true.
     */
    protected boolean isResume = false;
    /**
     * Rewrites every score row's focus flag from the event's full id list, so a match absent from
     * the list is cleared to 0 rather than left as it was; attention pages ignore this event.
     */
    Observer<AttentionMatchsEvent> attMatchsObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (null != event && event.type == getSportType() && !isAttentionPage()) {

                BaseQuickAdapter adapter = getAdapter();
                if(null == adapter){
                    return;
                }
                List<MultiItemEntity> dataList = adapter.getData();
                for (MultiItemEntity matchScheduleListItemBean : dataList) {
                    if (matchScheduleListItemBean instanceof MatchScheduleScoreBean) {
                        MatchScheduleListItemBean bean = ((MatchScheduleScoreBean) matchScheduleListItemBean).getMatch();
                        bean.focus = event.matchIds.contains(bean.getMatchId()) ? 1 : 0;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Applies a score change to rows with the matching match id and redraws only those rows; the
     * event is ignored unless its sport is football and football is also the sport selected in
     * MatchHomeDataManager.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent bean) {
            if (null != bean && bean.getSportType() == getSportType() && getSportType() == MatchHomeDataManager.getInstance().getSportType()) {
                if (getDataList() == null) {
                    return;
                }
                // The loop does not stop at the first hit, so duplicate rows with the same id are
                // all updated.
                for (int i = 0; i < getDataList().size(); i++) {
                    MultiItemEntity entity = getDataList().get(i);
                    if (entity instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean itemBean = (MatchScheduleScoreBean) entity;
                        if (null != itemBean && itemBean.getMatch() != null && bean.getMatchId() == itemBean.getMatch().getMatchId()) {
                            //只更新比分，并刷新该位置的item
                            try {
                                MatchScheduleListItemBean target = bean.getMatchListItemBean();
                                // With no list item in the event, the row is still redrawn but its
                                // scores are left unchanged.
                                if (null != target) {
                                    itemBean.getMatch().setHostTeamScore(target.getHostTeamScore());
                                    itemBean.getMatch().setGuestTeamScore(target.getGuestTeamScore());
                                }
                                // A null adapter or any other failure here is only logged.
                                getAdapter().notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }
    };
    /**
     * Display-only keys just redraw the rows, the sort key reloads data without a loading page,
     * and the two odds-related keys act only for list types 0 and 2.
     */
    private Observer<MatchSettingEvent> settingObserver = event -> {
        if (null != event && event.getBallType() == getSportType()) {
            String keyType = event.getKeyType();
            switch (keyType) {
                case "f_matchRedYellowShow":
                case "f_language":
                case "f_matchRankShow":
                    try {
                        getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "f_matchSort":
                    // Sort order feeds the request through getSortType, so data must be reloaded
                    // rather than just redrawn.
                    refreshData(RefreshType.NO_LOADING);
                    break;
                case "f_odd_company_id":
                    //仅列表类型0和2刷新
                    if (getMatchListType() == 0 || getMatchListType() == 2) {
                        refreshData(RefreshType.NO_LOADING);
                    }
                    break;
                case "f_index_type":
                    if (getMatchListType() == 0 || getMatchListType() == 2) {
                        try {
                            getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();

    @Override
    public int getSortType() {
        // Maps the match_sort setting to the request value: true gives 1, false gives 2.
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        return new ScoreFootballAdapter(index, getDataList(), getContext(), leagueId);
    }

    /**
     * Same value as index; the settings observer and the league-filter event check compare it.
     */
    protected int getMatchListType() {
        return index;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, settingObserver);
        // These observers are tied to the fragment lifecycle, so they are removed when it is
        // destroyed.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observe(this, attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observe(this, notifyItemChangedObserver);
        // The Boolean payload is ignored; a refresh runs only while this page is resumed and the
        // list view exists.
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                if (isResume && null != getRecyclerView()) {
                    try {
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                            //刷新数据前，先回顶
                        }
                        getSmartRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reloads from the cache on every call, overwriting whatever is held in matchFilterConfig.
     */
    public MatchFilterConfig getFilterConfig() {
        matchFilterConfig = loadFilterConfig();
        return matchFilterConfig;
    }

    public void setFilterConfig(MatchFilterConfig filterConfig) {
        matchFilterConfig = filterConfig;
    }

    /**
     * Three enum codes set fixed isAll, id and name values; any other code keeps them but still
     * clears the tab and league lists and sets saveType 1 before saving and reloading.
     */
    @Override
    protected void onSwitchFilterType(int matchEnumCode) {
        if (null == matchFilterConfig) {
            return;
        }
        if (matchEnumCode == MatchEnum.ALL_FOOTBALL.code) {
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "\u8db3\u7403-\u5168\u90e8";
        } else if (matchEnumCode == MatchEnum.HOT_FOOTBALL.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 9;
            matchFilterConfig.name = "\u8db3\u7403-\u70ed\u95e8";
        } else if (matchEnumCode == MatchEnum.SEARCH.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 6;
            matchFilterConfig.name = "\u8db3\u7403-\u7ade\u5f69";
        }
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;

        //临时加入数据
        MatchHomeDataManager.getInstance().setFootAllFilterConfig(matchFilterConfig, System.currentTimeMillis());
        //持久化数据
        MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);

        MatchFilterConstants.show(getContext(), getSportType(), getStatus());

        //更新筛选方式标签
        if (matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else {
            if (matchFilterConfig.getId() == 6) {
                showFilterSwitch(3);
            } else {
                showFilterSwitch(2);
            }
        }

        showPageLoading();
        // Calls the subclass override, so AllFootballFragment may serve this reload from the
        // preloader.
        loadNetData(RefreshType.FILTER_LOADING);
        //缓存筛选类型
        Map filterMap = (Map) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        // When nothing parses to a map, a new one is started.
        if (null == filterMap) {
            filterMap = new HashMap<>();
        }
        filterMap.put(String.valueOf(1), matchFilterConfig.name);
        SpUtil.put("KEY_SCORE_FILTER", JSON.toJSONString(filterMap));
    }

    /**
     * True for status 0 or 2 only; AllFootballFragment's status 5 yields false.
     */
    protected boolean hasFilterData() {
        return getStatus() == 0 || getStatus() == 2;
    }

    protected boolean hasFilterBtn() {
        return getStatus() == 0;
    }

    private MatchFilterConfig loadFilterConfig() {
        return MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus());
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // The in-memory config wins over the cached one, so a filter set by onSwitchFilterType
        // applies to later requests from this fragment.
        if (MatchHomeDataManager.getInstance().getFootAllFilterConfig() != null) {
            matchFilterConfig = MatchHomeDataManager.getInstance().getFootAllFilterConfig();
        } else {
            matchFilterConfig = getFilterConfig();
        }
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        // Label mapping: id 6 gives 3, id 9 gives 2; anything else, including isAll or no cached
        // config, gives 1.
        matchFilterConfig = loadFilterConfig();
        if (null != matchFilterConfig && !matchFilterConfig.isAll) {
            if (matchFilterConfig.getId() == 6) {//搜索
                showFilterSwitch(3);
            } else if (matchFilterConfig.id == 9) {//热门
                showFilterSwitch(2);
            } else {
                showFilterSwitch(1);
            }

        } else {
            showFilterSwitch(1);
        }
    }

    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig event, boolean isTabConfigParam) {
        super.onSelectedEventFilterIds(event, isTabConfigParam);
        //对应接收 足球的列表
        if (getSportType() == event.getSportType() && ScoreListUtil.getMatchStatus(getMatchListType()).equals(ScoreListUtil.getFilterStatus(event.getMacthFilterConfig().getStatus())) && !isAttentionPage()) {
            matchFilterConfig = event.getMacthFilterConfig();
            // Only status 0 shares the config through MatchHomeDataManager; other statuses keep it
            // in this fragment and in the cache.
            if (getStatus() == 0) {
                MatchHomeDataManager.getInstance().setFootAllFilterConfig(matchFilterConfig, System.currentTimeMillis());
            }
            MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
            loadNetData(RefreshType.FILTER_LOADING);

            if (matchFilterConfig.isAll) {
                showFilterSwitch(1);
            } else {
                if (matchFilterConfig.getId() == 6) {
                    showFilterSwitch(3);
                } else if (matchFilterConfig.getId() == 9) {
                    showFilterSwitch(2);
                } else {
                    showFilterSwitch(1);
                }
            }
        }

    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created on first use with its hint shown and the view hidden.
        if (null == filterHeaderView) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showFilterHintView();
            filterHeaderView.setVisibility(View.GONE);
        }
        return filterHeaderView;
    }

    @Override
    protected void processClick(View v) {
    }

    public void showFilterHeader(boolean isFootBall) {
        // Rebinds the current config each time so the header reflects the latest filter.
        filterHandlerHelper.bindData(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterHeader(isFootBall);
    }

    @Override
    public int getSportType() {
        // Football is sport type 1; this value is compared with event sport types and keys the
        // filter cache.
        return 1;
    }

    @Override
    public int getStatus() {
        // Base status 0; AllFootballFragment overrides it.
        return 0;
    }
}
