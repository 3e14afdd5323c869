/*
 * Shows a football match's pre-match statistics in four sections: goal time distribution, goals
 * scored and conceded with two pie charts, over/under trend, and hot score tables. initVM takes
 * the match from the arguments and gives it to FBProAnaVM. initView wires each section's title
 * row, selectors and table adapter. loadData starts one view-model request per section.
 * observeEvent sends each LiveData result to an onSuccess or onFail handler, which hides the
 * loading indicators and fills that section's adapter. The selector listeners reload a single
 * section, while refresh and retry reset every selector and reload them all.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dq17.ballworld.score.ui.detail.adapter.AnaBodanAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaBodanAdapterTop;
import com.dq17.ballworld.score.ui.detail.adapter.AnaGoalNumAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaGoalTimeAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaGoalTrendAdapter;
import com.dq17.ballworld.score.ui.detail.vm.FBProAnaVM;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.zalmebex.sncomponent.chartlib.view.bean.PieChartBean;
import com.zalmebex.sncomponent.chartlib.view.piechart.PieChart;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.GoalInfo;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.common.widget.SelectorView;
import com.yb.ballworld.common.widget.TableList;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view, selector and adapter fields are assigned in initView and read by the handlers and
 * listeners below, so they must be set before any of those callbacks run.
 */
public class FBProAnaFragment extends BaseAnaSubFragment {
    private AnaGoalTimeAdapter adapterTime;
    private AnaGoalTrendAdapter adapterTrend;
    private AnaBodanAdapter adapterHosScore;
    private AnaBodanAdapterTop adapterHosScoreTop;
    private AnaGoalNumAdapter adapterNum;
    private FBProAnaVM fbProAnaVM;
    /**
     * Never null once initVM has run. It supplies the team names for the headers and adapters, and
     * the league and season ids for the detail link.
     */
    private MatchTeamInfo matchTeamInfo;

    private TextView titleTime, titleBodan, titleTrend, titleNum;
    /**
     * Every listener and loadData map index 0 of these selectors to "10" and any other index to
     * "20".
     */
    private Selector selectorTImeNum, selectorBodan, selectorTrend, selectorNum;
    /**
     * A SelectorView's selected state is passed to the view model as the same-team flag for its
     * section.
     */
    private SelectorView selectorBobanSameTeam, selectorTimeSameTeam, selectorTrendSameTeam, selectorNumberSameTeam;
    private TableList tableTime, tableHosScore, tableHosScoreTop, tableTrend, tableNum;
    private PieChart pieChartGoalSumHost, pieChartGoalSumGuest;
    private TextView tvGoalSumProHost, tvGoalSumHost, tvGoalSumProGuest, tvGoalSumGuest;

    /**
     * Stores the match under the key "data" as a Serializable, which is the key initVM reads back.
     */
    public static FBProAnaFragment newInstance(MatchTeamInfo data) {
        FBProAnaFragment fragment = new FBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        // Assumes the arguments bundle exists. A missing or null "data" entry is replaced by an
        // empty MatchTeamInfo, so later calls on matchTeamInfo do not hit a null reference, though
        // the names they return may still be empty.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
        fbProAnaVM = getViewModel(FBProAnaVM.class);
        // The view model gets the match before any request is made, because loadData and the
        // selector listeners call it without passing the match.
        fbProAnaVM.setInfo(matchTeamInfo);
    }

