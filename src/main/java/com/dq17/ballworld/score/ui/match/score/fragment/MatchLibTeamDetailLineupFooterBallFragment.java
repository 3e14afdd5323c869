/*
 * Shows one team's squad statistics table for a chosen season, plus a coach card, using a view
 * model borrowed from the hosting MatchLibTeamDetailActivity. initData requests the season tabs
 * and the coach. When the tabs arrive, the first tab that is not '全部' is selected and the lineup
 * request follows; each lineup result is then ranked by orderList and pushed into the table
 * through setNewData. The table is two RecyclerViews fed the same row list: the left adapter shows
 * the players, and the right adapter shows the stats and reports header sort taps back through a
 * callback. orderIndex and orderStatue hold the current sort column and direction, and are shared
 * by that callback, the tab clicks and orderList.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailLineupLeftAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailLineupRightAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.Coach;
import com.yb.ballworld.baselib.api.data.LineupPlayer;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailLineupFooterBallFragment extends BaseRefreshIntervalFragment {
    /**
     * Every observer and request in this class goes through this shared view model, so initVM must
     * have set it before bindEvent subscribes.
     */
    private MatchLibTeamDetailVM vm;

    PlaceholderView placeholderView;
    RecyclerView rc_player;
    RecyclerView rc_info;
    private int teamId;
    private int sportId;

    /**
     * Sort column, from 0 to 12 as mapped in orderList; 0 sorts by rating.
     */
    int orderIndex = 0;
    /**
     * Sort direction: 2 sorts descending, 3 sorts ascending, and any other value keeps the order
     * the data arrived in.
     */
    int orderStatue = 2;
    MatchLibTeamDetailLineupLeftAdapter leftAdapter = new MatchLibTeamDetailLineupLeftAdapter(null);
    /**
     * When the user picks a new sort, the right adapter's callback stores the new column and
     * direction and rebuilds both tables. The lambda returns null to satisfy the callback's return
     * type.
     */
    MatchLibTeamDetailLineupRightAdapter rightAdapter = new MatchLibTeamDetailLineupRightAdapter(null, (orderStatuss, orderIndexs) -> {
        orderIndex = orderIndexs;
        orderStatue = orderStatuss;
        setNewData();
        return null;
    });
    /**
     * Season sent with lineup requests. initData replaces it with the activity's value, and the
     * tabs replace it with the tag of the selected tab.
     */
    private String seasonId = "";

    /**
     * Arguments are set on the fields and also put into a Bundle, so they survive when the system
     * recreates the fragment.
     */
    public static MatchLibTeamDetailLineupFooterBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupFooterBallFragment fragment = new MatchLibTeamDetailLineupFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getIntentData() {
        // Reads back what newInstance stored. A missing seasonId falls back to the empty string,
        // and missing ints fall back to 0.
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId");
            seasonId = args.getString("seasonId", "");
            sportId = args.getInt("sportId");
        }
    }

    @Override
    public void initVM() {
        // The cast ties this fragment to MatchLibTeamDetailActivity; any other host throws
        // ClassCastException here.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_lineup;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initView() {
        SmartRefreshLayout sm = findView(R.id.srl_match_lib_refresh_layout);
        sm.setRefreshHeader(getRefreshHeader());
        sm.setRefreshFooter(getRefreshFooter());
        rc_player = findView(R.id.rc_player);
        // Each list gets its own layout manager, because one LayoutManager cannot be attached to
        // two RecyclerViews.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rc_player.setLayoutManager(layoutManager);
        rc_player.setAdapter(leftAdapter);
        rc_info = findView(R.id.rc_info);
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rc_info.setLayoutManager(layoutManager2);
        rc_info.setAdapter(rightAdapter);
        placeholderView = findView(R.id.placeholder);

    }

    @Override
    protected void bindEvent() {
        vm.tabSelect.observe(this, listLiveDataResult -> {
            // A failed request carries no data, so no season tabs are built.
            if (listLiveDataResult.getData() == null) return;
            // Once at least one tab entry exists, the base placeholder page is hidden.
            if (listLiveDataResult.getData().size() > 0) {
                hidePage();
            }
            LinearLayout ll_tabs = findView(R.id.ll_tabs);
            ll_tabs.removeAllViews();
            // The flag is a one-element array so the lambda can change it. Only the first tab that
            // passes the '全部' filter is highlighted and starts the first lineup request.
            final boolean[] selected = {true};
            // The size includes the '全部' entry. For example, a list holding '全部' plus one season
            // gives size 2, so the strip is shown with a single tab.
            if (listLiveDataResult.getData().size() <= 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < listLiveDataResult.getData().size(); i++) {
                final MatchLibTeamTabSelect bean = listLiveDataResult.getData().get(i);
                // The '全部' entry never becomes a tab in the lineup view.
                if (bean.getSelectName().equals("全部")) {
                    continue;
                }
                final TextView textView = new TextView(mContext);
                textView.setText(bean.getSelectName());
                // The tag holds the season id that this tab requests when clicked.
                textView.setTag(bean.getSeasonIdArray());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                if (selected[0]) {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                    selected[0] = false;
                    seasonId = bean.getSeasonIdArray();
                    vm.getLineupPlayers(teamId, seasonId, sportId);
                } else {
                    textView.setTextColor(Color.parseColor("#959db0"));
                    textView.setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
                params.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
                params.gravity = Gravity.CENTER;
                textView.setOnClickListener(v -> {
                    // Switching season resets the sort to rating, descending, before the new
                    // lineup arrives.
                    orderIndex = 0;
                    orderStatue = 2;
                    for (int j = 0; j < ll_tabs.getChildCount(); j++) {
                        ((TextView) ll_tabs.getChildAt(j)).setTextColor(Color.parseColor("#959db0"));
                        ll_tabs.getChildAt(j).setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                    }
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                    seasonId = textView.getTag().toString();
                    vm.getLineupPlayers(teamId, seasonId, sportId);
                });
                ll_tabs.addView(textView, params);
            }

        });
        vm.coach.observe(this, bean -> {
            Coach coach = bean.getData();
            // With no coach, or a coach without a name, the whole coach row is hidden and no other
            // field is filled.
            if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
                findView(R.id.ll_coach).setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(coach.getPicUrl())) {
                ImgLoadUtil.loadOrigin(mContext, coach.getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));
            }
            TextView tv_coach_name = findView(R.id.tv_coach_name);
            tv_coach_name.setText(coach.getCnName());
            TextView tv_coach_remark = findView(R.id.tv_coach_remark);
            // For example, age 45 with a nationality set gives '45岁、' followed by the nationality;
            // a null age gives '-岁'.
            String remark = coach.getAge() == null ? "-岁" : coach.getAge() + "岁";
            if (coach.getNationality() != null) {
                remark += "、" + coach.getNationality();
            }
            tv_coach_remark.setText(remark);
            if (coach.getStart() != null) {
                TextView tv_coach_start = findView(R.id.tv_coach_start);
                // Only the text before the first space of the start value is kept.
                tv_coach_start.setText(coach.getStart().split(" ")[0] + "起执教");
            }
            TextView tv_coach_win = findView(R.id.tv_coach_win);
            // The win rate is shown as returned, followed by '%'.
            tv_coach_win.setText("胜率" + coach.getWinRate() + "%");
        });


        vm.lineupPlayers.observe(this, listLiveDataResult -> {
            // A null list means there is no lineup: the table is hidden and the empty placeholder
            // is shown, and the adapters are left untouched.
            if (listLiveDataResult.getData() == null) {
                findView(R.id.ll_table).setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
                return;
            }
            setNewData();
        });
        // Keeps the two lists vertically aligned. Only the list the user is dragging or flinging
        // passes its offset on through scrollBy. The follower is moved programmatically while
        // idle, so its own callback does not send the offset back.
        rc_player.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (rc_player.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_info.scrollBy(dx, dy);
                }
            }
        });
        rc_info.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (rc_info.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_player.scrollBy(dx, dy);
                }
            }
        });

    }

    /**
     * Builds a float sort key for each player from the column chosen by orderIndex, sorts the view
     * model's own list in place, and numbers the players 1..n by their final position. A value
     * such as '3:2' adds both parts, giving 5.0. A value of '-' or an empty value gives -0f, which
     * compares equal to 0. If reading a value throws, for example on a null getter or non-numeric
     * text, the error is logged and that player keeps its previous order value.
     */
    List<LineupPlayer> orderList() {
        final List<LineupPlayer> lineupPlayerList = vm.lineupPlayers.getData();

        for (int i = 0; i < lineupPlayerList.size(); i++) {
            try {
                String value = "";
                if (orderIndex == 0) {
                    value = lineupPlayerList.get(i).getRating().toString();
                } else if (orderIndex == 1) {
                    value = lineupPlayerList.get(i).getGoals().toString();
                } else if (orderIndex == 2) {
                    value = lineupPlayerList.get(i).getAssist().toString();
                } else if (orderIndex == 3) {
                    value = lineupPlayerList.get(i).getMatches().toString();
                } else if (orderIndex == 4) {
                    value = lineupPlayerList.get(i).getStarted().toString();
                } else if (orderIndex == 5) {
                    value = lineupPlayerList.get(i).getMinutesPlayed().toString();
                } else if (orderIndex == 6) {
                    value = lineupPlayerList.get(i).getYellow().toString();
                } else if (orderIndex == 7) {
                    value = lineupPlayerList.get(i).getRed().toString();
                } else if (orderIndex == 8) {
                    value = lineupPlayerList.get(i).getTotalShots().toString();
                } else if (orderIndex == 9) {
                    value = lineupPlayerList.get(i).getPassesPercent().toString();
                } else if (orderIndex == 10) {
                    value = lineupPlayerList.get(i).getTotalDuels().toString();
                } else if (orderIndex == 11) {
                    value = lineupPlayerList.get(i).getMvp().toString();
                } else if (orderIndex == 12) {
                    value = lineupPlayerList.get(i).getMarketvalue().toString();
                }
                if (!TextUtils.isEmpty(value) && !value.equals("-")) {
                    if (value.contains(":")) {
                        lineupPlayerList.get(i).setOrder((Float.parseFloat(value.split(":")[0]) + Float.parseFloat(value.split(":")[1])));
                    } else {
                        lineupPlayerList.get(i).setOrder(Float.parseFloat(value));
                    }
                } else {
                    lineupPlayerList.get(i).setOrder(-0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The comparator uses only > and <, so players with equal keys keep their relative order,
        // because Collections.sort is stable.
        if (orderStatue == 2) {
            Collections.sort(lineupPlayerList, (playerLineup, t1) -> {
                if (playerLineup.getOrder() > t1.getOrder()) {
                    return -1;
                }
                if (playerLineup.getOrder() < t1.getOrder()) {
                    return 1;
                }
                return 0;
            });
        } else if (orderStatue == 3) {
            Collections.sort(lineupPlayerList, (playerLineup, t1) -> {
                if (playerLineup.getOrder() > t1.getOrder()) {
                    return 1;
                }
                if (playerLineup.getOrder() < t1.getOrder()) {
                    return -1;
                }
                return 0;
            });
        }
        // Ranks are assigned even when no sort was applied, so they then follow the list's current
        // order.
        for (int i = 0; i < lineupPlayerList.size(); i++) {
            lineupPlayerList.get(i).setRank(i + 1);
        }
        return lineupPlayerList;
    }

    /**
     * Expects the lineup data to be non-null. An empty list shows the empty placeholder but still
     * sends the header row to the adapters.
     */
    void setNewData() {
        if (vm.lineupPlayers.getData().size() == 0) {
            findView(R.id.ll_table).setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
        } else {
            placeholderView.hideLoading();
            findView(R.id.ll_table).setVisibility(View.VISIBLE);
            findView(R.id.iv_animation_view).setVisibility(View.VISIBLE);
        }
        // Row 0 is a header item of type 1 that carries the current sort column and direction to
        // the adapters; the sorted player rows follow it.
        List<LineupPlayer> datas = new LinkedList<>();
        LineupPlayer player = new LineupPlayer();
        player.setItmeType(1);
        player.setOrderIndex(orderIndex);
        player.setOrderStatue(orderStatue);
        datas.add(player);
        datas.addAll(orderList());
        // Both adapters get the same list, so a given position refers to the same player in both
        // tables.
        leftAdapter.setNewData(datas);
        rightAdapter.setNewData(datas);
    }

    @Override
    protected void initData() {
        // The activity's season overrides the argument. The lineup is not requested here; the
        // tabSelect observer requests it once the tabs arrive.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportId);
        vm.getCoach(teamId, sportId);
    }


}
