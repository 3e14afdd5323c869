/*
 * Drives the material home screen: a header with league and sport tabs, a banner, a hot-match
 * carousel and a predictor ranking grid, above a pager that holds a single MaterialListFragment,
 * plus drop-down filter panels laid over the list. Header data comes from MaterialHomeVM LiveData
 * streams observed in bindEvent. The list is coordinated only through LiveEventBus keys: this
 * fragment posts a refresh-start key and listens for refresh-end and load-more start and end keys.
 * getSelectFilter combines the current tab with the filter panels' selections into one
 * SelectorFilter. bindEvent and initData both dereference mPresenter, so initVM must have run
 * before them, and initView must run before bindEvent because the listeners attach to views it
 * finds.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.app.Application;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.material.model.entity.MatchItemWholeBean;
import com.dq17.ballworld.material.model.entity.MaterialFilterGroup;
import com.dq17.ballworld.material.model.entity.MaterialMatchSelectParams;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.dq17.ballworld.material.model.entity.SelectorFilter;
import com.dq17.ballworld.material.model.vm.MaterialHomeVM;
import com.dq17.ballworld.material.view.ui.activity.MaterialMatchSelectActivity;
import com.dq17.ballworld.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.dq17.ballworld.material.view.ui.adapter.AZPagerNewAdapter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialRankProAdapter;
import com.dq17.ballworld.material.view.widget.AppBarLayoutBehavior;
import com.dq17.ballworld.material.view.widget.BaseFilterView;
import com.dq17.ballworld.material.view.widget.CommonFilterView;
import com.dq17.ballworld.material.view.widget.MaterialAllView;
import com.dq17.ballworld.material.view.widget.MaterialBasketballView;
import com.dq17.ballworld.material.view.widget.MaterialHomeTab;
import com.dq17.ballworld.material.view.widget.MaterialRankTab;
import com.dq17.ballworld.material.view.widget.ScrollOffsetTransformer;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.widget.AppBarStateChangeListener;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.material.widget.CommonBannerView;
import com.yb.ballworld.material.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so callers can build the fragment by route string
 * without referencing the class.
 */
@Route(path = "/MATERIAL/MaterialFragment")
public class MaterialHomeFragment extends BaseRefreshFragment {

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes. It is the period of refreshTimer, first
     * scheduled in initView and rescheduled on each run.
     */
    private static long REFRESH_TIME = 5 * 60 * 1000;

    private SmartRefreshLayout smartRefreshLayout;
    private AppBarLayout appBarLayout;
    private View dividerLine;
    private ImageView ivSaicheng;
    private RelativeLayout rlZlk;
    private ViewPager viewPager;
    private MaterialHomeTab tabLayout;
    private MaterialRankTab rankTab;
    private ViewPager viewPagerMatch;
    private ImageView btPublish;
    private View statusView;
    private ViewGroup layoutTitle, layoutMore, layoutHotMatchTitle, headView;
    private LinearLayout layoutSortBy;

    private CommonFilterView filterView;

    private MaterialAllView footballView;
    private MaterialAllView basketBallView;

    private BaseFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set to true and false by the load-more start and end bus events. While it is true,
     * onRefreshData ends the pull-refresh immediately instead of reloading.
     */
    private boolean isLoadingMore;
    /**
     * Cached in initView. It sizes the title's top spacer and is subtracted from the title's
     * travel distance in onScroll.
     */
    private int statusHeight;
    private MaterialHomeVM mPresenter;
    /**
     * When non-empty, tab positions 0..n-1 are these leagues, position n is football and n+1 is
     * basketball. When null or empty, 0 is football and 1 is basketball. initHeadView, the tab
     * click handler, getFilterViewByPosition and getSelectFilter all rely on this same layout.
     */
    private List<WorldCupBean> worldCupBeans;// 全部

