/*
 * Shared base for the tennis score list tabs: it fixes sport type 5, builds the tennis adapter
 * over the data list and manages the cached filter config. The filter config is reloaded each time
 * request parameters are built, and it is reset to a default when it is missing or dated for
 * another day on the status 0 tab. observeEvent subscribes to filter, settings, followed-match,
 * item-changed and refresh broadcasts. Each handler ignores events for other sport types.
 * Subclasses set isResume, which decides whether a refresh broadcast is acted on.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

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
import java.util.Map;

public abstract class BaseTennisFragment extends BaseScoreListFragment {

    /**
     * Reloaded in initView and getParamMap, and replaced by the user's choice in
     * onSelectedEventFilterIds.
     */
    protected MatchFilterConfig matchFilterConfig;

    /**
     * Set only by subclasses in onResume and onPause; it gates the KEY_DataRefresh handler.
     */
    protected boolean isResume = false;
    private MatchStateUpdateHelper matchStateUpdateHelper;

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        return new ScoreTennisballAdapter(index, getDataList());
    }

    @Override
    public int getSportType() {
        return 5;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getSortType() {
        // A true match_sort setting gives sort type 1, otherwise 2. The settings observer
        // refetches when this setting changes.
        return Constants.ScoreTennisballSet.Companion.getMatch_sort() ? 1 : 2;
    }

    protected int getMatchListType() {
        return index;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // Reloading on every request means a config cached on an earlier day is swapped for
        // today's default before the parameters are built.
        matchFilterConfig = loadFilterConfig();
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        matchFilterConfig = loadFilterConfig();
        if (matchFilterConfig == null) {
            // When loading yields null, which can happen on tabs other than status 0, a default is
            // built here so setName below has an object to work on.
            matchFilterConfig = buildDefault();
        }
        // The name is overwritten even when a cached config was loaded.
        matchFilterConfig.setName("网球-全部");
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    protected boolean hasFilterData() {
        // True only for status 0. For example, GoingTennisFragment returns 2, so loadFilterConfig
        // never builds a default for it.
        return getStatus() == 0;
    }

    /**
     * Reads the config cached for this sport and status. On a filter tab it returns a fresh
     * default when nothing is cached, or when the cached date differs from getCurrentDate(). For
     * example, a config saved yesterday on the all tab gives way to today's default. On other tabs
     * the cached value, which may be null, is returned as is.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig matchFilterConfig = MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus());
        if (matchFilterConfig == null && hasFilterData()) {
            matchFilterConfig = buildDefault();
        } else if (matchFilterConfig != null && !matchFilterConfig.getDate().equals(getCurrentDate()) && hasFilterData()) {
            matchFilterConfig = buildDefault();
        }
        return matchFilterConfig;
    }

    private MatchFilterConfig buildDefault() {
        // The default carries today's date, the tab name and an empty list. The other constructor
        // arguments are passed exactly as written.
        return new MatchFilterConfig(true, "", TimeUtils.getToday(), 0, "网球-全部", new ArrayList<>());
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Observing with the fragment as owner ties each subscription to the fragment's lifecycle.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);

        //设置
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class).observe(this, settingObserver);

        //关注的比赛状态更新时
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observe(this, attMatchsObserver);

        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observe(this, notifyItemChangedObserver);

        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Acts only on a resumed page with a list. If the list can still scroll up, it is
                // not at the top, so it is first jumped to position 0 and then the pull-to-refresh
                // is started in code.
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
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig matchEventFilterLeagueConfig, boolean isNeedRequest) {
        super.onSelectedEventFilterIds(matchEventFilterLeagueConfig, isNeedRequest);

        if (getSportType() != matchEventFilterLeagueConfig.getSportType()) {
            return;
        }
        ScoreListUtil.getMatchStatus(getMatchListType());
        ScoreListUtil.getFilterStatus(matchEventFilterLeagueConfig.getMacthFilterConfig().getStatus());
        if (isAttentionPage()) {
            return;
        }
        MatchFilterConfig matchFilterConfig = matchEventFilterLeagueConfig.getMacthFilterConfig();
        this.matchFilterConfig = matchFilterConfig;
        MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
        loadNetData(RefreshType.FILTER_LOADING);
    }

    /**
     * The language key only redraws the rows. The sort key refetches without a loading view,
     * because getSortType reads the setting. Any other key is ignored.
     */
    private Observer<MatchSettingEvent> settingObserver = new Observer<MatchSettingEvent>() {
        @Override
        public void onChanged(MatchSettingEvent matchSettingEvent) {
            if (matchSettingEvent == null || matchSettingEvent.getBallType() != getSportType()) {
                return;
            }
            switch (matchSettingEvent.getKeyType()) {
                case "t_language_tenis":
                    getAdapter().notifyDataSetChanged();
                    break;
                case "t_matchSort_tenis":
                    refreshData(RefreshType.NO_LOADING);
                    break;
            }
        }
    };
    /**
     * Sets focus to 1 or 0 on each match row, depending on whether its id is in event.matchIds,
     * then redraws the whole list. Followed-match pages are skipped.
     */
    private Observer<AttentionMatchsEvent> attMatchsObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event == null || event.type != getSportType() || isAttentionPage()) {
                return;
            }
            for (MultiItemEntity data : getAdapter().getData()) {
                if (data instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean scheduleScoreBean = (MatchScheduleScoreBean) data;
                    scheduleScoreBean.getMatch().focus = event.matchIds.contains(scheduleScoreBean.getMatch().matchId) ? 1 : 0;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    };

    /**
     * Finds every row whose match id equals the event's, swaps in the event's match object and
     * redraws that position. When the event marks a status change, it also hands the position and
     * new status to the state helper. The loop keeps going after a hit, so duplicate rows are all
     * updated, and any exception is logged without stopping the handler.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (event == null || event.getSportType() != getSportType()) {
                return;
            }

            if (getDataList() == null) {
                return;
            }
            for (int i = 0; i < getDataList().size(); i++) {
                MultiItemEntity dataBean = getDataList().get(i);
                if (dataBean instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) dataBean;
                    if (bean == null || bean.match == null) {
                        continue;
                    }
                    if (event.getMatchId() == bean.match.matchId) {

                        try {
                            MatchScheduleListItemBean listItemBean = event.getMatchListItemBean();
                            bean.match = listItemBean;
                            getAdapter().notifyItemChanged(i);
                            if (event.isStatus()) {
                                matchStateUpdateHelper.updateItem(i, listItemBean.getStatus());
                            }
                            bean.match.getStatus();
                            listItemBean.getStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void processClick(View view) {
    }

}