    @Override
    protected void observeEvent() {
        // Each observer forwards the LiveDataObserver success and failure callbacks to this
        // fragment's handler pair for one section.
        fbProAnaVM.successTimeLiveData.observe(this, new LiveDataObserver<List<Distribution>>() {
            @Override
            public void onSuccess(List<Distribution> data) {
                onSuccessTime(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailTime(code, msg);
            }
        });

        fbProAnaVM.successNumLiveData.observe(this, new LiveDataObserver<BaseGoalInfo>() {
            @Override
            public void onSuccess(BaseGoalInfo data) {
                onSuccessNum(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailNum(code, msg);
            }
        });

        fbProAnaVM.successTrendLiveData.observe(this, new LiveDataObserver<List<Trend>>() {
            @Override
            public void onSuccess(List<Trend> data) {
                onSuccessTrend(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailTrend(code, msg);
            }
        });

        // The top hot score table reports failure by one of two paths, depending on whether usable
        // rows can be taken from getTag().
        fbProAnaVM.successHotScoreTopLiveData.observe(this, new LiveDataObserver<List<List<Bodan>>>() {
            @Override
            public void onSuccess(List<List<Bodan>> data) {
                onSuccessHotScoreTop(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // When getTag() returns an ArrayList, it is cast and passed as fallback rows for
                // the top table. Otherwise the two-argument handler runs, and it leaves the table
                // unchanged while online.
                if (getTag() != null && getTag() instanceof ArrayList) {
                    onFailHotScoreTop(code, msg, (ArrayList) getTag());
                } else {
                    onFailHotScoreTop(code, msg);
                }
            }
        });


        // The bottom hot score table has its own LiveData. loadData makes no separate call for it.
        fbProAnaVM.successHotScoreBottomLiveData.observe(this, new LiveDataObserver<List<HotScoreBottomData>>() {
            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                onSuccessHotScoreBottom(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHotScoreBottom(code, msg);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // ivDataDetail comes from the base class and is made visible here. bindEvent gives it the
        // click that opens the league detail screen.
        ivDataDetail.setVisibility(View.VISIBLE);

        // Each section's title row is the same included layout, so tv_title_name, switch_num and
        // selector_same_team repeat across sections. They are always looked up inside the row's
        // container, never on the whole fragment view.
        titleTime = findView(R.id.title_time).findViewById(R.id.tv_title_name);
        tableTime = findView(R.id.table_time);
        selectorTimeSameTeam = findView(R.id.title_time).findViewById(R.id.selector_same_team);
        selectorTImeNum = findView(R.id.title_time).findViewById(R.id.switch_num);
        // The two items match the "10" and "20" request values used in the listeners.
        selectorTImeNum.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"10场", "20场"});
        // Selecting the first item sets the initial request size, because loadData reads
        // getCurrentSelected rather than a stored value.
        selectorTImeNum.setSelectItem(0);
        titleTime.setText(AppUtils.getString(R.string.score_statistics_time));

        adapterTime = new AnaGoalTimeAdapter();
        tableTime.setAdapter(adapterTime);

        titleTrend = findView(R.id.title_trend).findViewById(R.id.tv_title_name);
        selectorTrend = findView(R.id.title_trend).findViewById(R.id.switch_num);
        selectorTrendSameTeam = findView(R.id.title_trend).findViewById(R.id.selector_same_team);
        tableTrend = findView(R.id.table_trend);
        titleTrend.setText(AppUtils.getString(R.string.score_pan_lu_big_small));
        selectorTrend.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"10场", "20场"});
        selectorTrend.setSelectItem(0);

        // The team names are fixed when the adapter is built. That is why matchTeamInfo must
        // already hold them, which is true because initVM runs first.
        adapterTrend = new AnaGoalTrendAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableTrend.setAdapter(adapterTrend);

        titleBodan = findView(R.id.title_bodan).findViewById(R.id.tv_title_name);
        selectorBodan = findView(R.id.title_bodan).findViewById(R.id.switch_num);
        selectorBobanSameTeam = findView(R.id.title_bodan).findViewById(R.id.selector_same_team);
        // This header labels the hot score columns with the host and guest names. The all-goal
        // header further down repeats the same pattern.
        RelativeLayout rlHotScoreHeader = findView(R.id.rl_hot_score_header_layout);
        TextView hosGoalName = rlHotScoreHeader.findViewById(R.id.tv_goal_host_name);
        hosGoalName.setText(matchTeamInfo.getHostTeamName());
        TextView guestGoalName = rlHotScoreHeader.findViewById(R.id.tv_goal_guest_name);
        guestGoalName.setText(matchTeamInfo.getGuestTeamName());

        tableHosScoreTop = findView(R.id.table_hot_score_top);
        tableHosScore = findView(R.id.table_hot_score);
        titleBodan.setText(AppUtils.getString(R.string.score_hot_gate_statistics));
        selectorBodan.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"10场", "20场"});
        selectorBodan.setSelectItem(0);

        adapterHosScoreTop = new AnaBodanAdapterTop();
        tableHosScoreTop.setAdapter(adapterHosScoreTop);

        adapterHosScore = new AnaBodanAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableHosScore.setAdapter(adapterHosScore);

        // The same goal-summary layout is included twice, once for the host and once for the
        // guest. In each, tv_01 gets the total count and tv_00 gets the coloured scored/conceded
        // line from drawGoalTopLayout.
        pieChartGoalSumHost = (PieChart) findView(R.id.layout_host_sum_goal).findViewById(R.id.pie_chart);
        setPieChart(pieChartGoalSumHost);
        tvGoalSumProHost = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_01);
        tvGoalSumHost = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_00);

