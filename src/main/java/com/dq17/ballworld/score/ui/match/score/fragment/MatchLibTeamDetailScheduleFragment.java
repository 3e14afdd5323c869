/*
 * Lists one team's matches for a season, with season tabs and all/home/away filter buttons, using
 * the view model of the hosting MatchLibTeamDetailActivity. initData asks for the season tabs.
 * Their observer builds the tab strip, selects the first tab and requests matches; the
 * scheduleMatch observer then fills each match's date and time fields and hands the list to the
 * adapter. seasonId, seasonName and hostGuestType hold the current filter and are reused by every
 * later request, so changing the tab keeps the home/away choice and vice versa. Pull-to-refresh
 * reruns initData, which rebuilds the tabs and selects the first one again.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 球库详情 -赛程
 */
public class MatchLibTeamDetailScheduleFragment extends BaseRefreshIntervalFragment {

    // View
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView containerRcv;
    private View headerView;

    // Data
    private ScheduleMatchRcvAdapter rcvAdapter;
    private MatchLibTeamDetailVM vm;
    /**
     * The same list instance backs the adapter and the item-click lookup. The observer replaces it
     * and passes the new list to setNewData, so the two stay in step.
     */
    private List<ScheduleMatch> matchList = new ArrayList<>();

    private int teamId;
    private int selectLevel = 3;
    private String seasonId = "";
    private String seasonName = "";
    /**
     * 1 means all matches, 2 home, 3 away; the value is sent with each schedule request.
     */
    private int hostGuestType = 1;
    /**
     * sportType 2 selects a different header layout and different column titles; the value is also
     * passed to the adapter and to match detail.
     */
    private int sportType = 1;
    private String selectGroupId = "";
    private String selectRoundName = "";


    /**
     * Only teamId and sportType go into the Bundle. The seasonId set here is replaced in initData
     * by the activity's value.
     */
    public static MatchLibTeamDetailScheduleFragment newInstance(int teamId, String seasonId, int sportType) {
        MatchLibTeamDetailScheduleFragment fragment = new MatchLibTeamDetailScheduleFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportType = sportType;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportType", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // The values newInstance set on the fields serve as defaults when a key is absent.
            teamId = args.getInt("teamId", teamId);
            sportType = args.getInt("sportType", sportType);
        }
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void initVM() {
        // The cast requires MatchLibTeamDetailActivity as the host and throws ClassCastException
        // otherwise.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_schedule;
    }

