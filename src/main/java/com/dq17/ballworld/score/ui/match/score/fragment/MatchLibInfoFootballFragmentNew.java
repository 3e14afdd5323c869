/*
 * Shows a football competition season's summary inside a refreshable list whose single header view
 * holds every section. A season id comes from the fragment arguments, or later from a
 * season-select bus event, and is passed to the view model's loadFootBallData. The view model
 * answers through three observed results: the upcoming-match strip, the numeric statistics (odds
 * pie charts and host/away average bars) and the info block (champions, counts and top players).
 * Each observer calls showPageStatus, so loading and refresh indicators close only once the view
 * model reports every load finished. Match cards also let the user book or cancel a match, sending
 * login-less users to the login screen first.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibFootballAdapter;
import com.dq17.ballworld.score.ui.match.score.help.OnAnchorItemClickListener;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.CommonSurveyDigitalOddStat;
import com.yb.ballworld.baselib.api.data.CommonSurveyInfoTeam;
import com.yb.ballworld.baselib.api.data.FootballHostAwayValueBean;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigitalAvgStat;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfoPlayer;
import com.yb.ballworld.baselib.api.data.TabTypeIndex;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事资料模块
 */
public class MatchLibInfoFootballFragmentNew extends BaseRefreshIntervalFragment {

    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private MatchLibInfoFootballVM mPresenter;
    private MatchLibFootballAdapter matchLibFootballAdapter;
    private RecyclerView rv_football;
    private RecyclerView rv_match_list;
    private FootballMatchHeadAdapter matchHeadAdapter;

    /**
     * Read from the arguments in getIntentData and replaced whenever a season is picked; every
     * load, retry and refresh passes this value, so the last season chosen is what gets reloaded.
     */
    private String seasonId;

    /**
     * tv_empty is hidden at setup and again on every statistics result, so the host/away rows are
     * always what shows in that section.
     */
    private TextView tv_empty, tv_team_worth;

    //数据
    private TextView tv_had_finish_match_num, tv_match_total_num;
    /**
     * Arc charts for the three odds summaries: European odds, handicap and over/under.
     * updateMatchDataUI fills each one with a colour and the value pair from setValuesHL.
     */
    private FootballMatchArcView pie_chart_host, pie_chart_away;
    private TextView tv_win_rate_host, tv_host_win_num, tv_win_rate_away, tv_away_win_num;
    private FootballMatchArcView pie_chart_big_ball;
    private TextView tv_win_rate_big_ball, tv_big_ball_win_num;

    //主客队统计
    private RecyclerView rv_host_away_data_statistics;
    /**
     * Holds the six host/away average rows in the fixed order goals, corners, yellow cards, red
     * cards, shots and shots on target.
     */
    private FootballHostAwayTongJiAdapter tongJiAdapter;

    //资料部分
    private ImageView iv_team_logo_host, iv_team_logo_away;
    private TextView tv_team_name_host, tv_win_num_host, tv_team_name_away, tv_win_num_away;
    private TextView tv_match_team_num, tv_player_total_num, tv_join_most_match_player, tv_get_most_ball_player;
    private TextView tv_assist_most_player;

    private ImageView iv_match_data_arrow_back;