    private AZPagerNewAdapter viewPageAdapter;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper. It runs only
     * refreshTimer.
     */
    private Handler handler = new Handler();
    private RecyclerView rankRecyclerView;//预言家用户排行榜
    private MaterialRankProAdapter rankProAdapter;//预言家用户排行榜
    private ViewGroup layoutFilterContainer;
    private TextView tvAttnetCount, tvTitleBar;
    private View btMySubscribe;
    private CommonBannerView<CommonBannerInfo> bannerView;
    private ImageView iv_red_model;

    /**
     * Shared by the football and basketball panels, and also invoked by hand from the sort button
     * with false. It re-sets the tab widget to its current item and posts a list refresh only when
     * the panel reports a changed selection.
     */
    private BaseFilterView.OnDismissListener dismissListener = new BaseFilterView.OnDismissListener() {
        @Override
        public void onDismiss(boolean needRefresh) {
            // Guards against a dismiss arriving before initHeadView has assigned the tab widget.
            if (tabLayout != null) {
                tabLayout.setCurrentItem(tabLayout.getCurrentItem());
                if(needRefresh){
                    refreshList();
                }
            }
        }
    };

    /**
     * Takes no arguments. All state is built in initView and initData.
     */
    public static MaterialHomeFragment newInstance() {
        MaterialHomeFragment fragment = new MaterialHomeFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_new_home_layout;
    }

    @Override
    protected void initView() {
        // Read first because the title spacer below and the onScroll handler both use it.
        statusHeight = getStatusHeight();

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        appBarLayout = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.viewPager);
        layoutTitle = findViewById(R.id.ll_title);
        statusView = findViewById(R.id.status_view);
        tvAttnetCount = findViewById(R.id.tv_expert_attention_count);
        btMySubscribe = findViewById(R.id.rl_right_collect);
        rlZlk = findViewById(R.id.layout_zlk);
        btPublish = findViewById(R.id.iv_publish_mtl);
        tvTitleBar = findViewById(R.id.tv_title);

        // Must precede bindEvent, which attaches listeners to the header views, and must also run
        // before the filter lookups that depend on worldCupBeans.
        initHeadView();

        initFilterView();

        // getFragments returns a single list fragment, so the pager holds one page whatever the
        // tab count.
        fragments.addAll(getFragments());

        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // The offscreen limit equals the page count, so every page stays alive instead of being
        // destroyed when it leaves the screen.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());

        initRefreshView();

        enableLoadMore(false);
        enableRefresh(true);

        // The first timed refresh fires after REFRESH_TIME. After that, refreshTimer reschedules
        // itself.
        handler.postDelayed(refreshTimer, REFRESH_TIME);

        // The spacer height is the status bar height plus 2dp. The params object is changed in
        // place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_title_top).getLayoutParams();
        params.height = (int) (statusHeight + AppUtils.getDimension(R.dimen.dp_2));