        pieChartGoalSumGuest = (PieChart) findView(R.id.layout_guest_sum_goal).findViewById(R.id.pie_chart);
        setPieChart(pieChartGoalSumGuest);
        tvGoalSumProGuest = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_01);
        tvGoalSumGuest = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_00);

        RelativeLayout rlAllGoalHeader = findView(R.id.rl_all_goal_header_layout);
        TextView hosAllGoalName = rlAllGoalHeader.findViewById(R.id.tv_goal_host_name);
        hosAllGoalName.setText(matchTeamInfo.getHostTeamName());
        TextView guestAllGoalName = rlAllGoalHeader.findViewById(R.id.tv_goal_guest_name);
        guestAllGoalName.setText(matchTeamInfo.getGuestTeamName());

        titleNum = findView(R.id.title_goal_num).findViewById(R.id.tv_title_name);
        selectorNum = findView(R.id.title_goal_num).findViewById(R.id.switch_num);
        selectorNumberSameTeam = findView(R.id.title_goal_num).findViewById(R.id.selector_same_team);
        tableNum = findView(R.id.table_goal_num);
        titleNum.setText(AppUtils.getString(R.string.score_in_ball_statistics));
        // The labels differ from the other selectors, but the index mapping is the same: 0 means
        // "10" and 1 means "20".
        selectorNum.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"近10场", "近20场"});
        selectorNum.setSelectItem(0);

        adapterNum = new AnaGoalNumAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableNum.setAdapter(adapterNum);
    }

    /**
     * 设置饼图
     */
    private void setPieChart(PieChart pieChart) {
        // Applied to both pie charts before any data arrives. The ring width is 10dp converted to
        // pixels for the current density, and zero-size parts are kept, which matters when a
        // failure draws "0" and "0".
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setRingWidth(DensityUtil.dip2px(mContext, 10));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fb_pro_ana_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The base placeholder is given a transparent background each time it is fetched, then
        // returned.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }


    @Override
    protected void bindEvent() {
        ivDataDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the league detail screen using the league and season ids of this match,
                // then clears the shared detail match id on the FootballDataManager singleton by
                // setting it to 0.
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(1, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                FootballDataManager.getInstance().setDetailMatchId(0);
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setSelectItemNoAction moves the count back to the first item without firing the
                // item click listener, which would otherwise show the dialog loading and send an
                // extra request. initData then shows page loading and reloads every section.
                selectorTImeNum.setSelectItemNoAction(0);
                selectorTimeSameTeam.setSelected(false);
                selectorNum.setSelectItemNoAction(0);
                selectorNumberSameTeam.setSelected(false);
                selectorBodan.setSelectItemNoAction(0);
                selectorBobanSameTeam.setSelected(false);
                selectorTrend.setSelectItemNoAction(0);
                selectorTrendSameTeam.setSelected(false);
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Performs the same reset as retry, but calls loadData directly, so only the
                // pull-to-refresh indicator shows. That indicator is finished only by
                // onSuccessTime and onFailTime.
                selectorTImeNum.setSelectItemNoAction(0);
                selectorTimeSameTeam.setSelected(false);
                selectorNum.setSelectItemNoAction(0);
                selectorNumberSameTeam.setSelected(false);
                selectorBodan.setSelectItemNoAction(0);
                selectorBobanSameTeam.setSelected(false);
                selectorTrend.setSelectItemNoAction(0);
                selectorTrendSameTeam.setSelected(false);
                loadData();
            }
        });

        // Each selector change shows the dialog loading and reloads only its own section. It
        // combines the clicked index with the current state of that section's same-team toggle.
        selectorTImeNum.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                // getDistribution takes the same-team flag as its third argument and passes false
                // as the second. getGoalNum, getTrends and getHotScoreList take it as the second
                // argument and pass false as the third.
                fbProAnaVM.getDistribution(pos == 0 ? "10" : "20", false, selectorTimeSameTeam.isSelected());
            }
        });
        selectorTimeSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                showDialogLoading();
                // Uses the current count selection, so toggling same-team keeps the chosen 10 or
                // 20.
                fbProAnaVM.getDistribution(selectorTImeNum.getCurrentSelected() == 0 ? "10" : "20", false, isSelected);
            }
        });

        selectorNum.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                fbProAnaVM.getGoalNum(pos == 0 ? "10" : "20", selectorNumberSameTeam.isSelected(), false);
            }
        });
        selectorNumberSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                showDialogLoading();
                fbProAnaVM.getGoalNum(selectorNum.getCurrentSelected() == 0 ? "10" : "20", isSelected, false);
            }
        });

        selectorTrend.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                fbProAnaVM.getTrends(pos == 0 ? "10" : "20", selectorTrendSameTeam.isSelected(), false);
            }
        });
        selectorTrendSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                showDialogLoading();
                fbProAnaVM.getTrends(selectorTrend.getCurrentSelected() == 0 ? "10" : "20", isSelected, false);
            }
        });

        selectorBodan.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                fbProAnaVM.getHotScoreList(pos == 0 ? "10" : "20", selectorBobanSameTeam.isSelected(), false);
            }
        });
        selectorBobanSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                showDialogLoading();
                fbProAnaVM.getHotScoreList(selectorBodan.getCurrentSelected() == 0 ? "10" : "20", isSelected, false);
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    private void loadData() {
        // Every section is requested with its same-team flag false, whatever the toggles show.
        // Retry and refresh clear the toggles first, so the UI matches what is fetched.
        fbProAnaVM.getDistribution(selectorTImeNum.getCurrentSelected() == 0 ? "10" : "20", false, false);
        fbProAnaVM.getGoalNum(selectorNum.getCurrentSelected() == 0 ? "10" : "20", false, false);
        fbProAnaVM.getTrends(selectorTrend.getCurrentSelected() == 0 ? "10" : "20", false, false);
        fbProAnaVM.getHotScoreList(selectorBodan.getCurrentSelected() == 0 ? "10" : "20", false, false);
    }

    /**
     * Only the time section calls finishRefresh. A pull-to-refresh therefore stops spinning when
     * this section answers, even if the others are still loading.
     */
    public void onSuccessTime(List<Distribution> data) {
        hideDialogLoading();
        hidePageLoading();
        smartRefreshLayout.finishRefresh();
        adapterTime.update(data);
    }

    public void onFailTime(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        smartRefreshLayout.finishRefresh();
        // The failure pattern shared by most sections: with no network the whole page shows the
        // error, and with a network the section is cleared by giving its adapter an empty list.
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        } else {
            adapterTime.update(new ArrayList<Distribution>());
        }
    }

    public void onSuccessNum(BaseGoalInfo data) {
        hideDialogLoading();
        hidePageLoading();
        // 设置球队的进球数和失球数(设置饼状图)
        drawGoalTopLayout(tvGoalSumHost, tvGoalSumProHost, pieChartGoalSumHost, data.getHostScoreTotal(), data.getHostLostScoreTotal());
        drawGoalTopLayout(tvGoalSumGuest, tvGoalSumProGuest, pieChartGoalSumGuest, data.getGuestScoreTotal(), data.getGuestLostScoreTotal());
        //设置球队的进球和失球的比例
        adapterNum.update(data.getGoalStatRateVOS());
    }

    public void onFailNum(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        } else {
            // On an online failure both summaries are redrawn as "0" scored and "0" conceded, so
            // any old totals are cleared.
            drawGoalTopLayout(tvGoalSumHost, tvGoalSumProHost, pieChartGoalSumHost, "0", "0");
            drawGoalTopLayout(tvGoalSumGuest, tvGoalSumProGuest, pieChartGoalSumGuest, "0", "0");
            adapterNum.update(new ArrayList<>());
        }
    }

    /**
     * Only hides the loading indicators. The received list is not shown anywhere, and the failure
     * handler below shows a page error only when offline.
     */
    public void onSuccessCorner(List<GoalInfo> data) {
        hideDialogLoading();
        hidePageLoading();
    }

    public void onFailCorner(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    public void onSuccessTrend(List<Trend> data) {
        hideDialogLoading();
        hidePageLoading();
        adapterTrend.update(data);
    }

    public void onFailTrend(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        } else {
            adapterTrend.update(new ArrayList<Trend>());
        }
    }

    public void onSuccessHotScoreTop(List<List<Bodan>> data) {
        hideDialogLoading();
        hidePageLoading();
        adapterHosScoreTop.update(data);
    }

    /**
     * Leaves the top table unchanged when the network is up. Only the offline case shows anything.
     */
    public void onFailHotScoreTop(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Fills the top table with the supplied fallback rows when online, instead of clearing it as
     * the other sections do.
     */
    public void onFailHotScoreTop(int code, String msg, List<List<Bodan>> data) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        } else {
            adapterHosScoreTop.update(data);
        }
    }

    public void onSuccessHotScoreBottom(List<HotScoreBottomData> data) {
        hideDialogLoading();
        hidePageLoading();
        adapterHosScore.update(data);
    }

    public void onFailHotScoreBottom(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        } else {
            adapterHosScore.update(new ArrayList<HotScoreBottomData>());
        }
    }


    /**
     * 画球队的进球数和失球数
     */
    private void drawGoalTopLayout(TextView tvSum, TextView tvPro, PieChart pieChart, String sumScore, String lostScore) {
        // The chart list holds the conceded value first and the scored value second. The colours
        // are given in the same order, blue first and red second, matching the tints of "失" and
        // "进" in the text below.
        List<PieChartBean> dataList = new ArrayList<>();
        PieChartBean scoreBean = new PieChartBean(StringParser.toFloat(sumScore), "");
        dataList.add(new PieChartBean(StringParser.toFloat(lostScore), ""));
        dataList.add(scoreBean);
        // Example: sumScore "12" and lostScore "8" give parts of 8 (blue) and 12 (red), and the
        // text "进12    失8".
        int[][] colorRgb = new int[][]{{65, 133, 255}, {255, 96, 96}};
        pieChart.setArrColorRgb(colorRgb);
        pieChart.setData(dataList, null);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(TextTinter.tint("进" + sumScore, 0xffff4343))
                .append("    ")
                .append(TextTinter.tint("失" + lostScore, 0xff4185ff));
        tvSum.setText(stringBuilder);

        // The total is summed with toInt, while the chart uses toFloat. With the example above,
        // tvPro shows 20 on the first line and the total-goals label on the second.
        int sum = StringParser.toInt(sumScore) + StringParser.toInt(lostScore);
        SpannableStringBuilder stringBuilderPro = new SpannableStringBuilder();
        stringBuilderPro.append(TextTinter.tint(sum + "", 0xffff4343))
                .append("\n")
                .append(AppUtils.getString(R.string.score_total_in_ball));
        tvPro.setText(stringBuilderPro);
    }
}
