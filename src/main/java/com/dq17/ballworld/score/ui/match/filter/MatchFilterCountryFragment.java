/*
 * Shows the country/region list of the match filter screen, with a letter index bar on the right,
 * and reports how many entries are selected over an event bus. initData shows loading and asks the
 * view model to load; the result LiveData feeds showPageContent, which fills the adapter and the
 * side bar from the parsed groups. Selection changes come from single-item bus events, the reset
 * broadcast and the parent's all/invert calls. Each of these updates selection in the view model,
 * redraws the adapter and then calls sendEvent. initView must run before the adapter is built,
 * because the adapter takes its tab type and column count from the view model.
 */
package com.dq17.ballworld.score.ui.match.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.MatchFilterEvent;
import com.dq17.ballworld.score.common.event.MatchFilterSingleEvent;
import com.dq17.ballworld.score.component.widget.sideBar.SideIndexBar;
import com.dq17.ballworld.score.ui.match.filter.adapter.MatchFilterCountryAdapter;
import com.dq17.ballworld.score.ui.match.filter.vm.MatchFilterCountryVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MatchFilterCountryFragment extends BaseMatchFilterFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private SideIndexBar sideBar; //右侧字母导航
    private TextView sideBarOverlay; //点击选择的字母
    private MatchFilterCountryAdapter adapter;
    /**
     * One title per parsed group, in list order, handed to the side bar as its index entries;
     * rebuilt from scratch on each showPageContent.
     */
    private ArrayList<String> mIndexItems = new ArrayList<>();
    private MatchFilterCountryVM matchFilterCountryVM;
    private boolean isFirst = false;

    private PlaceholderView placeholder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only events with refresh type 3 whose filter id equals this tab's id are applied; all
        // others are ignored. The handler uses the view model and adapter, so they must already be
        // set up by initVM and initView when an event arrives.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, it -> {
            if (it.getIsRefreshType() == 3 && it.getFitlerId() == matchFilterCountryVM.getTabType()) {
                matchFilterCountryVM.selectedFilter(it.isSelected(), it.getId(), it.getSize());
                adapter.notifyDataSetChanged();
                sendEvent();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }

    @Override
    public void initVM() {
        matchFilterCountryVM = getViewModel(MatchFilterCountryVM.class);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchFilterCountryVM.matchCountryResult.observe(this, new LiveDataObserver<MatchCountryResponse>() {

            @Override
            public void onSuccess(MatchCountryResponse response) {
                if (response != null && response.getCountryLetter() != null) {
                    // parserMain turns the letter-keyed response into the grouped rows the adapter
                    // shows.
                    List list = matchFilterCountryVM.parserMain(response.getCountryLetter());
                    if (!list.isEmpty()) {
                        showPageContent(list);
                    } else if (getTag() != null && getTag() instanceof Boolean && (Boolean) getTag()) {
                        showEmpty();
                    }
                } else if (getTag() != null && getTag() instanceof Boolean && (Boolean) getTag()) {
                    showEmpty();
                    sendEvent();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // As with empty results, the error state and the count event are produced only
                // when the tag is Boolean true.
                if (getTag() != null && getTag() instanceof Boolean && (Boolean) getTag()) {
                    showError();
                    sendEvent();
                }
            }
        });
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The date falls back to today when the argument is absent.
            matchFilterCountryVM.setDate(bundle.getString("date", TimeUtils.getToday()));
            // The filter type is fixed to 1 here instead of being read from the "filterType"
            // argument, so getItemColumns gives 3 columns.
            matchFilterCountryVM.setFilterType(1);
            matchFilterCountryVM.setStatus(bundle.getInt("status", 0));
            // The key spelling "fitlerName" must match the one written in getInstance.
            matchFilterCountryVM.setName(bundle.getString("fitlerName"));
            matchFilterCountryVM.setTabType(bundle.getInt("filterId", 0));
        }

        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideBar = findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);

        initRefreshView();
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        setSmartLayoutAttrs();

        // Built after the arguments are applied, so the adapter receives this tab's id and the
        // column count for the fixed filter type.
        adapter = new MatchFilterCountryAdapter(mContext, matchFilterCountryVM.getTabType(), getItemColumns(matchFilterCountryVM.getFilterType()), matchFilterCountryVM.getFilterType());
        recyclerView.setAdapter(adapter);
    }

    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        smartRefreshLayout.setEnableLoadMore(isEnableLoadMore());
        smartRefreshLayout.setEnableRefresh(isEnableRefresh());
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce()); // 关闭越界回弹功能
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());// 是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        // Enabling over-scroll drag forces pure scroll mode on, overriding the value set from
        // isEnablePureScrollMode. With the defaults below both are false, so this only matters
        // when a subclass overrides them.
        if (isEnableOverScrollDrag()) {
            smartRefreshLayout.setEnablePureScrollMode(true);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Tapping a letter scrolls that position to the top with zero offset. The scroll listener
        // reports the first visible position back, so the bar can follow manual scrolling.
        sideBar.setOverlayTextView(sideBarOverlay).setOnIndexChangedListener((s, itemPosition) -> scrollToPositionWithOffset(itemPosition));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int scrollPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                sideBar.setScrollPosition(scrollPosition);
            }
        });

        // MatchFilterFragment posts true here on every page change; this tab then reapplies
        // selection over all adapter data and reports fresh counts.
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSelect) {
                if (isSelect) {
                    returnSelected();
                }
            }
        });
    }

    private void returnSelected() {
        if (adapter != null) {
            matchFilterCountryVM.reSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        matchFilterCountryVM.loadMatchesByMain(true);
    }

    @Override
    protected void processClick(View v) {

    }


    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).scrollToPositionWithOffset(position, 0);
        }
    }

    private boolean isMainFilter() {
        return MatchFilterConstants.isMainFilterId(matchFilterCountryVM.getTabType());
    }

    /**
     * On the sport's main filter tab, the side bar is shown and the list gets an 18dp right margin
     * so it does not sit under the bar. Otherwise the margin is reset to 0 and the bar's
     * visibility is left as it is. The cast requires the refresh layout's parent to be a
     * ConstraintLayout.
     */
    public void getSideBarVisibility() {
        if (isMainFilter()) {
            sideBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            params.setMargins(0, 0, ViewUtils.dp2px(18), 0);
            smartRefreshLayout.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            smartRefreshLayout.setLayoutParams(params);
        }
    }

    public void showPageContent(List<MatchFilterDataTitleListBean> list) {
        hidePageLoading();

        // Both the index titles and the adapter are cleared first, so a repeated call replaces the
        // content instead of appending to it.
        mIndexItems.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean dataBean : list) {
            mIndexItems.add(dataBean.getTitle());
        }

        getSideBarVisibility();
        sideBar.setIndexItems(mIndexItems);
        sideBar.postInvalidate();

        adapter.addAll(list);
        restoreSelect();
        isFirst = true;

        sendEvent();
    }

    /**
     * Posts the selected and unselected counts with type 3 and second id 0, using this fragment's
     * hashCode to identify the sender.
     */
    public void sendEvent() {
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(matchFilterCountryVM.getSelectedCount(),
                        matchFilterCountryVM.unSelectedCount(), 3, 0, hashCode()));
    }

    public void reload() {
        sendEvent();
    }

    @Override
    public void allSelect() {
        if (adapter != null) {
            // Selects every entry currently held by the adapter; nothing happens before the
            // adapter exists.
            matchFilterCountryVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void invertSelect() {
        if (adapter != null) {
            // Runs the view model's unSelected over all adapter data, then redraws and reports the
            // new counts.
            matchFilterCountryVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void restoreSelect() {
    }

    @Override
    public void saveFilters() {
        // A null config means nothing is posted. Otherwise the config is paired with the sport
        // type derived from the filter type and published for the match list to pick up.
        MatchFilterConfig matchFilterConfig = matchFilterCountryVM.saveFilters();
        if (matchFilterConfig != null) {
            MatchEventFilterLeagueConfig matchEventFilterLeagueConfig = new MatchEventFilterLeagueConfig(matchFilterConfig, MatchFilterConstants.covert2SportType(matchFilterCountryVM.getFilterType()));
            LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class).post(matchEventFilterLeagueConfig);
        }
    }

    @Override
    public void feedbackCount() {
        sendEvent();
    }

    /**
     * The filter id is always 0 and the name is fixed; the filterType and wordType values are
     * stored in the bundle but not read by initView.
     */
    public static MatchFilterCountryFragment getInstance(int filterType, int status, String date, boolean wordType) {
        MatchFilterCountryFragment matchFilterCountryFragment = new MatchFilterCountryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", wordType);
        bundle.putInt("filterId", 0);
        bundle.putString("fitlerName", "国家/地区");
        matchFilterCountryFragment.setArguments(bundle);
        return matchFilterCountryFragment;
    }

    protected boolean isEnableAutoLoadMore() {
        return false;
    }

    protected boolean isEnableLoadMore() {
        return false;
    }

    protected boolean isEnableRefresh() {
        return false;
    }

    protected boolean isEnablePureScrollMode() {
        return false;
    }

    protected boolean isEnableOverScrollBounce() {
        return false;
    }

    protected boolean isEnableOverScrollDrag() {
        return false;
    }

    /**
     * Filter types 5 and 6 give a single column and every other type gives 3; for example, type 1
     * → 3 and type 6 → 1.
     */
    private int getItemColumns(int filterType) {
        int columns = 3;
        switch (filterType) {
            case 5:
            case 6:
                columns = 1;
                break;
        }
        return columns;
    }
}
