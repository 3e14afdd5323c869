/*
 * Shows the overview tab for one team in one season. It covers a horizontal strip of scheduled
 * matches, three odds-outcome summaries with arc charts, home-versus-away average statistics,
 * honours, profile facts, and a record block holding transfers for football or leading players for
 * basketball. initData asks the view model borrowed from the host MatchLibTeamDetailActivity to
 * load each block. The observers registered in bindEvent turn each LiveData result into widgets
 * inside one header view attached to the outer list's adapter. sportId picks the layout: 2 means
 * the basketball views and labels, and 1 enables the football transfer load. The host activity
 * also supplies the season id, the selected season and the pager used to jump to other tabs, so
 * the fragment works only inside that activity.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.dq17.ballworld.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibFootballAdapter;
import com.dq17.ballworld.score.ui.match.score.help.OnAnchorItemClickListener;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.CommonSurveyDigitalOddStat;
import com.yb.ballworld.baselib.api.data.FootballHostAwayValueBean;
import com.yb.ballworld.baselib.api.data.HistoryHonor;
import com.yb.ballworld.baselib.api.data.LineupPlayer;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.PlayerTransferShort;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigitalAvgStat;
import com.yb.ballworld.baselib.api.data.TeamBasketSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamSoccerSurveyInfo;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Overrides the hooks of BaseRefreshIntervalFragment; the two getters hand back the placeholder
 * and refresh layout that initView finds.
 */
public class MatchLibTeamDetailInfoFragment extends BaseRefreshIntervalFragment {


    /**
     * Owned by the host activity and fetched in initVM; every load and every observed LiveData in
     * this fragment goes through this shared instance.
     */
    private MatchLibTeamDetailVM vm;
    /**
     * Team whose id keys every view-model call; it stays 0 unless newInstance or the arguments
     * bundle set it.
     */
    private int teamId;
    /**
     * Season id passed to the schedule, statistics, profile and basketball lineup loads; initData
     * overwrites it from the host activity before every round of loads.
     */
    private String seasonId;
    /**
     * Sport selector: 2 switches the header to basketball views and labels, and 1 enables the
     * football transfer load. Any other value gets the football layout but loads neither transfers
     * nor lineup.
     */
    private int sportId;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Outer vertical list. From this fragment its adapter receives only headView, set as the
     * adapter's header.
     */
    private RecyclerView rv_football;
    private MatchLibFootballAdapter matchLibFootballAdapter;
    /**
     * Inflated once in initHeaderView and attached as the header of matchLibFootballAdapter; the
     * widget fields below are looked up inside it.
     */
    View headView;
    /**
     * Horizontal strip of schedule matches, backed by matchHeadAdapter.
     */
    private RecyclerView rv_match_list;

