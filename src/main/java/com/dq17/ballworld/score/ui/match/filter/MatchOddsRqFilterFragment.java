/*
 * Shows a list of odds filter groups, lets the user select or clear them, and reports selection
 * counts to other screens over LiveEventBus. initView copies the fragment arguments into the view
 * model and builds the adapter, and initData starts the load. The observer in observeEvent parses
 * the result into title groups and fills the adapter through showPageContent. Selection changes go
 * through the view model, then the adapter is redrawn and sendEvent posts the new counts. These
 * changes come from the bus handler in onCreate, allSelect and invertSelect. saveFilters turns the
 * current data into a config and posts it.
 */
package com.dq17.ballworld.score.ui.match.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.MatchFilterEvent;
import com.dq17.ballworld.score.common.event.MatchFilterSingleEvent;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.component.widget.sideBar.SideIndexBar;
import com.dq17.ballworld.score.ui.match.filter.adapter.MatchFilterOddsAdapter;
import com.dq17.ballworld.score.ui.match.filter.vm.MatchOddsRqFilterVM;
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

public class MatchOddsRqFilterFragment extends BaseMatchFilterFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private SideIndexBar sideBar;
    private TextView sideBarOverlay;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private MatchOddsRqFilterVM matchOddsRqFilterVM;
    private MatchFilterOddsAdapter adapter;
    /**
     * Index labels for the side bar, appended in showPageContent from each group title, with the
     * title "热门" shortened to "热".
     */
    private ArrayList<String> mIndexItems = new ArrayList<>();

    private TextView odds_prompt;
    /**
     * Set to true once a non-empty list has been shown through showPageContent.
     */
    private boolean isFirst=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles only events whose refresh type is 5, the same value passed to the adapter
        // constructor. The handler uses the view model and the adapter, so they must be set in
        // initVM and initView before an event is delivered.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, event -> {
            if(event.getIsRefreshType()==5){
                matchOddsRqFilterVM.selectedFilter(event.isSelected(),event.getId(),event.getSize());
                adapter.notifyDataSetChanged();
                sendEvent();
            }
        });
    }

    @Override
    public void initVM() {
        matchOddsRqFilterVM = getViewModel(MatchOddsRqFilterVM.class);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchOddsRqFilterVM.filterOddsAllBeanResult.observe(this, new LiveDataObserver<FilterOddsAllBean>() {
            @Override
            public void onSuccess(FilterOddsAllBean filterOddsAllBean) {
                // The view model turns the raw result into title groups. A null or empty list
                // counts as no data.
                List<MatchFilterOddsTitleListBean> s1 = matchOddsRqFilterVM.parserMain(filterOddsAllBean);
                if (s1 == null || s1.isEmpty()) {
                    //空数据
                    boolean isPicker = false;
                    // The empty state and the count event are used only when the fragment tag is a
                    // Boolean true. Otherwise the loading state is left as it is.
                    if (getTag() != null && getTag() instanceof Boolean) {
                        isPicker = (boolean) getTag();
                    }
                    if(isPicker){
                        showEmpty();
                        sendEvent();
                    }
                }else{
                    showPageContent(s1);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                boolean isPicker = false;
                if (getTag() != null && getTag() instanceof Boolean) {
                    isPicker = (boolean) getTag();
                }
                if(isPicker){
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
        Bundle bundle = getArguments();
        // Without arguments the view model keeps its own values. With arguments, missing keys fall
        // back to today's date, filter type 1 and status 0.
        if (bundle != null) {
            matchOddsRqFilterVM.setDate(bundle.getString("date", TimeUtils.getToday()));
            matchOddsRqFilterVM.setFilterType(bundle.getInt("filterType", 1));
            matchOddsRqFilterVM.setStatus(bundle.getInt("status", 0));
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideBar = findView(R.id.matchEventFilterSideBar);
        sideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);
        odds_prompt = findView(R.id.odds_prompt);
        ViewGroup mLayoutSetOdd = findView(R.id.layout_set_odd);

        // The prompt names the odds company saved under the key for this filter, or the default
        // written here when nothing is saved.
        String oddCompanyNameRq = SpUtil.getString("f_odd_company_name_rq", "BET365");
        odds_prompt.setText("根据您的设置，指数以" + oddCompanyNameRq + "初盘为准");
        mLayoutSetOdd.setVisibility(View.VISIBLE);
        // Opens the football settings screen, telling it which preference key to edit. The null
        // check covers clicks that arrive after the fragment has been detached from its activity.
        mLayoutSetOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, ScoreFootballSetActivity.class);
                    intent.putExtra("oddType", "f_odd_company_name_rq");
                    intent.putExtra("setOdd", true);
                    activity.startActivity(intent);
                }
            }
        });

        initRefreshView();
        // getRecyclerView returns the field that was just looked up, so this guard only skips
        // setup when the layout lacks that view.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        setSmartLayoutAttrs();

        // Every adapter item is rebuilt from the parsed groups in showPageContent.
        adapter = new MatchFilterOddsAdapter(getContext(), 5);
        recyclerView.setAdapter(adapter);
    }

    private int getItemColumns(int sportType) {
        // Sport types 5 and 6 get one column and every other type gets three.
        if (sportType == 6 || sportType == 5) {
            return 1;
        }
        return 3;
    }


    /**
     * Fixed at false, so getSideBarVisibility always takes the branch that clears the list
     * margins.
     */
    private boolean isMainFilter() {
        return false;
    }

    /**
     * Every hook in this class returns false, so auto load more, refresh, load more, bounce and
     * over-scroll drag are all off. Pure scroll mode is then forced on only when over-scroll drag
     * is enabled. That later call overrides the value set a few lines earlier.
     */
    private void setSmartLayoutAttrs() {
        smartRefreshLayout.setEnableAutoLoadMore(isEnableAutoLoadMore());
        enableLoadMore(false);
        enableRefresh(false);
        smartRefreshLayout.setEnableOverScrollBounce(isEnableOverScrollBounce());
        smartRefreshLayout.setEnablePureScrollMode(isEnablePureScrollMode());
        smartRefreshLayout.setEnableOverScrollDrag(isEnableOverScrollDrag());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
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
        // Picking a side bar entry scrolls that list position to the top with no offset. The
        // scroll listener below feeds the first visible position back to the bar so the two stay
        // in step.
        sideBar.setOverlayTextView(sideBarOverlay).setOnIndexChangedListener((s, position) -> scrollToPositionWithOffset(position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast depends on the LinearLayoutManager set in initView.
                int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                sideBar.setScrollPosition(index);
            }
        });
        // Reacts only to the settings event with the company id key. It reads the company name
        // from a different key, rewrites the prompt and forces a reload, whose result comes back
        // through observeEvent.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent settingEvent) {
                if ("f_odd_company_id".equals(settingEvent.getKeyType())) {
                    String oddCompanyNameRq = SpUtil.getString("f_odd_company_name_rq", "BET365");
                    odds_prompt.setText("根据您的设置，指数以" + oddCompanyNameRq + "初盘为准");
                    matchOddsRqFilterVM.loadOddsFilter(true);
                }
            }
        });
    }

    /**
     * The null check covers calls made before initView has found the list.
     */
    protected void scrollToPositionWithOffset(int i) {
        if (recyclerView != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
        }
    }


    @Override
    public void restoreSelect(){

    }

    @Override
    protected void initData() {
        // The loading state stays up until showPageContent calls hidePageLoading, or until the
        // empty or error state is shown.
        showPageLoading();
        matchOddsRqFilterVM.loadOddsFilter(true);
    }

    public void getSideBarVisibility() {
        // With isMainFilter false, the side bar visibility is left untouched here and the list's
        // right margin is reset to 0 instead of 18 dp.
        if (isMainFilter()) {
            sideBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            lp.setMargins(0, 0, ViewUtils.dp2px(18), 0);
            smartRefreshLayout.setLayoutParams(lp);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            smartRefreshLayout.setLayoutParams(lp);
        }
    }

    public void showPageContent(List<MatchFilterOddsTitleListBean> list) {
        hidePageLoading();
        // The adapter is cleared before the new groups are added. mIndexItems is only appended to
        // here.
        adapter.clear();
        if (list != null) {
            for (MatchFilterOddsTitleListBean item : list) {
                // Example: the titles "热门", "A", "B" give the index entries "热", "A", "B".
                if ("热门".equals(item.getTitle())) {
                    mIndexItems.add("热");
                } else {
                    mIndexItems.add(item.getTitle());
                }

            }
        }
        adapter.addAll(list);
        restoreSelect();

        // Counts are posted after the data is in the adapter, so listeners see the selection that
        // restoreSelect leaves.
        isFirst=true;
        sendEvent();
    }

    /**
     * The bundle keys must match the ones read in initView.
     */
    public static MatchOddsRqFilterFragment getInstance(int filterType, int status, String date, boolean wordType) {
        MatchOddsRqFilterFragment fragment = new MatchOddsRqFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", wordType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processClick(View v) {

    }

    protected boolean isEnableAutoLoadMore() {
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

    protected boolean isEnableLoadMore() {
        return false;
    }

    public void sendEvent(){
        // Logs the selected count under a label meaning "handicap count".
        Logan.e4("让球数量 = "+matchOddsRqFilterVM.getSelectedCount());
        // The event carries the selected count, the unselected count, the constants 1 and 0, and
        // this instance's hashCode, which tells senders apart when several filter fragments post
        // on the same key.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(matchOddsRqFilterVM.getSelectedCount(),matchOddsRqFilterVM.unSelectedCount(),1, 0, MatchOddsRqFilterFragment.this.hashCode()));
    }

    @Override
    public void allSelect() {
        // The adapter is null until initView runs, so calls made earlier do nothing.
        if (adapter != null) {
            matchOddsRqFilterVM.allSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }
    @Override
    public void invertSelect() {
        if (adapter != null) {
            // Passes every adapter item to the view model's unSelected, then redraws and re-posts
            // the counts.
            matchOddsRqFilterVM.unSelected(adapter.getAllData());
            adapter.notifyDataSetChanged();
            sendEvent();
        }
    }

    @Override
    public void saveFilters() {
        if (adapter != null) {
            // The view model builds the config from all loaded groups. Nothing is posted when it
            // returns null. The sport type is converted from the stored filter type.
            MatchFilterConfig config = matchOddsRqFilterVM.saveFilters(adapter.getAllData());
            if(config!=null){
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class).post(new MatchEventFilterLeagueConfig(config, MatchFilterConstants.covert2SportType(matchOddsRqFilterVM.getFilterType())));
            }
        }
    }

    @Override
    public void feedbackCount() {
        // Re-posts the current counts without changing any selection.
        sendEvent();
    }
}
