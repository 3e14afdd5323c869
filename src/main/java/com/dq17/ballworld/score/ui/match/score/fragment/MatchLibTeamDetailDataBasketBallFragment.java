/*
 * Shows one team's season statistics: a row of season tabs, team average figures, and a sortable
 * player table drawn as two side-by-side lists that share the same rows. The fragment uses the
 * view model of its hosting MatchLibTeamDetailActivity. initData requests the tab list and the
 * player data. The tab observer builds the tabs, and the first tab requests team data. Tab clicks
 * request both team and player data for their season, while sort clicks and player-data updates
 * rebuild the table through setNewData. Scroll listeners keep the two lists vertically in step.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailDataLeftAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailDataRightAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.api.data.TeamData;
import com.yb.ballworld.baselib.api.data.TeamDataPlayer;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *  球队库篮球数据视图
 */
public class MatchLibTeamDetailDataBasketBallFragment extends BaseRefreshIntervalFragment {
    private PlaceholderView placeholderView;
    private MatchLibTeamDetailVM vm;
    private int teamId;
    private int sportId;
    /**
     * Season string passed to the view model's requests; replaced from the activity in initData
     * and then by the selected tab.
     */
    private String seasonId = "";
    RecyclerView rc_player;
    RecyclerView rc_info;
    /**
     * Column used for sorting; orderList maps 0 to 13 to a getter, and any other value leaves
     * every player's order at -0.0f.
     */
    int orderIndex = 0;
    int orderStatue = 2; // 0 无排序 ，2 降序 ，3 升序

    /**
     * teamId and sportId go into the arguments Bundle as well as the fields, so getIntentData can
     * restore them after the fragment is recreated; seasonId is set only on the field.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailDataBasketBallFragment fragment = new MatchLibTeamDetailDataBasketBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Missing keys fall back to the current field values, so a fragment built without
        // arguments keeps its defaults.
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId", teamId);
            sportId = args.getInt("sportId", sportId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_data_basketball;
    }

    @Override
    public void initVM() {
        // The cast requires the host to be MatchLibTeamDetailActivity; any other host throws
        // ClassCastException. Sharing the activity's view model lets both use the same LiveData.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initView() {
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshHeader(getRefreshHeader());
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        rc_player = findView(R.id.rc_player);
        rc_player.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapters are field initialisers, so they already exist when initView runs.
        rc_player.setAdapter(leftAdapter);
        rc_info = findView(R.id.rc_info);
        rc_info.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rc_info.setAdapter(rightAdapter);
        showPageEmpty("");//默认显示空页面
    }

    MatchLibTeamDetailDataLeftAdapter leftAdapter = new MatchLibTeamDetailDataLeftAdapter(null);
    /**
     * The right list's header reports a clicked column index and sort state; storing both and
     * calling setNewData re-sorts and redraws both lists. The callback returns null.
     */
    MatchLibTeamDetailDataRightAdapter rightAdapter = new MatchLibTeamDetailDataRightAdapter(null, (statue, i) -> {
        orderIndex = i;
        orderStatue = statue;
        setNewData();
        return null;
    });

