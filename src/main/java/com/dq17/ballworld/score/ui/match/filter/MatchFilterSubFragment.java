/*
 * Shows one tab of a match filter list. initView copies the date, filter type, status, tab id and
 * name from the arguments into MatchFilterSubVM, and initData asks it for either the main grouped
 * list or a sub list. Each result is parsed into titled groups that fill the recycler view and a
 * side index bar. Selection state lives in the view model: each change (single toggle, select all,
 * invert, reset) calls it, redraws the adapter and posts the new counts through sendEvent.
 * initView, observeEvent and initData all dereference matchFilterSubVM, so initVM has to have
 * created it first.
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
import com.dq17.ballworld.score.ui.match.filter.adapter.MatchFilterSubAdapter;
import com.dq17.ballworld.score.ui.match.filter.vm.MatchFilterSubVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MatchFilterSubFragment extends BaseMatchFilterFragment {


    /**
     * Holds the date, filter type, status, tab type and selection state that every method here
     * reads or changes.
     */
    public MatchFilterSubVM matchFilterSubVM;
    private MatchFilterSubAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;

    private SideIndexBar sideBar;
    private TextView sideBarOverlay;

    /**
     * Side bar labels, one per group in the same order as the groups handed to the adapter; they
     * are rebuilt on each successful load.
     */
    private ArrayList<String> mIndexItems = new ArrayList<>();

    /**
     * Becomes true once showPageContent has filled the list.
     */
    private boolean isFirst = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reacts to one item being toggled elsewhere; because it is observed with this fragment as
        // owner, delivery follows its lifecycle.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, new Observer<MatchFilterSingleEvent>() {
            @Override
            public void onChanged(MatchFilterSingleEvent matchFilterSingleEvent) {
                // Only refresh type 1 is handled, and only when the event's filter id equals this
                // tab's type, so tabs sharing the bus ignore each other's toggles.
                if (matchFilterSingleEvent.getIsRefreshType() == 1) {
                    if (matchFilterSingleEvent.getFitlerId() == matchFilterSubVM.getTabType()) {
                        matchFilterSubVM.selectedFilter(matchFilterSingleEvent.isSelected(), matchFilterSingleEvent.getId(), matchFilterSingleEvent.getSize());
                        adapter.notifyDataSetChanged();
                        sendEvent();
                    }
                }

            }
        });
    }

    @Override
    public void initVM() {
        matchFilterSubVM = getViewModel(MatchFilterSubVM.class);
    }

    @Override
    public void restoreSelect() {

    }

    @Override
    protected void observeEvent() {
        // Result of the main-filter request; it is parsed with parserMain, while the second
        // observer below handles the sub-filter result with parserSub.
        matchFilterSubVM.matchEventFilterResult.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                List<MatchFilterDataTitleListBean> dataTitleListBeans = matchFilterSubVM.parserMain(data);
                if (dataTitleListBeans != null && !dataTitleListBeans.isEmpty()) {
                    showPageContent(dataTitleListBeans);
                } else {
                    // Parses as (tag non-null and Boolean) ? tag : false, so only a Boolean TRUE
                    // tag shows the empty state and posts counts; a null tag, a String tag or
                    // FALSE does nothing.
                    if (getTag() != null && (getTag() instanceof Boolean) ? ((Boolean) getTag()) : false) {
                        showEmpty();
                        sendEvent();
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Same tag check as above: failures show the error view only for a fragment tagged
                // with Boolean TRUE.
                if (getTag() != null && (getTag() instanceof Boolean) ? ((Boolean) getTag()) : false) {
                    showError();
                    sendEvent();
                }

            }
        });

        matchFilterSubVM.matchEventFilterResult2.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                // Same handling as the main result, but the response goes through parserSub.
                List<MatchFilterDataTitleListBean> dataTitleListBeans = matchFilterSubVM.parserSub(data);
                if (dataTitleListBeans != null && !dataTitleListBeans.isEmpty()) {
                    showPageContent(dataTitleListBeans);
                } else {
                    if (getTag() != null && (getTag() instanceof Boolean) ? ((Boolean) getTag()) : false) {
                        showEmpty();
                        sendEvent();
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (getTag() != null && (getTag() instanceof Boolean) ? ((Boolean) getTag()) : false) {
                    showError();
                    sendEvent();
                }

            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }

    @Override
    protected void initView() {
        // Missing keys fall back to today's date, filter type 1, status 0, tab id 0 and the name
        // "完整"; the key "fitlerName" is spelled to match getInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchFilterSubVM.setDate(bundle.getString("date", TimeUtils.getToday()));
            matchFilterSubVM.setFilterType(bundle.getInt("filterType", 1));
            matchFilterSubVM.setStatus(bundle.getInt("status", 0));
            matchFilterSubVM.setTabType(bundle.getInt("filterId", 0));
            matchFilterSubVM.setName(bundle.getString("fitlerName", "完整"));
        }

        // For a main-filter tab the id from the arguments is replaced by the main id that
        // MatchFilterConstants derives from the filter type.
        if (isMainFilter()) {
            matchFilterSubVM.setTabType(MatchFilterConstants.getMainFilterId(matchFilterSubVM.getFilterType()));
        }

        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);


        sideBar = (SideIndexBar) findView(R.id.matchEventFilterSideBar);

        sideBarOverlay = (TextView) findView(R.id.tvMatchFilterSideBarOverlay);


        initRefreshView();
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        setSmartLayoutAttrs();
        // Built after the tab-type override above, so the adapter sees the final tab type together
        // with the column count from getItemColumns.
        adapter = new MatchFilterSubAdapter(this.getContext(), matchFilterSubVM.getTabType(), getItemColumns(matchFilterSubVM.getFilterType()), matchFilterSubVM.getFilterType());
        recyclerView.setAdapter(adapter);


    }


    /**
     * Every flag comes from the overridable is* methods below, all false here, which leaves
     * refresh, load-more and bounce switched off.
     */
    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        smartRefreshLayout.setEnableLoadMore(isEnableLoadMore());
        smartRefreshLayout.setEnableRefresh(isEnableRefresh());
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        // A subclass that enables over-scroll drag also gets pure scroll mode, overriding the
        // earlier setEnablePureScrollMode value.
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
        // Touching an index scrolls that item to the top (offset 0); the scroll listener below
        // feeds the first visible position back so the bar follows manual scrolling.
        sideBar
                .setOverlayTextView(sideBarOverlay)
                .setOnIndexChangedListener((index, position) -> scrollToPositionWithOffset(position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                sideBar.setScrollPosition(firstVisibleItemPosition);
            }
        });

        // A reset broadcast carrying true restores the selection; false is ignored.
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isClear) {
                if (isClear) {
                    returnSelected();
                }
            }
        });
    }

    /**
     * Lets the view model rebuild selection over every adapter item, then redraws and posts the
     * updated counts.
     */
    private void returnSelected() {
        if (adapter != null) {
            matchFilterSubVM.reSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            // The cast holds because initView installs a LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Decided by MatchFilterConstants from the current tab type, so the result depends on initView
     * having already set it.
     */
    private boolean isMainFilter() {
        return MatchFilterConstants.isMainFilterId(matchFilterSubVM.getTabType());
    }

    @Override
    protected void initData() {
        // The loading view stays until showPageContent hides it; the empty and error paths replace
        // it only when the tag check passes.
        showPageLoading();
        if (isMainFilter()) {
            matchFilterSubVM.loadMatchesByMain(true);
        } else {
            matchFilterSubVM.loadMatchesByFilterId(true);
        }
    }


    /**
     * Main tabs show the side bar and give the list an 18dp right margin to leave room for it;
     * other tabs reset all margins to 0 without changing the bar's visibility.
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

    /**
     * Hides loading, rebuilds the index labels, sizes the layout for the side bar, fills the
     * adapter and then posts counts, so listeners see the counts for the new list.
     */
    public void showPageContent(List<MatchFilterDataTitleListBean> dataTitleListBeans) {
        hidePageLoading();
        // Both collections are cleared first so a repeated load replaces rather than appends.
        mIndexItems.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean dataTitleListBean : dataTitleListBeans) {
            // A group titled "热门" is labelled "热" in the side bar; every other group uses its own
            // title.
            if ("热门".equals(dataTitleListBean.getTitle())) {
                mIndexItems.add("热");
            } else {
                mIndexItems.add(dataTitleListBean.getTitle());
            }
        }
        getSideBarVisibility();
        sideBar.setIndexItems(mIndexItems);
        sideBar.postInvalidate();
        adapter.addAll(dataTitleListBeans);
        restoreSelect();

        isFirst = true;
        sendEvent();

    }

    /**
     * Posts selected count, unselected count, 0, tab type and the parent fragment's hash code,
     * which ties the event to one parent; nothing is posted when this fragment has no parent.
     */
    public void sendEvent() {
        if (getParentFragment() != null) {
            LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                    .post(new MatchFilterEvent(matchFilterSubVM.getSelectedCount(), matchFilterSubVM.unSelectedCount(), 0, matchFilterSubVM.getTabType(), getParentFragment().hashCode()));
        }

    }

    /**
     * Reposts the current counts without fetching data.
     */
    public void reload() {
        sendEvent();
    }


    @Override
    public void allSelect() {
        if (adapter != null) {
            // The view model marks every adapter item selected; the adapter is then redrawn and
            // the counts posted.
            matchFilterSubVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void invertSelect() {
        if (adapter != null) {
            // Delegates to the view model's unSelected over all adapter items, then redraws and
            // posts counts like allSelect.
            matchFilterSubVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void saveFilters() {
        // A null config from the view model means nothing is posted; otherwise the same object,
        // tagged with the sport type converted from the filter type, is posted on both keys.
        MatchFilterConfig matchFilterConfig = matchFilterSubVM.saveFilters();
        if (matchFilterConfig != null) {
            MatchEventFilterLeagueConfig matchEventFilterLeagueConfig = new MatchEventFilterLeagueConfig(matchFilterConfig, MatchFilterConstants.covert2SportType(matchFilterSubVM.getFilterType()));
            LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).post(matchEventFilterLeagueConfig);
            LiveEventBus.get("KEY_MATCH_EVENT_FILTER_LEAGUE_CONFIG", MatchEventFilterLeagueConfig.class).post(matchEventFilterLeagueConfig);
        }


    }

    @Override
    public void feedbackCount() {
        sendEvent();
    }


    /**
     * Stores the arguments under the keys initView reads; the boolean goes under "wordType".
     */
    public static MatchFilterSubFragment getInstance(int filterType, int id, int status, String date, String fitlerName, boolean refresh) {
        MatchFilterSubFragment matchFilterSubFragment = new MatchFilterSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterId", id);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", refresh);
        bundle.putString("fitlerName", fitlerName);
        matchFilterSubFragment.setArguments(bundle);
        return matchFilterSubFragment;
    }

    /**
     * Filter types 5 and 6 use 1 column and all others 3, e.g. type 5 gives 1 and type 1 gives 3.
     */
    private int getItemColumns(int filterType) {
        return filterType == 6 || filterType == 5 ? 1 : 3;
    }


    /**
     * These switches are all false here; subclasses may override them before setSmartLayoutAttrs
     * reads them in initView.
     */
    protected boolean isEnableAutoLoadMore() {
        return false;
    }

    protected boolean isEnableLoadMore() {
        return false;
    }

    protected boolean isEnableOverScrollBounce() {
        return false;
    }

    protected boolean isEnablePureScrollMode() {
        return false;
    }

    protected boolean isEnableOverScrollDrag() {
        return false;
    }

    protected boolean isEnableRefresh() {
        return false;
    }
}
