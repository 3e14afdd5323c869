/*
 * Shows one basketball season's data page. It has a horizontal list of recent matches with a
 * reservation button, three pie charts that split results into outcomes, six rows comparing home
 * and away averages, and season facts such as champion teams, team and player counts and player
 * averages. Every load goes through MatchLibInfoBasketballVM.loadBasketballData with seasonId,
 * which comes from the fragment arguments and is replaced by each season-select event on the bus.
 * The view model answers through three LiveData fields, matchPlanBeanList, matchData and
 * matchZiLiao, and each has its own observer that renders one section and then calls
 * showPageStatus. Reservation clicks pass a login check, then call the view model's
 * postAppointment, whose result updates the clicked button and is posted on the event bus.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.dq17.ballworld.score.ui.match.score.adapter.FootballHostAwayTongJiAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.dq17.ballworld.score.ui.match.score.help.OnAnchorItemClickListener;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibInfoBasketballVM;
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
 * 篮球-大数据
 */
public class MatchLibInfoBasketballNewFragment extends BaseRefreshIntervalFragment {

    /**
     * Assigned in initVM and used without null checks by bindEvent, initData, onRefreshData and
     * showPageStatus, so it must be set before any of them runs.
     */
    private MatchLibInfoBasketballVM mPresenter;

    /**
     * Null when the fragment has no arguments. It is passed unchanged to every load call, and each
     * non-null season-select event overwrites it.
     */
    private String seasonId;//赛季ID
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;

    /**
     * Gets its text from updateMatchDataUI. A click posts a tab-switch event and opens nothing
     * here.
     */
    private TextView tv_match_total_num;//已赛场数xx/xx
    /**
     * Each pie chart gets from updateMatchDataUI the truncated percentage of the leading outcome,
     * the truncated sum of the other two, and a state of 0, 1 or 2 for which outcome leads.
     */
    private FootballMatchArcView pie_chart_host;//主客胜饼图
    private TextView tv_win_rate_host;//主客胜 胜率
    private TextView tv_host_win_num;//主客胜 胜负场次
    private FootballMatchArcView pie_chart_away;//亚盘饼图
    private TextView tv_win_rate_away;//亚盘 赢率
    private TextView tv_away_win_num;//亚盘 赢盘场次
    private FootballMatchArcView pie_chart_big_ball;//大小分 饼图
    private TextView tv_win_rate_big_ball;//大小分 胜率
    private TextView tv_big_ball_win_num;//大小分 场次


    /**
     * Always holds the six rows built by updateHostAwayTongJIUI, either real averages or dashed
     * placeholders.
     */
    private RecyclerView rv_host_away_data_statistics;
    private TextView tv_empty;
    private FootballHostAwayTongJiAdapter tongJiAdapter;

    /**
     * The host-named team views show defendingChampionTeam and the away-named ones show
     * mostChampionTeam. They are not a match's home and away sides.
     */
    private ImageView iv_team_logo_host;
    private TextView tv_team_name_host;
    private TextView tv_win_num_host;
    private ImageView iv_team_logo_away;
    private TextView tv_team_name_away;
    private TextView tv_win_num_away;
    private TextView tv_match_team_num;
    private TextView tv_player_total_num;
    private TextView tv_avg_age;
    private TextView tv_avg_height;
    private TextView tv_avg_weight;

    private ImageView iv_match_data_arrow_back;

    /**
     * Horizontal list of recent matches. It is hidden when a load returns exactly one match.
     */
    private RecyclerView rv_match_list;
    private FootballMatchHeadAdapter matchAdapter;

