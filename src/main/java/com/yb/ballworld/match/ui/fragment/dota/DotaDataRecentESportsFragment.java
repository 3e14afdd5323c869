/*
 * Shows the recent form of a match's two teams for Dota, LOL or CS: a header with team logos,
 * percentage comparison bars and four battle lists, then a scrolling list of recent match history.
 * Match arguments are read first, because view setup picks CS or Dota adapters by match type. A
 * load or pull-to-refresh makes two requests: battle statistics through the CS or Dota view model,
 * and history always through the Dota view model. Observers refill the adapters from the results
 * and derive the percentage rows. Tapping a row's league button flips the shared filterLeagueFlag,
 * reloads the history and reapplies that flag to the row at filterPosition.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.HistoryPercent;
import com.yb.ballworld.match.model.MatchDescTeam;
import com.yb.ballworld.match.model.dota.CsDataAchieve;
import com.yb.ballworld.match.model.dota.CsDataBattle;
import com.yb.ballworld.match.model.dota.CsDataBattleRes;
import com.yb.ballworld.match.model.dota.DotaDataAchieve;
import com.yb.ballworld.match.model.dota.DotaDataBattle;
import com.yb.ballworld.match.model.dota.DotaDataBattleRes;
import com.yb.ballworld.match.model.dota.DotaDataMatch;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.yb.ballworld.match.ui.adapter.RecentPercentRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.cs.CsDataRecentVM;
import com.yb.ballworld.match.vm.dota.DotaDataRecentVM;
import com.yb.ballworld.match.widget.DotaTeamHeaderLayout;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dota/CS-近期-综合数据
 *
 */
public class DotaDataRecentESportsFragment extends BaseMatchESportsFragment {
    /**
     * The match whose teams are compared; its match type picks the CS or Dota branch in loading,
     * header setup and colour choice.
     */
    private MatchInfo matchInfo;
    /**
     * Resolved from the match type in getIntentData and read only by startMatchDetailActivity to
     * choose which detail screen to open.
     */
    private MatchEnum matchEnum;

    /**
     * Both view models are always created. Battle statistics go through exactly one of them by
     * match type, while history always goes through this Dota one.
     */
    private DotaDataRecentVM dotaDataRecentVM;
    private CsDataRecentVM csDataRecentVM;
    /**
     * Adapter for the main history list; the header view is attached to it, so header and history
     * scroll as one list.
     */
    private DotaDataMatchRcvAdapter matchRcvAdapter;

    /**
     * Sent with every history request and toggled between 0 and 1 by the league button; 1 means
     * filtering is on.
     */
    private int filterLeagueFlag = 0;//0关闭，1打开
    /**
     * Index of the history row whose league button was tapped last; after each reload that row
     * gets the current filter state again.
     */
    private int filterPosition = 0;//切换赛事筛选的条目位置

    //Dota
    private DotaTeamHeaderLayout headerLayout;
    /**
     * Created in initHeaderView and handed to the header; updatePercentData reaches it back
     * through the header, not through this field.
     */
    private RecentPercentRcvAdapter percentRcvAdapter;
    /**
     * The Dota adapters stay null in CS mode. For each team the left and right adapters get the
     * same list, and only the right ones open a detail screen on click.
     */
    private DotaDataBattleLeftRcvAdapter dotaHostLeftRcvAdapter;
    private DotaDataBattleRightRcvAdapter dotaHostRightRcvAdapter;
    private DotaDataBattleLeftRcvAdapter dotaAwayLeftRcvAdapter;
    private DotaDataBattleRightRcvAdapter dotaAwayRightRcvAdapter;
    //CS
    private CsDataBattleLeftRcvAdapter csHostLeftRcvAdapter;
    /**
     * The CS adapters stay null in Dota or LOL mode, which is why updateCsBattleData checks each
     * one for null.
     */
    private CsDataBattleRightRcvAdapter csHostRightRcvAdapter;
    private CsDataBattleLeftRcvAdapter csAwayLeftRcvAdapter;
    private CsDataBattleRightRcvAdapter csAwayRightRcvAdapter;