    /**
     * The key "MATCH_SEASON_ID" must stay the same as the one read back in getIntentData, or
     * seasonId stays null.
     */
    public static MatchLibInfoFootballFragmentNew newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        MatchLibInfoFootballFragmentNew fragment = new MatchLibInfoFootballFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments seasonId stays null until a season-select event arrives.
        if (getArguments() == null) return;
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibInfoFootballVM.class);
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
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        // getRefreshHeader comes from the base class. It is set here, before any refresh can
        // start.
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());

        placeholder = findView(R.id.placeholder);
        rv_football = findView(R.id.rv_football);

        initRecycleView();
        initHeaderView();
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_football.setLayoutManager(manager);
        matchLibFootballAdapter = new MatchLibFootballAdapter(getContext());
        rv_football.setAdapter(matchLibFootballAdapter);
    }

    /**
     * Every section of the page lives in this one inflated header. The main adapter shows it above
     * its own rows, so the header's views scroll together with the list.
     */
    private void initHeaderView() {
        //HeaderView
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_football_header_view, rv_football, false);
        //比赛列表头布局
        rv_match_list = headerView.findViewById(R.id.rv_match_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The match strip scrolls sideways inside the vertically scrolling header.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_match_list.setLayoutManager(linearLayoutManager);
        matchHeadAdapter = new FootballMatchHeadAdapter(getContext(), new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(MatchPlanBean matchPlanBean, int position) {
                // A null bean is ignored. Otherwise the match detail screen opens for that match
                // id and sport type, with the "直播" string as its last argument.
                if (matchPlanBean != null)
                    RouterIntent.startMatchDetailActivity(getActivity(), matchPlanBean.getMatchId(), matchPlanBean.getSportType(), "直播");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reservation button is handled. Clicks on other child views do nothing
                // here.
                if (R.id.tvReservation == view.getId()) {
                    Object item = adapter.getData().get(position);
                    if (item instanceof MatchPlanBean) {
                        MatchPlanBean link = (MatchPlanBean) item;
                        boolean userIsAppointment = link.isUserIsAppointment();
                        // 1：未开始表示比赛即将开始
                        if (1 == link.getStatus()) {
                            // Booking starts only when the match has not started, the user has not
                            // booked it, and the button still reads "预约". For a booked match the
                            // button shows a different label, so the tap falls through to the item
                            // click.
                            if (!userIsAppointment && "预约".equals(((TextView) view).getText().toString())) {
                                appointmentAction(link, view);
                            } else {
                                //跳详情
                                if (adapter.getOnItemClickListener() != null) {
                                    // The tap is forwarded to whatever item click listener the
                                    // adapter has, if any, so the button then acts like a tap on
                                    // the card.
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            }
                        } else {
                            //跳详情
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                        }
                    }
                }
            }
        });
        rv_match_list.setAdapter(matchHeadAdapter);

        //赛事部分
        tv_had_finish_match_num = headerView.findViewById(R.id.tv_had_finish_match_num);
        tv_match_total_num = headerView.findViewById(R.id.tv_match_total_num);
        tv_match_total_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Tapping the total match count posts TabTypeIndex(1) on the "KEY_ToMatchList_Tab"
                // bus. Whichever observer listens on that key moves to that tab; this fragment
                // does not switch anything itself.
                LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).post(new TabTypeIndex(1));
            }
        });
        pie_chart_host = headerView.findViewById(R.id.pie_chart_host);
        tv_win_rate_host = headerView.findViewById(R.id.tv_win_rate_host);
        tv_host_win_num = headerView.findViewById(R.id.tv_host_win_num);
        pie_chart_away = headerView.findViewById(R.id.pie_chart_away);
        tv_win_rate_away = headerView.findViewById(R.id.tv_win_rate_away);
        tv_away_win_num = headerView.findViewById(R.id.tv_away_win_num);
        pie_chart_big_ball = headerView.findViewById(R.id.pie_chart_big_ball);
        tv_win_rate_big_ball = headerView.findViewById(R.id.tv_win_rate_big_ball);
        tv_big_ball_win_num = headerView.findViewById(R.id.tv_big_ball_win_num);

        //主客队统计
        rv_host_away_data_statistics = headerView.findViewById(R.id.rv_host_away_data_statistics);
        tv_empty = headerView.findViewById(R.id.tv_empty);
        // Hidden at setup. The statistics observer and updateHostAwayTongJIUI hide it again, so
        // the empty text never shows in this screen.
        tv_empty.setVisibility(View.GONE);

        rv_host_away_data_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        tongJiAdapter = new FootballHostAwayTongJiAdapter();
        rv_host_away_data_statistics.setAdapter(tongJiAdapter);

        //资料部分
        iv_team_logo_host = headerView.findViewById(R.id.iv_team_logo_host);
        tv_team_name_host = headerView.findViewById(R.id.tv_team_name_host);
        tv_win_num_host = headerView.findViewById(R.id.tv_win_num_host);
        iv_team_logo_away = headerView.findViewById(R.id.iv_team_logo_away);
        tv_team_name_away = headerView.findViewById(R.id.tv_team_name_away);
        tv_win_num_away = headerView.findViewById(R.id.tv_win_num_away);

        tv_match_team_num = headerView.findViewById(R.id.tv_match_team_num);//比赛队伍数
        tv_player_total_num = headerView.findViewById(R.id.tv_player_total_num);
        tv_team_worth = headerView.findViewById(R.id.tv_team_worth);
        tv_join_most_match_player = headerView.findViewById(R.id.tv_join_most_match_player);
        tv_get_most_ball_player = headerView.findViewById(R.id.tv_get_most_ball_player);
        tv_assist_most_player = headerView.findViewById(R.id.tv_assist_most_player);

        TextView tv_rank = headerView.findViewById(R.id.tv_rank);
        tv_rank.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ((MatchLibDetailActivity) getActivity()).containerVp.setCurrentItem(5);
            }
        });

        // Attaching the header is the last step, after every view inside it has been looked up and
        // wired.
        matchLibFootballAdapter.setHeaderView(headerView);
    }

    @Override
    protected void bindEvent() {
        // Retry from the error placeholder repeats the full load for the current season, with the
        // loading page shown first.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            mPresenter.loadFootBallData(seasonId);
        });

        // The bus observer is bound to this fragment's lifecycle. A null season is ignored, and
        // any other season replaces seasonId before reloading, so later refreshes use the new
        // season.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                if (matchLibSeason != null) {
                    seasonId = matchLibSeason.getSeasonId();
                    showPageLoading();
                    mPresenter.loadFootBallData(seasonId);
                }
            }
        });

        mPresenter.matchPlanBeanList.observe(this, new Observer<LiveDataResult<List<MatchPlanBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchPlanBean>> result) {
                // Every observer calls showPageStatus first, so each of the three results helps
                // close the loading state whatever the data holds.
                showPageStatus();
                // An empty list clears the previous match list; a failed load leaves it in place.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    //比赛列表
                    matchHeadAdapter.setNewData(result.getData());
                    // The strip shows only with two or more matches. With exactly one match the
                    // adapter still gets the data, but the strip stays hidden.
                    if (result.getData() != null && result.getData().size() > 1) {
                        rv_match_list.setVisibility(View.VISIBLE);
                    } else {
                        rv_match_list.setVisibility(View.GONE);
                    }
                } else if (result != null && result.isSuccessed()) {
                    matchHeadAdapter.setNewData(new ArrayList<>());
                }
            }
        });

        mPresenter.matchData.observe(this, new Observer<LiveDataResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyDigital> result) {
                showPageStatus();
                // A null result clears the bars back to grey placeholders but leaves the odds
                // charts as they were. A result with null data also gets dashed rates from
                // updateMatchDataUI.
                if (result == null) {
                    tv_empty.setVisibility(View.GONE);
                    updateHostAwayTongJIUI(null);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    updateMatchDataUI(result.getData());
                    updateHostAwayTongJIUI(result);
                }
            }
        });

        mPresenter.matchZiLiao.observe(this, new Observer<LiveDataResult<SoccerSurveyInfo>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyInfo> result) {
                showPageStatus();
                // A null result or null data leaves the info block showing its previous values. No
                // placeholder text is written in that case.
                if (result != null && result.getData() != null) {
                    updateZiLiaoUI(result.getData());
                }
            }
        });
    }

    /**
     * Fills the info block. A missing team gets "暂无数据" and a dash, a zero count gets a dash before
     * its unit, and a missing player gets a dash text with its own unit.
     */
    private void updateZiLiaoUI(SoccerSurveyInfo data) {
        if (data != null) {
            //卫冕冠军
            CommonSurveyInfoTeam guanJunData = data.defendingChampionTeam;
            if (guanJunData != null) {
                // A null or empty logo URL skips the Glide load, so the image view keeps whatever
                // it showed before.
                if (guanJunData.teamLogo != null && !guanJunData.teamLogo.isEmpty()) {
                    Glide.with(getContext()).load(guanJunData.teamLogo)
                            .placeholder(R.drawable.ic_placeholder_match_event)
                            .into(iv_team_logo_host);
                }
                // Concatenating with an empty string turns the name into text for setText whatever
                // type teamName has.
                tv_team_name_host.setText("" + guanJunData.teamName);
                tv_win_num_host.setText("卫冕冠军" + "-" + guanJunData.championNum + "次");
                ((RelativeLayout) iv_team_logo_host.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the team screen through the "/SCORE/MatchLibDetailTeamActivity"
                        // route, with sportId 1 and the team id as serializable extras.
                        ARouter.getInstance()
                                .build("/SCORE/MatchLibDetailTeamActivity")
                                .withSerializable("sportId", 1)
                                .withSerializable("teamId", guanJunData.teamId)
                                .navigation(mContext);
                    }
                });
            } else {
                // A missing champion sets only the texts. The logo and the click listener from an
                // earlier season stay in place.
                tv_team_name_host.setText("暂无数据");
                tv_win_num_host.setText("-");
            }

            //夺冠最多
            CommonSurveyInfoTeam duoGuanMostData = data.mostChampionTeam;
            if (duoGuanMostData != null) {
                if (duoGuanMostData.teamLogo != null && !duoGuanMostData.teamLogo.isEmpty()) {
                    Glide.with(getContext()).load(duoGuanMostData.teamLogo)
                            .placeholder(R.drawable.ic_placeholder_match_event)
                            .into(iv_team_logo_away);
                }
                tv_team_name_away.setText("" + duoGuanMostData.teamName);
                tv_win_num_away.setText("夺冠最多" + "-" + duoGuanMostData.championNum + "次");
                ((RelativeLayout) iv_team_logo_away.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance()
                                .build("/SCORE/MatchLibDetailTeamActivity")
                                .withSerializable("sportId", 1)
                                .withSerializable("teamId", duoGuanMostData.teamId)
                                .navigation(mContext);
                    }
                });
            } else {
                tv_team_name_away.setText("暂无数据");
                tv_win_num_away.setText("-");
            }

            // Zero is read as "no data": 0 shows "-队", while 20 shows "20队".
            if (data.teamNum == 0) {
                tv_match_team_num.setText("-队");
            } else {
                tv_match_team_num.setText(data.teamNum + "队");
            }

            if (data.playerNum == 0) {
                tv_player_total_num.setText("-人");
            } else {
                tv_player_total_num.setText(data.playerNum + "人");
            }

            // A zero value shows a fixed "-欧元". Otherwise the number is joined to the unit from
            // the data, so 1.2 with unit "亿欧" gives "1.2亿欧".
            if (data.teamValue == 0F) {
                tv_team_worth.setText("-欧元");
            } else {
                tv_team_worth.setText(data.teamValue + data.teamValueUnit);
            }

            SoccerSurveyInfoPlayer mostMatchesPlayer = data.mostMatchesPlayed;
            if (mostMatchesPlayer != null) {
                // The text is name, slash, count and unit from the data. For a player "A" with 30
                // and "场" it reads "A/30场".
                tv_join_most_match_player.setText(mostMatchesPlayer.playerName + "/" + mostMatchesPlayer.eventNum + mostMatchesPlayer.eventNumUnit);
            } else {
                tv_join_most_match_player.setText("-/-场");
            }

            SoccerSurveyInfoPlayer getMostBallPlayer = data.mostGoalPlayed;
            if (getMostBallPlayer != null) {
                tv_get_most_ball_player.setText(getMostBallPlayer.playerName + "/" + getMostBallPlayer.eventNum + getMostBallPlayer.eventNumUnit);
            } else {
                tv_get_most_ball_player.setText("-/-球");
            }

            SoccerSurveyInfoPlayer assistPlayer = data.mostAssistPlayed;
            if (assistPlayer != null) {
                tv_assist_most_player.setText(assistPlayer.playerName + "/" + assistPlayer.eventNum + assistPlayer.eventNumUnit);
            } else {
                tv_assist_most_player.setText("-/-次");
            }
        }

    }

    //主客彩色图渲染
    private void updateHostAwayTongJIUI(LiveDataResult<SoccerSurveyDigital> result) {
        List<FootballHostAwayValueBean> list = new ArrayList<>();
        // The light variants put 0x4c alpha in front of the same red or blue, so they are the
        // translucent forms of the solid colours.
        int color_gray = Color.parseColor("#f2f4f9");
        int color_red = Color.parseColor("#ff5d5d");
        int color_light_red = Color.parseColor("#4cff5d5d");
        int color_blue = Color.parseColor("#647aef");
        int color_light_blue = Color.parseColor("#4c647aef");

        // With no result or no data, six grey rows with dashes and zero lengths are shown, so the
        // section keeps its shape while loading or when data is missing.
        if (result == null || result.getData() == null) {
            tv_empty.setVisibility(View.GONE);
            list.add(new FootballHostAwayValueBean(0f, "-", "进球", 0f, "-", color_gray, color_gray, color_gray));
            list.add(new FootballHostAwayValueBean(0f, "-", "角球", 0f, "-", color_gray, color_gray, color_gray));
            list.add(new FootballHostAwayValueBean(0f, "-", "黄牌", 0f, "-", color_gray, color_gray, color_gray));
            list.add(new FootballHostAwayValueBean(0f, "-", "红牌", 0f, "-", color_gray, color_gray, color_gray));
            list.add(new FootballHostAwayValueBean(0f, "-", "射门", 0f, "-", color_gray, color_gray, color_gray));
            list.add(new FootballHostAwayValueBean(0f, "-", "射正", 0f, "-", color_gray, color_gray, color_gray));
            tongJiAdapter.setNewData(list);
            return;
        } else {
            tv_empty.setVisibility(View.GONE);
            //主队与客队
            SoccerSurveyDigitalAvgStat hostAvgStat = result.getData().hostAvgStat;
            SoccerSurveyDigitalAvgStat guestAvgStat = result.getData().guestAvgStat;

            // For each statistic the larger side gets length 1 and the smaller gets its ratio to
            // the larger. A tie gives both sides 1, with both colours in their light forms.
            float startX1 = 0f, startX2 = 0f;
            int lineColor1 = 0, lineColor2 = 0;
            if (hostAvgStat.goal > guestAvgStat.goal) {
                startX1 = 1f;
                // Example: host 2.0 goals and guest 1.5 gives startX1 = 1 and startX2 = 0.75, with
                // the host colour light blue and the guest colour solid red.
                startX2 = guestAvgStat.goal / hostAvgStat.goal;
                lineColor1 = color_light_blue;
                lineColor2 = color_red;
            } else if (hostAvgStat.goal == guestAvgStat.goal) {
                startX1 = 1f;
                startX2 = 1f;
                lineColor1 = color_light_blue;
                lineColor2 = color_light_red;
            } else {
                // Mirror of the first branch. Host 1.0 against guest 4.0 gives startX1 = 0.25 and
                // startX2 = 1, with the host colour solid blue and the guest colour light red.
                startX1 = hostAvgStat.goal / guestAvgStat.goal;
                startX2 = 1f;
                lineColor1 = color_blue;
                lineColor2 = color_light_red;
            }
            // The bean receives the host length, host text, label, guest length, guest text, the
            // grey colour, then the guest colour before the host colour. The same order is used
            // for every row below.
            list.add(new FootballHostAwayValueBean(startX1, "" + hostAvgStat.goal, "进球", startX2, "" + guestAvgStat.goal, color_gray, lineColor2, lineColor1));


            // Corners follow the same larger/smaller/tie rule as goals. startX1, startX2 and both
            // colours are fully reassigned in every branch, so no value carries over from the
            // goals row.
            if (hostAvgStat.cornerKicks > guestAvgStat.cornerKicks) {
                startX1 = 1f;
                startX2 = guestAvgStat.cornerKicks / hostAvgStat.cornerKicks;
                lineColor1 = color_light_blue;
                lineColor2 = color_red;
            } else if (hostAvgStat.cornerKicks == guestAvgStat.cornerKicks) {
                startX1 = 1f;
                startX2 = 1f;
                lineColor1 = color_light_blue;
                lineColor2 = color_light_red;
            } else {
                startX1 = hostAvgStat.cornerKicks / guestAvgStat.cornerKicks;
                startX2 = 1f;
                lineColor1 = color_blue;
                lineColor2 = color_light_red;
            }
            list.add(new FootballHostAwayValueBean(startX1, "" + hostAvgStat.cornerKicks, "角球", startX2, "" + guestAvgStat.cornerKicks, color_gray, lineColor2, lineColor1));


            // Yellow cards use the same rule, so the side with more cards gets the full-length
            // bar.
            if (hostAvgStat.yellow > guestAvgStat.yellow) {
                startX1 = 1f;
                startX2 = guestAvgStat.yellow / hostAvgStat.yellow;
                lineColor1 = color_light_blue;
                lineColor2 = color_red;
            } else if (hostAvgStat.yellow == guestAvgStat.yellow) {
                startX1 = 1f;
                startX2 = 1f;
                lineColor1 = color_light_blue;
                lineColor2 = color_light_red;
            } else {
                startX1 = hostAvgStat.yellow / guestAvgStat.yellow;
                startX2 = 1f;
                lineColor1 = color_blue;
                lineColor2 = color_light_red;
            }
            list.add(new FootballHostAwayValueBean(startX1, "" + hostAvgStat.yellow, "黄牌", startX2, "" + guestAvgStat.yellow, color_gray, lineColor2, lineColor1));


            // Red cards use the same three-way comparison.
            if (hostAvgStat.red > guestAvgStat.red) {
                startX1 = 1f;
                startX2 = guestAvgStat.red / hostAvgStat.red;
                lineColor1 = color_light_blue;
                lineColor2 = color_red;
            } else if (hostAvgStat.red == guestAvgStat.red) {
                startX1 = 1f;
                startX2 = 1f;
                lineColor1 = color_light_blue;
                lineColor2 = color_light_red;
            } else {
                startX1 = hostAvgStat.red / guestAvgStat.red;
                startX2 = 1f;
                lineColor1 = color_blue;
                lineColor2 = color_light_red;
            }
            list.add(new FootballHostAwayValueBean(startX1, "" + hostAvgStat.red, "红牌", startX2, "" + guestAvgStat.red, color_gray, lineColor2, lineColor1));


            // Shots use the same three-way comparison and are labelled "射门".
            if (hostAvgStat.goalKicks > guestAvgStat.goalKicks) {
                startX1 = 1f;
                startX2 = guestAvgStat.goalKicks / hostAvgStat.goalKicks;
                lineColor1 = color_light_blue;
                lineColor2 = color_red;
            } else if (hostAvgStat.goalKicks == guestAvgStat.goalKicks) {
                startX1 = 1f;
                startX2 = 1f;
                lineColor1 = color_light_blue;
                lineColor2 = color_light_red;
            } else {
                startX1 = hostAvgStat.goalKicks / guestAvgStat.goalKicks;
                startX2 = 1f;
                lineColor1 = color_blue;
                lineColor2 = color_light_red;
            }
            list.add(new FootballHostAwayValueBean(startX1, "" + hostAvgStat.goalKicks, "射门", startX2, "" + guestAvgStat.goalKicks, color_gray, lineColor2, lineColor1));


            // Shots on target use the same rule and make the sixth and last row.
            if (hostAvgStat.shotsOnGoal > guestAvgStat.shotsOnGoal) {
                startX1 = 1f;
                startX2 = guestAvgStat.shotsOnGoal / hostAvgStat.shotsOnGoal;
                lineColor1 = color_light_blue;
                lineColor2 = color_red;
            } else if (hostAvgStat.shotsOnGoal == guestAvgStat.shotsOnGoal) {
                startX1 = 1f;
                startX2 = 1f;
                lineColor1 = color_light_blue;
                lineColor2 = color_light_red;
            } else {
                startX1 = hostAvgStat.shotsOnGoal / guestAvgStat.shotsOnGoal;
                startX2 = 1f;
                lineColor1 = color_blue;
                lineColor2 = color_light_red;
            }
            list.add(new FootballHostAwayValueBean(startX1, "" + hostAvgStat.shotsOnGoal, "射正", startX2, "" + guestAvgStat.shotsOnGoal, color_gray, lineColor2, lineColor1));

            tongJiAdapter.setNewData(list);
        }
    }

    /**
     * For each of the three odds types, picks the leading outcome, shows its count with the first
     * two characters coloured, shows its percent, and gives the arc chart the other outcomes'
     * combined percent plus the leader's percent and a side flag of 0, 1 or 2.
     */
    private void updateMatchDataUI(SoccerSurveyDigital result) {
        // With null data only the three rate texts become "-%". The counts, labels and charts keep
        // their previous values.
        if (result == null) {
            tv_win_rate_host.setText("-%");
            tv_win_rate_away.setText("-%");
            tv_win_rate_big_ball.setText("-%");
            return;
        }

        // Played and total counts sit in two views, "已赛" with finishNum and "/" with totalNum and
        // "场", so that only the total count is the tap target.
        tv_had_finish_match_num.setText("已赛" + result.finishNum);
        tv_match_total_num.setText("/" + result.totalNum + "场");

        CommonSurveyDigitalOddStat euroOddStat = result.euroOddStat;
        CommonSurveyDigitalOddStat asiaOddStat = result.asiaOddStat;
        CommonSurveyDigitalOddStat dxOddStat = result.dxOddStat;

        //欧赔
        float max = 0, value = 0;
        String text = "";
        int color = 0;
        int isLeft = 0;
        // The default is a host win: value is winPercent and max is draw plus lose, in red, with
        // side flag 0.
        max = euroOddStat.drawPercent + euroOddStat.losePercent;
        value = euroOddStat.winPercent;
        text = "主胜" + euroOddStat.winNum + "场";
        color = AppUtils.getColor(R.color.color_ff5d5d);
        // More away wins than host wins switches to the away side with flag 1. If away wins equal
        // draws, the label and green colour become the draw's, while value stays losePercent.
        if (euroOddStat.winNum < euroOddStat.loseNum) {
            //客胜
            max = euroOddStat.drawPercent + euroOddStat.winPercent;
            value = euroOddStat.losePercent;
            isLeft = 1;
            if (euroOddStat.loseNum == euroOddStat.drawNum) {
                text = "平局" + euroOddStat.drawNum + "场";
                color = AppUtils.getColor(R.color.color_66e58d);
            } else {
                text = "客胜" + euroOddStat.loseNum + "场";
                color = AppUtils.getColor(R.color.color_647aef);
            }
        }

        // A draw count strictly above both others overrides either earlier choice. Example: win 2,
        // draw 6, lose 4 first picks away, then ends on draw, with value drawPercent and flag 2.
        if (euroOddStat.drawNum > euroOddStat.winNum && euroOddStat.drawNum > euroOddStat.loseNum) {
            //平局
            max = euroOddStat.losePercent + euroOddStat.winPercent;
            value = euroOddStat.drawPercent;
            text = "平局" + euroOddStat.drawNum + "场";
            color = AppUtils.getColor(R.color.color_66e58d);
            isLeft = 2;
        }

        SpannableString spannableString = new SpannableString(text);
        // Every label starts with a two-character outcome word, so colouring characters 0 to 2
        // colours just that word and leaves the count plain.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_host_win_num.setText(spannableString);
        // The text shows the float percent as it is, such as "45.5%", while the chart gets both
        // numbers cut to int, 45 in that case.
        tv_win_rate_host.setText(value + "%");
        pie_chart_host.setRightColor(color);
        pie_chart_host.setValuesHL((int) max, (int) value, isLeft);

        //让球
        max = 0;
        value = 0;
        text = "";
        color = 0;
        isLeft = 0;
        max = asiaOddStat.drawPercent + asiaOddStat.losePercent;
        value = asiaOddStat.winPercent;
        text = "主赢" + asiaOddStat.winNum + "场";
        color = AppUtils.getColor(R.color.color_ff5d5d);
        // For the handicap, any lead in away results shows away with flag 1. This branch does no
        // separate check for a tie between away results and pushes.
        if (asiaOddStat.winNum < asiaOddStat.loseNum) {
            max = asiaOddStat.drawPercent + asiaOddStat.winPercent;
            value = asiaOddStat.losePercent;
            text = "客赢" + asiaOddStat.loseNum + "场";
            color = AppUtils.getColor(R.color.color_647aef);
            isLeft = 1;
        }
        // Pushes win only when strictly above both other counts. With equal counts the earlier
        // choice stays.
        if (asiaOddStat.drawNum > asiaOddStat.winNum && asiaOddStat.drawNum > asiaOddStat.loseNum) {
            //走盘
            max = asiaOddStat.losePercent + asiaOddStat.winPercent;
            value = asiaOddStat.drawPercent;
            text = "走盘" + asiaOddStat.drawNum + "场";
            color = AppUtils.getColor(R.color.color_66e58d);
            isLeft = 2;
        }
        SpannableString spannableString1 = new SpannableString(text);
        spannableString1.setSpan(new ForegroundColorSpan(color), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_away_win_num.setText(spannableString1);
        tv_win_rate_away.setText(value + "%");
        pie_chart_away.setRightColor(color);
        pie_chart_away.setValuesHL((int) max, (int) value, isLeft);

        //大小球
        max = 0;
        value = 0;
        text = "";
        color = 0;
        isLeft = 0;

        // For over/under, the win fields count overs and the lose fields count unders, with the
        // default on overs in red.
        max = dxOddStat.drawPercent + dxOddStat.losePercent;
        value = dxOddStat.winPercent;
        text = "大球" + dxOddStat.winNum + "场";
        color = AppUtils.getColor(R.color.color_ff5d5d);
        if (dxOddStat.winNum < dxOddStat.loseNum) {
            max = dxOddStat.drawPercent + dxOddStat.winPercent;
            value = dxOddStat.losePercent;
            text = "小球" + dxOddStat.loseNum + "场";
            color = AppUtils.getColor(R.color.color_647aef);
            isLeft = 1;
        }
        // Pushes override in the same way as in the handicap block, needing a strict lead over
        // both overs and unders.
        if (dxOddStat.drawNum > dxOddStat.winNum && dxOddStat.drawNum > dxOddStat.loseNum) {
            //走盘
            max = dxOddStat.losePercent + dxOddStat.winPercent;
            value = dxOddStat.drawPercent;
            text = "走盘" + dxOddStat.drawNum + "场";
            color = AppUtils.getColor(R.color.color_66e58d);
            isLeft = 2;
        }
        SpannableString spannableString2 = new SpannableString(text);
        spannableString2.setSpan(new ForegroundColorSpan(color), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_big_ball_win_num.setText(spannableString2);
        tv_win_rate_big_ball.setText(value + "%");
        pie_chart_big_ball.setRightColor(color);
        pie_chart_big_ball.setValuesHL((int) max, (int) value, isLeft);
    }

    @Override
    protected void onRefreshData() {
        // The refresh reuses the current seasonId, so after a season switch it reloads the newly
        // chosen season.
        mPresenter.loadFootBallData(seasonId);
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.loadFootBallData(seasonId);

        // Grey placeholder rows are drawn right after the load starts, so the statistics section
        // is not empty while the first result is pending.
        updateHostAwayTongJIUI(null);
    }


    /**
     * 赛事预约
     */
    private void appointmentAction(MatchPlanBean info, View view) {
        // Logged-in users book at once. Others get a dialog whose confirm button closes it and
        // opens login, while cancel only closes it.
        if (LoginManager.isLogin()) {
            postAppointment(view, info);
        } else {
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    appointmentLogin();
                }
            });
            dialog.show();
        }
    }

    /**
     * 进行预约或者取消预约操作
     */
    private void postAppointment(View view, MatchPlanBean matchInfo) {
        // The button is disabled for the whole request to block repeat taps. Both onSuccess and
        // onFailed enable it again.
        view.setEnabled(false);
        boolean userIsAppointment = matchInfo.isUserIsAppointment();
        // The current booked flag goes to the view model together with the match id as a string,
        // and the messages below treat a true flag as a cancel.
        mPresenter.postAppointment(userIsAppointment, "" + matchInfo.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(userIsAppointment ? "取消成功" : "预约成功");
                //更新预约状态
                matchInfo.setUserIsAppointment(!userIsAppointment);
                ((TextView) view).setText(!userIsAppointment ? "已预约" : "预约");
                ((TextView) view).setTextColor(!userIsAppointment ? Color.parseColor("#b6bccb") : Color.WHITE);
                ((TextView) view).setBackgroundResource(!userIsAppointment ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);
                //通知其余的页面更新预约状态
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", matchInfo.getSportType());
                intent.putExtra("key_appointment_match_sport_type", 1);
                // Other screens observing "KEY_ANCHOR_REFRESH_APPOINTMENT_STATE" get the match id
                // and the new booked state in an Intent sent on the bus.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String message) {
                view.setEnabled(true);
                //重复预约时不提示
                if (9046 == code && "预约失败:比赛不可重复预约!".equals(message)) {
                    return;
                }
                showToastMsgShort(TextUtils.isEmpty(message) ? (userIsAppointment ? "取消失败" : "预约失败") : message);
            }
        });
    }

    /**
     * 跳转登录页面
     */
    private void appointmentLogin() {
        // Login opens with the "appointment" flag and request code 3000 through the host activity,
        // so any result goes to the activity rather than to this fragment.
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    /**
     * All three observers call this. Page and dialog loading are hidden on each result, but the
     * pull-to-refresh stops only once the view model reports every load finished.
     */
    private void showPageStatus() {
        hidePageLoading();
        hideDialogLoading();
        if (mPresenter.isDataLoadFinished()) {
            stopRefresh();
        }
    }

}