    @Override
    protected void initView() {
        // 初始化 View
        refreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        containerRcv = findView(R.id.rcv_match_lib_container);

        // 设置 Header
        if (sportType == 2) {
            headerView = View.inflate(getContext(), R.layout.score_header_match_lib_schedule_team, null);
        } else {
            headerView = View.inflate(getContext(), R.layout.score_header_match_lib_schedule, null);
        }
        TextView tvSchedule_asia_rate_title = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView tv_schedule_big_small_title = headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView tv_schedule_corners_title = headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView tv_schedule_left_team_title = headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView tv_schedule_right_team_title = headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView tv_schedule_socre_title = headerView.findViewById(R.id.tv_schedule_score_title);

        // The header is inflated before initRecyclerView because that method adds it to the
        // adapter.
        initRefreshView();
        enableLoadMore(false);
        initRecyclerView();
        if (sportType == 1) {
            // The stored flag defaults to true, which shows '--' in place of both odds column
            // titles.
            final boolean riskFlag = SpUtil.getBoolean("riskFlag", true);
            if (!riskFlag) {
                tvSchedule_asia_rate_title.setText("让球");
                tv_schedule_big_small_title.setText("大小");
            } else {
                tvSchedule_asia_rate_title.setText("--");
                tv_schedule_big_small_title.setText("--");
            }
            tv_schedule_corners_title.setText("角球");
        } else {
            tvSchedule_asia_rate_title.setText("让分");
            tv_schedule_big_small_title.setText("总分");
            tv_schedule_corners_title.setText("");
        }
        // Starts with the all button highlighted, matching the initial hostGuestType of 1.
        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);

    }

    @Override
    protected void bindEvent() {
        vm.tabSelect.observe(this, listLiveDataResult -> {
            // A failed request carries no data, so no season tabs are built.
            if (listLiveDataResult.getData() == null) return;
            LinearLayout ll_tabs = findView(R.id.ll_tabs);
            ll_tabs.removeAllViews();
            final boolean[] selected = {true};
            // One entry or fewer hides the strip. Unlike the lineup table, '全部' is an ordinary tab
            // here.
            if (listLiveDataResult.getData().size() <= 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < listLiveDataResult.getData().size(); i++) {
                final MatchLibTeamTabSelect bean = listLiveDataResult.getData().get(i);
                final TextView textView = new TextView(mContext);
                textView.setText(bean.getSelectName());
                // The tag packs season id and display name as 'id&name' so a click can restore
                // both. This relies on the id containing no '&'.
                textView.setTag(bean.getSeasonIdArray() + "&" + bean.getSelectName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                if (selected[0]) {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                    selected[0] = false;
                    // While the strip is built, only the first tab sends a request.
                    seasonId = bean.getSeasonIdArray();
                    vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
                    seasonName = bean.getSelectName();
                } else {
                    textView.setTextColor(Color.parseColor("#959db0"));
                    textView.setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                }
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
                params.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
                params.gravity = Gravity.CENTER;
                textView.setOnClickListener(v -> {
                    for (int j = 0; j < ll_tabs.getChildCount(); j++) {
                        ((TextView) ll_tabs.getChildAt(j)).setTextColor(Color.parseColor("#959db0"));
                        ll_tabs.getChildAt(j).setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                    }
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                    // The current hostGuestType filter is kept when the season changes.
                    seasonId = textView.getTag().toString().split("&")[0];
                    seasonName = textView.getTag().toString().split("&")[1];
                    vm.getScheduleMatchList(teamId, seasonId, hostGuestType, sportType);
                });
                ll_tabs.addView(textView, params);
            }

        });
        // 赛程消息
        vm.scheduleMatch.observe(this, listLiveDataResult -> {
            // The refresh indicator is stopped first so that it ends on both success and failure.
            stopRefresh();
            if (!listLiveDataResult.isSuccessed()) {
                showPageError(listLiveDataResult.getErrorMsg());
                return;
            }

            matchList.clear();
            final List<ScheduleMatch> datas = listLiveDataResult.getData();
            // Null or empty data shows the empty page and gives the adapter an empty list, which
            // clears the old rows.
            if (datas == null || datas.isEmpty()) {
                showPageEmpty("");
                matchList = new ArrayList<>();
            } else {
                hidePage();
                for (ScheduleMatch scheduleMatch : datas) {
                    // For the '全部' season the start-time field holds the league name; other
                    // seasons get an HH:mm clock time.
                    if (seasonName.equals("全部")) {
                        scheduleMatch.setStartDate(TimeUtil.timestampToStr(scheduleMatch.getMatchTime(), "MM-dd"));
                        scheduleMatch.setStartTime(scheduleMatch.getLeagueName());
                    } else {
                        scheduleMatch.setStartDate(TimeUtil.timestampToStr(scheduleMatch.getMatchTime(), "MM-dd"));
                        scheduleMatch.setStartTime(TimeUtil.timestampToStr(scheduleMatch.getMatchTime(), "HH:mm"));
                    }
                }

                // The response list itself becomes matchList, so click lookups index the rows now
                // shown.
                matchList = datas;
            }
            rcvAdapter.setNewData(matchList);
        });

        // 全部
        findView(R.id.btn_all).setOnClickListener(view -> {
            // The filter is stored so later tab clicks and refreshes reuse it.
            hostGuestType = 1;
            vm.getScheduleMatchList(teamId, seasonId, 1, sportType);
            updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);
        });

        // 主场
        findView(R.id.btn_host_place).setOnClickListener(view -> {
            hostGuestType = 2;
            vm.getScheduleMatchList(teamId, seasonId, 2, sportType);
            updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HOST.code);
        });

        // 客场
        findView(R.id.btn_away_place).setOnClickListener(view -> {
            hostGuestType = 3;
            vm.getScheduleMatchList(teamId, seasonId, 3, sportType);
            updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_AWAY.code);
        });
    }

    @Override
    protected void initData() {
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportType);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onRefreshData() {
        initData();
    }

    @Override
    protected void onLoadMoreData() {

    }

    private void initRecyclerView() {
        rcvAdapter = new ScheduleMatchRcvAdapter(matchList);
        rcvAdapter.setSportType(sportType);
        containerRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        containerRcv.setAdapter(rcvAdapter);

        rcvAdapter.addHeaderView(headerView);

        // Positions at or beyond the list size are ignored. The id string is converted with
        // StringParser.toInt before the match detail screen opens.
        rcvAdapter.setOnMatchItemClickListener(position -> {
            if (matchList.size() > position) {
                final String matchId = matchList.get(position).getMatchId();
                final int matchIdInt = StringParser.toInt(matchId);
                RouterIntent.startMatchDetailActivity(getActivity(), matchIdInt, sportType);
            }
        });
    }


    /**
     * A button is selected, with white text, when flag equals its football or basketball code;
     * otherwise its text is grey. Every call in this class passes a football code.
     */
    private void updateBtnSelectStatus(int flag) {
        // All
        ((Button) findView(R.id.btn_all)).setSelected(flag == MatchEnum.MATCH_FOOTBALL_ALL.code || flag == MatchEnum.MATCH_BASKETBALL_ALL.code);
        ((Button) findView(R.id.btn_all)).setTextColor(flag != MatchEnum.MATCH_FOOTBALL_ALL.code && flag != MatchEnum.MATCH_BASKETBALL_ALL.code ? Color.parseColor("#959db0") : Color.parseColor("#ffffff"));
        // 主场
        ((Button) findView(R.id.btn_host_place)).setSelected(flag == MatchEnum.MATCH_FOOTBALL_HOST.code || flag == MatchEnum.MATCH_BASKETBALL_HOST.code);
        ((Button) findView(R.id.btn_host_place)).setTextColor(flag != MatchEnum.MATCH_FOOTBALL_HOST.code && flag != MatchEnum.MATCH_BASKETBALL_HOST.code ? Color.parseColor("#959db0") : Color.parseColor("#ffffff"));
        // 客场
        ((Button) findView(R.id.btn_away_place)).setSelected(flag == MatchEnum.MATCH_FOOTBALL_AWAY.code || flag == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        ((Button) findView(R.id.btn_away_place)).setTextColor(flag != MatchEnum.MATCH_FOOTBALL_AWAY.code && flag != MatchEnum.MATCH_BASKETBALL_AWAY.code ? Color.parseColor("#959db0") : Color.parseColor("#ffffff"));

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