    /**
     * Stores the season id in the arguments Bundle, which Android keeps across fragment
     * re-creation. getIntentData reads it back under the same key. A null id is stored as is.
     */
    public static MatchLibInfoBasketballNewFragment newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        MatchLibInfoBasketballNewFragment fragment = new MatchLibInfoBasketballNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments, seasonId stays null and every later load receives null.
        if (getArguments() == null) return;
        seasonId = getArguments().getString("MATCH_SEASON_ID");
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibInfoBasketballVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_new_basketball;
    }

    /**
     * Returns the view that initView looked up, so it is null before initView has run.
     */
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
        // Views are looked up once here and kept in fields. bindEvent and the update methods use
        // these fields without null checks.
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        rv_match_list = findViewById(R.id.rv_match_list);
        tv_match_total_num = findViewById(R.id.tv_match_total_num);
        pie_chart_host = findViewById(R.id.pie_chart_host);
        tv_win_rate_host = findViewById(R.id.tv_win_rate_host);
        tv_host_win_num = findViewById(R.id.tv_host_win_num);
        pie_chart_away = findViewById(R.id.pie_chart_away);
        tv_win_rate_away = findViewById(R.id.tv_win_rate_away);
        tv_away_win_num = findViewById(R.id.tv_away_win_num);
        pie_chart_big_ball = findViewById(R.id.pie_chart_big_ball);
        tv_win_rate_big_ball = findViewById(R.id.tv_win_rate_big_ball);
        tv_big_ball_win_num = findViewById(R.id.tv_big_ball_win_num);

        rv_host_away_data_statistics = findViewById(R.id.rv_host_away_data_statistics);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);

        iv_team_logo_host = findViewById(R.id.iv_team_logo_host);
        tv_team_name_host = findViewById(R.id.tv_team_name_host);
        tv_win_num_host = findViewById(R.id.tv_win_num_host);
        iv_team_logo_away = findViewById(R.id.iv_team_logo_away);
        tv_team_name_away = findViewById(R.id.tv_team_name_away);
        tv_win_num_away = findViewById(R.id.tv_win_num_away);

        tv_match_team_num = findViewById(R.id.tv_match_team_num);
        tv_player_total_num = findViewById(R.id.tv_player_total_num);
        tv_avg_age = findViewById(R.id.tv_avg_age);
        tv_avg_height = findViewById(R.id.tv_avg_height);
        tv_avg_weight = findViewById(R.id.tv_avg_weight);

        TextView tv_rank = findViewById(R.id.tv_rank);
        // The rank label only shows a toast. It opens no page.
        tv_rank.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ToastUtils.showToast("\u8eab\u4ef7\u6392\u540d");
            }
        });
        //主客队场均数据
        rv_host_away_data_statistics.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; initData fills it with dashed rows.
        tongJiAdapter = new FootballHostAwayTongJiAdapter();
        rv_host_away_data_statistics.setAdapter(tongJiAdapter);

        // Horizontal orientation, no reverse layout. The adapter for this list is created and
        // attached in bindEvent, not here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_match_list.setLayoutManager(linearLayoutManager);
        initRefreshView();
    }

    @Override
    protected void bindEvent() {
        // Retry from the error placeholder shows loading again and reloads the current seasonId.
        // The observers hide the loading once the view model reports that every load has finished.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            mPresenter.loadBasketballData(seasonId);
        });

        // Observed with this fragment as lifecycle owner. A null event is ignored; any other event
        // replaces seasonId, shows loading and reloads all three sections.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                if (matchLibSeason != null) {
                    seasonId = matchLibSeason.getSeasonId();
                    showPageLoading();
                    mPresenter.loadBasketballData(seasonId);
                }
            }
        });

        // Posts a tab index built from sport type 2 on the event bus. This fragment does not react
        // to that event itself.
        tv_match_total_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //2 篮球
                int sportType = 2;
                LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).post(new TabTypeIndex(sportType));
            }
        });

        // An item click opens match detail using that match's own id and sport type. A child click
        // reacts only to the reservation button.
        matchAdapter = new FootballMatchHeadAdapter(getContext(), new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(MatchPlanBean planBean, int position) {
                if (planBean != null) {
                    //跳转到比赛详情
                    RouterIntent.startMatchDetailActivity(getActivity(), planBean.getMatchId(), planBean.getSportType(), "\u76f4\u64ad");
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on other child views fall through and do nothing.
                if (R.id.tvReservation == view.getId()) {
                    // The position indexes the adapter's current data, so it must still match the
                    // clicked row. The instanceof check below skips entries of any other type.
                    Object obj = adapter.getData().get(position);
                    if (obj instanceof MatchPlanBean) {
                        MatchPlanBean matchInfo = (MatchPlanBean) obj;
                        //只有状态为1的比赛能预约
                        if (1 != matchInfo.getStatus()) {
                            return;
                        }
                        appointmentAction(matchInfo, view);
                    }
                }
            }
        });
        rv_match_list.setAdapter(matchAdapter);
        //近期比赛
        mPresenter.matchPlanBeanList.observe(this, matchPlanBeans -> {
            // Called before the data checks, so loading can stop even when this result is empty or
            // failed.
            showPageStatus();
            // An empty list clears the adapter's previous data; a failed load leaves it in place.
            if (matchPlanBeans != null && matchPlanBeans.getData() != null && matchPlanBeans.getData().size() > 0) {
                // Replaces the whole data set rather than appending.
                matchAdapter.setNewData(matchPlanBeans.getData());
                // With exactly one match the horizontal list is hidden. A later, longer list
                // makes it visible again.
                if (matchPlanBeans.getData().size() == 1) {
                    rv_match_list.setVisibility(View.GONE);
                } else {
                    rv_match_list.setVisibility(View.VISIBLE);
                }
            } else if (matchPlanBeans != null && matchPlanBeans.isSuccessed()) {
                // Only a successful empty result clears the list. The list's visibility is changed
                // only on the non-empty path above, so here it keeps whatever visibility it had.
                matchAdapter.setNewData(new ArrayList<>());
            }
        });

        //大数据
        mPresenter.matchData.observe(this, new Observer<LiveDataResult<SoccerSurveyDigital>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyDigital> body) {
                // A null body resets the stats rows to dashes but leaves the pies, counts and
                // match total as they were. A body with null data also resets the three rate texts
                // through updateMatchDataUI.
                showPageStatus();
                if (body == null) {
                    tv_empty.setVisibility(View.GONE);
                    updateHostAwayTongJIUI(null);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    // May pass null data; updateMatchDataUI handles that case itself.
                    updateMatchDataUI(body.getData());
                    updateHostAwayTongJIUI(body);
                }
            }
        });
        //资料
        mPresenter.matchZiLiao.observe(this, new Observer<LiveDataResult<SoccerSurveyInfo>>() {
            @Override
            public void onChanged(LiveDataResult<SoccerSurveyInfo> body) {
                showPageStatus();
                // A missing result or missing data leaves the previously shown season facts in
                // place.
                if (body == null || body.getData() == null
                ) {
                    return;
                }
                updateZiLiaoUI(body.getData());
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads the same season. The observers stop the refresh through
        // showPageStatus once all loads are finished.
        mPresenter.loadBasketballData(seasonId);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        // The load answers later through the observers. The call after it fills the stats list
        // with six dashed rows so the list has content while the load runs.
        mPresenter.loadBasketballData(seasonId);
        //占位，防空
        updateHostAwayTongJIUI(null);
    }

    private void appointmentAction(MatchPlanBean matchInfo, View tvOption) {
        // Logged-in users submit directly. Others get a dialog whose confirm button opens the
        // login page with an appointment flag and request code 3000; nothing is submitted on that
        // path.
        if (LoginManager.isLogin()) {
            postAppointment(tvOption, matchInfo);
        } else {
            // A new dialog is built on every click. Both buttons dismiss it.
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").withBoolean("appointment", true).navigation(getActivity(), 3000);
                }
            });
            dialog.show();
        }
    }

    private void postAppointment(View view, MatchPlanBean matchInfo) {
        // The button stays disabled until the request reports success or failure, so repeated taps
        // cannot send overlapping requests. Both callbacks enable it again.
        view.setEnabled(false);
        //是否已预约 提交指令相反
        boolean isAppointment = matchInfo.isUserIsAppointment();
        // The match id is sent as a decimal string.
        mPresenter.postAppointment(isAppointment, matchInfo.getMatchId() + "", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(isAppointment ? "\u53d6\u6d88\u6210\u529f" : "\u9884\u7ea6\u6210\u529f");
                // The model flag is flipped only on success, so a failed request leaves the row's
                // state as it was. The button text, colour and background below follow the old
                // value inverted.
                matchInfo.setUserIsAppointment(!isAppointment);

                ((TextView) view).setText(isAppointment ? "\u9884\u7ea6" : "\u5df2\u9884\u7ea6");
                ((TextView) view).setTextColor(isAppointment ? Color.WHITE : Color.parseColor("#b6bccb"));
                ((TextView) view).setBackgroundResource(isAppointment ? R.drawable.ic_anchor_yuyue3 : R.drawable.ic_anchor_un_yuyue3);
                // Posted on the event bus for any listener of this key. It carries the match id,
                // the new reservation state and a sport type extra of 1.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", 1);
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String message) {
                // Enabled again first, so the button works whichever message is shown.
                view.setEnabled(true);
                // The toast is skipped only when both code 9046 and this exact message match. Any
                // other failure shows the server message, or a fallback chosen by isAppointment
                // when the message is empty.
                if (9046 == code && "\u9884\u7ea6\u5931\u8d25:\u6bd4\u8d5b\u4e0d\u53ef\u91cd\u590d\u9884\u7ea6!".equals(message)) {
                    //重复预约不提示
                } else {
                    showToastMsgShort(TextUtils.isEmpty(message) ? (isAppointment ? "\u53d6\u6d88\u5931\u8d25" : "\u9884\u7ea6\u5931\u8d25") : message);
                }
            }
        });
    }


    //更新赛事状态信息
    private void updateMatchDataUI(SoccerSurveyDigital matchData) {
        // Null data only resets the three rate texts to a dash. The match total, pie charts and
        // count labels keep their previous values.
        if (matchData == null) {

            tv_win_rate_host.setText("-%");
            tv_win_rate_away.setText("-%");
            tv_win_rate_big_ball.setText("-%");
            return;
        }
        //已赛场数
        SpannableString matchFinernumString = new SpannableString("\u5df2\u8d5b" + matchData.finishNum + "/" + matchData.totalNum + "\u573a");
        // Colours the two-character prefix plus the digits of finishNum. Example: finishNum 12
        // gives an end index of 2+2=4, which covers the prefix and "12" but not "/totalNum" or the
        // suffix.
        matchFinernumString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, ("" + matchData.finishNum).length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_match_total_num.setText(matchFinernumString);

        // When data is present, all three stats must be non-null, because their fields are read
        // directly below.
        CommonSurveyDigitalOddStat homeAwayData = matchData.euroOddStat;//主客胜统计
        CommonSurveyDigitalOddStat asiaTrendData = matchData.asiaOddStat;//亚盘统计
        CommonSurveyDigitalOddStat bigTrendData = matchData.dxOddStat;//大小分统计

        // 主赢 赢率 胜场数
        float histroyWinRate = homeAwayData.drawPercent + homeAwayData.losePercent;
        // The default case is a host win: winRate is winPercent and histroyWinRate is draw plus
        // lose percent. The two checks below can replace both values, the label, the colour and
        // the state.
        float winRate = homeAwayData.winPercent;

        String historyText = "\u4e3b\u80dc" + homeAwayData.winNum + "\u573a";
        int color_hostWin = 0;
        color_hostWin = AppUtils.getColor(R.color.color_ff5d5d);

        //胜平负
        int hostState = 0;//默认
        // Lose takes over only when loseNum is strictly greater than winNum, so a win/lose tie
        // keeps the default. When loseNum equals drawNum, only the label and colour switch to the
        // draw version; the rate stays losePercent and the state stays 1. Example: win 2, lose 4,
        // draw 4 gives the draw label with losePercent and state 1.
        if (homeAwayData.winNum < homeAwayData.loseNum) {
            winRate = homeAwayData.losePercent;
            histroyWinRate = homeAwayData.drawPercent + homeAwayData.winPercent;
            if (homeAwayData.loseNum == homeAwayData.drawNum) {
                historyText = "\u5e73\u5c40" + homeAwayData.drawNum + "\u573a";
                color_hostWin = AppUtils.getColor(R.color.color_66e58d);
            } else {
                color_hostWin = AppUtils.getColor(R.color.color_647aef);
                historyText = "\u5ba2\u80dc" + homeAwayData.loseNum + "\u573a";
            }
            hostState = 1;//客胜
        }
        // Draw takes over only when drawNum is strictly above both other counts. This check runs
        // after the lose check, so it overrides it. Example: win 5, lose 3, draw 7 skips the lose
        // branch and ends with drawPercent as rate, win plus lose percent as the rest, and state
        // 2.
        if (homeAwayData.drawNum > homeAwayData.winNum && homeAwayData.drawNum > homeAwayData.loseNum) {
            winRate = homeAwayData.drawPercent;
            histroyWinRate = homeAwayData.losePercent + homeAwayData.winPercent;
            color_hostWin = AppUtils.getColor(R.color.color_66e58d);
            historyText = "\u5e73\u5c40" + homeAwayData.drawNum + "\u573a";
            hostState = 2;//平
        }

        SpannableString winString = new SpannableString(historyText);
        // Colours the first two characters, which form the outcome word in each label built above.
        winString.setSpan(new ForegroundColorSpan(color_hostWin), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_host_win_num.setText(winString);
        //赢率
        tv_win_rate_host.setText(winRate + "%");
        pie_chart_host.setRightColor(color_hostWin);
        // The int cast truncates both percentages, so 62.5 becomes 62. The rate text above still
        // shows the float value, for example "62.5%".
        pie_chart_host.setValuesHL((int) histroyWinRate, (int) winRate, hostState);

        // 亚盘 赢率 胜场数
        histroyWinRate = asiaTrendData.drawPercent + asiaTrendData.losePercent;
        // Same selection for the handicap stats, but without the nested equal-count check. So when
        // loseNum exceeds winNum and equals drawNum, the away-side label and state 1 are shown.
        winRate = asiaTrendData.winPercent;
        String asiaTrendDataText = "\u4e3b\u8d62" + asiaTrendData.winNum + "\u573a";
        int color_asia = AppUtils.getColor(R.color.color_ff5d5d);
        // Reset because the variable carries over from the block above.
        hostState = 0;//默认
        if (asiaTrendData.winNum < asiaTrendData.loseNum) {
            winRate = asiaTrendData.losePercent;
            histroyWinRate = asiaTrendData.drawPercent + asiaTrendData.winPercent;
            color_asia = AppUtils.getColor(R.color.color_647aef);
            asiaTrendDataText = "\u5ba2\u8d62" + asiaTrendData.loseNum + "\u573a";
            hostState = 1;//客赢
        }
        if (asiaTrendData.drawNum > asiaTrendData.winNum && asiaTrendData.drawNum > asiaTrendData.loseNum) {
            winRate = asiaTrendData.drawPercent;
            histroyWinRate = asiaTrendData.losePercent + asiaTrendData.winPercent;
            color_asia = AppUtils.getColor(R.color.color_66e58d);
            asiaTrendDataText = "\u8d70\u76d8" + asiaTrendData.drawNum + "\u573a";
            hostState = 2;//走盘
        }

        SpannableString asiaTrendString = new SpannableString(asiaTrendDataText);
        asiaTrendString.setSpan(new ForegroundColorSpan(color_asia), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_away_win_num.setText(asiaTrendString);
        //赢率
        tv_win_rate_away.setText(winRate + "%");
        pie_chart_away.setRightColor(color_asia);
        pie_chart_away.setValuesHL((int) histroyWinRate, (int) winRate, hostState);

        // 大小分 赢率 场数
        histroyWinRate = bigTrendData.drawPercent + bigTrendData.losePercent;
        // Same selection again for the over/under split: state 0 for the winNum side, 1 when
        // loseNum is strictly greater than winNum, and 2 when drawNum is strictly greater than
        // both.
        winRate = bigTrendData.winPercent;

        String bigTrendDataText = "\u5927\u5206" + bigTrendData.winNum + "\u573a";
        int color_bigtrendWin = AppUtils.getColor(R.color.color_ff5d5d);
        hostState = 0;//默认
        if (bigTrendData.winNum < bigTrendData.loseNum) {
            winRate = bigTrendData.losePercent;
            histroyWinRate = bigTrendData.drawPercent + bigTrendData.winPercent;
            color_bigtrendWin = AppUtils.getColor(R.color.color_647aef);
            //小分
            bigTrendDataText = "\u5c0f\u5206" + bigTrendData.loseNum + "\u573a";
            hostState = 1;
        }
        if (bigTrendData.drawNum > bigTrendData.winNum && bigTrendData.drawNum > bigTrendData.loseNum) {
            winRate = bigTrendData.drawPercent;
            histroyWinRate = bigTrendData.losePercent + bigTrendData.winPercent;
            color_bigtrendWin = AppUtils.getColor(R.color.color_66e58d);
            //走盘
            bigTrendDataText = "\u8d70\u76d8" + bigTrendData.drawNum + "\u573a";
            hostState = 2;
        }

        SpannableString bigTrendString = new SpannableString(bigTrendDataText);
        bigTrendString.setSpan(new ForegroundColorSpan(color_bigtrendWin), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_big_ball_win_num.setText(bigTrendString);
        //赢率
        tv_win_rate_big_ball.setText(winRate + "%");
        pie_chart_big_ball.setRightColor(color_bigtrendWin);
        pie_chart_big_ball.setValuesHL((int) histroyWinRate, (int) winRate, hostState);
    }

    /**
     * Always replaces the adapter data with six rows in a fixed order. It uses real values when
     * body and its data are non-null, and dashes otherwise.
     */
    private void updateHostAwayTongJIUI(LiveDataResult<SoccerSurveyDigital> body) {
        List<FootballHostAwayValueBean> list = new ArrayList<>();
        int grayColr = Color.parseColor("#f2f4f9");
        int redColor = Color.parseColor("#ff5d5d");
        // Alpha byte 0x4c makes translucent versions of the red and blue. They mark a side that is
        // not ahead, or both sides on a tie.
        int redColorAlpha = Color.parseColor("#4cff5d5d");
        int blueColor = Color.parseColor("#647aef");
        int blueColorAlpha = Color.parseColor("#4c647aef");

        FootballHostAwayValueBean bean = null;

        if (body != null && body.getData() != null) {
            tv_empty.setVisibility(View.GONE);
            // Both average objects are read without null checks, so the data must carry them.
            SoccerSurveyDigitalAvgStat homeData = body.getData().hostAvgStat;//大数据 主队总数据
            SoccerSurveyDigitalAvgStat awayData = body.getData().guestAvgStat;//大数据 客队总数据
            //"得分"
            float realLeft = 0f;
            float realRight = 1f;
            String valueLeft = "" + homeData.point;
            String valueRight = "" + awayData.point;
            String middleStr = "\u5f97\u5206";
            int leftBackColor = grayColr;
            int leftColor = redColor;
            int rightColor = blueColor;
            // For each stat, the larger side gets a full bar of 1 and its solid colour. The
            // smaller side gets a bar equal to its value divided by the larger one, in its
            // translucent colour. The division runs only when the divisor is the strictly larger
            // value. Equal values give both sides a full bar, both translucent.
            if (homeData.point > awayData.point) {
                realLeft = 1f;
                realRight = (float) (awayData.point / homeData.point);
                leftColor = redColor;
                rightColor = blueColorAlpha;
            } else if (homeData.point < awayData.point) {
                realRight = 1f;
                realLeft = (float) (homeData.point / awayData.point);
                leftColor = redColorAlpha;
                rightColor = blueColor;
            } else {
                realLeft = 1f;
                realRight = 1f;
                leftColor = redColorAlpha;
                rightColor = blueColorAlpha;
            }
            bean = new FootballHostAwayValueBean(realLeft, valueLeft, middleStr, realRight, valueRight, leftBackColor, leftColor, rightColor);
            list.add(bean);
            //篮板
            if (homeData.rebound > awayData.rebound) {
                realLeft = 1f;
                realRight = (float) (awayData.rebound / homeData.rebound);
                leftColor = redColor;
                rightColor = blueColorAlpha;
            } else if (homeData.rebound < awayData.rebound) {
                realRight = 1f;
                realLeft = (float) (homeData.rebound / awayData.rebound);
                leftColor = redColorAlpha;
                rightColor = blueColor;
            } else {
                realLeft = 1f;
                realRight = 1f;
                leftColor = redColorAlpha;
                rightColor = blueColorAlpha;
            }
            // Value texts are the raw fields appended to an empty string, so their format follows
            // each field's type.
            list.add(new FootballHostAwayValueBean(realLeft, "" + homeData.rebound, "\u7bee\u677f", realRight, "" + awayData.rebound, grayColr, leftColor, rightColor));
            //助攻
            if (homeData.assist > awayData.assist) {
                realLeft = 1f;
                realRight = (float) (awayData.assist / homeData.assist);
                leftColor = redColor;
                rightColor = blueColorAlpha;
            } else if (homeData.assist < awayData.assist) {
                realRight = 1f;
                realLeft = (float) (homeData.assist / awayData.assist);
                leftColor = redColorAlpha;
                rightColor = blueColor;
            } else {
                realLeft = 1f;
                realRight = 1f;
                leftColor = redColorAlpha;
                rightColor = blueColorAlpha;
            }
            list.add(new FootballHostAwayValueBean(realLeft, "" + homeData.assist, "\u52a9\u653b", realRight, "" + awayData.assist, grayColr, leftColor, rightColor));
            //投篮%
            if (homeData.fieldGoalMadeRate > awayData.fieldGoalMadeRate) {
                realLeft = 1f;
                realRight = (float) (awayData.fieldGoalMadeRate / homeData.fieldGoalMadeRate);
                leftColor = redColor;
                rightColor = blueColorAlpha;
            } else if (homeData.fieldGoalMadeRate < awayData.fieldGoalMadeRate) {
                realRight = 1f;
                realLeft = (float) (homeData.fieldGoalMadeRate / awayData.fieldGoalMadeRate);
                leftColor = redColorAlpha;
                rightColor = blueColor;
            } else {
                realLeft = 1f;
                realRight = 1f;
                leftColor = redColorAlpha;
                rightColor = blueColorAlpha;
            }
            // The rate fields are compared and shown unchanged; no percent sign is appended to the
            // values.
            list.add(new FootballHostAwayValueBean(realLeft, "" + homeData.fieldGoalMadeRate, "\u6295\u7bee%", realRight, "" + awayData.fieldGoalMadeRate, grayColr, leftColor, rightColor));
            //三分%
            if (homeData.threePointerMadeRate > awayData.threePointerMadeRate) {
                realLeft = 1f;
                realRight = (float) (awayData.threePointerMadeRate / homeData.threePointerMadeRate);
                leftColor = redColor;
                rightColor = blueColorAlpha;
            } else if (homeData.threePointerMadeRate < awayData.threePointerMadeRate) {
                realRight = 1f;
                realLeft = (float) (homeData.threePointerMadeRate / awayData.threePointerMadeRate);
                leftColor = redColorAlpha;
                rightColor = blueColor;
            } else {
                realLeft = 1f;
                realRight = 1f;
                leftColor = redColorAlpha;
                rightColor = blueColorAlpha;
            }
            list.add(new FootballHostAwayValueBean(realLeft, "" + homeData.threePointerMadeRate, "\u4e09\u5206%", realRight, "" + awayData.threePointerMadeRate, grayColr, leftColor, rightColor));
            //罚球%
            if (homeData.freeThrowRate > awayData.freeThrowRate) {
                realLeft = 1f;
                realRight = (float) (awayData.freeThrowRate / homeData.freeThrowRate);
                leftColor = redColor;
                rightColor = blueColorAlpha;
            } else if (homeData.freeThrowRate < awayData.freeThrowRate) {
                realRight = 1f;
                realLeft = (float) (homeData.freeThrowRate / awayData.freeThrowRate);
                leftColor = redColorAlpha;
                rightColor = blueColor;
            } else {
                realLeft = 1f;
                realRight = 1f;
                leftColor = redColorAlpha;
                rightColor = blueColorAlpha;
            }
            list.add(new FootballHostAwayValueBean(realLeft, "" + homeData.freeThrowRate, "\u7f5a\u7403%", realRight, "" + awayData.freeThrowRate, grayColr, leftColor, rightColor));


            if (list.size() == 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.GONE);
            }
            // Replaces all rows at once.
            tongJiAdapter.setNewData(list);
        } else {
            // Placeholder rows use zero-length bars, dash values and gray for every colour, with
            // the same order and middle labels as the real rows.
            tv_empty.setVisibility(View.GONE);
            //"得分"
            float realLeft = 0f;
            float realRight = 0f;
            String valueLeft = "-";
            String valueRight = "-";
            String middleStr = "\u5f97\u5206";
            int leftBackColor = grayColr;
            int leftColor = grayColr;
            int rightColor = grayColr;
            bean = new FootballHostAwayValueBean(realLeft, valueLeft, middleStr, realRight, valueRight, leftBackColor, leftColor, rightColor);
            list.add(bean);
            //篮板
            list.add(new FootballHostAwayValueBean(realLeft, "-", "\u7bee\u677f", realRight, "-", leftBackColor, leftColor, rightColor));
            //助攻
            list.add(new FootballHostAwayValueBean(realLeft, "-", "\u52a9\u653b", realRight, "-", leftBackColor, leftColor, rightColor));
            //投篮%
            list.add(new FootballHostAwayValueBean(realLeft, "-", "\u6295\u7bee%", realRight, "-", leftBackColor, leftColor, rightColor));
            //三分%
            list.add(new FootballHostAwayValueBean(realLeft, "-", "\u4e09\u5206%", realRight, "-", leftBackColor, leftColor, rightColor));
            //罚球%
            list.add(new FootballHostAwayValueBean(realLeft, "-", "\u7f5a\u7403%", realRight, "-", leftBackColor, leftColor, rightColor));
            tongJiAdapter.setNewData(list);
        }
    }

    /**
     * A null team shows a no-data label and a dash. A non-null team sets its name, title count and
     * a click listener on the logo's parent.
     */
    private void updateZiLiaoUI(SoccerSurveyInfo matchZiLiao) {
        if (matchZiLiao == null) return;
        //"卫冕冠军"/"夺冠最多"队信息，队徽、名字、冠军数／夺冠数
        CommonSurveyInfoTeam guanJunData = matchZiLiao.defendingChampionTeam;
        if (guanJunData != null) {
            // A null or empty logo URL skips loading, which leaves whatever image the view already
            // shows.
            if (guanJunData.teamLogo != null && !guanJunData.teamLogo.isEmpty()) {
                Glide.with(getContext()).load(guanJunData.teamLogo).placeholder(R.drawable.ic_placeholder_match_event).into(iv_team_logo_host);
            }
            tv_team_name_host.setText(guanJunData.teamName + "");
            tv_win_num_host.setText("\u536b\u5195\u51a0\u519b-" + guanJunData.championNum + "\u6b21");
            ((RelativeLayout) iv_team_logo_host.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the team page with sportId 2 and the id of the team captured when this
                    // listener was set. The listener sits on the logo's parent, and the cast above
                    // requires that parent to be a RelativeLayout.
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", guanJunData.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            tv_team_name_host.setText("\u6682\u65e0\u6570\u636e");
            tv_win_num_host.setText("-");
        }

        CommonSurveyInfoTeam duoGuanMostData = matchZiLiao.mostChampionTeam;
        if (duoGuanMostData != null) {
            if (duoGuanMostData.teamLogo != null && !duoGuanMostData.teamLogo.isEmpty()) {
                Glide.with(getContext()).load(duoGuanMostData.teamLogo).placeholder(R.drawable.ic_placeholder_match_event).into(iv_team_logo_away);
            }
            tv_team_name_away.setText(duoGuanMostData.teamName + "");
            tv_win_num_away.setText("\u593a\u51a0\u6700\u591a-" + duoGuanMostData.championNum + "\u6b21");
            ((RelativeLayout) iv_team_logo_away.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", duoGuanMostData.teamId)
                            .navigation(mContext);
                }
            });
        } else {
            tv_team_name_away.setText("\u6682\u65e0\u6570\u636e");
            tv_win_num_away.setText("-");
        }

        //"球队数量"
        if (matchZiLiao.teamNum == 0) {
            // A zero count is treated as no data and shown as a dash.
            tv_match_team_num.setText("-");
        } else {
            tv_match_team_num.setText(matchZiLiao.teamNum + "\u961f");
        }
        //"球员总数"
        if (matchZiLiao.playerNum == 0) {
            tv_player_total_num.setText("-");
        } else {
            tv_player_total_num.setText(matchZiLiao.playerNum + "\u4eba");
        }
        //"平均"
        tv_avg_age.setText(matchZiLiao.avgAge == 0 ? "-\u5c81" : matchZiLiao.avgAge + "\u5c81");
        // A zero average keeps its unit, with a dash in place of the number.
        tv_avg_height.setText(matchZiLiao.avgHeight == 0 ? "-cm" : matchZiLiao.avgHeight + "cm");
        tv_avg_weight.setText(matchZiLiao.avgWeight == 0 ? "-kg" : matchZiLiao.avgWeight + "kg");
    }


    /**
     * Shared by all three observers. It stops the refresh and hides loading only when the view
     * model reports that every load has finished, so earlier results leave the indicators running.
     */
    private void showPageStatus() {
        if (mPresenter.isDataLoadFinished()) {
            stopRefresh();
            hidePageLoading();
        }
    }

}
