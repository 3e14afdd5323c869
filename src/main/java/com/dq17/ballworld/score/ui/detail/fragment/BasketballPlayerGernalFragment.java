/*
 * Shows a basketball player's general profile and per-season career statistics in one scrolling
 * list. initView inflates a header holding the profile fields, a per-game summary, a two-way stage
 * toggle and a nested season list, and mounts that header on the outer RecyclerView. detailVM is
 * created in initVM and is used by bindEvent and initData, so both depend on initVM having run
 * first. Each stage request (the first from initData, later ones from the toggle) sends its result
 * to the playerCareerStat observer. That observer fills the summary from the first season and the
 * nested list from all seasons. setPlayerInfo is called from outside and fills the profile fields
 * from data loaded elsewhere.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.dq17.ballworld.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasketballPlayerGernalFragment extends BaseRefreshFragment {
    /**
     * Read from the fragment arguments in getIntentData; each stage request for career stats sends
     * this id.
     */
    private String playerId;
    /**
     * Kept as a string and parsed with Integer.parseInt only when a header row is tapped, so it
     * must hold a decimal integer by then.
     */
    private String teamId;
    private RecyclerView rv_list;
    private ImageView iv_team_logo;
    private ImageView iv_country_logo;
    private TextView tv_birdday;
    private TextView tv_body_height;
    private TextView tv_rank;
    private TextView tv_salary;
    private BasketBallPlayerDetailVM detailVM;
    private BasketBallPlayerCareerStatAadapter adapter;
    private TextView tv_league_name;
    //场均数据
    private TextView tv_points;
    private TextView tv_rebounds;
    private TextView tv_assists;
    private TextView tv_blocks;
    private TextView tv_steals;
    private TextView tv_turnovers;
    private TextView tv_personalFouls;
    private TextView tv_playerTime;
    private TextView tv_match_type_0;
    private TextView tv_match_type_1;
    private RecyclerView rv_match_list;
    /**
     * Current stage filter sent to the view model: 1 goes with tv_match_type_0 and 2 with
     * tv_match_type_1. It starts at 1, matching the setSelect(true) call made when the header is
     * built.
     */
    private int stageType = 1;

    /**
     * Stores both ids in the argument bundle so getIntentData can read them back when the fragment
     * is recreated.
     */
    public static BasketballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", teamId);
        BasketballPlayerGernalFragment fragment = new BasketballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_gernal_layout;
    }

    @Override
    protected void initView() {
        rv_list = findViewById(R.id.rv_list);
        initRecycleView();
    }

    /**
     * The profile and summary views live in a header that is inflated without a parent and handed
     * to the outer adapter. That outer adapter is kept only in a local variable and gets no rows
     * in this class. The season rows go to the nested rv_match_list adapter held in the adapter
     * field, which is what the observer updates.
     */
    private void initRecycleView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_basketball_player_gernal_head, null);
        iv_team_logo = headerView.findViewById(R.id.iv_team_logo);
        iv_country_logo = headerView.findViewById(R.id.iv_country_logo);
        tv_birdday = headerView.findViewById(R.id.tv_birdday);
        tv_body_height = headerView.findViewById(R.id.tv_body_height);
        tv_rank = headerView.findViewById(R.id.tv_rank);
        tv_salary = headerView.findViewById(R.id.tv_salary);
        tv_league_name = headerView.findViewById(R.id.tv_league_name);

        tv_points = headerView.findViewById(R.id.tv_points);
        tv_rebounds = headerView.findViewById(R.id.tv_rebounds);
        tv_assists = headerView.findViewById(R.id.tv_assists);
        tv_blocks = headerView.findViewById(R.id.tv_blocks);
        tv_steals = headerView.findViewById(R.id.tv_steals);
        tv_turnovers = headerView.findViewById(R.id.tv_turnovers);
        tv_personalFouls = headerView.findViewById(R.id.tv_personalFouls);
        tv_playerTime = headerView.findViewById(R.id.tv_playerTime);
        tv_match_type_0 = headerView.findViewById(R.id.tv_match_type_0);
        tv_match_type_1 = headerView.findViewById(R.id.tv_match_type_1);
        rv_match_list = headerView.findViewById(R.id.rv_match_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_match_list.setLayoutManager(new LinearLayoutManager(getContext()));
        BasketBallPlayerCareerStatAadapter basketBallPlayerCareerStatAadapter = new BasketBallPlayerCareerStatAadapter(true);
        basketBallPlayerCareerStatAadapter.addHeaderView(headerView);
        rv_list.setAdapter(basketBallPlayerCareerStatAadapter);
        adapter = new BasketBallPlayerCareerStatAadapter(true);
        rv_match_list.setAdapter(adapter);

        // Styles the toggle to match the initial stageType of 1 before any data arrives.
        setSelect(true);
        // Both the club row and the country row open the same team detail route with sportId 2 and
        // the parsed teamId.
        headerView.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });

        headerView.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    /**
     * Does nothing on null. Otherwise the header views must already be inflated, so this has to
     * run after initView.
     */
    public void setPlayerInfo(BasketBallPlayerInfo basketBallPlayerInfo) {
        if (null != basketBallPlayerInfo) {
            ImgLoadUtil.loadWrapTeamLogo(getContext(), basketBallPlayerInfo.teamLogo, iv_team_logo);
            ImgLoadUtil.loadWrap(getContext(), basketBallPlayerInfo.countryLogo, iv_country_logo);
            tv_birdday.setText(TextUtils.isEmpty(basketBallPlayerInfo.birthdate) ? "-" : basketBallPlayerInfo.birthdate);
            tv_body_height.setText(basketBallPlayerInfo.getBodyHeightOrBodyWeight());
            // A draftPick of 0 is treated as no pick and shows "-"; for example, a pick of 3 shows
            // "3".
            tv_rank.setText(basketBallPlayerInfo.draftPick != 0 ? "" + basketBallPlayerInfo.draftPick : "-");
            tv_salary.setText(basketBallPlayerInfo.getSalary());
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (null != getArguments()) {
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    protected void bindEvent() {
        // Handles both the first load and every stage switch. hideDialogLoading runs on success
        // and on failure, so the loading dialog shown by a toggle tap is always closed.
        detailVM.playerCareerStat.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> basketBallPlayerCareerStats) {
                hideDialogLoading();
                if (null != basketBallPlayerCareerStats && basketBallPlayerCareerStats.size() > 0) {
                    // The first delivered season fills the per-game summary. With three seasons,
                    // index 0 feeds the summary and the list gets four rows.
                    setLastSeaonStats(basketBallPlayerCareerStats.get(0));
                    BasketBallPlayerCareerStat start = new BasketBallPlayerCareerStat();
                    // A stat with itemType 1 and no values is placed at position 0, ahead of the
                    // delivered seasons.
                    start.itemType = 1;
                    // The blank row goes into a copy, so the list held by the LiveData stays as
                    // delivered.
                    List<BasketBallPlayerCareerStat> rows = new ArrayList<>(basketBallPlayerCareerStats);
                    rows.add(0, start);
                    adapter.setNewData(rows);
                } else {
                    // An empty or null result clears the nested list and resets every summary
                    // field to "-".
                    adapter.setNewData(null);
                    setLastSeaonStats(null);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                hideDialogLoading();
                // On failure the list and the summary are cleared the same way as for an empty
                // result, so stale data from the previous stage does not stay on screen.
                adapter.setNewData(null);
                setLastSeaonStats(null);
            }
        });
        //常规赛、季后赛
        tv_match_type_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the stage that is already selected returns early, which avoids a second
                // request for the same stage.
                if (stageType == 1)
                    return;
                stageType = 1;
                setSelect(true);

                showDialogLoading();
                // The loading dialog opened just above is closed by the playerCareerStat observer
                // once this request finishes.
                detailVM.getBasketBallPlayerCareerStat(playerId, true, stageType);
            }
        });
        tv_match_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stageType == 2)
                    return;
                stageType = 2;
                setSelect(false);
                showDialogLoading();
                detailVM.getBasketBallPlayerCareerStat(playerId, true, stageType);
            }
        });
    }

    /**
     * The two tabs are styled as exact opposites: the selected one gets the filter drawable and
     * the first colour, and the other gets no background (resource 0) and the second colour.
     */
    private void setSelect(boolean isRegular) {
        tv_match_type_0.setBackgroundResource(isRegular ? R.drawable.shape_match_event_filter_item : 0);
        tv_match_type_1.setBackgroundResource(isRegular ? 0 : R.drawable.shape_match_event_filter_item);
        tv_match_type_0.setTextColor(Color.parseColor(isRegular ? "#e3ac72" : "#959db0"));
        tv_match_type_1.setTextColor(Color.parseColor(isRegular ? "#959db0" : "#e3ac72"));
    }

    /**
     * A null stat resets every summary field to "-" and clears the season title. A non-null stat
     * shows "-" for each empty string field.
     */
    private void setLastSeaonStats(BasketBallPlayerCareerStat basketBallPlayerCareerStat) {
        if (null != basketBallPlayerCareerStat) {
            tv_points.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.points) ? "-" : basketBallPlayerCareerStat.points);
            tv_rebounds.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.rebounds) ? "-" : basketBallPlayerCareerStat.rebounds);
            tv_assists.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.assists) ? "-" : basketBallPlayerCareerStat.assists);
            tv_blocks.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.blocks) ? "-" : basketBallPlayerCareerStat.blocks);
            tv_steals.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.steals) ? "-" : basketBallPlayerCareerStat.steals);
            tv_turnovers.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.turnovers) ? "-" : basketBallPlayerCareerStat.turnovers);
            tv_personalFouls.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.personalFouls) ? "-" : basketBallPlayerCareerStat.personalFouls);
            // A playerTime of 0 shows "-". Otherwise the value is cast to int, so a fractional
            // 32.7 would display as "32".
            tv_playerTime.setText(basketBallPlayerCareerStat.playerTime != 0 ? "" + (int) basketBallPlayerCareerStat.playerTime : "-");
            // The season title is left blank when seasonName is empty, instead of showing "-".
            tv_league_name.setText(!TextUtils.isEmpty(basketBallPlayerCareerStat.seasonName) ? basketBallPlayerCareerStat.seasonName + "赛季数据概况" : "");
        } else {
            tv_points.setText("-");
            tv_rebounds.setText("-");
            tv_assists.setText("-");
            tv_blocks.setText("-");
            tv_steals.setText("-");
            tv_turnovers.setText("-");
            tv_personalFouls.setText("-");
            tv_playerTime.setText("-");
            tv_league_name.setText("");
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Requests the career stats for the starting stage (1); the result arrives through the
        // observer registered in bindEvent.
        detailVM.getBasketBallPlayerCareerStat(playerId, true, stageType);
    }

    @Override
    protected void processClick(View view) {

    }
}
