/*
 * Shows a list of over/under odds filter rows, lets the user select rows, and reports the
 * selection counts to other screens over LiveEventBus. initData shows a loading state and asks
 * MatchOddsDxFilterVM to load; the result LiveData watched in observeEvent either fills
 * MatchFilterOddsAdapter through showPageContent or shows the empty or error state. Selection
 * state lives in the view model and the adapter only redraws it. Every change (a single toggle,
 * select all, invert, or a settings reload) ends in sendEvent, which posts the current counts. The
 * view model must exist before initView and the event handlers run, because each of them calls it
 * directly.
 */
package com.dq17.ballworld.score.ui.match.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.MatchFilterEvent;
import com.dq17.ballworld.score.common.event.MatchFilterSingleEvent;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.component.widget.sideBar.SideIndexBar;
import com.dq17.ballworld.score.ui.match.filter.adapter.MatchFilterOddsAdapter;
import com.dq17.ballworld.score.ui.match.filter.vm.MatchOddsDxFilterVM;
import com.dq17.ballworld.score.ui.match.score.football.ScoreFootballSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchFilterOddsTitleListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 大小球
 */
public class MatchOddsDxFilterFragment extends BaseMatchFilterFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private SideIndexBar sideBar;
    private TextView sideBarOverlay;
    /**
     * Side-bar index labels, one per loaded title, where the "热门" title is shortened to "热".
     */
    private ArrayList<String> mIndexItems = new ArrayList<String>();

    private MatchOddsDxFilterVM matchOddsDxFilterVM;
    private MatchFilterOddsAdapter adapter;
    /**
     * Tells the user which company's opening odds the values use; the text is set in initView and
     * again when the settings event arrives.
     */
    private TextView odds_prompt;
    private boolean isFirst = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is tied to this fragment's lifecycle. It calls the view model and the
        // adapter, so it relies on initVM and initView having run before any event arrives.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, matchFilterOddsEvent -> {
            int isRefreshType = matchFilterOddsEvent.getIsRefreshType();
            String itemId = matchFilterOddsEvent.getId();
            int itemSize = matchFilterOddsEvent.getSize();
            boolean selected = matchFilterOddsEvent.isSelected();
            // Refresh types 1 to 3 are ignored. Only type 4 toggles an item (by id and size) in
            // the view model, redraws the list so the new state shows, and broadcasts the new
            // counts.
            switch (isRefreshType) {
                case 1:
                case 2:
                case 3:
                    break;
                case 4:
                    matchOddsDxFilterVM.selectedFilter(selected, itemId, itemSize);
                    adapter.notifyDataSetChanged();
                    sendEvent();
                    break;
            }
        });
    }

    @Override
    public void initVM() {
        matchOddsDxFilterVM = this.getViewModel(MatchOddsDxFilterVM.class);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchOddsDxFilterVM.filterOddsAllBeanResult.observe(this, new LiveDataObserver<FilterOddsAllBean>() {

            @Override
            public void onSuccess(FilterOddsAllBean data) {
                // parserMain turns the raw response into titled groups; a null or empty result
                // goes to the empty branch instead of the list.
                List<MatchFilterOddsTitleListBean> matchFilterOddsTitleListBeans = matchOddsDxFilterVM.parserMain(data);
                if (matchFilterOddsTitleListBeans == null || matchFilterOddsTitleListBeans.isEmpty()) {
                    // The empty state and the count broadcast happen only when the fragment's tag
                    // is the Boolean true. A missing tag or a tag of any other type counts as
                    // false, so nothing is shown or sent.
                    boolean wordType = getTag() != null && getTag() instanceof Boolean ? (boolean) getTag() : false;
                    if (wordType) {
                        showEmpty();
                        sendEvent();
                    }
                } else {
                    showPageContent(matchFilterOddsTitleListBeans);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Same tag rule as the success path: the error view and the count broadcast happen
                // only for a Boolean true tag.
                boolean wordType = getTag() != null && getTag() instanceof Boolean ? (boolean) getTag() : false;
                if (wordType) {
                    showError();
                    sendEvent();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_list_new;
    }


    @Override
    protected void initView() {
        // Missing arguments fall back to today's date, filter type 1 and status 0. With no Bundle
        // at all, the view model keeps whatever it already had.
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchOddsDxFilterVM.setDate(arguments.getString("date", TimeUtils.getToday()));
            matchOddsDxFilterVM.setFilterType(arguments.getInt("filterType", 1));
            matchOddsDxFilterVM.setStatus(arguments.getInt("status", 0));
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideBar = findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);
        odds_prompt = findView(R.id.odds_prompt);
        ViewGroup mLayoutSetOdd = findView(R.id.layout_set_odd);
        String oddType ="f_odd_company_name_dx";
        // The company name is read from preferences under the same key that the settings screen is
        // told to edit below, and "BET365" is used when nothing is stored.
        String oddCompanyName = SpUtil.getString(oddType, "BET365");
        odds_prompt.setText("根据您的设置，指数以"+oddCompanyName+"初盘为准");
        mLayoutSetOdd.setVisibility(View.VISIBLE);
        mLayoutSetOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Opens the football settings screen with the over/under odds key and the
                    // setOdd flag. The prompt updates later through the settings event handled in
                    // bindEvent, not on return from this activity.
                    Intent intent = new Intent(activity, ScoreFootballSetActivity.class);
                    intent.putExtra("oddType", "f_odd_company_name_dx");
                    intent.putExtra("setOdd", true);
                    activity.startActivity(intent);
                }

            }
        });

        initRefreshView();

        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            // A LinearLayoutManager is required, because the scroll listener and
            // scrollToPositionWithOffset both cast the layout manager to that type.
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        setSmartLayoutAttrs();
        // The adapter is created here, so allSelect, invertSelect and saveFilters guard against a
        // null adapter in case they are called before initView.
        adapter = new MatchFilterOddsAdapter(getContext(), 4);
        recyclerView.setAdapter(adapter);
    }

    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());//是否启用列表惯性滑动到底部时自动加载更多
        enableLoadMore(false);
        enableRefresh(false);
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());//是否启用越界回弹
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());//是否启用纯滚动模式
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());//是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        // Every hook in this class returns false, so pure scroll mode is forced on here only if a
        // subclass enables over-scroll drag.
        if (isEnableOverScrollDrag()) {
            smartRefreshLayout.setEnablePureScrollMode(true);
        }
    }

    protected boolean isEnableAutoLoadMore() {
        return false;
    }

    protected boolean isEnableRefresh() {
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

        sideBar.setOverlayTextView(sideBarOverlay);
        // Picking a side-bar entry scrolls its section index to the top of the list with zero
        // offset.
        sideBar.setOnIndexChangedListener((sectionTitle, sectionIndex) -> {
            scrollToPositionWithOffset(sectionIndex);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the side bar in step with the list by passing it the first visible adapter
                // position after each scroll. requireNonNull throws if no layout manager is set.
                LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                sideBar.setScrollPosition(firstVisibleItemPosition);
            }
        });

        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> {
                    // Only a company change triggers this. The prompt re-reads the stored name,
                    // and the filter list is reloaded so the rows reflect the new company.
                    if ("f_odd_company_id".equals(event.getKeyType())) {
                        String oddCompanyName = SpUtil.getString("f_odd_company_name_dx", "BET365");
                        odds_prompt.setText("根据您的设置，指数以"+oddCompanyName+"初盘为准");
                        //刷新数据
                        matchOddsDxFilterVM.loadOddsFilter(true);
                    }
                });

    }


    protected void scrollToPositionWithOffset(int position) {
        if (recyclerView != null) {
            // Offset 0 aligns the target row with the top edge instead of just bringing it into
            // view.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    @Override
    protected void initData() {
        showPageLoading();
        matchOddsDxFilterVM.loadOddsFilter(true);
    }


    public void getSideBarVisibility() {
        // isMainFilter always returns false here, so the side bar's visibility is left unchanged
        // and the list's right margin is reset to 0. The 18dp margin that leaves room for the side
        // bar is applied only when the main-filter branch is taken.
        if (isMainFilter()) {
            sideBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, ViewUtils.dp2px(18), 0);
            smartRefreshLayout.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            smartRefreshLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void restoreSelect() {

    }


    public void showPageContent(List<MatchFilterOddsTitleListBean> data) {
        hidePageLoading();
        // Clearing first means each load replaces the rows rather than adding to them.
        adapter.clear();
        if (data != null) {
            for (MatchFilterOddsTitleListBean matchFilterOddsTitleListBean : data) {
                if ("热门".equals(matchFilterOddsTitleListBean.getTitle())) {
                    mIndexItems.add("热");
                } else {
                    mIndexItems.add(matchFilterOddsTitleListBean.getTitle());
                }

            }
        }
        adapter.addAll(data);

        // Re-applies any saved selection, which is empty here, then broadcasts counts so listeners
        // match the freshly loaded list.
        restoreSelect();
        isFirst = true;

        sendEvent();
    }

    public void sendEvent() {
        Logan.e4("大小球数量 = " + matchOddsDxFilterVM.getSelectedCount());
        // The event carries the selected and unselected counts from the view model. Passing this
        // fragment's hashCode lets a receiver tell which fragment instance sent it.
        LiveEventBus.get("KEY_MATCH_FILTER",
                MatchFilterEvent.class).post(new MatchFilterEvent(matchOddsDxFilterVM.getSelectedCount(),
                matchOddsDxFilterVM.unSelectedCount(), 2,
                0, this.hashCode()));
    }

    @Override
    public void allSelect() {
        MatchFilterOddsAdapter filterOddsAdapter = adapter;
        if (adapter != null) {
            // The view model marks every row in the adapter's data as selected. The adapter is
            // then redrawn and the new counts are posted.
            matchOddsDxFilterVM.allSelected(filterOddsAdapter.getAllData());
            filterOddsAdapter.notifyDataSetChanged();
            sendEvent();
        }

    }

    @Override
    public void invertSelect() {
        MatchFilterOddsAdapter filterOddsAdapter = adapter;
        if (adapter != null) {
            // The view model's unSelected pass over all rows is used for the invert action. The
            // adapter is then redrawn and the counts are re-sent.
            matchOddsDxFilterVM.unSelected(filterOddsAdapter.getAllData());
            filterOddsAdapter.notifyDataSetChanged();
            sendEvent();
        }
    }


    @Override
    public void saveFilters() {
        MatchFilterOddsAdapter filterOddsAdapter = adapter;
        if (adapter != null) {
            // The view model builds a config from the current rows. When it returns null, nothing
            // is posted; otherwise the config is sent with the sport type converted from the
            // filter type.
            MatchFilterConfig matchFilterConfig = matchOddsDxFilterVM.saveFilters(filterOddsAdapter.getAllData());
            if (matchFilterConfig != null) {
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds",//过滤配置
                        MatchEventFilterLeagueConfig.class).post(new MatchEventFilterLeagueConfig(matchFilterConfig, MatchFilterConstants.covert2SportType(matchOddsDxFilterVM.getFilterType())));
            }
        }
    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    public void feedbackCount() {
        sendEvent();
    }

    /**
     * The sport value is stored as "filterType" and the type value as "status", the keys initView
     * reads. "wordType" is stored too, but the empty and error checks read the fragment tag
     * instead.
     */
    public static MatchOddsDxFilterFragment getInstance(int sport, int type, String date, boolean wordType) {
        MatchOddsDxFilterFragment filterOddsFragment = new MatchOddsDxFilterFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("filterType", sport);
        args.putInt("status", type);
        args.putBoolean("wordType", wordType);
        filterOddsFragment.setArguments(args);
        return filterOddsFragment;
    }

    private int getItemColumns(int filterType) {
        // Filter types 5 and 6 give one column and every other type gives three; for example, type
        // 1 returns 3.
        if (filterType == 6 || filterType == 5) {
            return 1;
        } else {
            return 3;
        }
    }

    private boolean isMainFilter() {
        return false;
    }


}
