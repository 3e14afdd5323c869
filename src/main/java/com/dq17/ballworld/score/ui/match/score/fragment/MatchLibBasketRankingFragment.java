/*
 * Shows a season's basketball standings as a pager with one page per stage group. The season id
 * starts from the fragment arguments and is replaced by any season selection posted on the event
 * bus. Each change asks the view model for the season's stage groups. On success, initViewPager
 * fills the group selector and builds one child fragment per group: the promotion chart for groups
 * flagged as promotion, the integral table for the rest. Tapping a group in the selector moves the
 * pager to the same index.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.dq17.ballworld.score.ui.match.widget.SeasonStageGroupLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球排名
 */
public class MatchLibBasketRankingFragment extends BaseRefreshIntervalFragment {

    private MatchLibIntegralVM matchLibIntegralVM;
    private List<SeasonStageGroup> groupList;
    private SeasonStageGroupLayout seasonStageGroupLayout;
    private NoScrollViewPager viewPager;
    private String seasonId;
    private PlaceholderView placeholder;


    /**
     * Stores the season id under the same "MATCH_LIB_LEAGUE_ID" key that initVM reads.
     */
    public static MatchLibBasketRankingFragment newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        MatchLibBasketRankingFragment fragment = new MatchLibBasketRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        matchLibIntegralVM = getViewModel(MatchLibIntegralVM.class);
        // Falls back to "" when the key is missing. getArguments() must be non-null, which
        // newInstance ensures.
        seasonId = getArguments().getString("MATCH_LIB_LEAGUE_ID", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basket_ranking;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        seasonStageGroupLayout = findViewById(R.id.seasonStageGroupLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholder = findViewById(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        // The selector position doubles as the page index. This works because setData and the
        // fragment list both walk groupList in the same order.
        seasonStageGroupLayout.setGroupItemListener(new SeasonStageGroupLayout.OnGroupItemListener() {
            @Override
            public void onClick(SeasonStageGroup group, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // Retry uses the current seasonId, which may already have been replaced by an event-bus
        // selection.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                matchLibIntegralVM.getBasketballBankSeasonStage(seasonId);
            }
        });
    }

    @Override
    protected void observeEvent() {
        // Selections with a null or empty season id are ignored. Otherwise the new id replaces
        // seasonId, so later retries and the child fragments built from the result use it.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason season) {
                if (season == null || TextUtils.isEmpty(season.getSeasonId())) return;
                MatchLibBasketRankingFragment.this.seasonId = season.getSeasonId();
                matchLibIntegralVM.getBasketballBankSeasonStage(seasonId);
            }
        });
        // Both dialog and page loading are hidden. A null or empty group list shows the empty page
        // instead of building pages.
        matchLibIntegralVM.seasonStageGroupResult.observe(this, new LiveDataObserver<List<SeasonStageGroup>>() {
            @Override
            public void onSuccess(List<SeasonStageGroup> list) {
                groupList = list;
                hideDialogLoading();
                hidePageLoading();
                if (list != null && list.size() > 0) {
                    initViewPager(list);
                } else {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                hideDialogLoading();
                hidePageLoading();
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        matchLibIntegralVM.getBasketballBankSeasonStage(seasonId);
    }

    private void initViewPager(List<SeasonStageGroup> groupList) {
        seasonStageGroupLayout.setData(groupList);
        // The caller only passes a non-empty list, so the selector shows only when there are two
        // or more groups.
        if (groupList != null && groupList.size() != 1) {
            seasonStageGroupLayout.setVisibility(View.VISIBLE);
        } else {
            seasonStageGroupLayout.setVisibility(View.GONE);
        }
        List<Fragment> mFragments = new ArrayList<>();
        if (groupList != null) {
            for (SeasonStageGroup group : groupList) {
                if (group.isPromotionFlag()) {
                    mFragments.add(MatchLibBasketPromotionFragment.newInstance(group.getGroupId(), seasonId));
                } else {
                    mFragments.add(MatchLibBasketIntegralFragment.newInstance(group.getGroupId(), seasonId));
                }
            }
        }
        // The child manager ties the page fragments to this fragment's lifecycle rather than to
        // the activity.
        FragmentManager fragmentManager = getChildFragmentManager(); //这里一定要用getChildFragmentManager()
        // A new adapter is built on every successful load, replacing the previous pages, and the
        // pager then returns to the first group.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(fragmentManager, mFragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


}
