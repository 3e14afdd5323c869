/*
 * Shows a season's standings page, with one tab per group. Each tab hosts a child fragment in a
 * shared container. The season's tab list is requested through the view model, and its result
 * builds the tab row. Each tab switch goes through changeFragment, which picks a points-table
 * child or a MatchLibIntegralFragmentNewTaoTai child by the group's promotion flag. The season id
 * comes from the hosting MatchLibDetailActivity and from a season-select bus event that reloads
 * everything. Float-tab filter choices are forwarded to the current points-table child, and the
 * loading overlay is cleared either by the tab result or by a child's hide-loading event.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.dq17.ballworld.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.HidePageLoading;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.util.List;

/**
 * 资料库积分榜
 */
public class MatchLibIntegralFragmentNew extends BaseRefreshIntervalFragment {

    private FrameLayout fl_integral_container;
    /**
     * Child fragment now shown in the container; changeFragment hides it before showing the next
     * one and then replaces it.
     */
    private Fragment currentFragment;
    private MatchLibIntegralVM mPresenter;
    protected LifecycleHandler lifecycleHandler;
    private LinearLayout tabLayoutContainer;
    private PlaceholderView placeholder;
    private NestedScrollView nestedScrollView;
    private SmartRefreshLayout smartRefresh;
    private MatchFloatTab matchFloatTab;
    /**
     * Filter code sent to the points-table child, mapped from the float tab's MatchEnum code; 1 is
     * the football "all" code.
     */
    private int floatTabType = 1;
    private int sportType = 1;
    /**
     * Stays null unless getIntentData finds a MatchLibDetailActivity or a season-select event
     * arrives, and it is passed to the view model as is.
     */
    private String seasonId;

