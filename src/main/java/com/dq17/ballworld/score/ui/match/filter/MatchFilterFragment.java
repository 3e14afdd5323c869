/*
 * Hosts the match filter tabs in a ViewPager, one MatchFilterSubFragment per tab. It loads tab
 * configs through the view model, or uses none when the sport type needs no tabs. It then drops
 * tabs by sport type and config switches and puts an "all" tab first. Outside commands (all,
 * invert, restore, save, count) go to filterSubFragment, the sub fragment of the current page. A
 * page change sets the view model's tab type, reloads that sub fragment and posts a reset on
 * "KEY_MATCH_FILTER_RESET". Empty or failed loads show the placeholder and post an all-zero count
 * event.
 */
package com.dq17.ballworld.score.ui.match.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.MatchFilterEvent;
import com.dq17.ballworld.score.ui.match.filter.vm.MatchFilterVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.FilterConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchFilterFragment extends BaseMatchFilterFragment {
    private SlidingTabLayout tabLayout;
    private FrameLayout tablayoutParent;
    private ViewPager viewPager;
    private BaseFragmentStateAdapter adapter;
    private ArrayList<MatchFilterSubFragment> fragments = new ArrayList<>();
    private MatchFilterVM matchFilterVM;
    /**
     * Id of the tab to open first. It defaults to 9, is replaced by the "filterId" argument, and
     * is forced back to 9 for filter type 1.
     */
    private int specifyFilterId = 9;//指定页签id
    /**
     * The sub fragment of the current page; while it is null, the selection commands below do
     * nothing.
     */
    public MatchFilterSubFragment filterSubFragment = null;

    private PlaceholderView placeholder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_new;
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchFilterVM = getViewModel(MatchFilterVM.class);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchFilterVM.filterConfigResult.observe(this, new LiveDataObserver<List<FilterConfig>>() {

            @Override
            public void onSuccess(List<FilterConfig> list) {
                if (list == null || list.isEmpty()) {
                    showEmpty();
                    // The tag is used as the event's last field only when it is an Integer;
                    // otherwise 0 is sent.
                    int filterType = getTag() != null && getTag() instanceof Integer ? (int) getTag() : 0;
                    LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                            .post(new MatchFilterEvent(0, 0, 0, 0, filterType));
                    // post Eventbus
                } else {
                    showPageContent(list);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                showError();
                int filterType = getTag() != null && getTag() instanceof Integer ? (int) getTag() : 0;
                LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                        .post(new MatchFilterEvent(0, 0, 0, 0, filterType));
                // post Eventbus
            }
        });
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchFilterVM.setDate(bundle.getString("date", TimeUtils.getToday()));
            matchFilterVM.setFilterType(bundle.getInt("filterType", 1));
            matchFilterVM.setStatus(bundle.getInt("status", 0));
            specifyFilterId = bundle.getInt("filterId", 0);

            // For filter type 1 the argument is ignored and tab id 9 is always preselected.
            if (1 == matchFilterVM.getFilterType()) {
                specifyFilterId = 9;
            }
        }
        tabLayout = findView(R.id.tabLayout);
        tablayoutParent = findView(R.id.tablayoutParent);
        viewPager = findView(R.id.viewPager);
        placeholder = findView(R.id.placeholder);

        if (tablayoutParent != null) {
            // Filter types 5 and 6 hide the tab bar container.
            if (5 == matchFilterVM.getFilterType()
                    || 6 == matchFilterVM.getFilterType()) {
                tablayoutParent.setVisibility(View.GONE);
            }else{
                tablayoutParent.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isMainFilter() {
        return MatchFilterConstants.isMainFilterId(matchFilterVM.getTabType());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public int getFitlerId() {
        return matchFilterVM.getTabType();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                // The bound check guards against positions beyond the sub fragments that have been
                // built; the reset below is posted either way.
                if (currentPosition < fragments.size()) {
                    filterSubFragment = fragments.get(currentPosition);
                    matchFilterVM.setTabType(filterSubFragment.matchFilterSubVM.getTabType());
                    filterSubFragment.reload();
                }
                LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).post(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();

        // Sport types that need no tabs skip loading and get only the "all" tab, built from an
        // empty list.
        if (MatchFilterConstants.isNeedTabs(matchFilterVM.getFilterType())) {
            matchFilterVM.loadTabs(hashCode());
        }else{
            tabLayout.setVisibility(View.GONE);
            showPageContent(new ArrayList<FilterConfig>());
        }
    }

    public void showPageContent(List<FilterConfig> list) {
        hidePageLoading();

        // Removal runs through the iterator so entries can be dropped mid-loop. Any exception is
        // printed, and the tabs left at that point are still used.
        try {
            if (list != null && !list.isEmpty()) {
                Iterator<FilterConfig> iterator = list.iterator();
                while (iterator.hasNext()) {
                    FilterConfig filterConfig = iterator.next();
                    if(filterConfig != null && !TextUtils.isEmpty(filterConfig.name)){
                        String filterConfigName = filterConfig.name;
                        // For filter type 1, the first two listed names stay only when their
                        // football config switch is on, and the last two are always removed.
                        if (1 == matchFilterVM.getFilterType()) {
                            //定义特殊过滤菜单，满足条件的页签会显示，其他不显示
                            if ("竞彩".equals(filterConfigName)) {
                                if (!MatchFootballConfig.isShowMatchFilterJc()) {
                                    iterator.remove();
                                }
                            } else if ("北单".equals(filterConfigName)) {
                                if (!MatchFootballConfig.isShowMatchFilterBd()) {
                                    iterator.remove();
                                }
                            } else if ("足彩".equals(filterConfigName)) {
                                iterator.remove();//默认屏蔽
                            } else if ("五大联赛".equals(filterConfigName)) {
                                iterator.remove();
                            }
                        } else if (3 == matchFilterVM.getFilterType()) {
                            if ("竞彩".equals(filterConfigName)) {
                                if (!MatchBasketballConfig.isShowMatchFilterJc()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The list must not be null at this point. The "all" tab with id 0 is always inserted at
        // position 0, so it is always present.
        list.add(0, new FilterConfig(0, "全部", 99, 1));

        ArrayList<String> titles = new ArrayList<>(list.size());
        ArrayList<Fragment> fragments = new ArrayList<>(list.size());
        int count = 0;
        int specifyPosition = 0;
        for (FilterConfig filterConfig : list) {
            titles.add(filterConfig.name);
            // Id 401 is renamed to 9 so that such a tab matches the default preselect id. For
            // example, with tabs all(0) and X(401) and specifyFilterId 9, X gets id 9 and
            // specifyPosition becomes 1.
            if (filterConfig.id == 401) {
                filterConfig.id = 9;
            }

            int filterType = matchFilterVM.getFilterType();
            String titleBarExtraTitle = filterConfig.name;
            // The extra title gets a sport prefix for the "all" tab, and for football also for the
            // hot tab; other tabs keep their own name.
            if (1 == filterType) {
                if ("全部".equals(filterConfig.name)) {
                    titleBarExtraTitle = "足球-全部";
                } else if ("热门".equals(filterConfig.name)) {
                    titleBarExtraTitle = "足球-热门";
                }
            } else if (3 == filterType) {
                if ("全部".equals(filterConfig.name)) {
                    titleBarExtraTitle = "篮球-全部";
                }
            } else if (5 == filterType) {
                if ("全部".equals(filterConfig.name)) {
                    titleBarExtraTitle = "网球-全部";
                }
            } else if (6 == filterType) {
                if ("全部".equals(filterConfig.name)) {
                    titleBarExtraTitle = "棒球-全部";
                }
            }

            // The last argument is true only for the "all" tab, whose id is 0.
            MatchFilterSubFragment matchFilterSubFragment = MatchFilterSubFragment.getInstance(filterType, filterConfig.id,
                    matchFilterVM.getStatus(), matchFilterVM.getDate(), titleBarExtraTitle, filterConfig.id == 0);

            fragments.add(matchFilterSubFragment);
            this.fragments.add(matchFilterSubFragment);

            if (specifyFilterId == filterConfig.id) {
                specifyPosition = count;
            }

            count++;
        }

        // Position 0 means either that no tab matched or that the "all" tab did. In both cases the
        // tab type falls back to the main filter id for this sport type.
        if (specifyPosition > 0) {
            matchFilterVM.setTabType(specifyFilterId);
        } else {
            matchFilterVM.setTabType(MatchFilterConstants.getMainFilterId(matchFilterVM.getFilterType()));
        }

        // Taken from the field list, which is the one the page listener indexes into.
        filterSubFragment = this.fragments.get(specifyPosition);
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every sub fragment stays alive and keeps
        // its selection while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(specifyPosition);
        viewPager.setCurrentItem(specifyPosition, true);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void allSelect() {
        if (filterSubFragment != null) {
            filterSubFragment.allSelect();
        }
    }

    @Override
    public void invertSelect() {
        if (filterSubFragment != null) {
            filterSubFragment.invertSelect();
        }
    }

    @Override
    public void restoreSelect() {
        if (filterSubFragment != null) {
            filterSubFragment.restoreSelect();
        }
    }

    @Override
    public void saveFilters() {
        if (filterSubFragment != null) {
            filterSubFragment.saveFilters();
        }
    }

    /**
     * Posts zero counts carrying the current tab type, with this fragment's hashCode identifying
     * the sender.
     */
    public void sendEvent() {
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(0, 0, 0, matchFilterVM.getTabType(), hashCode()));
    }

    /**
     * Posts this host's tab event first, then lets the current sub fragment report its own counts.
     */
    @Override
    public void feedbackCount() {
        sendEvent();
        if (filterSubFragment != null) {
            filterSubFragment.feedbackCount();
        }
    }

    /**
     * Packs the date, filter id, sport filter type and status into the arguments that initView
     * reads.
     */
    public static MatchFilterFragment getInstance(int filterType, int filterId, int status, String date) {
        MatchFilterFragment matchFilterFragment = new MatchFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterId", filterId);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        matchFilterFragment.setArguments(bundle);
        return matchFilterFragment;
    }
}