    @Override
    protected void bindEvent() {
        vm.tabSelect.observe(this, matchLibTeamTabSelectListResult -> {
            // A failed request carries no data; the default empty page stays.
            if (matchLibTeamTabSelectListResult.getData() == null) return;
            // The default empty page is cleared only when at least one season tab exists.
            if (matchLibTeamTabSelectListResult.getData().size() > 0){
                hidePage();
            }

            LinearLayout ll_tabs = findView(R.id.ll_tabs);
            // Clearing old tabs keeps a repeated delivery of the tab list from adding duplicates.
            ll_tabs.removeAllViews();
            // With zero or one season there is nothing to choose, so the tab container is hidden.
            if (matchLibTeamTabSelectListResult.getData().size() <= 1){
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            }else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < matchLibTeamTabSelectListResult.getData().size(); i++) {
                MatchLibTeamTabSelect matchLibTeamTabSelect = matchLibTeamTabSelectListResult.getData().get(i);
                {
                    TextView textView = new TextView(mContext);
                    textView.setText(matchLibTeamTabSelect.getSelectName());
                    // The tag carries the season id string that the click handler reads back.
                    textView.setTag(matchLibTeamTabSelect.getSeasonIdArray());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    // The first tab starts selected and requests team data for its season. Player
                    // data for this season is not requested here.
                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                        seasonId = matchLibTeamTabSelect.getSeasonIdArray();
                        vm.getTeamData(teamId, seasonId, sportId);
                    } else {
                        textView.setTextColor(Color.parseColor("#959db0"));
                        textView.setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                    }
                    // Each tab is a fixed 80 by 32 dp box with a 5 dp margin on every side.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(80f), DpUtil.dp2px(32f));
                    layoutParams.setMargins(DpUtil.dp2px(5f), DpUtil.dp2px(5f), DpUtil.dp2px(5f), DpUtil.dp2px(5f));
                    layoutParams.gravity = Gravity.CENTER;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Resets every tab to the unselected style before highlighting the
                            // clicked one, so exactly one tab looks selected.
                            for (int i = 0; i < ll_tabs.getChildCount(); i++) {
                                ((TextView) ll_tabs.getChildAt(i)).setTextColor(Color.parseColor("#959db0"));
                                ll_tabs.getChildAt(i).setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                            }
                            textView.setTextColor(Color.parseColor("#ffffff"));
                            textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                            seasonId = textView.getTag().toString();
                            // Both team averages and player rows are reloaded for the chosen
                            // season.
                            vm.getTeamData(teamId, seasonId, sportId);
                            vm.getDataPlayer(teamId, seasonId);
                        }
                    });
                    ll_tabs.addView(textView, layoutParams);
                }
            }
        });
        vm.teamData.observe(this, teamDataResult -> {
            TeamData teamData = teamDataResult.getData();
            // The block is hidden while its text views are filled and shown again afterwards.
            findView(R.id.ll_avg).setVisibility(View.GONE);
            // For sportId 1 the getters are looked up on the object from getAvgStat(); for other
            // sports they are looked up on TeamData itself.
            if (sportId == 1) {
                setAvgText((LinearLayout) findView(R.id.ll_avg), teamData.getAvgStat());
            } else {
                setAvgText((LinearLayout) findView(R.id.ll_avg), teamData);
            }
            findView(R.id.ll_avg).setVisibility(View.VISIBLE);
        });
        vm.teamDataPlayer.observe(this, teamDataPlayerListResult -> {
            // The delivered result is ignored; setNewData reads the list from
            // vm.teamDataPlayer.getData() again.
            setNewData();
        });

        rc_player.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a list that is not idle (being dragged or flinging) forwards its scroll.
                // scrollBy on the other list leaves that list idle, so the mirrored scroll is not
                // sent back.
                if (rc_player.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_info.scrollBy(dx, dy);
                }
            }
        });
        rc_info.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (rc_info.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_player.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Sets each player's order value from the column chosen by orderIndex, then sorts the list
     * returned by vm.teamDataPlayer.getData() and returns that same list object.
     */
    List<TeamDataPlayer> orderList() {
        List<TeamDataPlayer> teamDataPlayers = vm.teamDataPlayer.getData();
        for (int i = 0; i < teamDataPlayers.size(); i++) {
            try {
                String value = "";
                if (orderIndex == 0) {
                    value = String.valueOf(teamDataPlayers.get(i).getMatches());
                } else if (orderIndex == 1) {
                    value = String.valueOf(teamDataPlayers.get(i).getMinutesPlayed());
                } else if (orderIndex == 2) {
                    value = String.valueOf(teamDataPlayers.get(i).getPoints());
                } else if (orderIndex == 3) {
                    value = String.valueOf(teamDataPlayers.get(i).getRebounds());
                } else if (orderIndex == 4) {
                    value = String.valueOf(teamDataPlayers.get(i).getAssists());
                } else if (orderIndex == 5) {
                    value = String.valueOf(teamDataPlayers.get(i).getBlocks());
                } else if (orderIndex == 6) {
                    value = String.valueOf(teamDataPlayers.get(i).getSteals());
                } else if (orderIndex == 7) {
                    value = String.valueOf(teamDataPlayers.get(i).getTurnovers());
                } else if (orderIndex == 8) {
                    value = String.valueOf(teamDataPlayers.get(i).getPersonalFouls());
                } else if (orderIndex == 9) {
                    value = String.valueOf(teamDataPlayers.get(i).getFieldGoalsMade());
                } else if (orderIndex == 10) {
                    value = String.valueOf(teamDataPlayers.get(i).getThreePointersMade());
                } else if (orderIndex == 11) {
                    value = String.valueOf(teamDataPlayers.get(i).getFreeThrowsMade());
                } else if (orderIndex == 12) {
                    value = String.valueOf(teamDataPlayers.get(i).getDoubleDoubles());
                } else if (orderIndex == 13) {
                    value = String.valueOf(teamDataPlayers.get(i).getTripleDoubles());
                }
                // An empty value or "-" gets order -0.0f. This compares equal to a real 0, so
                // those players tie with zero-valued players.
                if (!TextUtils.isEmpty(value) && !value.equals("-")) {
                    if (value.contains(":")) {
                        // A value with a colon becomes the sum of its two parts: "35:20" gives 35
                        // + 20 = 55.0.
                        teamDataPlayers.get(i).setOrder(Float.parseFloat(value.split(":")[0]) + Float.parseFloat(value.split(":")[1]));
                    } else {
                        teamDataPlayers.get(i).setOrder(Float.parseFloat(value));
                    }
                } else {
                    teamDataPlayers.get(i).setOrder(-0.0f);
                }
            } catch (Exception e) {
                // A value that fails to parse is logged, and that player keeps whatever order
                // value it had before.
                e.printStackTrace();
            }
        }
        // orderStatue 2 sorts descending and 3 ascending; any other value leaves the list order
        // unchanged. For orders 20, 12 and -0.0, descending gives 20, 12, -0.0. Because
        // Collections.sort is stable, tied players keep their previous relative order.
        if (orderStatue == 2) {
            Collections.sort(teamDataPlayers, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return -1;
                }
                else if (o1.getOrder() < o2.getOrder()) {
                    return 1;
                }
                return 0;
            });
        } else if (orderStatue == 3) {
            Collections.sort(teamDataPlayers, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                }
                else if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                }
                return 0;
            });
        }
        return teamDataPlayers;
    }

    void setNewData() {
        // A new list is built on every call, and the same list goes to both adapters so their rows
        // stay aligned.
        List<TeamDataPlayer> teamDataPlayers = new LinkedList<>();
        if (vm.teamDataPlayer.getData().size() > 0){
            // This in-table placeholder is a different view from placeholderView, which the base
            // class uses for whole-page states.
            findView(R.id.placeholder).setVisibility(View.GONE);
        }else {
            ((PlaceholderView)findView(R.id.placeholder)).showEmpty("暂无数据");
        }
        // The first row is a header item of type 1. It carries the current sort column and
        // direction so the adapters can draw the sort state.
        TeamDataPlayer teamDataPlayer = new TeamDataPlayer();
        teamDataPlayer.setItemType(1);
        teamDataPlayer.setOrderIndex(orderIndex);
        teamDataPlayer.setOrderStatue(orderStatue);
        teamDataPlayers.add(teamDataPlayer);
        teamDataPlayers.addAll(orderList());
        leftAdapter.setNewData(teamDataPlayers);
        rightAdapter.setNewData(teamDataPlayers);
    }

    /**
     * Walks the layout recursively. Each TextView with a tag names a getter suffix, which is
     * called by reflection and shown as text. For example, tag "FieldGoalsMade" calls
     * getFieldGoalsMade(), and a result of 45 is shown as "45%". Untagged views are skipped. Any
     * exception, such as a missing getter or a null result, is swallowed and leaves that view's
     * text unchanged.
     */
    void setAvgText(LinearLayout layout, Object avgStat) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LinearLayout) {
                setAvgText((LinearLayout) layout.getChildAt(i), avgStat);
            } else if (layout.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) layout.getChildAt(i);
                if (textView.getTag() == null) continue;
                try {
                    Method getavgStat = avgStat.getClass().getMethod("get" + textView.getTag().toString());
                    String value = getavgStat.invoke(avgStat).toString();
                    if (textView.getTag().equals("FieldGoalsMade") || textView.getTag().equals("ThreePointersMade") || textView.getTag().equals("FreeThrowsMade")) {
                        value += "%";
                    }

                    textView.setText(value);
                } catch (Exception ee) {

                }
            }
        }
    }

    @Override
    protected void initData() {
        // The activity's season is used for the first requests. It is replaced later when the tab
        // observer or a tab click picks a season.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportId);
        // Player data is requested here with the activity's season, and tab clicks request it
        // again for the selected season.
        vm.getDataPlayer(teamId, seasonId);
    }

    @Override
    public boolean enableLazyData() {
        // With lazy loading enabled, initData runs when the base class chooses to load the page,
        // not at creation.
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Null until initView has assigned it.
        return placeholderView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void processClick(View v) {

    }
}