        settingSkin();
    }

    private void settingSkin() {
        // Applies the skinnable selector drawable to the tab items.
        tabLayout.changeSelectorTextViewBg(R.drawable.bg_tab_item_selector1);
    }

    private void initHeadView() {
        headView = findViewById(R.id.head_view);
        tabLayout = headView.findViewById(R.id.x_tab_com);
        layoutSortBy = headView.findViewById(R.id.layout_sort_by);
        ivSaicheng = headView.findViewById(R.id.iv_material_saicheng);
        bannerView = headView.findViewById(R.id.commonBannerView);
        layoutMore = headView.findViewById(R.id.layout_match_more);
        layoutHotMatchTitle = headView.findViewById(R.id.layout_hot_match);
        viewPagerMatch = headView.findViewById(R.id.view_pager_match);
        rankTab = headView.findViewById(R.id.player_tab);
        rankRecyclerView = headView.findViewById(R.id.rv_rank);
        dividerLine = headView.findViewById(R.id.tv_divider_3);
        iv_red_model = headView.findViewById(R.id.iv_red_model);

        // Read once here. Later changes in the manager are not picked up, while every position
        // mapping in this class uses this snapshot.
        worldCupBeans = WorldCupDataManager.getInstance().getWorldCupBeanMaterials();

        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            // The array has two extra slots for the sport tabs. For example, 3 leagues give 5
            // tabs: the leagues at 0–2, football at 3 and basketball at 4.
            String[] items = new String[worldCupBeans.size() + 2];

            for (int i = 0; i < worldCupBeans.size(); i++) {
                items[i] = worldCupBeans.get(i).getLeagueName();
            }

            items[worldCupBeans.size()] = getString(R.string.info_football);
            items[worldCupBeans.size() + 1] = getString(R.string.info_basketball);
            tabLayout.setItems(items);
        } else {
            tabLayout.setItems(getString(R.string.info_football), getString(R.string.info_basketball));
        }
        // Starts on the first tab, which is a league tab when leagues exist and football
        // otherwise.
        tabLayout.setCurrentItem(0);
        tabLayout.setChildInitSelector();

        int screenWidth = ScreenUtils.getScreenWidth(AppUtils.getApplication());

        // The ranking is laid out as a five-column grid.
        rankRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rankProAdapter = new MaterialRankProAdapter();
        rankProAdapter.bindToRecyclerView(rankRecyclerView);
        // rvWidth is 24 + 5 × 53 + 4 × 13 = 341dp in pixels. spaceWidth splits the screen width
        // left over beyond that across the 4 gaps between columns. For example, a 360dp-wide
        // screen gives (360 − 341) / 4 = 4.75dp, which is truncated to whole pixels by the int
        // cast.
        float oneDP = getResources().getDimension(R.dimen.dp_1);
        float rvWidth = oneDP * (24f + 53 * 5 + 13 * 4);
        float spaceWidth = (screenWidth - rvWidth) / 4;
        rankRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5, (int) (oneDP * 13), (int) spaceWidth));

        viewPageAdapter = new AZPagerNewAdapter();
        Application app = AppUtils.getApplication();
        // space is the screen width minus one 260dp card. At density 3 on a 1080px screen that is
        // 1080 − 780 = 300px, and the transformer receives it to offset neighbouring pages.
        float itemWidth = app.getResources().getDimension(R.dimen.dp_260);
        float space = (screenWidth - itemWidth);
        viewPagerMatch.setPageTransformer(true, new ScrollOffsetTransformer((int) space));
        // Keeps up to three pages on each side of the current one attached.
        viewPagerMatch.setOffscreenPageLimit(3);
        viewPagerMatch.setAdapter(viewPageAdapter);
        // Starts the carousel loop. The runnable reposts itself every 5000 ms for as long as the
        // view exists.
        viewPagerMatch.postDelayed(runnable, 5000);

        // Paints the sort button's text and icon in the unselected colour to match its initial
        // unselected state.
        setSortChildSelected(false);

        iv_red_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are routed to the login screen. Otherwise the web page opens,
                // with the URL chosen by whether this is a release build.
                if (!LoginManager.isLogin()) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                } else {
                    String urlPro = "https://h5.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
                    String urlTest = "https://h5-test.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
                    String url = DebugUtils.isReleaseModel() ? urlPro : urlTest;
                    WebActivity.start(mContext, url, "key_dynaic_web_title", true, 0, "");
                }
            }
        });
    }

    private void initFilterView() {
        // All three panels are added to one container and hidden at once. Each panel is shown
        // later by the sort button or a tab's drop-down.
        layoutFilterContainer = findViewById(R.id.layout_filter_Container);

        footballView = new MaterialAllView(getActivity());
        // Stored in the same field type as footballView, so getFilterViewByPosition and the tab
        // handlers treat both sport panels alike.
        basketBallView = new MaterialBasketballView(getActivity());
        filterView = new CommonFilterView(getActivity());

        layoutFilterContainer.addView(footballView);
        layoutFilterContainer.addView(basketBallView);
        layoutFilterContainer.addView(filterView);

        footballView.dismiss();
        basketBallView.dismiss();
        filterView.dismiss();

        // Only the sport panels get dismissListener here. The sort panel's listener is attached in
        // bindEvent because it needs layoutSortBy's click handler.
        footballView.setListener(dismissListener);
        basketBallView.setListener(dismissListener);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void bindEvent() {
        rlZlk.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                MaterialSpecialSearchActivity.lunch(MaterialHomeFragment.this);
            }
        });
        //结束刷新
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                smartRefreshLayout.finishRefresh();
            }
        });
        // Clearing isLoadingMore re-allows pull-to-refresh to reload data.
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                isLoadingMore = false;
            }
        });
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                isLoadingMore = true;
            }
        });
        btMySubscribe.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                NavigateToDetailUtil.navigateToMySubscribe(getActivity());
            }
        });
        // The button's selected flag decides whether the sort panel is open. Opening it collapses
        // the app bar, shows the panel, and closes the current tab's sport drop-down. The manual
        // onDismiss(false) then re-syncs the tab widget without refreshing the list.
        layoutSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());

                setSortChildSelected(v.isSelected());

                if (v.isSelected()) {
                    appBarLayout.setExpanded(false, true);
                    filterView.show();

                    MaterialAllView allView = getFilterViewByPosition(tabLayout.getCurrentItem());//关闭当前的筛选弹窗
                    if (null != allView && allView.isShowing()) {
                        allView.dismiss();
                        if (dismissListener != null) {
                            dismissListener.onDismiss(false);
                        }
                    }
                } else {
                    filterView.dismiss();
                }
            }
        });

        // A simulated click on the sort button flips its selected state back off, which runs the
        // branch that hides filterView and restores the colours. This relies on the button being
        // selected while the panel is open. The list is refreshed afterwards only if the selection
        // changed.
        filterView.setListener(new CommonFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean needRefresh) {
                layoutSortBy.performClick();
                if (needRefresh) {
                    refreshList();
                }
            }
        });

        // Any rank tab click reloads the ranking for the currently selected type. The index
        // argument is not used.
        rankTab.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int index) {
                mPresenter.getRanks(rankTab.getTypeSelected());
            }
        });

        // Filter options are fetched lazily only in the no-league layout, and only when the panel
        // has none yet. Every tab click then posts a list refresh so the list picks up the new
        // tab.
        tabLayout.setTabClickListener(new MaterialHomeTab.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                if (worldCupBeans == null || worldCupBeans.size() <= 0) {
                    if (index == 0 && footballView != null && !footballView.hasSubFilter()) {
                        mPresenter.getFootballFilter();
                    }
                    if (index == 1 && basketBallView != null && !basketBallView.hasSubFilter()) {
                        mPresenter.getBasketballFilter();
                    }
                }
                refreshList();
            }

            @Override
            public void onChangeDropDown(int position, boolean isDropDown) {
                MaterialAllView allView = getFilterViewByPosition(position);

                if (allView != null) {
                    if (isDropDown) {
                        appBarLayout.setExpanded(false, true);
                        smartRefreshLayout.finishRefresh();
                        allView.show();

                        if (filterView != null) {
                            if (filterView.isShowing()) {
                                layoutSortBy.performClick();
                            }
                        }
                    } else {
                        allView.dismiss();
                    }
                }
            }
        });

        // The ratio runs from 0 when expanded to 1 when collapsed. It drives both the tab strip
        // background alpha and an upward shift of the title. For example, ratio 0.5, a 100px
        // title, 2dp = 6px and a 72px status bar give distance 0.5 × 34 = 17, so topMargin becomes
        // −17. Any exception is printed and that frame is skipped.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onScroll(AppBarLayout appBarLayout, int verticalOffset) {
                super.onScroll(appBarLayout, verticalOffset);
                try {
                    float registberScrollDistance = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                    ((View) tabLayout.getParent()).setBackgroundColor(getBgColor(registberScrollDistance));
                    int distance = (int) (registberScrollDistance * (layoutTitle.getHeight() + AppUtils.getDimension(R.dimen.dp_2) - statusHeight));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
                    params.topMargin = -distance;
                    layoutTitle.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The divider is visible only when fully collapsed. Expanded and intermediate states
            // both hide it.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    dividerLine.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    dividerLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Opens match selection in publish mode. The "more" link below opens the same screen with
        // publish set to false.
        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                params.setPublish(true);
                MaterialMatchSelectActivity.start(getActivity(), params);
            }
        });

        bannerView.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo bean, int position) {
                BannerClickManager.bannerJump(getActivity(), bean);
            }
        });

        // The banner is hidden when the request fails or returns an empty list, and shown with the
        // new data otherwise.
        mPresenter.bannerData.observe(this, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<List<CommonBannerInfo>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed() && !listLiveDataResult.getData().isEmpty()) {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.setData(listLiveDataResult.getData());
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });

        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                params.setPublish(false);
                MaterialMatchSelectActivity.start(getActivity(), params);
            }
        });

        // On success the carousel and its title are shown with the new list. Setting the adapter
        // again makes the pager rebuild its pages from that list. On failure both are hidden.
        mPresenter.matchPushData.observe(this, new Observer<LiveDataResult<List<MatchItemWholeBean>>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<List<MatchItemWholeBean>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed() && null != listLiveDataResult.getData()) {
                    viewPagerMatch.setVisibility(View.VISIBLE);
                    layoutHotMatchTitle.setVisibility(View.VISIBLE);
                    viewPageAdapter.setList(listLiveDataResult.getData());
                    viewPagerMatch.setAdapter(viewPageAdapter);
                } else {
                    viewPagerMatch.setVisibility(View.GONE);
                    layoutHotMatchTitle.setVisibility(View.GONE);
                }
            }
        });

        // Lists shorter than 10 get one empty RankingBean appended. The click handler treats the
        // last cell as the entry to the full ranking. For example, 7 users give 8 cells, and
        // tapping position 7 opens the ranking page. A failed request clears the grid.
        mPresenter.rankProData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<List<ProphecyListBean.RankingBean>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed() && null != listLiveDataResult.getData()) {
                    List<ProphecyListBean.RankingBean> data = listLiveDataResult.getData();
                    if (data.size() < 10) {
                        data.add(new ProphecyListBean.RankingBean());
                    }
                    rankProAdapter.setNewData(data);
                } else {
                    rankProAdapter.setNewData(new ArrayList<>());
                }
            }
        });

        // The last position always opens the ranking page for the selected rank type, whether or
        // not it is the appended placeholder. Any other position opens that user's personal page.
        rankProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (rankProAdapter.getItemCount() > position) {
                        if (position == (rankProAdapter.getItemCount() - 1)) {
                            NavigateToDetailUtil.navigateToMaterialRanKing(getActivity(), rankTab.getTypeSelected());
                        } else {
                            ProphecyListBean.RankingBean bean = rankProAdapter.getData().get(position);
                            InformationPersonalActivityNew.startActivity(getContext(), bean.getUserId(), 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Filter groups are pushed into the matching panel only on success. A failed request
        // leaves the panel's previous options in place.
        mPresenter.footballFilterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<MaterialFilterGroup> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed()) {
                    MaterialFilterGroup filterGroup = listLiveDataResult.getData();
                    if (footballView != null) {
                        footballView.setSubFilter(filterGroup);
                    }
                }
            }
        });

        mPresenter.basketballFilterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<MaterialFilterGroup> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed()) {
                    MaterialFilterGroup filterGroup = listLiveDataResult.getData();
                    if (basketBallView != null) {
                        basketBallView.setSubFilter(filterGroup);
                    }
                }
            }
        });
        // A count of 1–99 is shown as is, and anything above 99 is shown as "...". For example,
        // "120" becomes "..." and "5" stays "5". Zero, negative values, and data that fails to
        // parse all hide the badge.
        mPresenter.attentionCount.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> liveDataResult) {
                try {
                    String data = liveDataResult.getData();
                    int attentionCount = Integer.parseInt(data);
                    if (attentionCount > 0) {
                        if (attentionCount > 99) {
                            data = "...";//预言家限制99 暂时处理成...
                        }
                        tvAttnetCount.setText(data);
                        tvAttnetCount.setVisibility(View.VISIBLE);
                    } else {
                        tvAttnetCount.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvAttnetCount.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
        // A login refetches the attention count, and a logout simply hides the badge.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                mPresenter.getExpertAttentionNewsCount();
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, event -> {
            tvAttnetCount.setVisibility(View.GONE);
        });
        // Refetches the count only when the event reports the screen as shown. A false value is
        // ignored.
        LiveEventBus.get("KEY_MATERIAL_HOME_FRAGMENT_SHOW_CHANGED", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        if (show) {
                            mPresenter.getExpertAttentionNewsCount();
                        }
                    }
                });
        // Events are ignored until one arrives more than 500 ms after this observer was created.
        // From then on every event scrolls to top. For example, an event at 200 ms is dropped and
        // one at 800 ms acts and enables all later ones. The Boolean payload itself is not read.
        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            private boolean enableRefresh;
            private long registerTime = System.currentTimeMillis();

            @Override
            public void onChanged(@Nullable Boolean isScrollTop) {
                if (!enableRefresh) {
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - registerTime) > 500) {
                        enableRefresh = true;
                    }
                }
                if (enableRefresh) {
                    scrollToTop();
                }
            }
        });

        // Tapping the title does the same scroll-to-top and refresh as reselecting the main tab.
        tvTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });

        // Rebinds the ranking cells so they re-read colours and drawables from the newly applied
        // skin.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skin -> {
            if (rankProAdapter != null) {
                rankProAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Calls the custom behaviour's abort before forcing the expanded state. It then tells the list
     * to scroll to its top, expands without animation, and starts an automatic refresh.
     */
    private void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (params != null) {
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayoutBehavior) {
                ((AppBarLayoutBehavior) behavior).abort();
            }
        }

        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).post(1);
        appBarLayout.setExpanded(true, false);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Issues six independent requests whose results arrive through the observers registered in
     * bindEvent. It runs on first load and again on every refresh.
     */
    @Override
    protected void initData() {
        mPresenter.loadBanner();
        mPresenter.getPushMatch();
        mPresenter.getRanks(rankTab.getTypeSelected());
        mPresenter.getExpertAttentionNewsCount();
        mPresenter.getFootballFilter();
        mPresenter.getBasketballFilter();
    }

    /**
     * This is the single entry point for pull-refresh and the timed refresh. A refresh requested
     * during load-more is ended at once so the two loads do not overlap.
     */
    @Override
    protected void onRefreshData() {
        if (isLoadingMore) {
            smartRefreshLayout.finishRefresh();
            return;
        }
        initData();
        refreshList();
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Must run before bindEvent and initData, which both use mPresenter. init receives this
     * fragment.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialHomeVM.class);
        mPresenter.init(this);
    }

    /**
     * Returning true asks the base class to defer data loading rather than load it immediately.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Builds a single list fragment at index 0. It is given this fragment's hashCode as its parent
     * hash code.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        MaterialParams params = new MaterialParams();
        params.setParentHashCode(hashCode());

        params.setIndex(0);
        fragments.add(MaterialListFragment.newInstance(params));

        return fragments;
    }

    /**
     * Returns the drop-down panel for a tab position, or null for league tabs and out-of-range
     * positions. For example, with 3 leagues, position 3 returns football, 4 returns basketball,
     * and 0–2 return null.
     */
    private MaterialAllView getFilterViewByPosition(int position) {
        MaterialAllView allView = null;
        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            if (position == worldCupBeans.size()) {
                allView = footballView;
            } else if (position == (worldCupBeans.size() + 1)) {
                allView = basketBallView;
            }
        } else {
            if (position == 0) {
                allView = footballView;
            } else if (position == 1) {
                allView = basketBallView;
            }
        }
        return allView;
    }

    /**
     * The payload 0 is constant. Listeners react to the key, and the current filter is read
     * separately.
     */
    private void refreshList() {
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(0);
    }

    /**
     * Starts from the sort panel's selection object and fills in filters and sport type for the
     * current tab. Sport tabs use the panel's selections with "1" or "2". League tabs use that
     * league's id and sport type; for example, position 1 with leagues uses the second bean's
     * leagueId. Any exception is printed and whatever was built so far is returned, which may be
     * null.
     */
    public SelectorFilter getSelectFilter() {
        SelectorFilter selectorFilter = null;
        try {
            int position = tabLayout.getCurrentItem();
            selectorFilter = filterView.getCurrentSelect();

            if (worldCupBeans != null && worldCupBeans.size() > 0) {
                if (position == worldCupBeans.size()) {
                    selectorFilter.setFilters(footballView.getCurrentSelects());
                    selectorFilter.setSportType("1");
                } else if (position == (worldCupBeans.size() + 1)) {
                    selectorFilter.setFilters(basketBallView.getCurrentSelects());
                    selectorFilter.setSportType("2");
                } else {
                    selectorFilter.setFilters(String.valueOf(worldCupBeans.get(position).getLeagueId()));
                    selectorFilter.setSportType(worldCupBeans.get(position).getSportType() + "");
                }
            } else {
                if (position == 0) {
                    selectorFilter.setFilters(footballView.getCurrentSelects());
                    selectorFilter.setSportType("1");
                } else if (position == 1) {
                    selectorFilter.setFilters(basketBallView.getCurrentSelects());
                    selectorFilter.setSportType("2");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selectorFilter;
    }

    /**
     * Advances the carousel one page and wraps to the first page. For example, with 4 pages,
     * current 3 becomes 0. With one page or none it only reschedules, and it reposts even after an
     * exception.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                int current = viewPagerMatch.getCurrentItem();//得到当前的ViewPager 的item位置；
                if (viewPagerMatch.getAdapter() != null && viewPagerMatch.getAdapter().getCount() > 1) {//此处注意轮播图没有数据！如果此控件没有数据的话 会抛出异常
                    int total = viewPagerMatch.getAdapter().getCount();//得到我们Adapper中的总数,如果没有数据 其执行结果 为 0；
                    current++;
                    if (current >= total) {
                        current = 0;
                    }
                    viewPagerMatch.setCurrentItem(current);//递增 实现自动 翻页;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewPagerMatch.postDelayed(runnable, 5000);
        }
    };

    /**
     * Reloads and reschedules only while the host activity exists and is not finishing. Once
     * either check fails, it stops posting itself, which ends the cycle.
     */
    private Runnable refreshTimer = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    onRefreshData();
                    handler.postDelayed(this, REFRESH_TIME);
                }
            }
        }
    };

    /**
     * Refreshes the attention badge every time the fragment resumes. The null check covers a
     * resume before initVM has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getExpertAttentionNewsCount();
        }
    }

    /**
     * The selected state uses the skin's secondary colour so it follows skin changes. The
     * unselected state uses a fixed ARGB constant.
     */
    private void setSortChildSelected(boolean isSelected) {
        if (layoutSortBy != null) {
            TextView textView = layoutSortBy.findViewById(R.id.tv_sort_by);
            ImageView imageView = layoutSortBy.findViewById(R.id.iv_sort_by);

            textView.setTextColor(isSelected ? SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary) : 0xFF959DB0);
            imageView.setColorFilter(isSelected ? SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary) : 0xFF959DB0);
        }
    }

    /**
     * Cancels the pending periodic refresh so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null && refreshTimer != null) {
                handler.removeCallbacks(refreshTimer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the collapse ratio to alpha as (ratio − 0.8) × 5, floored at 0. The background stays
     * transparent until 80% collapsed and reaches full opacity at 100%. For example, 0.9 gives
     * 0.5.
     */
    private int getBgColor(float registberScrollDistance) {
        registberScrollDistance = registberScrollDistance - 0.8f;
        registberScrollDistance = registberScrollDistance * 5;
        if (registberScrollDistance < 0) {
            registberScrollDistance = 0;
        }
        return getColorWithAlpha(registberScrollDistance, 0xFFFFFFFF);
    }


    /**
     * Clamps alpha × 255 into 0..255, moves it into the top byte, and adds the base colour's RGB
     * bits. For example, 0.5 gives 127, which is 0x7F000000 plus the RGB value.
     */
    private static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }
}
