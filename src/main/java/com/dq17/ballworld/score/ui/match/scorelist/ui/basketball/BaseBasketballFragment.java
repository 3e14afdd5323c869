/*
 * Holds the shared filtering, event wiring and list setup for the basketball score tabs (sport
 * type 2). initView loads the stored filter config for this sport and status, loads data, and sets
 * the all/hot/lottery switch. After that, LiveEventBus events for filters, settings, follows, item
 * pushes and global refresh update matchFilterConfig, redraw the adapter or fetch again. The
 * observers registered with observeForever outlive the view lifecycle, so onDestroy must remove
 * them before the fragment goes away.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.util.Log;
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
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBasketballFragment extends BaseScoreListFragment {

    /**
     * The current filter. getParamMap and getFilterConfig overwrite it with the stored copy, while
     * onSwitchFilterType and onSelectedEventFilterIds replace or edit it.
     */
    protected MatchFilterConfig matchFilterConfig;
    private FilterHeaderView filterHeaderView;
    /**
     * Kept up to date by subclasses in onResume and onPause; read by the KEY_DataRefresh observer.
     */
    protected boolean isResume = false;
    /**
     * Kept in a field so the same observer instance can be removed again when observeEvent runs a
     * second time, and in onDestroy.
     */
    private Observer<Boolean> dataRefreshObserver;
    private MatchStateUpdateHelper matchStateUpdateHelper;

    @Override
    protected BaseQuickAdapter<MultiItemEntity,BaseViewHolder> buildAdapter() {
        return new ScoreBasketballAdapter(index, getDataList());
    }

    @Override
    public int getSortType() {
        // Returns 1 when the basketball match_sort setting is on, otherwise 2.
        return Constants.ScoreBasketballSet.Companion.getMatch_sort()?1:2;
    }

    protected int getMatchListType() {
        return index;
    }

    @Override
    public int getSportType() {
        return 2;
    }
    @Override
    public int getStatus() {
        return 0;
    }

    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();
    @Override
    protected void initView() {
        super.initView();
        matchFilterConfig = loadFilterConfig();
        MatchHomeDataManager.getInstance().setBasketAllFilterConfig(matchFilterConfig,System.currentTimeMillis());
        loadNetData(RefreshType.FILTER_LOADING);
        if(matchFilterConfig != null){
            Log.d("matchFilterConfig", JSON.toJSONString(matchFilterConfig));
        }else { Log.d("matchFilterConfig", "null");}
        if(matchFilterConfig == null || matchFilterConfig.isAll){
            showFilterSwitch(1);
        }else {
            if(matchFilterConfig.getId() == 21){
                showFilterSwitch(3);
            }else {
                showFilterSwitch(2);
            }
        }
        // Built after super.initView so that getAdapter can return the adapter passed to the
        // helper.
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this,matchEventFilterLeagueConfigObserver);

        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        // These observers use observeForever, so they keep firing after the fragment stops and
        // are removed in onDestroy.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemChangedObserver);
        // Removes the previous observer before adding a new one, so repeated observeEvent calls
        // never leave two refresh observers active.
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(isResume){
                    if(getRecyclerView() != null){
                        try {
                            // Scrolls to the top only when the list can still scroll upward, then
                            // starts a pull-to-refresh. Exceptions are logged and swallowed, so a
                            // failed refresh never crashes the page.
                            if(getRecyclerView().canScrollVertically(-1)){
                                getRecyclerView().scrollToPosition(0);
                            }
                            getSmartRefreshLayout().autoRefresh();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Also reacts to the football settings key: an index-type change only redraws the rows,
        // while an odds-company change fetches again without a loading view.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent event) {
                //刷新数据，更新界面
                switch (event.getKeyType()){
                    case "f_index_type":
                        getAdapter().notifyDataSetChanged();
                        break;
                    case "f_odd_company_id":
                        refreshData(RefreshType.NO_LOADING);
                        break;
                }
            }
        });
    }

    /**
     * 监听赛事筛选
     */
    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig matchEventFilterLeagueConfig, boolean isSave) {
        super.onSelectedEventFilterIds(matchEventFilterLeagueConfig, isSave);
        //过滤不是当前类型和状态的筛选
        int sportType = matchEventFilterLeagueConfig.getSportType();
        // Drops the event when its sport differs or its filter status does not match this tab's
        // status. For example, a football filter arriving at a basketball tab returns here
        // unchanged.
        if (getSportType() != sportType ||
                !ScoreListUtil.getMatchStatus(getMatchListType()).equals(ScoreListUtil.getFilterStatus(matchEventFilterLeagueConfig.getMacthFilterConfig().getStatus()))) {
            return;
        }
        if (isAttentionPage()) return;
        this.matchFilterConfig = matchEventFilterLeagueConfig.getMacthFilterConfig();
        // Only the status-0 tab pushes the new config to MatchHomeDataManager.
        if(getStatus() == 0) MatchHomeDataManager.getInstance().setBasketAllFilterConfig(matchFilterConfig,System.currentTimeMillis());
        loadNetData(RefreshType.FILTER_LOADING);
        // The mapping here differs from initView: id 21 gives 3, id 10 gives 2, and any other
        // non-all id falls back to 1 rather than 2.
        if(matchFilterConfig.isAll){
            showFilterSwitch(1);
        }else {
            if(matchFilterConfig.getId() == 21){
                showFilterSwitch(3);
            }else if(matchFilterConfig.getId() == 10){
                showFilterSwitch(2);
            }else {
                showFilterSwitch(1);
            }
        }
    }

    @Override
    protected  Map<String, Object> getParamMap() {
        // Each call discards the in-memory matchFilterConfig and reloads the one held by
        // MatchFilterConstants, so changes made to the field and never saved through
        // saveCacheFilter are lost at this point.
        matchFilterConfig = getFilterConfig();
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }
    /**
     * 是否显示比分筛选头部
     */
    protected boolean hasFilterData() {
        // Statuses 0 and 2 show the filter header, but only status 0 also gets the settings button
        // (hasFilterBtn).
        return getStatus() == 0 || getStatus() == 2;
    }
    /**
     * 是否显示比分筛选头部,其中的【设置】按钮
     */
    protected boolean hasFilterBtn() {
        return getStatus() == 0;
    }
    /**
     * 返回筛选条件
     */
    public MatchFilterConfig getFilterConfig() {
        // Reloads on every call and updates the field as a side effect.
        matchFilterConfig = loadFilterConfig();
        return matchFilterConfig;
    }

    /**
     * 切换 - 全部/热门/竞彩
     */
    @Override
    protected void onSwitchFilterType(int type) {
        // Without a loaded config there is nothing to edit, so the switch is ignored.
        if(matchFilterConfig == null){
            return;
        }
        if(type == MatchEnum.ALL_BASKETBALL.code){
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "篮球-全部";
        }else if(type == MatchEnum.HOT_BASKETBALL.code){
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 10;
            matchFilterConfig.name = "篮球-热门";
        }else if(type == MatchEnum.SEARCH.code){
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 21;
            matchFilterConfig.name = "篮球-竞彩";
        }
        // These lines run for any type, including an unrecognised one, so tab and league
        // selections are always cleared and the config is saved with saveType 1.
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;

        // Saving happens before loadNetData, so the next getParamMap reload sees the new id.
        MatchFilterConstants.saveCacheFilter(getSportType(),getStatus(),matchFilterConfig);
        MatchFilterConstants.show(getContext(),getSportType(),getStatus());
        if(matchFilterConfig.isAll){
            showFilterSwitch(1);
        }else {
            if(matchFilterConfig.getId() == 21){
                showFilterSwitch(3);
            }else {
                showFilterSwitch(2);
            }
        }
        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);
        // Keeps one JSON map of filter names per sport. The key "2" (this sport type) is
        // overwritten. For example, {"1":"x"} becomes {"1":"x","2":"篮球-热门"} after switching to
        // hot. A missing or empty stored string starts a new map.
        String cacheFilterStr = SpUtil.getString("KEY_SCORE_FILTER");
        Map<String, String> filterMap = (Map<String, String>) JSON.parse(cacheFilterStr);
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
        filterMap.put(String.valueOf(2), matchFilterConfig.name);
        SpUtil.put("KEY_SCORE_FILTER", JSON.toJSONString(filterMap));
    }
    /**
     * 默认的全部过滤条件
     */
    private MatchFilterConfig buildDefault(){
        MatchFilterConfig matchFilterConfig = new MatchFilterConfig();
        matchFilterConfig = new MatchFilterConfig(true,"", TimeUtils.getToday(),0,"全部",new ArrayList<>());
        return matchFilterConfig;
    }
    private MatchFilterConfig loadFilterConfig(){
        return MatchFilterConstants.loadMatchFilterConfig(getSportType(),getStatus());
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created lazily on first request and hidden until showFilterHeader binds data to it.
        if(filterHeaderView == null){
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showFilterHintView();
            filterHeaderView.setVisibility(View.GONE);
        }
        return filterHeaderView;
    }
    public void showFilterHeader(boolean isAutoRefresh) {
        // Binds the current matchFilterConfig, so it reflects whatever the last load or switch
        // left in the field.
        filterHandlerHelper.bindData(this, matchFilterConfig,getFilterHeaderView());
        filterHandlerHelper.showFilterHeader(isAutoRefresh);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        // Removes the forever observers before super.onDestroy. Without this they would keep
        // calling into a destroyed fragment.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemChangedObserver);
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        super.onDestroy();
    }

    Observer<AttentionMatchsEvent> attMatchsObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent dmp) {
            // Handles only this sport and skips the attention page. Every score row's focus is set
            // to 1 when its matchId is in the event's list and to 0 otherwise, then the whole
            // adapter is redrawn.
            if(dmp != null && dmp.type == getSportType()){
                //关注页面由其自己处理
                if(isAttentionPage()) return;

                BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = getAdapter();
                if(adapter == null) return;
                List<MultiItemEntity> dataList = adapter.getData();
                if(dataList == null) return;
                for (MultiItemEntity multiItemEntity : dataList) {
                    if(multiItemEntity instanceof MatchScheduleScoreBean){
                        MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) multiItemEntity;
                        scoreBean.getMatch().focus = dmp.matchIds.contains(scoreBean.getMatch().matchId)?1:0;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };


    private Observer<MatchSettingEvent> settingObserver = matchSettingEvent -> {
        if (matchSettingEvent != null && matchSettingEvent.getBallType() == getSportType()) {
            switch (matchSettingEvent.getKeyType()) {
                // A sort change needs a new fetch, while rank display and language changes only
                // need the rows to be drawn again.
                case "b_matchSort_basket":
                    refreshData(RefreshType.NO_LOADING);
                    break;
                case "b_matchRankShow_basket":
                case "b_language_basket":
                    getAdapter().notifyDataSetChanged();
                    break;
            }
        }
    };

    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent events1) {
            if(events1 != null && events1.getSportType() == getSportType()){
                if (getDataList() == null) {
                    return;
                }
                // Scans every row instead of stopping at the first match, so each row whose
                // matchId equals the pushed id is replaced.
                for (int i = 0; i < getDataList().size(); i++) {
                    MultiItemEntity data = getDataList().get(i);
                    if (data instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean match = ((MatchScheduleScoreBean) data);
                        if (match == null || match.match == null
                                || events1.getMatchId() != match.match.matchId) {
                            continue;
                        }
                        try {
                            MatchScheduleListItemBean item = events1.getMatchListItemBean();
                            ((MatchScheduleScoreBean) data).match = item;
                            item.isOddsPush = true;
                            getAdapter().notifyItemChanged(i);
                            if(events1.isStatus()){
                                matchStateUpdateHelper.updateItem(i,item.getStatus());
                            }
                            int oldStatus = match.match.getStatus();
                            int newStatus = item.getStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    } ;
}
