/*
 * Shows a match's index data in a tabbed pager of sub-fragments, one per index type, and keeps
 * that data refreshed. The params arrive through the argument bundle and the match item through
 * newInstance. initView builds three sub-fragments (index types 1, 2 and 3), plus a fourth (type
 * 9) for match type 1, and gives each its own copy of the params. Every load goes through loadData
 * to the view model, and its indexData result is split by key and pushed into the matching
 * sub-fragments. Loads are started by the first lazy data call, pull-to-refresh, the error retry,
 * the half/full radio toggle and three event-bus keys.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.ui.detail.adapter.IndexPagerAdapter;
import com.dq17.ballworld.score.ui.detail.vm.IndexVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.entity.RefreshIndexListEvent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.data.MatchItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Set from the radio group (rb_half gives true, rb_all gives false), then sent both with each
     * load request and with each sub-fragment update.
     */
    private boolean isHalf = false;

    private IndexSubFragment yaPanFragment;
    private IndexSubFragment europeanIndexFragment;
    private IndexSubFragment daXiaoQiuFragment;
    /**
     * Stays null unless the match type is 1, and every use of it sits behind that same check.
     */
    private IndexSubFragment jiaoQiuFragment;  //角球，只有足球才有

    private IndexParams params;
    private IndexVM indexVM;
    private PlaceholderView placeholderView;
    /**
     * Passed only through newInstance, not through the argument bundle, so it may be null; team
     * names then fall back to empty strings and the match is treated as not live.
     */
    private MatchItemBean mMatchItemBean;
    private SmartRefreshLayout smartRefreshLayout;


    public static IndexFragment newInstance(IndexParams params, MatchItemBean matchItemBean) {
        IndexFragment indexFragment = new IndexFragment();
        indexFragment.mMatchItemBean = matchItemBean;
        Bundle bundle = new Bundle();
        // Only params goes into the bundle, and initVM reads it back under the same "params" key.
        bundle.putSerializable("params", params);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        indexVM = getViewModel(IndexVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable != null && serializable instanceof IndexParams) {
                this.params = (IndexParams) serializable;
            }
        }
        // A missing bundle, or one holding another type, falls back to a default IndexParams, so
        // initView, createParams and loadData always have an object to read.
        if (this.params == null) {
            this.params = new IndexParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_layout;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);

        // Titles are added in the same order as the fragment list below, and the two lists must
        // stay the same length: match type 1 gives four titles for four fragments, and every other
        // type (2, 3 or anything else) gives the same three.
        List<String> titleList = new ArrayList<>();
        if (params.getMatchType() == 2) {
            titleList.add("让分");
            titleList.add("胜负");
            titleList.add("总分");
        } else if (params.getMatchType() == 3) {
            titleList.add("让分");
            titleList.add("胜负");
            titleList.add("总分");
        } else if (params.getMatchType() == 1) {
            titleList.add("让球");
            titleList.add("胜平负");
            titleList.add("大小");
            titleList.add("角球");
        } else {  //其它类型
            titleList.add("让分");
            titleList.add("胜负");
            titleList.add("总分");
        }

        // Each copy differs only in index type. The isHalf copied in is its value at creation
        // time, which is false by default.
        yaPanFragment = IndexSubFragment.newInstance(createParams(1));
        europeanIndexFragment = IndexSubFragment.newInstance(createParams(2));
        daXiaoQiuFragment = IndexSubFragment.newInstance(createParams(3));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(yaPanFragment);
        fragmentList.add(europeanIndexFragment);
        fragmentList.add(daXiaoQiuFragment);

        // Only match type 1 gets the fourth page (index type 9), which matches the fourth title.
        if (params.getMatchType() == 1) { // 足球
            jiaoQiuFragment = IndexSubFragment.newInstance(createParams(9));
            fragmentList.add(jiaoQiuFragment);
        }

        IndexPagerAdapter pagerAdapter = new IndexPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3 or 4), so the pager keeps every sub-fragment instead
        // of dropping off-screen ones; each load result updates all of them at once.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setViewPager(viewPager, titleList);
        viewPager.setCurrentItem(0);

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after an error shows the page loader again.
                loadData(true);
            }
        });
    }

    /**
     * Copies match type, time and id from this fragment's params, takes team names from the match
     * item (empty when it is null), and sets the given index type.
     */
    private IndexParams createParams(int type) {
        IndexParams params = new IndexParams();
        params.setMatchType(this.params.getMatchType());
        params.setHalf(isHalf);
        params.setGuestName(mMatchItemBean == null ? "" : mMatchItemBean.getGuestTeamName());
        params.setHostName(mMatchItemBean == null ? "" : mMatchItemBean.getHostTeamName());
        params.setMatchTime(this.params.getMatchTime());
        params.setMatchId(this.params.getMatchId());
        params.setIndexType(type);
        return params;
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // The periodic refresh key reloads without showing the page loader.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent ) {
                loadData(false);
            }
        });

        LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).observe(this, new Observer<RefreshIndexListEvent>() {
            @Override
            public void onChanged(RefreshIndexListEvent event) {
                // The reload is skipped if the view is not built yet; otherwise it is posted on
                // the pager to run 300 ms later.
                if(viewPager != null)
                {
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(true);
                        }
                    },300);
                }

            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A successful login reloads with the page loader shown.
                loadData(true);
            }
        });

        indexVM.indexData.observe(this, new Observer<LiveDataResult<Map<String, List<MatchIndex>>>>() {
            @Override
            public void onChanged(LiveDataResult<Map<String, List<MatchIndex>>> result ) {
                // Dialog and page loaders and the pull-to-refresh spinner are cleared on both
                // success and failure, so this is where every loadData call ends.
                hideDialogLoading();
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                if (result.isSuccessed()) {
                    Map<String, List<MatchIndex>> map = result.getData();
                    // Keys line up with the index types set in createParams: "001" goes to type 1,
                    // "002" to 2, "003" to 3 and "009" to 9. A missing key gives null, and that
                    // list goes through DefaultV.listV before update.
                    List<MatchIndex> yapanIndexList = map.get("001");
                    yaPanFragment.update( DefaultV.listV(yapanIndexList), isHalf);  //亚盘

                    List<MatchIndex> ouzhiIndexList = map.get("002");
                    europeanIndexFragment.update( DefaultV.listV(ouzhiIndexList), isHalf);

                    List<MatchIndex> daxiaoQiuIndexList = map.get("003");
                    daXiaoQiuFragment.update( DefaultV.listV(daxiaoQiuIndexList), isHalf);

                    // This is the same check as in initView, so jiaoQiuFragment has been created
                    // whenever this branch runs.
                    if (params.getMatchType() == 1) {
                        List<MatchIndex> jiaoQiuIndexList = map.get("009");
                        jiaoQiuFragment.update( DefaultV.listV(jiaoQiuIndexList), isHalf);
                    }
                } else {
                    // On failure, the error page is shown with the message, and its retry listener
                    // from initView reloads.
                    showPageError(result.getErrorMsg());
                }
            }
        });

        RadioGroup radioGroup = findView(R.id.radio_group);
        // Any checked change reloads with the loader shown. An id other than the two buttons
        // leaves isHalf unchanged but still reloads.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_all) {
                isHalf = false;
            } else if (checkedId == R.id.rb_half) {
                isHalf = true;
            }
            loadData(true);
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads without the page loader; the spinner is stopped in the indexData
        // observer.
        loadData(false);
    }

    /**
     * The page loader is shown only when asked for. User actions (retry, toggle, login, list
     * refresh) pass true, while lazy, timed and pull-to-refresh loads pass false. The live flag is
     * false when mMatchItemBean is null.
     */
    protected void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            showPageLoading();
        }
        indexVM.loadData(params.getMatchId(), mMatchItemBean != null && mMatchItemBean.isMatchLiving(), isHalf);
    }

}