    /**
     * The sport type goes under the same argument key that getIntentData reads back.
     */
    public static MatchLibIntegralFragmentNew newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibIntegralFragmentNew fragment = new MatchLibIntegralFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral_new;
    }

    @Override
    protected void initView() {
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.srl_integral_refresh_layout);
        smartRefresh.setRefreshHeader(getRefreshHeader());
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tabLayoutContainer = (LinearLayout) findViewById(R.id.ll_tab_container);
        fl_integral_container = (FrameLayout) findViewById(R.id.fl_integral_container);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTabIntegral);
        matchFloatTab.setSportType(sportType);
        //滑动时隐藏浮窗，滑动结束后再显示
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        matchFloatTab.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        //滑动停了
                        if (isNeedShowFloatView)
                            showMatchFloatTabs();
                        break;
                    }
                    case MotionEvent.ACTION_SCROLL:
                        matchFloatTab.setVisibility(View.GONE);
                        break;
                }
                // Returning false leaves the event to NestedScrollView, so scrolling itself is
                // unaffected by this listener.
                return false;
            }
        });
        // This page offers pull-to-refresh only, with no paging.
        enableLoadMore(false);
    }

    private void showMatchFloatTabs() {
        if (matchFloatTab != null) {
            AnimUtil.fadeIn(matchFloatTab, 50);
        }
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefresh;
    }

    /**
     * Set by changeFragment to the inverse of the shown group's promotion flag; it is read when a
     * touch gesture ends.
     */
    private boolean isNeedShowFloatView = false;

    /**
     * Builds one tab per group and loads the first group's fragment at once. With three groups,
     * three equal-width tabs appear and the first is selected. With exactly one group, the row is
     * hidden and that group loads directly. A null or empty list hides the tabs and float tab and
     * shows the empty page.
     */
    private void updateTabUI(List<IntegralTabBean> data) {
        if (data != null && data.size() > 0) {
            // Clears the old tabs so a reload or a season change does not append a second set.
            tabLayoutContainer.removeAllViews();
            tabLayoutContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_integral_tab_view, null);
                TextView tvTab = inflate.findViewById(R.id.tv_tab_view);
                tvTab.setText(data.get(i).getGroupName());
                if (data.size() == 1 && i == 0) {
                    //如果是tab只有一个的话 就默认选中第一个
                    tabLayoutContainer.setVisibility(View.GONE);
                    changeFragment(data.get(i).getGroupId(), data.get(i).getGroupName(), 1, data.get(i).promotionFlag);
                } else if (i == 0) {
                    tvTab.setSelected(true);
                    tvTab.setTextColor(getResources().getColor(R.color.white));
                    changeFragment(data.get(i).getGroupId(), data.get(i).getGroupName(), 1, data.get(i).promotionFlag);
                }
                tabLayoutContainer.addView(tvTab);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTab.getLayoutParams();
                // Width 0 with weight 1 splits the row evenly among all tabs.
                layoutParams.width = 0;
                layoutParams.weight = 1;
                layoutParams.height = DpUtil.dp2px(32f);
                // Only the first tab gets a left margin and every tab a right one, so the outer
                // edges and the gaps between tabs are all 12dp.
                if (i == 0) {
                    layoutParams.leftMargin = DpUtil.dp2px(12f);
                    layoutParams.rightMargin = DpUtil.dp2px(12f);
                } else {
                    layoutParams.rightMargin = DpUtil.dp2px(12f);
                }
                layoutParams.topMargin = DpUtil.dp2px(10f);
                layoutParams.bottomMargin = DpUtil.dp2px(10f);
                tvTab.setLayoutParams(layoutParams);
                // Effectively final copy of the index for the click listener.
                int finalI = i;
                tvTab.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // Clicking goes through the same changeFragment path as the initial load,
                        // with type 1, and then restyles the row.
                        changeFragment(data.get(finalI).getGroupId(), data.get(finalI).getGroupName(), 1, data.get(finalI).promotionFlag);
                        //处理tab变化时->ui的变化 以及fragment的变化
                        updateTabUIWhenChange(finalI);
                    }
                });
            }
        } else {
            tabLayoutContainer.setVisibility(View.GONE);
            matchFloatTab.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
        }
    }

    /**
     * The argument is the selected tab's index, not data. That child gets the selected state and
     * white text, and every other tab gets color_959db0.
     */
    private void updateTabUIWhenChange(int data) {
        if (tabLayoutContainer != null && tabLayoutContainer.getChildCount() > 0) {
            for (int i = 0; i < tabLayoutContainer.getChildCount(); i++) {
                TextView childAt = (TextView) tabLayoutContainer.getChildAt(i);
                if (i == data) {
                    childAt.setSelected(true);
                    childAt.setTextColor(getResources().getColor(R.color.white));
                } else {
                    childAt.setSelected(false);
                    childAt.setTextColor(getResources().getColor(R.color.color_959db0));
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // The loading overlay is hidden first on every result. A non-null list, even an empty one,
        // goes to updateTabUI. A null result or null data hides the tab row and float tab and
        // shows the error message when the result exists.
        mPresenter.integralTabData.observe(this, new Observer<LiveDataResult<List<IntegralTabBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IntegralTabBean>> result) {
                hidePageLoading();
                if (result != null && result.getData() != null) {
                    List<IntegralTabBean> data = result.getData();
                    updateTabUI(data);
                } else if (result == null || result.getData() == null) {
                    if (result != null) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageEmpty();
                    }
                    tabLayoutContainer.setVisibility(View.GONE);
                    matchFloatTab.setVisibility(View.GONE);
                }
            }
        });

        // Maps the float tab's MatchEnum code to a filter code: football
        // all/host/away/half-up/half-down become 1 to 5, and basketball all/host/away become 10 to
        // 12. An unmatched code keeps the previous value, and the list is then reloaded in the
        // current child.
        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void tabSelected(String tabName, int code) {
                if (code == MatchEnum.MATCH_FOOTBALL_ALL.code)
                    floatTabType = 1;
                else if (code == MatchEnum.MATCH_FOOTBALL_HOST.code)
                    floatTabType = 2;
                else if (code == MatchEnum.MATCH_FOOTBALL_AWAY.code)
                    floatTabType = 3;
                else if (code == MatchEnum.MATCH_FOOTBALL_HALF_UP.code)
                    floatTabType = 4;
                else if (code == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code)
                    floatTabType = 5;
                else if (code == MatchEnum.MATCH_BASKETBALL_ALL.code)
                    floatTabType = 10;
                else if (code == MatchEnum.MATCH_BASKETBALL_HOST.code)
                    floatTabType = 11;
                else if (code == MatchEnum.MATCH_BASKETBALL_AWAY.code)
                    floatTabType = 12;
                // This overlay is cleared when the child's list result posts
                // KEY_HIDE_LAST_PAGE_LOADING.
                showPageLoading();
                ((MatchLibIntegralFragmentNewSub) currentFragment).updateDataByFloatBtn(floatTabType);
            }
        });

        // Child fragments post this event when their score list arrives, so the parent's loading
        // page closes even when the reload began in the child.
        LiveEventBus
                .get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class)
                .observe(MatchLibIntegralFragmentNew.this, new Observer<HidePageLoading>() {
                    @Override
                    public void onChanged(HidePageLoading hidePageLoading) {
                        hidePageLoading();
                    }
                });

        // A season selection with a non-empty id replaces seasonId and reruns initData, which
        // rebuilds the tabs and reselects the first group. A null bean or empty id is ignored.
        LiveEventBus
                .get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason bean) {
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getSeasonId())) {
                                seasonId = bean.getSeasonId();
                                //请求数据
                                initData();
                            }
                        }
                    }
                });
    }

    private void getIntegralTabsData() {
        mPresenter.getIntegralTabs(seasonId);
    }

    /**
     * Pull-to-refresh reloads the tab list rather than only the visible child, so the tabs are
     * rebuilt from the first group.
     */
    @Override
    protected void onRefreshData() {
        getIntegralTabsData();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * The sport type comes from the arguments, and the season id from the hosting activity when it
     * is a MatchLibDetailActivity.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
    }


    @Override
    protected void initData() {
        // The overlay shown here is hidden by the tab-list observer or by a child's hide-loading
        // event.
        showPageLoading();
        //接口请求：获取当前tab列表
        getIntegralTabsData();
    }

    /**
     * Children are looked up by tab name, so two groups with the same name share one fragment. A
     * found fragment of the needed class gets the new parameters and reloads in place. Otherwise a
     * new instance is added under that tag. Going from group A to B hides A, shows B and makes B
     * currentFragment, all in one transaction.
     */
    private void changeFragment(String groupId, String tabName, int type, boolean isPromotion) {
        isNeedShowFloatView = !isPromotion;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tabName);
        if (!isPromotion) {
            if (!(fragment instanceof MatchLibIntegralFragmentNewSub)) {
                fragment = MatchLibIntegralFragmentNewSub.newInstance(groupId, seasonId, type, tabName, sportType);
                ft.add(R.id.fl_integral_container, fragment, tabName);
            } else {//fragment存在，直接切换
                ((MatchLibIntegralFragmentNewSub) fragment).setParms(groupId, seasonId, type, sportType);
                ((MatchLibIntegralFragmentNewSub) fragment).initData();
            }
        } else {
            // The float tab's filters are only forwarded to the points-table child, so the tab is
            // hidden for promotion groups.
            matchFloatTab.setVisibility(View.GONE);
            if (!(fragment instanceof MatchLibIntegralFragmentNewTaoTai)) {
                fragment = MatchLibIntegralFragmentNewTaoTai.newInstance(groupId, seasonId, type, tabName, sportType);
                ft.add(R.id.fl_integral_container, fragment, tabName);
            } else {//fragment存在，直接切换
                ((MatchLibIntegralFragmentNewTaoTai) fragment).setParms(groupId, seasonId, type, sportType);
                ((MatchLibIntegralFragmentNewTaoTai) fragment).initData();
            }
        }
        // Re-selecting the same tab hides and then shows the same fragment in this transaction,
        // leaving it visible.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(fragment);
        currentFragment = fragment;
        // commitAllowingStateLoss does not throw when the commit comes after the host's state is
        // saved, but such a switch may not survive a state restore.
        ft.commitAllowingStateLoss();
    }
}
