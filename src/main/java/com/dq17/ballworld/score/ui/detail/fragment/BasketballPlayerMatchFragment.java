/*
 * Lists a player's matches, filtered by season tabs built from a season descriptor. setSeason,
 * called from outside, turns comma-joined season ids and names into parallel lists. initTabSelect
 * then builds one tab per name and requests the matches for the selected index. Each tab tap
 * restyles the old and new tabs and requests the matches for that season. Every result goes to the
 * playerMatch observer, which fills the adapter or shows the empty page. initData does nothing, so
 * no request is made until setSeason is called.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.adapter.BasketballPlayerMatchRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasketballPlayerMatchFragment extends BaseRefreshFragment {
    private String playerId;
    private RecyclerView rv_list;
    private BasketballPlayerMatchRcvAdapter adapter;
    private BasketBallPlayerDetailVM detailVM;
    /**
     * Read from the arguments with a default of true when the key is missing. If there is no
     * bundle at all, it keeps the field default of false. It picks the adapter mode and the header
     * column titles.
     */
    private boolean isBasketBall;
    private LinearLayout ll_tabs; // 标签
    /**
     * Parallel to seasonNamelist: tab i requests the matches for seasonIdlist.get(i), so both
     * lists must have the same length.
     */
    private List<String> seasonIdlist=new ArrayList<>();
    private List<String> seasonNamelist=new ArrayList<>();
    /**
     * Index of the highlighted tab. It also indexes ll_tabs children and seasonIdlist, which
     * relies on tabs being added in the same order as the ids.
     */
    private int seclectIndex = 0;

    public static BasketballPlayerMatchFragment newInstance(String playerId, boolean isBasketBall) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId",playerId);
        bundle.putBoolean("isBasketBall",isBasketBall);
        BasketballPlayerMatchFragment fragment = new BasketballPlayerMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_match_layout;
    }

    @Override
    protected void initView() {
        ll_tabs = findViewById(R.id.ll_tabs);
        rv_list = findViewById(R.id.rv_list);
        initRecycleView();
    }

    private void initRecycleView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.basketball_player_match_head, null);
        // For non-basketball use, the same header layout is reused and two column titles are
        // relabelled.
        if(!isBasketBall) {
            ((TextView) headerView.findViewById(R.id.tv_schedule_asia_rate_title)).setText("时间");
            ((TextView) headerView.findViewById(R.id.tv_schedule_big_small_title)).setText("评分");
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BasketballPlayerMatchRcvAdapter(isBasketBall);
        adapter.addHeaderView(headerView);
        rv_list.setAdapter(adapter);

    }
    @Override
    protected void initVM() {
        super.initVM();
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findViewById(R.id.pv_match_lib_placeholder);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if(null!=getArguments()){
            playerId = getArguments().getString("playerId");
            isBasketBall = getArguments().getBoolean("isBasketBall",true);
        }
    }

    @Override
    protected void bindEvent() {
        // Any non-empty list hides the placeholder page. A null list, an empty list or a failure
        // clears the adapter and shows the empty page.
        detailVM.playerMatch.observe(this, new LiveDataObserver<List<BasketBallPlayerMatch>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerMatch> matchList) {
                hideDialogLoading();
                if (null != matchList && matchList.size() > 0) {
                    hidePage();
                    adapter.setNewData(matchList);
                } else {
                    showPageEmpty();
                    adapter.setNewData(null);

                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                adapter.setNewData(null);
                showPageEmpty();
                hideDialogLoading();
            }
        });
    }

    /**
     * Removes the old tabs before rebuilding, so seclectIndex must be reset before calling;
     * setSeason sets it to 0. Tab 0 is drawn selected, which matches that reset.
     */
    private void initTabSelect(List<String> tabs) {
        ll_tabs.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = DpUtil.dp2px(10);

        for (int i = 0; i < tabs.size(); i++) {
            TextView tvTab = new TextView(getContext());
            tvTab.setGravity(Gravity.CENTER);
            // The tag stores the tab's position, which the click handler reads back to compare
            // with seclectIndex and to look up the season id.
            tvTab.setTag(i);
            tvTab.setPadding(DpUtil.dp2px(12), 0, DpUtil.dp2px(12), 0);
            tvTab.setText(tabs.get(i));
            tvTab.setTextColor(Color.parseColor(i == 0 ? "#ffffff" : "#959db0"));

            tvTab.setBackgroundResource(i == 0 ? R.drawable.bg_send_gift_unselected : R.drawable.bg_anchor_home_match_time1);
            tvTab.setOnClickListener(view -> {
                // Clicking the tab that is already selected does nothing. Otherwise the previous
                // tab is restyled through ll_tabs.getChildAt(seclectIndex) before the index moves.
                if ((int) view.getTag() != seclectIndex) {
                    view.setBackgroundResource(R.drawable.bg_send_gift_unselected);
                    ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                    ll_tabs.getChildAt(seclectIndex).setBackgroundResource(R.drawable.bg_anchor_home_match_time1);
                    ((TextView) ll_tabs.getChildAt(seclectIndex)).setTextColor(Color.parseColor("#959db0"));
                    seclectIndex = (int) view.getTag();
                    showDialogLoading();
                    detailVM.getBasketBallPlayerMatch(playerId,seasonIdlist.get(seclectIndex),isBasketBall);
                }
            });
            ll_tabs.addView(tvTab, layoutParams);
        }

        // Makes the request for the selected tab only when at least one season id exists.
        if(seclectIndex<seasonIdlist.size())
            detailVM.getBasketBallPlayerMatch(playerId, seasonIdlist.get(seclectIndex),isBasketBall);
    }

    public void setSeason(MatchLibTeamSeason seasonBean) {
        seasonIdlist.clear();
        seasonNamelist.clear();
        // For ids "11,12" and names "A,B", the tabs become ["全部","A","B"] and the ids become
        // ["11,12","11","12"]. The first tab therefore sends the whole joined id string.
        if (seasonBean.getSeasonIdArray().contains(",")) {
            String[] names= seasonBean.getLeagueNameArray().split(",");
            seasonNamelist.add(0,"全部");
            seasonNamelist.addAll(Arrays.asList(names));
            String[] ids= seasonBean.getSeasonIdArray().split(",");
            seasonIdlist.add(0, seasonBean.getSeasonIdArray());
            seasonIdlist.addAll(Arrays.asList(ids));
        } else {
            // A single season produces one tab with no combined entry in front of it.
            seasonNamelist.add(seasonBean.getLeagueNameArray());
            seasonIdlist.add(seasonBean.getSeasonIdArray());
        }
        seclectIndex=0;
        initTabSelect(seasonNamelist);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
    }

}