    /**
     * The three values are also kept in the arguments bundle, so a recreated fragment gets them
     * back; a fragment built any other way starts with teamId 0, seasonId null and sportId 0.
     */
    static public MatchLibTeamDetailInfoFragment newInstance(int teamId, String seasonId, int sportId) {

        // The fields are set directly as well as through the bundle, so the values are present
        // even before getIntentData reads the arguments.
        MatchLibTeamDetailInfoFragment fragment = new MatchLibTeamDetailInfoFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("MATCH_TEAM_ID", teamId);
        args.putString("MATCH_SEASON_ID", seasonId);
        args.putInt("MATCH_SPORT_ID", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the fields keep their current values. The season id has no fallback,
        // so a bundle lacking it sets seasonId to null, while the two ints fall back to the
        // current field values.
        if (getArguments() == null) return;
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        teamId = getArguments().getInt("MATCH_TEAM_ID", teamId);
        sportId = getArguments().getInt("MATCH_SPORT_ID", sportId);
    }

    @Override
    public void initVM() {
        // The cast ties this fragment to MatchLibTeamDetailActivity, and any other host throws
        // ClassCastException here. vm must be set before initHeaderView and bindEvent run, because
        // both dereference it.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_football_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshHeader(this.getRefreshHeader());
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        rv_football = (RecyclerView) findView(R.id.rv_football);
        // initRecycleView must run first: initHeaderView attaches the header to
        // matchLibFootballAdapter, which would still be null otherwise.
        initRecycleView();
        initHeaderView();
        // Fills the statistics list with placeholder rows showing "-", so the section shows its
        // labels before any data arrives.
        updateHostAwayTongJIUI(null);
    }

    private void initRecycleView() {
        rv_football.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adapter for the outer list; in this class it serves only as the holder of headView.
        matchLibFootballAdapter = new MatchLibFootballAdapter(getContext());
        rv_football.setAdapter(matchLibFootballAdapter);
    }

    /**
     * Honour-section views: the team data block, the row linking to the full history and the
     * empty-honours view, all toggled by updateZiLiaoUI.
     */
    private LinearLayout ll_team_data, ll_showhistory, ll_history_empty;
    private TextView tv_had_finish_match_num,
            tv_match_total_num;
    /**
     * Three arc charts, each with a rate text and a count text, one per odds statistic
     * (euroOddStat, asiaOddStat, dxOddStat), all filled by updateMatchDataUI.
     */
    private FootballMatchArcView pie_chart_host;
    private TextView tv_win_rate_host;
    private TextView tv_host_win_num;
    private FootballMatchArcView pie_chart_away;
    private TextView tv_win_rate_away;
    private TextView tv_away_win_num;
    private FootballMatchArcView pie_chart_big_ball;
    private TextView tv_win_rate_big_ball;
    private TextView tv_big_ball_win_num;
    /**
     * Home-versus-away comparison rows, one bean per statistic, fed by updateHostAwayTongJIUI
     * through tongJiAdapter.
     */
    private RecyclerView rv_host_away_data_statistics;
    private TextView tv_empty;
    /**
     * Container whose first child holds the fixed honour rows; it is hidden for basketball.
     */
    private LinearLayout ll_histrotyhonor;
    private FootballMatchHeadAdapter matchHeadAdapter;
    private FootballHostAwayTongJiAdapter tongJiAdapter;

    private void initHeaderView() {
        // Inflated with rv_football as the parent so it gets that parent's layout params, but not
        // attached here; setHeaderView further down does the attaching.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.match_lib_team_detail_info_body, rv_football, false);
        rv_match_list = headView.findViewById(R.id.rv_match_list);
        ll_team_data = headView.findViewById(R.id.ll_team_data);
        ll_showhistory = headView.findViewById(R.id.ll_showhistory);
        ll_history_empty = headView.findViewById(R.id.ll_history_empty);
        ll_histrotyhonor = headView.findViewById(R.id.ll_histrotyhonor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_match_list.setLayoutManager(layoutManager);
        // Item taps open the match detail screen with the match id, sport type and the "直播" tab
        // string.
        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(MatchPlanBean itemData, int position) {
                // A null item is ignored, so a tap on an empty slot does nothing.
                if (itemData != null) {
                    RouterIntent.startMatchDetailActivity(getActivity(), itemData.getMatchId(), itemData.getSportType(), "直播");
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {

                // Only the reservation button is handled; taps on any other child view do nothing
                // here.
                if (R.id.tvReservation == view.getId()) {
                    Object item = mAdapter.getData().get(position);
                    // Guards the cast below against adapter data of another type.
                    if (!(item instanceof MatchPlanBean)) return;

                    MatchPlanBean matchInfo = (MatchPlanBean) item;
                    boolean userIsAppointment = matchInfo.isUserIsAppointment();
                    // Status 1 is the only state in which a reservation can start from here. It
                    // starts only when the match is not yet reserved and the button still reads
                    // "预约". Every other case goes to the adapter's own item-click listener, if one
                    // is set, as if the row itself were tapped.
                    if (1 == matchInfo.getStatus()) {
                        if (!userIsAppointment && "预约".equals(((TextView) view).getText().toString())) {
                            //未预约并且是预约按钮点击
                            MatchLibTeamDetailInfoFragment.this.appointmentAction(matchInfo, view);
                        } else {
                            if (mAdapter.getOnItemClickListener() != null) {
                                mAdapter.getOnItemClickListener().onItemClick(mAdapter, view, position);
                            }
                        }
                    } else {
                        if (mAdapter.getOnItemClickListener() != null) {
                            mAdapter.getOnItemClickListener().onItemClick(mAdapter, view, position);
                        }
                    }
                }
            }
        });
        rv_match_list.setAdapter(matchHeadAdapter);

        tv_had_finish_match_num = headView.findViewById(R.id.tv_had_finish_match_num);
        tv_match_total_num = headView.findViewById(R.id.tv_match_total_num);

        // Both match-count texts switch the host activity's pager to page 1.
        tv_had_finish_match_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((MatchLibTeamDetailActivity) MatchLibTeamDetailInfoFragment.this.getActivity()).containerVp.setCurrentItem(1);
            }
        });
        tv_match_total_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((MatchLibTeamDetailActivity) MatchLibTeamDetailInfoFragment.this.getActivity()).containerVp.setCurrentItem(1);
            }
        });
        pie_chart_host = headView.findViewById(R.id.pie_chart_host);
        tv_win_rate_host = headView.findViewById(R.id.tv_win_rate_host);
        tv_host_win_num = headView.findViewById(R.id.tv_host_win_num);

        pie_chart_away = headView.findViewById(R.id.pie_chart_away);
        tv_win_rate_away = headView.findViewById(R.id.tv_win_rate_away);
        tv_away_win_num = headView.findViewById(R.id.tv_away_win_num);

        pie_chart_big_ball = headView.findViewById(R.id.pie_chart_big_ball);
        tv_win_rate_big_ball = headView.findViewById(R.id.tv_win_rate_big_ball);
        tv_big_ball_win_num = headView.findViewById(R.id.tv_big_ball_win_num);

        rv_host_away_data_statistics = headView.findViewById(R.id.rv_host_away_data_statistics);

        tv_empty = headView.findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);

        rv_host_away_data_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        tongJiAdapter = new FootballHostAwayTongJiAdapter();
        rv_host_away_data_statistics.setAdapter(tongJiAdapter);
        // The dialog receives historyhonor as it stands at click time. That field stays null until
        // the first profile result reaches updateZiLiaoUI.
        headView.findViewById(R.id.tv_showhistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MatchLibTeamDetailInfoHistoryDialog(historyhonor).show(getFragmentManager(), "dialog");
            }
        });
        matchLibFootballAdapter.setHeaderView(headView);
        //篮球
        if (sportId == 2) {
            //战绩替换为球队阵容
            ll_histrotyhonor.setVisibility(View.GONE);
            // Basketball hides the honours block, relabels the record heading as the team lineup,
            // and swaps the football profile section for the basketball one.
            TextView tv_zhuanghui = headView.findViewById(R.id.tv_zhuanghui);
            tv_zhuanghui.setText("球队阵容");

            headView.findViewById(R.id.ll_zlfooterball).setVisibility(View.GONE);
            headView.findViewById(R.id.ll_zlballbasket).setVisibility(View.VISIBLE);
        } else {
            // Any sport other than 2 gets the football profile section and the transfer-record
            // heading.
            TextView tv_zhuanghui = headView.findViewById(R.id.tv_zhuanghui);
            tv_zhuanghui.setText("转会记录");
            headView.findViewById(R.id.ll_zlballbasket).setVisibility(View.GONE);
            headView.findViewById(R.id.ll_zlfooterball).setVisibility(View.VISIBLE);
        }

        // Fills the team name at once when baseInfo already holds data; the baseInfo observer in
        // bindEvent covers data that arrives later.
        if (vm.baseInfo != null && vm.baseInfo.getData() != null) {
            TextView tv_teamname = headView.findViewById(R.id.tv_1);
            tv_teamname.setText(vm.baseInfo.getData().getCnName());
        }

        // For basketball the three odds column headings become the win/loss, point-spread and
        // total-points labels.
        if (sportId == 2) {
            TextView spf = headView.findViewById(R.id.tv_spf);
            spf.setText("胜负");
            TextView rqf = headView.findViewById(R.id.tv_rq);
            rqf.setText("让分");
            TextView jqs = headView.findViewById(R.id.tv_jqs);
            jqs.setText("总分");
        }
    }

    @Override
    protected void bindEvent() {
        // Retry on the error page reruns the full load.
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        // A season picked elsewhere triggers a reload. initData reassigns seasonId from the host
        // activity before loading, so the loads use the activity's current season and not the id
        // carried by the event.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, matchLibSeason -> {
            if (matchLibSeason != null) {
                seasonId = matchLibSeason.getSeasonId();
                initData();
            }
        });

        // Each observer is bound to this fragment's lifecycle and maps the LiveData of one
        // view-model load started in initData onto part of the header.
        vm.matchPlan.observe(this, new Observer<LiveDataResult<List<MatchPlanBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchPlanBean>> it) {
                showPageStatus();
                // An empty result clears the previous items, a failed one leaves them, and both
                // leave the visibility untouched, so the inner empty check always takes the
                // visible branch.
                if (it != null && it.getData() != null && it.getData().size() > 0) {
                    matchHeadAdapter.setNewData(it.getData());
                    if (it.getData() == null || it.getData().size() == 0) {
                        rv_match_list.setVisibility(View.GONE);
                    } else {
                        rv_match_list.setVisibility(View.VISIBLE);
                    }
                } else if (it != null && it.isSuccessed()) {
                    matchHeadAdapter.setNewData(new ArrayList<>());
                }
            }
        });
        vm.soccerSurveryDigital.observe(this, new Observer<LiveDataResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyDigital> it) {
                showPageStatus();
                // A null result resets the statistics list to placeholder rows and leaves the odds
                // area as it was; tv_empty stays hidden either way.
                if (it == null) {
                    tv_empty.setVisibility(View.GONE);
                    updateHostAwayTongJIUI(null);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    // updateMatchDataUI handles null data by showing "-%" rates, and
                    // updateHostAwayTongJIUI falls back to placeholder rows, so a result without
                    // data does not blank the section.
                    updateMatchDataUI(it.getData());
                    updateHostAwayTongJIUI(it);
                }
            }
        });
        vm.soccerSurveryInfo.observe(this, it -> {
            showPageStatus();
            // Results without data are ignored, leaving the previous profile and honours in place.
            if (it != null && it.getData() != null) {
                updateZiLiaoUI(it.getData());
            }
        });
        vm.teamBasketSurveyInfo.observe(this, it -> {
            // A null payload makes updateZiLiaoUIBasketBall return without touching any view.
            updateZiLiaoUIBasketBall(it.getData());
        });
        // Fills the record block with transfer rows. Inside ll_zhuanhuijilu, child 1 holds the
        // rows and child 2 the empty state. Each row holds the player picture, name and fee text,
        // plus a nested layout with the direction label and the other team's logo. The total text
        // is cleared first, so a stale total never survives an empty result.
        vm.playerTransferShort.observe(this, it -> {
            ((TextView) findView(R.id.tv_zhtotal)).setText("");
            if (it != null && it.getData() != null && it.getData().getList() != null && it.getData().getList().size() != 0) {
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.VISIBLE);
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.GONE);
                LinearLayout ll_zhuanhuijilu = (LinearLayout) ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1);
                List<PlayerTransferShort> list = it.getData().getList();
                for (int i = 0; i < ll_zhuanhuijilu.getChildCount(); i++) {
                    LinearLayout choid = (LinearLayout) ll_zhuanhuijilu.getChildAt(i);
                    // Rows beyond the list size are hidden with GONE; list entries beyond the row
                    // count are not shown.
                    if (list.size() > i) {
                        choid.setVisibility(View.VISIBLE);
                        PlayerTransferShort playerTransferShort = list.get(i);
                        // An empty picture URL skips loading, so that image view keeps whatever it
                        // showed before.
                        if (!TextUtils.isEmpty(playerTransferShort.getPlayerPicUrl())) {
                            ImgLoadUtil.loadOrigin(getContext(), playerTransferShort.getPlayerPicUrl(), (ImageView) choid.getChildAt(0));
                        }
                        if (!TextUtils.isEmpty(playerTransferShort.getTransferTeamLogoUrl())) {
                            ImgLoadUtil.loadOrigin(getContext(), playerTransferShort.getTransferTeamLogoUrl(), (ImageView) ((LinearLayout) choid.getChildAt(3)).getChildAt(1));
                        }
                        TextView tvfrom = (TextView) ((LinearLayout) choid.getChildAt(3)).getChildAt(0);
                        String finalfrom = "";
                        // With no fee, finalfrom stays empty, so the fee text is blank and the
                        // direction label keeps its previous text. Type 1 gives a red fee and
                        // "来自", and every other type a green fee and "去往". The fee is shown as an
                        // absolute value with one decimal: -12.34 becomes "12.3" followed by the
                        // unit.
                        if (playerTransferShort.getTransferFee() != null) {
                            if (playerTransferShort.getTransferType() == 1) {
                                String fee = "<font color=#ff4949>" + String.format("%.1f", Math.abs(playerTransferShort.getTransferFee().floatValue())) + playerTransferShort.getTransferFeeUnit() + "</font>";
                                finalfrom = fee;
                                tvfrom.setText("来自");
                            } else {
                                String fee = "<font color=#009900>" + String.format("%.1f", Math.abs(playerTransferShort.getTransferFee().floatValue())) + playerTransferShort.getTransferFeeUnit() + "</font>";
                                finalfrom = fee;
                                tvfrom.setText("去往");
                            }
                        }
                        ((TextView) choid.getChildAt(2)).setText(Html.fromHtml(finalfrom));
                        ((TextView) choid.getChildAt(1)).setText(playerTransferShort.getPlayerCnName());
                    } else {
                        choid.setVisibility(View.GONE);
                    }
                }
                // A missing fee or player count shows "-". For a fee of 35.26 and 8 players the
                // total reads "35.3", then the unit, then "/8人".
                String transferFee = "-";
                if (it.getData().getTransferFee() != null) {
                    transferFee = String.format("%.1f", it.getData().getTransferFee());
                }
                String playerNum = "-";
                if (it.getData().getPlayerNum() != null) {
                    playerNum = it.getData().getPlayerNum() + "";
                }
                ((TextView) findView(R.id.tv_zhtotal)).setText(transferFee + it.getData().getTransferFeeUnit() + "/" + playerNum + "人");
                // Opening the transfer list passes the team logo along; with an empty logo the tap
                // does nothing.
                findView(R.id.tv_zhtotal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (vm.baseInfo != null && !TextUtils.isEmpty(vm.baseInfo.getData().getLogoUrl())) {
                            ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity").withSerializable("teamId", teamId).withSerializable("logo", vm.baseInfo.getData().getLogoUrl()).withSerializable("sportId", sportId)
                                    .navigation(mContext);
                                }
                            }
                        });
            } else {
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.VISIBLE);

                // Shared by the arrow and the view with id placeholder, so the empty state still
                // leads to the transfer list. It returns 0 only because Function0 must return a
                // value, and it does nothing until baseInfo holds data, because the logo comes
                // from there.
                Function0 go = new Function0() {
                    @Override
                    public Object invoke() {
                        if (vm.baseInfo == null || vm.baseInfo.getData() == null) return 0;
                        ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity").withSerializable("teamId", teamId).withSerializable("logo", vm.baseInfo.getData().getLogoUrl()).withSerializable("sportId", sportId)
                                .navigation(mContext);
                        return 0;
                    }
                };
                findView(R.id.iv_go_transfer_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go.invoke();
                    }
                });
                findView(R.id.placeholder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        go.invoke();
                    }
                });
            }

        });
        // Reuses the record block to show leading players for basketball. The arrow and the total
        // text both switch the host pager to page 3 instead of opening the transfer screen, and
        // the arrow is rebound even when no players arrive.
        vm.baskballPlayers.observe(this, new Observer<LiveDataResult<List<LineupPlayer>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LineupPlayer>> it) {
                //阵容
                findView(R.id.iv_go_transfer_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MatchLibTeamDetailActivity) getActivity()).containerVp.setCurrentItem(3);
                    }
                });
                ((TextView) findView(R.id.tv_zhtotal)).setText("");
                if (it != null && it.getData() != null && it.getData().size() != 0) {
                    ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.GONE);
                    ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.VISIBLE);
                    LinearLayout ll_zhuanhuijilu = (LinearLayout) ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1);
                    List<LineupPlayer> list = it.getData();
                    for (int i = 0; i < ll_zhuanhuijilu.getChildCount(); i++) {
                        LinearLayout choid = (LinearLayout) ll_zhuanhuijilu.getChildAt(i);
                        // Same slot-filling scheme as the transfer rows: row i shows player i, and
                        // extra rows are hidden.
                        if (list.size() > i) {
                            choid.setVisibility(View.VISIBLE);
                            LineupPlayer lineupPlayer = list.get(i);

                            // Unlike the transfer rows, the picture loads without an empty-URL
                            // check, and the logo slot is hidden because lineup rows have no
                            // second team.
                            ImgLoadUtil.loadOrigin(getContext(), lineupPlayer.getPicUrl(), (ImageView) choid.getChildAt(0));
                            ((LinearLayout) choid.getChildAt(3)).getChildAt(1).setVisibility(View.GONE);
                            TextView tvfrom = (TextView) ((LinearLayout) choid.getChildAt(3)).getChildAt(0);
                            // Shows the league rank; a rank of 3 gives "联盟第3".
                            tvfrom.setText("联盟第" + lineupPlayer.getRank());
                            String typeStr = "";
                            // Only the four listed type ids get a label. Any other id leaves
                            // typeStr empty, so the red text shows the value alone.
                            switch (lineupPlayer.getTypeId()) {
                                case 2144: //盖帽
                                    typeStr = "盖帽";
                                    break;
                                case 2121:  //得分
                                    typeStr = "得分";
                                    break;
                                case 2131:  //篮板
                                    typeStr = "篮板";
                                    break;
                                case 2141:  //助攻
                                    typeStr = "助攻";
                                    break;
                            }

                            String fee = "<font color=#ff4949>" + lineupPlayer.getTypeValue() + typeStr + "</font>";

                            ((TextView) choid.getChildAt(2)).setText(Html.fromHtml(fee));
                            ((TextView) choid.getChildAt(1)).setText(lineupPlayer.getName());
                        } else {
                            // INVISIBLE, unlike the GONE used for transfer rows, keeps the space
                            // of unused slots in the layout.
                            choid.setVisibility(View.INVISIBLE);
                        }
                    }
                    ((TextView) findView(R.id.tv_zhtotal)).setText("");
                    findView(R.id.tv_zhtotal).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((MatchLibTeamDetailActivity) getActivity()).containerVp.setCurrentItem(3);
                        }
                    });
                } else {
                    ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(1).setVisibility(View.GONE);
                    ((LinearLayout) findView(R.id.ll_zhuanhuijilu)).getChildAt(2).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.tv_place_holder_empty)).setText("暂无数据");
                }
            }
        });
        // Writes the lineup size, which initData loads only for basketball, into the total text.
        vm.baskballPlayersSize.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> it) {
                ((TextView) findView(R.id.tv_zhtotal)).setText(it.getData() + "");
            }
        });
        // Keeps the team name in the header current whenever the base info reloads.
        vm.baseInfo.observe(this, it -> {
            if (it.getData() != null) {
                TextView tv_teamname = headView.findViewById(R.id.tv_1);
                tv_teamname.setText(it.getData().getCnName());
            }
        });
    }

    /**
     * Honours from the latest football profile. Every updateZiLiaoUI call with a non-null profile
     * sets it, even to an empty or null list, and the history dialog reads it.
     */
    List<HistoryHonor> historyhonor;

    /**
     * 更新资料UI
     *
     * @param teamSoccerSurveyInfo
     */
    private void updateZiLiaoUI(TeamSoccerSurveyInfo teamSoccerSurveyInfo) {
        // A null profile is ignored entirely, leaving earlier values on screen.
        if(teamSoccerSurveyInfo == null) return;
        historyhonor = teamSoccerSurveyInfo.getHistoryhonor();
        // No honours: show the empty view and hide both the team-data block and the link to the
        // full history.
        if (teamSoccerSurveyInfo.getHistoryhonor() == null || teamSoccerSurveyInfo.getHistoryhonor().size() == 0) {
//            没有荣誉数据
            ll_history_empty.setVisibility(View.VISIBLE);
            ll_team_data.setVisibility(View.GONE);
            ll_showhistory.setVisibility(View.GONE);
        } else {
            // Fills the fixed honour rows in order. Each row holds a logo, a tournament name and a
            // title count such as "冠军-3次". Rows past the list length are hidden, and honours past
            // the row count appear only in the dialog.
            LinearLayout ll_history_honor = (LinearLayout) ll_histrotyhonor.getChildAt(0);
            for (int i = 0; i < ll_history_honor.getChildCount(); i++) {
                LinearLayout choid = (LinearLayout) ll_history_honor.getChildAt(i);
                if (teamSoccerSurveyInfo.getHistoryhonor().size() <= i) {
                    choid.setVisibility(View.GONE);
                } else {
                    choid.setVisibility(View.VISIBLE);
                    HistoryHonor honor = teamSoccerSurveyInfo.getHistoryhonor().get(i);
                    ImgLoadUtil.loadOrigin(getContext(), honor.getTournamentLogo(), (ImageView) choid.getChildAt(0));
                    ((TextView) choid.getChildAt(1)).setText(honor.getTournamentName());
                    ((TextView) choid.getChildAt(2)).setText("冠军-" + honor.getTimes() + "次");
                }
            }
        }
        // Writes content plus unit into the TextView with the given id. Empty content shows "-"
        // plus the unit, or nothing when the unit is empty too: ("1899", "年") gives "1899年", and
        // (null, "年") gives "-年". The Integer return exists only to satisfy Function3.
        Function3<Integer, String, String, Integer> function3 = new Function3<Integer, String, String, Integer>() {
            @Override
            public Integer invoke(Integer id, String content, String unit) {
                TextView tv_content = (TextView) findView(id);
                if (!TextUtils.isEmpty(content)) {
                    tv_content.setText(content + unit);
                } else {
                    if (!TextUtils.isEmpty(unit)) {
                        tv_content.setText("-" + unit);
                    } else {
                        tv_content.setText("");
                    }
                }
                return 0;
            }
        };

        function3.invoke(R.id.tv_zl1, teamSoccerSurveyInfo.getCoachcnname(), "");
        function3.invoke(R.id.tv_zl2, teamSoccerSurveyInfo.getEstablishyear(), "年");
        function3.invoke(R.id.tv_zl3, teamSoccerSurveyInfo.getCitycnname(), "");
        // Name and capacity are joined into one value, each defaulting to "-", so the content is
        // never empty. Name X with capacity 50000 reads "X/50000人"; both missing reads "-/-人".
        String stadiumcnname = "-";
        if(!TextUtils.isEmpty(teamSoccerSurveyInfo.getStadiumcnname())){
            stadiumcnname = teamSoccerSurveyInfo.getStadiumcnname();
        }
        String stadiumcapacity = teamSoccerSurveyInfo.getStadiumcapacity() == null?"/-":"/"+teamSoccerSurveyInfo.getStadiumcapacity();
        function3.invoke(R.id.tv_zl4, stadiumcnname + stadiumcapacity, "人");

        // A world rank of 0 leaves tv_zl5 untouched, so it keeps its layout text or the previously
        // shown rank.
        if (teamSoccerSurveyInfo.getWorldrank() != 0) {
            function3.invoke(R.id.tv_zl5, "第" + teamSoccerSurveyInfo.getWorldrank() + "名", "");
        }
        String from = "";
        String to = "";
        // A unit equal to the text "null" is treated as missing, the same as a real null.
        if (teamSoccerSurveyInfo.getTransferoutcomevalueunit() != null && !teamSoccerSurveyInfo.getTransferoutcomevalueunit().equals("null")) {
            from = teamSoccerSurveyInfo.getTransferoutcomevalueunit();
        }
        if (teamSoccerSurveyInfo.getTransferincomevalueunit() != null && !teamSoccerSurveyInfo.getTransferincomevalueunit().equals("null")) {
            to = teamSoccerSurveyInfo.getTransferincomevalueunit();
        }
        // Builds one HTML line: the outgoing value in green, a grey slash, then the incoming value
        // in red, each with one decimal and its unit. Outgoing 3.5 and incoming 12 with unit U
        // read "3.5U/12.0U".
        from = "<font color=#009900>" + String.format("%.1f", teamSoccerSurveyInfo.getTransferoutcomevalue()) + from + "</font>";
        from = from + "<font color=#959db0>/</font>";
        from = from + "<font color=#ff4949>" + String.format("%.1f", teamSoccerSurveyInfo.getTransferincomevalue()) + to + "</font>";
        TextView tv_ = ((TextView) findView(R.id.tv_zl6));
        tv_.setText(Html.fromHtml(from));
        // The player count is concatenated with "", so it is never empty and 0 shows as "0人".
        function3.invoke(R.id.tv_zl7, teamSoccerSurveyInfo.getPlayernum() + "", "人");
        function3.invoke(R.id.tv_zl8, String.format("%.1f", teamSoccerSurveyInfo.getTeamvalue()) + "", teamSoccerSurveyInfo.getTeamvalueunit());
        // Each of the three leader rows shows name/count with a unit. A missing name becomes "-",
        // a count of 0 becomes "-", and the unit defaults to "场", "球" or "次". A null leader passes
        // empty content, so the helper puts "-" before the whole unit string, giving "--/-场".
        if (teamSoccerSurveyInfo.getMostmatchesplayed() != null) {
            String playername = "-";
            if (!TextUtils.isEmpty(teamSoccerSurveyInfo.getMostmatchesplayed().getPlayername())) {
                playername = teamSoccerSurveyInfo.getMostmatchesplayed().getPlayername();
            }
            String eventNum = "-";
            if (teamSoccerSurveyInfo.getMostmatchesplayed().getEventnum() != 0) {
                eventNum = teamSoccerSurveyInfo.getMostmatchesplayed().getEventnum() + "";
            }
            String eventNumUnit = "场";
            if (!TextUtils.isEmpty(teamSoccerSurveyInfo.getMostmatchesplayed().getEventnumunit())) {
                eventNumUnit = teamSoccerSurveyInfo.getMostmatchesplayed().getEventnumunit();
            }
            function3.invoke(R.id.tv_zl9, playername + "/" + eventNum, eventNumUnit);
        } else {
            function3.invoke(R.id.tv_zl9, "", "-/-场");
        }
        if (teamSoccerSurveyInfo.getMostgoalplayed() != null) {

            String playername = "-";
            if (!TextUtils.isEmpty(teamSoccerSurveyInfo.getMostgoalplayed().getPlayername())) {
                playername = teamSoccerSurveyInfo.getMostgoalplayed().getPlayername();
            }
            String eventNum = "-";
            if (teamSoccerSurveyInfo.getMostgoalplayed().getEventnum() != 0) {
                eventNum = teamSoccerSurveyInfo.getMostgoalplayed().getEventnum() + "";
            }
            String eventNumUnit = "球";
            if (!TextUtils.isEmpty(teamSoccerSurveyInfo.getMostgoalplayed().getEventnumunit())) {
                eventNumUnit = teamSoccerSurveyInfo.getMostgoalplayed().getEventnumunit();
            }

            function3.invoke(R.id.tv_zl10, playername + "/" + eventNum, eventNumUnit);
        } else {
            function3.invoke(R.id.tv_zl10, "", "-/-球");
        }
        if (teamSoccerSurveyInfo.getMostassistplayed() != null) {
            String playername = "-";
            if (!TextUtils.isEmpty(teamSoccerSurveyInfo.getMostassistplayed().getPlayername())) {
                playername = teamSoccerSurveyInfo.getMostassistplayed().getPlayername();
            }
            String eventNum = "-";
            if (teamSoccerSurveyInfo.getMostassistplayed().getEventnum() != 0) {
                eventNum = teamSoccerSurveyInfo.getMostassistplayed().getEventnum() + "";
            }
            String eventNumUnit = "次";
            if (!TextUtils.isEmpty(teamSoccerSurveyInfo.getMostassistplayed().getEventnumunit())) {
                eventNumUnit = teamSoccerSurveyInfo.getMostassistplayed().getEventnumunit();
            }

            function3.invoke(R.id.tv_zl11, playername + "/" + eventNum, eventNumUnit);
        } else {
            function3.invoke(R.id.tv_zl11, "", "-/-次");
        }
    }

    /**
     * 更新篮球资料UI
     *
     * @param teamBasketSurveyInfo
     */
    private void updateZiLiaoUIBasketBall(TeamBasketSurveyInfo teamBasketSurveyInfo) {
        // Same helper and rules as the football profile, applied to the basketball text views; a
        // null profile changes nothing.
        if(teamBasketSurveyInfo == null) return;
        Function3<Integer, String, String, Integer> function3 = new Function3<Integer, String, String, Integer>() {
            @Override
            public Integer invoke(Integer id, String content, String unit) {
                TextView tv_content = (TextView) findView(id);
                if (!TextUtils.isEmpty(content)) {
                    tv_content.setText(content + unit);
                } else {
                    if (!TextUtils.isEmpty(unit)) {
                        tv_content.setText("-" + unit);
                    } else {
                        tv_content.setText("");
                    }
                }
                return 0;
            }
        };
        function3.invoke(R.id.tv_zlb1, teamBasketSurveyInfo.getCoachCnName(), "");
        function3.invoke(R.id.tv_zlb2, teamBasketSurveyInfo.getEstablishYear(), "年");
        function3.invoke(R.id.tv_zlb3, teamBasketSurveyInfo.getCityCnName(), "");
        // Unlike football, a missing stadium name defaults to empty, so only the capacity part
        // shows, for example "/18000人".
        String stadiumcnname = "";
        if(!TextUtils.isEmpty(teamBasketSurveyInfo.getStadiumCnName())){
            stadiumcnname = teamBasketSurveyInfo.getStadiumCnName();
        }
        String stadiumcapacity = teamBasketSurveyInfo.getStadiumCapacity() == null?"/-":"/"+teamBasketSurveyInfo.getStadiumCapacity();
        function3.invoke(R.id.tv_zlb4, stadiumcnname + stadiumcapacity, "人");
        function3.invoke(R.id.tv_zlb5, teamBasketSurveyInfo.getPlayerNum() + "", "人");
        // The int cast truncates the averages to whole numbers: 25.9 shows as "25岁".
        function3.invoke(R.id.tv_zlb6, (int) teamBasketSurveyInfo.getAvgAge() + "", "岁");
        function3.invoke(R.id.tv_zlb7, (int) teamBasketSurveyInfo.getAvgHeight() + "", "cm");
        function3.invoke(R.id.tv_zlb8, (int) teamBasketSurveyInfo.getAvgWeight() + "", "kg");

    }


    /**
     * 更新球队数据和主客队统计数据
     *
     * @param it
     */
    private void updateHostAwayTongJIUI(LiveDataResult<SoccerSurveyDigital> it) {
        // Any exception thrown while building rows is caught and logged. tongJiAdapter then keeps
        // its previous rows, because setNewData runs only after a full list is built.
        try {
            List<FootballHostAwayValueBean> list = new ArrayList<>();
            // A track colour for every bar, plus full and roughly 30% opaque variants of red for
            // the host side and blue for the guest side; the leading 4c is the alpha byte.
            int stillcolor = Color.parseColor("#f2f4f9");
            int redcolor = Color.parseColor("#ff5d5d");
            int alphared = Color.parseColor("#4cff5d5d");
            int bluecolor = Color.parseColor("#647aef");
            int alphablue = Color.parseColor("#4c647aef");
            // Placeholder rows have zero-length bars and "-" values in the track colour. Here only
            // sportId 1 picks the football labels and every other value the basketball ones, while
            // the data branch below treats only 2 as basketball.
            if (it == null || it.getData() == null) {
                tv_empty.setVisibility(View.GONE);
                if (sportId == 1) {
                    list.add(new FootballHostAwayValueBean(0, "-", "进球", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "角球", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "黄牌", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "红牌", 0, "-", stillcolor, stillcolor, stillcolor));
//        主客队射门数
                    list.add(new FootballHostAwayValueBean(0, "-", "射门", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "射正", 0, "-", stillcolor, stillcolor, stillcolor));
                } else {
                    list.add(new FootballHostAwayValueBean(0, "-", "得分", 0, "-", stillcolor,
                            stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "篮板", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "助攻", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "盖帽", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "抢断", 0, "-", stillcolor, stillcolor, stillcolor));
                    list.add(new FootballHostAwayValueBean(0, "-", "失误", 0, "-", stillcolor, stillcolor, stillcolor));
                }
                this.tongJiAdapter.setNewData(list);
            } else {
                tv_empty.setVisibility(View.GONE);
                SoccerSurveyDigital data = it.getData();
                SoccerSurveyDigitalAvgStat hostAvgStat = data.hostAvgStat;
                SoccerSurveyDigitalAvgStat guestAvgStat = data.guestAvgStat;
                // Basketball rows use the three-argument bean with the raw averages and no
                // colours.
                if (sportId == 2) {
                    list.add(new FootballHostAwayValueBean((float) hostAvgStat.point, "得分", (float) guestAvgStat.point));
                    list.add(new FootballHostAwayValueBean((float) hostAvgStat.rebound, "篮板", (float) guestAvgStat.rebound));
                    list.add(new FootballHostAwayValueBean((float) hostAvgStat.assist, "助攻", (float) guestAvgStat.assist));
                    list.add(new FootballHostAwayValueBean((float) hostAvgStat.blocks, "盖帽", (float) guestAvgStat.blocks));
                    list.add(new FootballHostAwayValueBean((float) hostAvgStat.steals, "抢断", (float) guestAvgStat.steals));
                    list.add(new FootballHostAwayValueBean((float) hostAvgStat.turnovers, "失误", (float) guestAvgStat.turnovers));
                } else {
                    //        主客队进球数
                    float hostgoal = 0;
                    float guestgoal = 0;
                    int hostcolor = 0;
                    int guestcolor = 0;
                    // Each football statistic is scaled so the larger side fills its bar: host 2.0
                    // against guest 1.5 gives host 1 and guest 0.75. The leading side gets its
                    // full colour and the other side the faded one. On a tie both bars are full
                    // length and both are faded.
                    if (hostAvgStat.goal > guestAvgStat.goal) {
                        guestgoal = guestAvgStat.goal / hostAvgStat.goal;
                        hostgoal = 1;
                        hostcolor = redcolor;
                        guestcolor = alphablue;
                    } else if (hostAvgStat.goal == guestAvgStat.goal) {
                        guestgoal = 1;
                        hostgoal = 1;
                        hostcolor = alphared;
                        guestcolor = alphablue;
                    } else {
                        guestgoal = 1;
                        hostgoal = hostAvgStat.goal / guestAvgStat.goal;
                        hostcolor = alphared;
                        guestcolor = bluecolor;
                    }
                    // Values are displayed with two decimals, so an average of 1.5 shows as
                    // "1.50".
                    list.add(new FootballHostAwayValueBean(hostgoal, toTwoDecimalPlaces(hostAvgStat.goal), "进球", guestgoal, toTwoDecimalPlaces(guestAvgStat.goal), stillcolor, hostcolor, guestcolor));

//        主客队角球数
                    float hostcorner = 0;
                    float gustcorner = 0;
                    int guestcornercolor = 0;
                    int hostcornercolor = 0;
                    if (hostAvgStat.cornerKicks > guestAvgStat.cornerKicks) {
                        gustcorner = guestAvgStat.cornerKicks / hostAvgStat.cornerKicks;
                        hostcorner = 1;
                        hostcornercolor = redcolor;
                        guestcornercolor = alphablue;
                    } else if (hostAvgStat.cornerKicks == guestAvgStat.cornerKicks) {
                        gustcorner = 1;
                        hostcorner = 1;
                        hostcornercolor = alphared;
                        guestcornercolor = alphablue;
                    } else {
                        hostcorner = hostAvgStat.cornerKicks / guestAvgStat.cornerKicks;
                        gustcorner = 1;
                        hostcornercolor = alphared;
                        guestcornercolor = bluecolor;
                    }
                    list.add(new FootballHostAwayValueBean(hostcorner, toTwoDecimalPlaces(hostAvgStat.cornerKicks), "角球", gustcorner, toTwoDecimalPlaces(guestAvgStat.cornerKicks), stillcolor, hostcornercolor, guestcornercolor));

                    float hostyellow = 0;
                    float gustyellow = 0;
                    int guestyellowcolor = 0;
                    int hostyellowcolor = 0;
                    if (hostAvgStat.yellow > guestAvgStat.yellow) {
                        gustyellow = guestAvgStat.yellow / hostAvgStat.yellow;
                        hostyellow = 1;
                        hostyellowcolor = redcolor;
                        guestyellowcolor = alphablue;
                    } else if (hostAvgStat.yellow == guestAvgStat.yellow) {
                        gustyellow = 1;
                        hostyellow = 1;
                        hostyellowcolor = alphared;
                        guestyellowcolor = alphablue;
                    } else {
                        hostyellow = hostAvgStat.yellow / guestAvgStat.yellow;
                        gustyellow = 1;
                        hostyellowcolor = alphared;
                        guestyellowcolor = bluecolor;
                    }
                    list.add(new FootballHostAwayValueBean(hostyellow, toTwoDecimalPlaces(hostAvgStat.yellow), "黄牌", gustyellow, toTwoDecimalPlaces(guestAvgStat.yellow), stillcolor, hostyellowcolor, guestyellowcolor));

                    float hostred = 0;
                    float gustred = 0;
                    int guestredcolor = 0;
                    int hostredcolor = 0;
                    if (hostAvgStat.red > guestAvgStat.red) {
                        gustred = guestAvgStat.red / hostAvgStat.red;
                        hostred = 1;
                        hostredcolor = redcolor;
                        guestredcolor = alphablue;
                    } else if (hostAvgStat.red == guestAvgStat.red) {
                        gustred = 1;
                        hostred = 1;
                        hostredcolor = alphared;
                        guestredcolor = alphablue;
                    } else {
                        hostred = hostAvgStat.red / guestAvgStat.red;
                        gustred = 1;
                        hostredcolor = alphared;
                        guestredcolor = bluecolor;
                    }
                    list.add(new FootballHostAwayValueBean(hostred, toTwoDecimalPlaces(hostAvgStat.red), "红牌", gustred, toTwoDecimalPlaces(guestAvgStat.red), stillcolor, hostredcolor, guestredcolor));
//        主客队射门数
                    float shootgusthost = 0;
                    float shootgustguest = 0;
                    int shootgusthostcolor = 0;
                    int shootgustguestcolor = 0;
                    if (hostAvgStat.goalKicks > guestAvgStat.goalKicks) {
                        shootgustguest = guestAvgStat.goalKicks / hostAvgStat.goalKicks;
                        shootgusthost = 1;
                        shootgusthostcolor = redcolor;
                        shootgustguestcolor = alphablue;
                    } else if (hostAvgStat.goalKicks == guestAvgStat.goalKicks) {
                        shootgustguest = 1;
                        shootgusthost = 1;
                        shootgusthostcolor = alphared;
                        shootgustguestcolor = alphablue;
                    } else {
                        shootgusthost = hostAvgStat.goalKicks / guestAvgStat.goalKicks;
                        shootgustguest = 1;
                        shootgusthostcolor = alphared;
                        shootgustguestcolor = bluecolor;
                    }
                    list.add(new FootballHostAwayValueBean(shootgusthost, toTwoDecimalPlaces(hostAvgStat.goalKicks), "射门", shootgustguest, "" + toTwoDecimalPlaces(guestAvgStat.goalKicks), stillcolor, shootgusthostcolor, shootgustguestcolor));
//            主队射正数
                    float shotsongoalhost = 0;
                    float shotsongoalhostguest = 0;
                    // This row colours its bars through redcolor and alphablue directly,
                    // reassigning them in the tie and guest-leads branches. It is built last, so
                    // no other row sees the changed values.
                    if (hostAvgStat.shotsOnGoal > guestAvgStat.shotsOnGoal) {
                        shotsongoalhostguest = guestAvgStat.shotsOnGoal / hostAvgStat.shotsOnGoal;
                        shotsongoalhost = 1;
                    } else if (hostAvgStat.shotsOnGoal == guestAvgStat.shotsOnGoal) {
                        shotsongoalhostguest = 1;
                        shotsongoalhost = 1;
                        redcolor = alphared;
                    } else {
                        shotsongoalhost = hostAvgStat.shotsOnGoal / guestAvgStat.shotsOnGoal;
                        shotsongoalhostguest = 1;
                        redcolor = alphared;
                        alphablue = bluecolor;
                    }
                    list.add(new FootballHostAwayValueBean(shotsongoalhost, toTwoDecimalPlaces(hostAvgStat.shotsOnGoal), "射正", shotsongoalhostguest, toTwoDecimalPlaces(guestAvgStat.shotsOnGoal), stillcolor, redcolor, alphablue));
                }

                // Replaces all rows at once, six in either sport branch.
                this.tongJiAdapter.setNewData(list);

            }
        } catch (Exception e) {
            Log.d("打印报错", e.getMessage());
        }

    }


    /**
     * Formats with a built "%.Nf" pattern, which rounds half-up and uses the default locale: 1.456
     * with 2 decimals gives "1.46".
     */
    private String toTwoDecimalPlaces(float f, int decimalplace) {

        String format = "%." + decimalplace + "f";
        //四舍五入
        return String.format(format, f);


    }

    /**
     * Two-decimal shortcut used for every football statistic value.
     */
    private String toTwoDecimalPlaces(float f) {
        return toTwoDecimalPlaces(f, 2);
    }

    /**
     * Without data only the three rate texts reset to "-%"; counts, charts and the finished-match
     * number keep their previous values.
     */
    private void updateMatchDataUI(SoccerSurveyDigital data) {
        if (data == null) {
            tv_win_rate_host.setText("-%");
            tv_win_rate_away.setText("-%");
            tv_win_rate_big_ball.setText("-%");
            return;
        }
        int color_ff5d5d = AppUtils.getColor(R.color.color_ff5d5d);
        int color_66e58d = AppUtils.getColor(R.color.color_66e58d);
        int color_647aef = AppUtils.getColor(R.color.color_647aef);
        // Shows the finished-match count as "已赛" followed by the number.
        tv_had_finish_match_num.setText("已赛" + data.finishNum);
        CommonSurveyDigitalOddStat euroOddStat = data.euroOddStat;
        CommonSurveyDigitalOddStat asiaOddStat = data.asiaOddStat;
        CommonSurveyDigitalOddStat dxOddStat = data.dxOddStat;
        String u = "胜";
        //          欧赔
        int euroColor = color_ff5d5d;
        float euroRate = 0;
        int wl = 0;
        // total is the sum of the three percentages, truncated to an int; it splits each arc into
        // the rest and the chosen outcome.
        int total = (int) (euroOddStat.drawPercent + euroOddStat.losePercent + euroOddStat.winPercent);
        // Picks the leading outcome, with ties going to win first, then draw: win 3 / draw 3 /
        // lose 1 picks win, and win 2 / draw 4 / lose 4 picks draw. The code passed to setValuesHL
        // is 0 for win, 2 for draw and 1 for loss.
        if (euroOddStat.winNum >= euroOddStat.loseNum && euroOddStat.winNum >= euroOddStat.drawNum) {
            u = "胜";
            u = u + euroOddStat.winNum + "场";
            euroColor = color_ff5d5d;
            euroRate = euroOddStat.winPercent;
            wl = 0;
        } else if (euroOddStat.drawNum >= euroOddStat.loseNum && euroOddStat.winNum <= euroOddStat.drawNum) {
            u = "平";
            u = u + euroOddStat.drawNum + "场";
            euroColor = color_66e58d;
            euroRate = euroOddStat.drawPercent;
            wl = 2;
        } else {
            u = "负";
            u = u + euroOddStat.loseNum + "场";
            euroColor = color_647aef;
            euroRate = euroOddStat.losePercent;
            wl = 1;
        }
        // The colour span covers characters 0 and 1 of a text such as "胜5场", which are the outcome
        // character and the first digit of the count.
        SpannableString ss = new SpannableString(u);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(euroColor);
        ss.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_host_win_num.setText(ss);

        // The float rate is printed as is: 60.5 shows "60.5%", and 60 shows "60.0%".
        tv_win_rate_host.setText(euroRate + "%");
        pie_chart_host.setRightColor(euroColor);
        // With percentages 60.5, 20 and 19.5, total is 100 and the arc gets (39, 60). Both parts
        // are truncated separately, so together they can be less than total.
        pie_chart_host.setValuesHL((int) (total - euroRate), (int) (euroRate), wl);

        //               亚盘
        int asiaColor = color_ff5d5d;
        float asiaRate = 0;
        int asiawl = 0;
        // The Asian-handicap block reuses total and u with the same selection rules, labelled 赢, 走
        // and 输.
        total = (int) (asiaOddStat.drawPercent + asiaOddStat.losePercent + asiaOddStat.winPercent);
        if (asiaOddStat.winNum >= asiaOddStat.loseNum && asiaOddStat.winNum >= asiaOddStat.drawNum) {
            u = "赢";
            u = u + asiaOddStat.winNum + "场";
            asiaColor = color_ff5d5d;
            asiaRate = asiaOddStat.winPercent;
            asiawl = 0;
        } else if (asiaOddStat.drawNum >= asiaOddStat.loseNum && asiaOddStat.winNum <= asiaOddStat.drawNum) {
            u = "走";
            u = u + asiaOddStat.drawNum + "场";
            asiaColor = color_66e58d;
            asiaRate = asiaOddStat.drawPercent;
            asiawl = 2;
        } else {
            u = "输";
            u = u + asiaOddStat.loseNum + "场";
            asiaColor = color_647aef;
            asiaRate = asiaOddStat.losePercent;
            asiawl = 1;
        }
        ss = new SpannableString(u);
        foregroundColorSpan = new ForegroundColorSpan(asiaColor);
        ss.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_away_win_num.setText(ss);

        tv_win_rate_away.setText(asiaRate + "%");
        pie_chart_away.setRightColor(asiaColor);
        pie_chart_away.setValuesHL((int) (total - asiaRate), (int) (asiaRate), asiawl);
        //        大小球
        int dxColor = color_ff5d5d;
        float dxRate = 0;
        int dxwl = 0;
        // Same rules again for dxOddStat, labelled 大, 走 and 小.
        total = (int) (dxOddStat.drawPercent + dxOddStat.losePercent + dxOddStat.winPercent);
        if (dxOddStat.winNum >= dxOddStat.loseNum && dxOddStat.winNum >= dxOddStat.drawNum) {
            u = "大";
            u = u + dxOddStat.winNum + "场";
            dxColor = color_ff5d5d;
            dxRate = dxOddStat.winPercent;
            dxwl = 0;
        } else if (dxOddStat.drawNum >= dxOddStat.loseNum && dxOddStat.winNum <= dxOddStat.drawNum) {
            u = "走";
            u = u + dxOddStat.drawNum + "场";
            dxColor = color_66e58d;
            dxRate = dxOddStat.drawPercent;
            dxwl = 2;
        } else {
            u = "小";
            u = u + dxOddStat.loseNum + "场";
            dxColor = color_647aef;
            dxRate = dxOddStat.losePercent;
            dxwl = 1;
        }
        ss = new SpannableString(u);
        foregroundColorSpan = new ForegroundColorSpan(dxColor);
        ss.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_big_ball_win_num.setText(ss);
        tv_win_rate_big_ball.setText(dxRate + "%");
        pie_chart_big_ball.setRightColor(dxColor);
        pie_chart_big_ball.setValuesHL((int) (total - dxRate), (int) (dxRate), dxwl);

    }

    @Override
    protected void onRefreshData() {
        // Refresh reloads every block the same way the first load does.
        initData();
    }

    @Override
    protected void initData() {
        // The season id comes from the host activity before each round of loads, overriding any
        // value set from arguments or the season event.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // Each call feeds LiveData observed in bindEvent, so the views update only through those
        // observers.
        vm.schedule(teamId, seasonId, sportId);
        vm.digital(teamId, seasonId, sportId);
        vm.info(teamId, seasonId, sportId);
        vm.getBaweInfo(teamId, sportId);
        // The lineup size is requested only for basketball.
        if (sportId == 2) {
            vm.getBasketBall_Survery_PlayerLineupSize(teamId, seasonId, sportId);
        }
        // Transfer or lineup rows need a selected season; with none selected they are not
        // requested, and the record block keeps its previous state.
        MatchLibTeamSeason matchLibTeamSeason = ((MatchLibTeamDetailActivity) getActivity()).getSelectSeason();
        if (matchLibTeamSeason != null) {
            loadPlayerTranfer(matchLibTeamSeason.getYear());
        }
    }

    public void loadPlayerTranfer(String seasonYear) {
        // Football loads transfers by the season year. Basketball loads the lineup by seasonId and
        // ignores seasonYear. Any other sportId loads nothing.
        if (sportId == 1) {
            vm.getPlayerTransferShort(teamId, seasonYear, sportId);
        } else if (sportId == 2) {
            vm.getBasketBall_Survery_PlayerLineup(teamId, seasonId, sportId);
        }
    }

    private void appointmentAction(MatchPlanBean matchInfo, View view) {
        // Logged-in users reserve directly; everyone else gets a dialog whose confirm button leads
        // to the login screen.
        if (LoginManager.isLogin()) {
            postAppointment(view, matchInfo);
        } else {
            // The dialog dismisses itself on either button, and only confirm goes on to login.
            final AppointmentDialog appointmentDialog = new AppointmentDialog(getActivity());
            appointmentDialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    appointmentDialog.dismiss();
                }

                @Override
                public void sure() {
                    appointmentDialog.dismiss();
                    MatchLibTeamDetailInfoFragment.this.appointmentLogin();
                }
            });
            appointmentDialog.show();
        }
    }


    private void postAppointment(final View view, final MatchPlanBean matchInfo) {
        // The button stays disabled during the request and is re-enabled when the request
        // finishes, on success or failure.
        view.setEnabled(false);
        // The state is captured before the request, so the toast, the flag flip and the button
        // style all follow the old value. Reserving shows "预约成功" and "已预约"; cancelling shows
        // "取消成功" and "预约".
        final boolean userIsAppointment = matchInfo.isUserIsAppointment();
        vm.postAppointment(userIsAppointment, matchInfo.getMatchId() + "", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                view.setEnabled(true);
                showToastMsgShort(userIsAppointment ? "取消成功" : "预约成功");
                matchInfo.setUserIsAppointment(!userIsAppointment);
                ((TextView) view).setText(userIsAppointment ? "预约" : "已预约");
                ((TextView) view).setTextColor(userIsAppointment ? 0xffffffff : Color.parseColor("#b6bccb"));//设置文字颜色
                ((TextView) view).setBackgroundResource(userIsAppointment ? R.drawable.ic_anchor_yuyue3 : R.drawable.ic_anchor_un_yuyue3);//点击后的背景样式
                // Posts the match id and its new reservation state to observers of
                // KEY_ANCHOR_REFRESH_APPOINTMENT_STATE.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", matchInfo.getSportType());
                intent.putExtra("key_appointment_match_sport_type", 1);
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // Failure leaves the reservation flag and the button text unchanged; only a
                // non-empty message is shown as a toast.
                if (!TextUtils.isEmpty(msg)) {
                    showToastMsgShort(msg);
                }
            }
        });
    }

    /**
     * Opens the login route with the appointment flag set, through ARouter's navigation with
     * request code 3000 on the host activity.
     */
    private void appointmentLogin() {//预约登录
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    private void showPageStatus() {
    }
}