    /**
     * Title block above the battle lists; it is hidden when both teams' total battle lists are
     * empty.
     */
    private FrameLayout recentTitleFl;

    /**
     * Stores the match under the key "matchInfo", which getIntentData reads back.
     */
    public static DotaDataRecentESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataRecentESportsFragment fragment = new DotaDataRecentESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchInfo", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        matchInfo = bundle.getParcelable("matchInfo");
        // A missing parcel is replaced by an empty MatchInfo so later getter calls have an object
        // to work on.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        matchEnum = MatchEnum.typeOfValue(matchInfo.getMatchType());
    }


    @Override
    protected void initVM() {
        dotaDataRecentVM = getViewModel(DotaDataRecentVM.class);
        csDataRecentVM = getViewModel(CsDataRecentVM.class);
    }

    @Override
    protected void initView() {
        // The base class runs first; initHeaderView needs matchRcvAdapter, so the list is set up
        // before the header.
        super.initView();
        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The page loader shown here is hidden by every observer, on success and on failure alike.
        showPageLoading();
        onRefreshData();// 首次初始化接口请求
    }

    @Override
    protected void bindVM() {
        // Dota and LOL battle statistics. A null result ends the loading state but leaves the
        // lists and bars as they were.
        dotaDataRecentVM.getRecentBattleResult.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onSuccess(DotaDataBattleRes battleRes) {
                stopRefresh();
                hidePageLoading();
                if (battleRes == null) return;

                // The lists take the total battle lists, while the percentage rows are computed
                // from the completed-match lists and totals.
                updateDotaBattleData(battleRes);
                updatePercentData(getDotaPercentList(battleRes));
            }

            @Override
            public void onFailed(int code, String message) {
                stopRefresh();
                hidePageLoading();
            }
        });
        // CS counterpart of the Dota observer, with CS adapters and CS-specific percentage rows.
        csDataRecentVM.getRecentBattleResult.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes battleRes) {
                stopRefresh();
                hidePageLoading();
                if (battleRes == null) return;

                updateCsBattleData(battleRes);
                updatePercentData(getCsPercentList(battleRes));
            }

            @Override
            public void onFailed(int code, String message) {
                stopRefresh();
                hidePageLoading();
            }
        });
        // History results; the dialog loader closed here is the one shown by the league button.
        dotaDataRecentVM.getRecentMatchResult.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onSuccess(List<DotaDataMatch> dataList) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (dataList == null || matchRcvAdapter == null) return;

                // Clearing before adding replaces the previous history instead of appending to it.
                matchRcvAdapter.getData().clear();
                matchRcvAdapter.addData(dataList);
                //跟随设置状态
                DotaDataMatch dataMatch = matchRcvAdapter.getItem(filterPosition);
                if (dataMatch != null) {
                    dataMatch.setFilterLeague(filterLeagueFlag == 1);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
            }
        });
    }

    /**
     * 下拉刷新数据请求
     */
    @Override
    protected void onRefreshData() {
        // Both requests run on every refresh, and each observer calls stopRefresh when it
        // finishes.
        loadBattle();
        loadMatch();
    }

    /**
     * 请求近期比赛数据统计
     */
    private void loadBattle() {
        // Only CS goes to the CS view model; every other type, LOL included, uses the Dota one.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csDataRecentVM.getRecentBattle(matchInfo); // 请求近期统计-CS
        } else {
            dotaDataRecentVM.getRecentBattle(matchInfo); // 请求近期统计-Dota
        }
    }

    /**
     * 请求近期比赛历史数据
     */
    private void loadMatch() {
        // The current filter flag travels with the request, so a reload after a toggle returns
        // filtered or unfiltered history.
        dotaDataRecentVM.getRecentMatch(matchInfo, this.filterLeagueFlag); // 近期比赛历史战绩
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchRcvAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(matchRcvAdapter);
        // The league button flips the tapped row's own flag and the shared flag separately, then
        // reloads history with the new shared value; a flag of 0 becomes 1 and 1 becomes 0.
        matchRcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against stale positions, for example when a click arrives while the data is
            // being replaced.
            if (position < 0 || position >= matchRcvAdapter.getData().size()) return;

            if (view.getId() == R.id.ll_item_current_league) {//赛事按钮
                filterPosition = position;
                DotaDataMatch dataMatch = matchRcvAdapter.getItem(position);
                boolean newState = !dataMatch.isFilterLeague();
                dataMatch.setFilterLeague(newState);//设置是否选中
                filterLeagueFlag = 1 - filterLeagueFlag;
                matchRcvAdapter.notifyDataSetChanged();
                showDialogLoading();
                loadMatch();
            }
        });
        // A tap on a normal history row opens that match's detail screen; title rows are ignored.
        matchRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= matchRcvAdapter.getData().size()) return;

            DotaDataMatch data = matchRcvAdapter.getItem(position);
            if (data == null || data.getItemType() == ListItemType.TITLE) return;

            startMatchDetailActivity(data.getMatchId());
        });
    }

    private void initHeaderView() {
        // The header layout holds the team header, the percentage bars and the four battle lists,
        // all added above the history rows.
        View headerView = View.inflate(this.getContext(), R.layout.match_header_dota_data, null);
        matchRcvAdapter.addHeaderView(headerView);

        headerLayout = headerView.findViewById(R.id.layout_dota_team_header);
        RecyclerView rcvBattleHostLeft = headerView.findViewById(R.id.rcv_battle_host_left);
        RecyclerView rcvBattleHostRight = headerView.findViewById(R.id.rcv_battle_host_right);
        RecyclerView rcvBattleAwayLeft = headerView.findViewById(R.id.rcv_battle_away_left);
        RecyclerView rcvBattleAwayRight = headerView.findViewById(R.id.rcv_battle_away_right);
        recentTitleFl = headerView.findViewById(R.id.fl_recent_title);
        TextView tvTitle1 = headerView.findViewById(R.id.tv_dota_title_1);
        TextView tvTitle2 = headerView.findViewById(R.id.tv_dota_title_2);
        // Both section titles are fixed text and are set in code rather than in the layout.
        tvTitle1.setText("近期数据统计");
        tvTitle2.setText("近期数据详情");

        // CS gets CS adapters. The else branch serves both Dota and LOL, and its right adapters
        // receive the match type.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csHostLeftRcvAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csHostLeftRcvAdapter.setShowTeam(true);
            csHostRightRcvAdapter = new CsDataBattleRightRcvAdapter();
            csAwayLeftRcvAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csAwayLeftRcvAdapter.setShowTeam(true);
            csAwayRightRcvAdapter = new CsDataBattleRightRcvAdapter();

            rcvBattleHostLeft.setAdapter(csHostLeftRcvAdapter);
            rcvBattleHostRight.setAdapter(csHostRightRcvAdapter);
            rcvBattleAwayLeft.setAdapter(csAwayLeftRcvAdapter);
            rcvBattleAwayRight.setAdapter(csAwayRightRcvAdapter);

            // Only the right-hand lists respond to taps, opening the tapped match unless the row
            // is a title row.
            csHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= csHostRightRcvAdapter.getData().size()) return;

                CsDataBattle data = csHostRightRcvAdapter.getItem(position);
                if (data == null || data.getItemType() == ListItemType.TITLE) return;

                startMatchDetailActivity(data.getMatchId());
            });
            csAwayRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= csAwayRightRcvAdapter.getData().size()) return;

                CsDataBattle data = csAwayRightRcvAdapter.getItem(position);
                if (data == null || data.getItemType() == ListItemType.TITLE) return;

                startMatchDetailActivity(data.getMatchId());
            });
        } else {
            dotaHostLeftRcvAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaHostLeftRcvAdapter.setShowTeam(true);
            dotaHostRightRcvAdapter = new DotaDataBattleRightRcvAdapter();
            dotaHostRightRcvAdapter.setMatchType(matchInfo.getMatchType());
            dotaAwayLeftRcvAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaAwayLeftRcvAdapter.setShowTeam(true);
            dotaAwayRightRcvAdapter = new DotaDataBattleRightRcvAdapter();
            dotaAwayRightRcvAdapter.setMatchType(matchInfo.getMatchType());

            rcvBattleHostLeft.setAdapter(dotaHostLeftRcvAdapter);
            rcvBattleHostRight.setAdapter(dotaHostRightRcvAdapter);
            rcvBattleAwayLeft.setAdapter(dotaAwayLeftRcvAdapter);
            rcvBattleAwayRight.setAdapter(dotaAwayRightRcvAdapter);

            dotaHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= dotaHostRightRcvAdapter.getData().size()) return;

                DotaDataBattle data = dotaHostRightRcvAdapter.getItem(position);
                if (data == null || data.getItemType() == ListItemType.TITLE) return;

                startMatchDetailActivity(data.getMatchId());
            });
            dotaAwayRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= dotaAwayRightRcvAdapter.getData().size()) return;

                DotaDataBattle data = dotaAwayRightRcvAdapter.getItem(position);
                if (data == null || data.getItemType() == ListItemType.TITLE) return;

                startMatchDetailActivity(data.getMatchId());
            });
        }
        // Team names and logos come directly from the match passed in, not from the loaded data.
        headerLayout.setPlayer(new MatchDescTeam(matchInfo.getHostName(), matchInfo.getHostLogo(), matchInfo.getAwayName(), matchInfo.getAwayLogo()));
        //百分比PK
        percentRcvAdapter = new RecentPercentRcvAdapter();
        // The header keeps this adapter; updatePercentData later fetches it through
        // headerLayout.getPercentRcvAdapter().
        headerLayout.setPercentAdapter(percentRcvAdapter);
    }

    /**
     * 根据类型，跳转详情页面
     */
    private void startMatchDetailActivity(String matchId) {
        // Repeated quick taps are dropped so a detail screen is not opened twice.
        if(ViewUtil.isFastDoubleClick()){
            return;
        }
        // Any match type without a case here does nothing on click.
        switch (matchEnum) {
            case DOTA:
                DotaDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case LOL:
                LolDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case CS:
                CsDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新百分比数据
     */
    private void updatePercentData(List<HistoryPercent> list) {
        // The percentage rows are replaced as a whole on each result, and nothing happens if the
        // header or its adapter is not ready yet.
        if (headerLayout == null || headerLayout.getPercentRcvAdapter() == null) return;

        headerLayout.getPercentRcvAdapter().getData().clear();
        headerLayout.getPercentRcvAdapter().addData(list);
    }

    /**
     * Fills the Dota or LOL battle lists from the total host and away lists. A null list is turned
     * into an empty one so the adapters are still cleared.
     */
    private void updateDotaBattleData(DotaDataBattleRes battleRes) {
        if (battleRes == null) return;

        List<DotaDataBattle> hostList = battleRes.getTotalHostBattleList();
        if (hostList == null) hostList = new ArrayList<>();
        if (dotaHostLeftRcvAdapter != null) {
            dotaHostLeftRcvAdapter.getData().clear();
            dotaHostLeftRcvAdapter.addData(hostList);
        }
        if (dotaHostRightRcvAdapter != null) {
            dotaHostRightRcvAdapter.getData().clear();
            dotaHostRightRcvAdapter.addData(hostList);
        }
        List<DotaDataBattle> awayList = battleRes.getTotalAwayBattleList();
        if (awayList == null) awayList = new ArrayList<>();
        if (dotaAwayLeftRcvAdapter != null) {
            dotaAwayLeftRcvAdapter.getData().clear();
            dotaAwayLeftRcvAdapter.addData(awayList);
        }
        if (dotaAwayRightRcvAdapter != null) {
            dotaAwayRightRcvAdapter.getData().clear();
            dotaAwayRightRcvAdapter.addData(awayList);
        }

        // The title shows when at least one team has any battles, so one empty side still keeps it
        // visible.
        if (hostList.isEmpty() && awayList.isEmpty()) {
            recentTitleFl.setVisibility(View.GONE);
        } else {
            recentTitleFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * CS version of updateDotaBattleData with the same null handling and title rule.
     */
    private void updateCsBattleData(CsDataBattleRes battleRes) {
        if (battleRes == null) return;

        List<CsDataBattle> hostList = battleRes.getTotalHostBattleList();
        if (hostList == null) hostList = new ArrayList<>();
        if (csHostLeftRcvAdapter != null) {
            csHostLeftRcvAdapter.getData().clear();
            csHostLeftRcvAdapter.addData(hostList);
        }
        if (csHostRightRcvAdapter != null) {
            csHostRightRcvAdapter.getData().clear();
            csHostRightRcvAdapter.addData(hostList);
        }
        List<CsDataBattle> awayList = battleRes.getTotalAwayBattleList();
        if (awayList == null) awayList = new ArrayList<>();
        if (csAwayLeftRcvAdapter != null) {
            csAwayLeftRcvAdapter.getData().clear();
            csAwayLeftRcvAdapter.addData(awayList);
        }
        if (csAwayRightRcvAdapter != null) {
            csAwayRightRcvAdapter.getData().clear();
            csAwayRightRcvAdapter.addData(awayList);
        }

        if (hostList.isEmpty() && awayList.isEmpty()) {
            recentTitleFl.setVisibility(View.GONE);
        } else {
            recentTitleFl.setVisibility(View.VISIBLE);
        }
    }

    //<editor-fold desc="统计、百分比数据">

    /**
     * Dota统计的百分比显示
     */
    private List<HistoryPercent> getDotaPercentList(DotaDataBattleRes battleRes) {
        // The number of completed matches is the denominator for every rate below, and a null list
        // counts as 0.
        List<DotaDataBattle> hostList = battleRes.getHostBattleList();//近期已完赛数据集
        DotaDataAchieve hostTotal = battleRes.getHostTotal(); //近期已完赛数据统计
        int hostSize = (hostList != null) ? hostList.size() : 0;
        // A null summary becomes an empty one so the count getters still return something to pass
        // along.
        if (hostTotal == null) hostTotal = new DotaDataAchieve();

        List<DotaDataBattle> awayList = battleRes.getAwayBattleList();//近期已完赛数据集
        DotaDataAchieve awayTotal = battleRes.getAwayTotal(); //近期已完赛数据统计
        int awaySize = (awayList != null) ? awayList.size() : 0;
        if (awayTotal == null) awayTotal = new DotaDataAchieve();

        List<HistoryPercent> percentList = new ArrayList<>();
        // Each row is count divided by matches played; host values are on the left and away values
        // on the right.
        percentList.add(getPercent("胜率", hostTotal.getWinCount(), hostSize, awayTotal.getWinCount(), awaySize));
        percentList.add(getPercent("一血率", hostTotal.getFirstBloodCount(), hostSize, awayTotal.getFirstBloodCount(), awaySize));
        percentList.add(getPercent("一塔率", hostTotal.getFirstTowerCount(), hostSize, awayTotal.getFirstTowerCount(), awaySize));
        percentList.add(getPercent("五杀率", hostTotal.getFiveKillsCount(), hostSize, awayTotal.getFiveKillsCount(), awaySize));
        percentList.add(getPercent("十杀率", hostTotal.getTenKillsCount(), hostSize, awayTotal.getTenKillsCount(), awaySize));

        // Only LOL adds the two first-dragon and first-baron rows, which places them before the
        // kill and duration rows.
        if (matchInfo.getMatchType() == MatchEnum.LOL.code) {
            //首小龙率、首大龙率
            percentList.add(getPercent("首小龙率", hostTotal.getSmallLongCount(), hostSize, awayTotal.getSmallLongCount(), awaySize));
            percentList.add(getPercent("首大龙率", hostTotal.getBigLongCount(), hostSize, awayTotal.getBigLongCount(), awaySize));
        }


        //场均总杀、场均时长
        HistoryPercent percentKill = getPercent("场均总杀", getAvgKill(hostList), hostSize, getAvgKill(awayList), awaySize);
        // Marks this row as a value rather than a pure rate; its percent is still derived the same
        // way.
        percentKill.setShowValue(true);
        percentList.add(percentKill);
        // getAvgDuration returns total minutes divided here by matches. For example, 2400, 1800
        // and 2100 seconds give 105 minutes over 3, which is 35.
        HistoryPercent percentDuration = getPercent("场均时长", getAvgDuration(hostList), hostSize, getAvgDuration(awayList), awaySize);
        //时长取整数
        percentDuration.setLeft(String.valueOf((int) StringParser.toFloat(percentDuration.getLeft())));
        percentDuration.setRight(String.valueOf((int) StringParser.toFloat(percentDuration.getRight())));
        percentDuration.setShowValue(true);
        percentList.add(percentDuration);

        return percentList;
    }

    /**
     * CS统计的百分比显示
     */
    private List<HistoryPercent> getCsPercentList(CsDataBattleRes battleRes) {
        // Same denominators and null handling as the Dota version, using CS round counters.
        List<CsDataBattle> hostList = battleRes.getHostBattleList();//近期已完赛数据集
        CsDataAchieve hostTotal = battleRes.getHostTotal(); //近期已完赛数据统计
        int hostSize = (hostList != null) ? hostList.size() : 0;
        if (hostTotal == null) hostTotal = new CsDataAchieve();

        List<CsDataBattle> awayList = battleRes.getAwayBattleList();//近期已完赛数据集
        CsDataAchieve awayTotal = battleRes.getAwayTotal(); //近期已完赛数据统计
        int awaySize = (awayList != null) ? awayList.size() : 0;
        if (awayTotal == null) awayTotal = new CsDataAchieve();

        List<HistoryPercent> percentList = new ArrayList<>();
        percentList.add(getPercent("胜率", hostTotal.getWinCount(), hostSize, awayTotal.getWinCount(), awaySize));
        percentList.add(getPercent("R1手枪胜", hostTotal.getR1Count(), hostSize, awayTotal.getR1Count(), awaySize));
        percentList.add(getPercent("R16手枪胜", hostTotal.getR16Count(), hostSize, awayTotal.getR16Count(), awaySize));
        percentList.add(getPercent("先胜五轮", hostTotal.getWin5Count(), hostSize, awayTotal.getWin5Count(), awaySize));
        percentList.add(getPercent("先胜十轮", hostTotal.getWin10Count(), hostSize, awayTotal.getWin10Count(), awaySize));

        //回合>26.5 Cs特有数据
        HistoryPercent percentKill = new HistoryPercent();
        percentKill.setCenter("回合>26.5");
        String hostRate = getCsRoundRate(hostList);
        String awayRate = getCsRoundRate(awayList);
        percentKill.setLeft(hostRate);
        percentKill.setRight(awayRate);
        percentKill.setLeftPercent(getRatePercent(hostRate));
        percentKill.setRightPercent(getRatePercent(awayRate));
        percentKill.setLeftStartColor(Color.parseColor("#387FD2"));
        percentKill.setLeftEndColor(Color.parseColor("#6CABFF"));
        percentKill.setRightStartColor(0xFFFB8484);
        percentKill.setRightEndColor(0xFFF64D4D);
        percentList.add(percentKill);

        return percentList;
    }

    /**
     * 获取百分比数值显示
     */
    private HistoryPercent getPercent(String center, String n1, int t1, String n2, int t2) {
        // A team with no completed matches shows "0" instead of dividing by zero.
        String percentL = "0";
        String percentR = "0";
        if (t1 != 0) {
            // For example, 3 wins in 5 matches gives "0.60", which getRatePercent turns into
            // "60%".
            percentL = ArithUtil.divUp(n1, t1, 2);
        }
        if (t2 != 0) {
            percentR = ArithUtil.divUp(n2, t2, 2);
        }
        HistoryPercent percent = new HistoryPercent();
        percent.setCenter(center);
        percent.setLeft(percentL);
        percent.setRight(percentR);
        percent.setLeftPercent(getRatePercent(percentL));
        percent.setRightPercent(getRatePercent(percentR));

        // Dota draws the host bar green and every other type draws it blue; the away bar is red in
        // all cases.
        if (matchInfo.getMatchType() == MatchEnum.DOTA.code) {
            percent.setLeftStartColor(Color.parseColor("#36B556"));
            percent.setLeftEndColor(Color.parseColor("#7DE18A"));
            percent.setRightStartColor(0xFFFB8484);
            percent.setRightEndColor(0xFFF64D4D);
        } else {
            percent.setLeftStartColor(Color.parseColor("#387FD2"));
            percent.setLeftEndColor(Color.parseColor("#6CABFF"));
            percent.setRightStartColor(0xFFFB8484);
            percent.setRightEndColor(0xFFF64D4D);
        }
        return percent;
    }

    /**
     * 获取百分比数值显示
     */
    private String getRatePercent(String percent) {
        // Scales a ratio string by 100 with no decimals and adds a percent sign, so "0.60" becomes
        // "60%".
        String mul = ArithUtil.mul(percent, 100, 0) + "%";
        return mul;
    }

    /**
     * 回合>26.5
     * 统计比分 > 26.5分占比
     */
    private String getCsRoundRate(List<CsDataBattle> battleList) {
        // A null or empty list counts as a rate of "0".
        if (battleList == null || battleList.isEmpty()) return "0";

        int n = 0;
        for (CsDataBattle battle : battleList) {
            int s1 = StringParser.toInt(battle.getHostScore());
            int s2 = StringParser.toInt(battle.getAwayScore());
            // The round sum is an int, so this test passes only from 27 upward; 16:11 counts and
            // 16:10 does not. For example, 2 of 4 matches passing gives "0.50".
            if ((s1 + s2) >= 26.5) {
                n++;
            }
        }
        String rate = ArithUtil.divUp(n, battleList.size(), 2);
        return rate;
    }

    /**
     * 总杀数合计，场均值在getPercent中按场数计算
     */
    private String getAvgKill(List<DotaDataBattle> battleList) {
        // Adds both teams' scores as the kills of each match; the average is taken later by
        // getPercent.
        if (battleList == null || battleList.isEmpty()) return "0";

        int nKill = 0;
        for (DotaDataBattle battle : battleList) {
            int s1 = StringParser.toInt(battle.getHostScore());
            int s2 = StringParser.toInt(battle.getAwayScore());
            nKill += (s1 + s2);
        }
        return String.valueOf(nKill);
    }

    /**
     * 总时长合计（分钟），场均值在getPercent中按场数计算
     */
    private String getAvgDuration(List<DotaDataBattle> battleList) {
        if (battleList == null || battleList.isEmpty()) return "0";

        int sumSeconds = 0;
        for (DotaDataBattle battle : battleList) {
            // Adds raw seconds per match; the conversion to minutes happens once, on the sum.
            sumSeconds += battle.getTimePlayed();
        }
        // Integer division drops leftover seconds, so 6330 seconds gives 105 minutes.
        return String.valueOf(sumSeconds / 60);
    }
    //</editor-fold>

}
