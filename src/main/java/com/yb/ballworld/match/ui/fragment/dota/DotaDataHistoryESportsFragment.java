/*
 * Shows the head-to-head history between a match's two teams for LOL, DOTA and CS: a header with
 * per-stat percent bars and the past meetings, followed by a list of recent matches. onRefreshData
 * asks one of two view models for the battle data (the CS one for CS matches, the DOTA one
 * otherwise) and always asks the DOTA one for the match list. The observers in bindVM push each
 * result into the adapters. Battle responses are cached in fields so the kill and duration pickers
 * can rebuild the percent rows locally without another request. The match enum from getIntentData
 * decides which adapters are created, which stats are listed and which detail screen a tap opens.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.yb.ballworld.match.ui.adapter.HistoryPercentRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.yb.ballworld.match.ui.dialog.SinglePickDialog;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.cs.CsDataHistoryVM;
import com.yb.ballworld.match.vm.dota.DotaDataHistoryVM;
import com.yb.ballworld.match.widget.DotaTeamHeaderLayout;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞 LOL&DOTA
 * 交战 界面
 */
public class DotaDataHistoryESportsFragment extends BaseMatchESportsFragment {

    /**
     * Serves the battle data for LOL and DOTA and the recent-match list for every game type, CS
     * included.
     */
    private DotaDataHistoryVM dotaDataHistoryVM;
    /**
     * Used only for the battle data of CS matches; see loadBattle.
     */
    private CsDataHistoryVM csDataHistoryVM;
    private MatchInfo matchInfo;
    /**
     * Holds the recent-match rows and also carries the header built in initHeaderView, so it must
     * exist before that header is added.
     */
    private DotaDataMatchRcvAdapter matchRcvAdapter;
    private DotaTeamHeaderLayout headerLayout;
    /**
     * Title over the past-meeting lists; it is visible only while the latest battle list is
     * non-empty.
     */
    private FrameLayout recentTitleFl;
    //选择联赛过滤标识
    private int filterLeagueFlag = 0;
    /**
     * Adapter position of the row whose league filter was last toggled; the match observer
     * reapplies the flag to this position in the fresh list, so the toggle stays visible after
     * reloading.
     */
    private int filterPosition = 0;
    /**
     * Only one of the DOTA and CS adapter pairs is created, chosen by matchEnum in initHeaderView;
     * the other pair stays null, which the update methods check for.
     */
    private DotaDataBattleLeftRcvAdapter dotaHostLeftRcvAdapter;
    private DotaDataBattleRightRcvAdapter dotaHostRightRcvAdapter;
    private CsDataBattleLeftRcvAdapter csHostLeftRcvAdapter;
    private CsDataBattleRightRcvAdapter csHostRightRcvAdapter;
    /**
     * Derived once from the match type in getIntentData and read by initData, initHeaderView, the
     * pickers and startMatchDetailActivity.
     */
    private MatchEnum matchEnum;
    //中间选择总击杀
    private float selectKillCount = 25.5f;
    //中间选择游戏时长
    private int selectMatchTime = 33;

    /**
     * Last non-null battle responses, kept so a picker confirmation can recompute the percent rows
     * from them.
     */
    private DotaDataBattleRes dotaDataBattleRes;
    private CsDataBattleRes csDataBattleRes;

    /**
     * Stores the match as a parcelable under the MATCH_INFO key in the fragment arguments.
     */
    public static DotaDataHistoryESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataHistoryESportsFragment fragment = new DotaDataHistoryESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        matchInfo = getMatchInfo();
        // Must run before initView, since initHeaderView reads matchEnum to choose the adapter
        // pair.
        matchEnum = MatchEnum.typeOfValue(matchInfo.getMatchType());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initVM() {
        // Both view models are obtained whatever the game type, because the match list always goes
        // through the DOTA one.
        dotaDataHistoryVM = getViewModel(DotaDataHistoryVM.class);
        csDataHistoryVM = getViewModel(CsDataHistoryVM.class);
    }

    @Override
    protected void initView() {
        // The recycler is set up first because the header is attached to matchRcvAdapter.
        super.initView();
        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void initData() {
        //中间选择初始化数据
        if (matchEnum == MatchEnum.LOL) {
            // These defaults lie inside the picker ranges, so the dialogs can preselect them; CS
            // keeps the field initialisers, which its fixed-threshold rounds row never reads.
            selectKillCount = 25.5f;
            selectMatchTime = 33;
        } else if (matchEnum == MatchEnum.DOTA) {
            selectKillCount = 47.5f;
            selectMatchTime = 38;
        }
        // The page spinner stays up until the match-list observer or a failed request hides it.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void bindVM() {
        // Each response is cached before the lists and percent rows are rebuilt. A null success
        // only ends the pull-to-refresh and leaves the old data in place.
        dotaDataHistoryVM.getHistoryBattleResult.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onSuccess(DotaDataBattleRes dotaDataBattleRes) {
                // The battle success path does not hide the page loading view; that is left to the
                // match-list observer.
                stopRefresh();
                if (dotaDataBattleRes == null) {
                    return;
                }
                DotaDataHistoryESportsFragment.this.dotaDataBattleRes = dotaDataBattleRes;
                updateDotaBattleData(dotaDataBattleRes);
                updateHeaderView(getDotaPercentList(dotaDataBattleRes));
            }

            @Override
            public void onFailed(int errCode, String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });
        // Same flow as the DOTA observer, but for CS responses, whose percent rows come from
        // getCsPercentList.
        csDataHistoryVM.getHistoryBattleResult.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes dotaDataBattleRes) {
                stopRefresh();
                if (dotaDataBattleRes == null) {
                    return;
                }
                csDataBattleRes = dotaDataBattleRes;
                updateCsBattleData(dotaDataBattleRes);
                updateHeaderView(getCsPercentList(dotaDataBattleRes));
            }

            @Override
            public void onFailed(int errCode, String msg) {
                stopRefresh();
                hidePageLoading();
            }
        });
        dotaDataHistoryVM.getHistoryMatchResult.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onSuccess(List<DotaDataMatch> data) {
                stopRefresh();
                hideDialogLoading();
                // A null or empty list, or an adapter not yet built, switches to the empty page
                // and leaves the current rows untouched.
                if (data == null || data.isEmpty() || matchRcvAdapter == null) {
                    showPageEmpty();
                    return;
                }
                hidePageLoading();
                // Replaces the rows wholesale, then restores the league-filter state on the row
                // that was tapped, using the current filterLeagueFlag.
                matchRcvAdapter.getData().clear();
                matchRcvAdapter.addData(data);
                matchRcvAdapter.getItem(filterPosition).setFilterLeague(filterLeagueFlag == 1);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void onRefreshData() {
        loadBattle();
        loadMatch();
    }

    private void loadBattle() {
        // CS matches take battle data from the CS view model; LOL, DOTA and any other type use the
        // DOTA one.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csDataHistoryVM.getHistoryBattle(matchInfo);
        } else {
            dotaDataHistoryVM.getHistoryBattle(matchInfo);
        }

    }

    private void loadMatch() {
        // filterLeagueFlag is 0 or 1 and is passed through so the request reflects the league
        // toggle.
        dotaDataHistoryVM.getHistoryMatch(matchInfo, filterLeagueFlag);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchRcvAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(matchRcvAdapter);
        // Tapping the current-league control flips both that row's flag and the shared
        // filterLeagueFlag, then reloads the list behind a dialog spinner, which the match
        // observer hides on success or failure.
        matchRcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position < 0 || position >= matchRcvAdapter.getData().size()) {
                return;
            }
            if (view.getId() == R.id.ll_item_current_league) {
                filterPosition = position;
                DotaDataMatch dotaDataMatch = matchRcvAdapter.getItem(position);
                dotaDataMatch.setFilterLeague(!dotaDataMatch.isFilterLeague());
                // Subtracting from 1 swaps 0 and 1, so a second tap returns to the unfiltered
                // request.
                filterLeagueFlag = 1 - filterLeagueFlag;
                matchRcvAdapter.notifyDataSetChanged();
                showDialogLoading();
                loadMatch();
            }
        });
        // Title rows are skipped; any other row opens the detail screen for its match id.
        matchRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= matchRcvAdapter.getData().size()) {
                return;
            }
            DotaDataMatch dotaDataMatch = matchRcvAdapter.getItem(position);
            if (dotaDataMatch == null || dotaDataMatch.getItemType() == ListItemType.TITLE) {
                return;
            }
            startMatchDetailActivity(dotaDataMatch.getMatchId());
        });
    }

    private void initHeaderView() {
        // Inflated with no parent and added as the adapter header, so all its views scroll with
        // the recent-match list.
        View headerView = View.inflate(getContext(), R.layout.match_header_dota_data, null);
        matchRcvAdapter.addHeaderView(headerView);
        headerLayout = headerView.findViewById(R.id.layout_dota_team_header);
        RecyclerView rcvHostLeft = headerView.findViewById(R.id.rcv_battle_host_left);
        RecyclerView rcvHostRight = headerView.findViewById(R.id.rcv_battle_host_right);

        recentTitleFl = headerView.findViewById(R.id.fl_recent_title);

        LinearLayout llAwayBattle = headerView.findViewById(R.id.ll_away_battle);
        // Only the host-side battle lists are filled here, so the away block is hidden.
        llAwayBattle.setVisibility(View.GONE);

        TextView tvTitle1 = headerView.findViewById(R.id.tv_dota_title_1);
        TextView tvTitle2 = headerView.findViewById(R.id.tv_dota_title_2);

        tvTitle1.setText("历史交手数据");
        tvTitle2.setText("历史交手详情");

        // The same two recycler views get either the CS or the DOTA adapter pair. In both cases
        // only the right-hand adapter opens match details on tap, and it skips title rows.
        if (matchEnum == MatchEnum.CS) {
            csHostLeftRcvAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csHostLeftRcvAdapter.setShowTeam(false);
            csHostRightRcvAdapter = new CsDataBattleRightRcvAdapter();
            rcvHostLeft.setAdapter(csHostLeftRcvAdapter);
            rcvHostRight.setAdapter(csHostRightRcvAdapter);
            csHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= csHostRightRcvAdapter.getData().size()) {
                    return;
                }
                CsDataBattle csDataBattle = csHostRightRcvAdapter.getItem(position);
                if (csDataBattle == null || csDataBattle.getItemType() == ListItemType.TITLE) {
                    return;
                }
                startMatchDetailActivity(csDataBattle.getMatchId());
            });
        } else {
            dotaHostLeftRcvAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaHostLeftRcvAdapter.setShowTeam(false);
            dotaHostRightRcvAdapter = new DotaDataBattleRightRcvAdapter();
            // The right adapter is told the match type, so LOL and DOTA share this pair.
            dotaHostRightRcvAdapter.setMatchType(matchInfo.getMatchType());
            rcvHostLeft.setAdapter(dotaHostLeftRcvAdapter);
            rcvHostRight.setAdapter(dotaHostRightRcvAdapter);
            dotaHostRightRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < 0 || position >= dotaHostRightRcvAdapter.getData().size()) {
                    return;
                }
                DotaDataBattle dotaDataBattle = dotaHostRightRcvAdapter.getItem(position);
                if (dotaDataBattle == null || dotaDataBattle.getItemType() == ListItemType.TITLE) {
                    return;
                }
                startMatchDetailActivity(dotaDataBattle.getMatchId());
            });
        }
        headerLayout.setPlayer(new MatchDescTeam(
                matchInfo.getHostName(), matchInfo.getHostLogo(),
                matchInfo.getAwayName(), matchInfo.getAwayLogo()));
        HistoryPercentRcvAdapter historyPercentRcvAdapter = new HistoryPercentRcvAdapter();
        headerLayout.setPercentAdapter(historyPercentRcvAdapter);
        // The picker rows are the last two entries built by getDotaPercentList: second-to-last is
        // total kills, last is game duration. For CS the single rounds row is last, and
        // showDurationPickDialog returns without a dialog for CS.
        historyPercentRcvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int count = historyPercentRcvAdapter.getData().size();
            if (position < 0 || position >= count) {
                return;
            }
            if (view.getId() == R.id.ll_item_center_select) {
                if (position == count - 1) {
                    showDurationPickDialog();
                } else if (position == count - 2) {
                    showKillPickDialog();
                }
            }
        });
    }

    private void startMatchDetailActivity(String matchId) {
        // Rapid repeat taps are ignored. A game type outside LOL, DOTA and CS opens no screen.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (matchEnum) {
            case LOL:
                LolDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case DOTA:
                DotaDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case CS:
                CsDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
        }
    }

    private void updateHeaderView(List<HistoryPercent> percentList) {
        if (headerLayout != null) {
            // Replaces every percent row with the given list; an empty list clears the bars.
            headerLayout.getPercentRcvAdapter().getData().clear();
            headerLayout.getPercentRcvAdapter().addData(percentList);
        }
    }

    /**
     * The same host battle list feeds both the left and the right lists. A null list is treated as
     * empty, which hides the recent title.
     */
    private void updateDotaBattleData(DotaDataBattleRes dotaDataBattleRes) {
        if (dotaDataBattleRes == null) {
            return;
        }
        List<DotaDataBattle> hostBattleList = dotaDataBattleRes.getTotalHostBattleList();
        if (hostBattleList == null) {
            hostBattleList = new ArrayList<>();
        }
        if (dotaHostLeftRcvAdapter != null) {
            dotaHostLeftRcvAdapter.getData().clear();
            dotaHostLeftRcvAdapter.addData(hostBattleList);
        }
        if (dotaHostRightRcvAdapter != null) {
            dotaHostRightRcvAdapter.getData().clear();
            dotaHostRightRcvAdapter.addData(hostBattleList);
        }

        if (hostBattleList.isEmpty()) {
            recentTitleFl.setVisibility(View.GONE);
        } else {
            recentTitleFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as updateDotaBattleData, but for the CS adapter pair.
     */
    private void updateCsBattleData(CsDataBattleRes csDataBattleRes) {
        if (csDataBattleRes == null) {
            return;
        }
        List<CsDataBattle> hostBattleList = csDataBattleRes.getTotalHostBattleList();
        if (hostBattleList == null) {
            hostBattleList = new ArrayList<>();
        }
        if (csHostLeftRcvAdapter != null) {
            csHostLeftRcvAdapter.getData().clear();
            csHostLeftRcvAdapter.addData(hostBattleList);
        }
        if (csHostRightRcvAdapter != null) {
            csHostRightRcvAdapter.getData().clear();
            csHostRightRcvAdapter.addData(hostBattleList);
        }
        if (hostBattleList.isEmpty()) {
            recentTitleFl.setVisibility(View.GONE);
        } else {
            recentTitleFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the bars in three steps: summary rows from the host totals, removal of rows whose two
     * sides are both zero, then two threshold rows counted from the full battle list. The summary
     * denominator is the size of getHostBattleList, while the threshold rows use
     * getTotalHostBattleList minus its title rows.
     */
    private List<HistoryPercent> getDotaPercentList(DotaDataBattleRes dotaDataBattleRes) {
        List<HistoryPercent> percentList = new ArrayList<>();
        if (dotaDataBattleRes == null || dotaDataBattleRes.getHostBattleList() == null || dotaDataBattleRes.getHostBattleList().isEmpty()) {
            return percentList;
        }
        //历史对战汇总
        DotaDataAchieve hostTotal = dotaDataBattleRes.getHostTotal();
        DotaDataAchieve awayTotal = dotaDataBattleRes.getAwayTotal();
        // Each summary row puts the host's count on the left and the remainder on the right. For
        // example, with 5 games and a win count of 3, the bar reads 3 against 2.
        int totalBattleCount = dotaDataBattleRes.getHostBattleList().size();//有效统计场数
        // Both totals must be present for summary rows, although only the host totals feed them.
        if (hostTotal != null && awayTotal != null) {
            percentList.add(getPercent("胜率",
                    hostTotal.getWinCount(), ArithUtil.sub(totalBattleCount, hostTotal.getWinCount())));
            percentList.add(getPercent("一血率",
                    hostTotal.getFirstBloodCount(), ArithUtil.sub(totalBattleCount, hostTotal.getFirstBloodCount())));
            percentList.add(getPercent("一塔率",
                    hostTotal.getFirstTowerCount(), ArithUtil.sub(totalBattleCount, hostTotal.getFirstTowerCount())));
            percentList.add(getPercent("五杀率",
                    hostTotal.getFiveKillsCount(), ArithUtil.sub(totalBattleCount, hostTotal.getFiveKillsCount())));
            percentList.add(getPercent("十杀率",
                    hostTotal.getTenKillsCount(), ArithUtil.sub(totalBattleCount, hostTotal.getTenKillsCount())));
            //lol赛事 dota没有龙数据
            if (matchInfo.getMatchType() == MatchEnum.LOL.code) {
                // Dragon rows are added only for LOL.
                percentList.add(getPercent("首小龙率",
                        hostTotal.getSmallLongCount(), ArithUtil.sub(totalBattleCount, hostTotal.getSmallLongCount())));
                percentList.add(getPercent("首大龙率",
                        hostTotal.getBigLongCount(), ArithUtil.sub(totalBattleCount, hostTotal.getBigLongCount())));
            }
        }
        //过滤为0的数据
        for (int i = percentList.size() - 1; i >= 0; i--) {
            // Walks backwards so removing an index does not shift the entries still to be checked.
            HistoryPercent historyPercent = percentList.get(i);
            if (StringParser.toFloat(historyPercent.getLeft()) == 0
                    && StringParser.toFloat(historyPercent.getRight()) == 0) {
                percentList.remove(i);
            }
        }
        // Without a full battle list, only the summary rows are returned and the two picker rows
        // are absent.
        List<DotaDataBattle> hostBattles = dotaDataBattleRes.getTotalHostBattleList();
        if (hostBattles == null || hostBattles.isEmpty()) {
            return percentList;
        }
        int count = 0;
        int titleCount = 0;//标题统计
        int matchTimeCount = 0;//游戏时长统计
        for (DotaDataBattle hostBattle : hostBattles) {
            // Title rows are counted so they can be excluded from the below-threshold side.
            if (hostBattle.getItemType() == ListItemType.TITLE) {
                titleCount++;
                continue;
            }
            String hostScore = hostBattle.getHostScore();
            String awayScore = hostBattle.getAwayScore();
            int hostNum = StringParser.toInt(hostScore);
            int awayNum = StringParser.toInt(awayScore);
            int matchTime = hostBattle.getTimePlayed();
            // Kills are integers and the threshold ends in .5, so 25.5 means 26 or more: 14 and 12
            // kills count, 13 and 12 do not.
            if (hostNum + awayNum >= selectKillCount) {//总击杀
                count++;
            }
            // The selection is in minutes and is multiplied by 60 before comparing with
            // getTimePlayed; with 33 the cut-off is 1980, so a value of 2000 counts.
            if (matchTime >= selectMatchTime * 60) {//游戏时长 min
                matchTimeCount++;
            }
        }
        //总击杀
        HistoryPercent percentKill = new HistoryPercent();
        percentKill.setCenterSelectStr("总击杀");
        percentKill.setCenterSelectNum(String.valueOf(selectKillCount));
        percentKill.setShowCenterSelect(true);
        String leftKillStr = String.valueOf(count);
        // The right side counts the non-title games below the threshold: 7 entries with 2 titles
        // and 3 hits give 2.
        String rightKillStr = String.valueOf(hostBattles.size() - titleCount - count);
        percentKill.setLeft(leftKillStr);
        percentKill.setRight(rightKillStr);
        percentKill.setRightPercent(getLeftRate(leftKillStr, rightKillStr));
        percentKill.setLeftStartColor(0xffffdf76);
        percentKill.setLeftEndColor(0xffffd241);
        percentList.add(percentKill);
        //游戏时长
        HistoryPercent percentTime = new HistoryPercent();
        percentTime.setCenterSelectStr("游戏时长");
        percentTime.setCenterSelectNum(String.valueOf(selectMatchTime));
        percentTime.setShowCenterSelect(true);
        String leftTimeStr = String.valueOf(matchTimeCount);
        String rightTimeStr = String.valueOf(hostBattles.size() - titleCount - matchTimeCount);
        percentTime.setLeft(leftTimeStr);
        percentTime.setRight(rightTimeStr);
        percentTime.setRightPercent(getLeftRate(leftTimeStr, rightTimeStr));
        percentTime.setLeftStartColor(0xffffdf76);
        percentTime.setLeftEndColor(0xffffd241);
        percentList.add(percentTime);
        return percentList;
    }

    /**
     * Turns a left/right count pair into a titled bar with both percentages and game-specific
     * gradients. When both values parse to zero, it returns a bare HistoryPercent with no title or
     * values.
     */
    private HistoryPercent getPercent(String title, String leftStr, String rightStr) {
        float leftFloat = StringParser.toFloat(leftStr);
        float rightFloat = StringParser.toFloat(rightStr);
        if (leftFloat == 0 && rightFloat == 0) {
            return new HistoryPercent();
        }
        HistoryPercent percent = new HistoryPercent();
        percent.setCenter(title);
        percent.setLeft(leftStr);
        percent.setRight(rightStr);
        percent.setLeftPercent(getLeftRate(leftStr, rightStr));
        percent.setRightPercent(getRightRate(leftStr, rightStr));
        //按照电竞区分颜色
        if (matchInfo.getMatchType() == MatchEnum.DOTA.code) {
            percent.setLeftStartColor(0xff7de18a);
            percent.setLeftEndColor(0xff36b556);
            percent.setRightStartColor(0xfff64d4d);
            percent.setRightEndColor(0xfffb8484);
        } else {
            percent.setLeftStartColor(0xff6cabff);
            percent.setLeftEndColor(0xff387fd2);
            percent.setRightStartColor(0xfff64d4d);
            percent.setRightEndColor(0xfffb8484);
        }
        return percent;
    }

    /**
     * Left share of the total as a percentage string, with 0% returned for a zero total instead of
     * dividing. The ratio is taken to two decimals by ArithUtil.divUp and scaled by 100 with no
     * decimals, so 3 against 1 gives 0.75 and then 75%.
     */
    private String getLeftRate(String leftStr, String rightStr) {
        float leftFloat = StringParser.toFloat(leftStr);
        float rightFloat = StringParser.toFloat(rightStr);
        float floatAll = leftFloat + rightFloat;
        if (floatAll == 0) {
            return "0%";
        }
        String rate = ArithUtil.divUp(leftFloat, floatAll, 2);
        return ArithUtil.mul(rate, 100, 0) + "%";
    }

    /**
     * Mirror of getLeftRate for the right side; 3 against 1 gives 25%.
     */
    private String getRightRate(String leftStr, String rightStr) {
        float leftFloat = StringParser.toFloat(leftStr);
        float rightFloat = StringParser.toFloat(rightStr);
        float floatAll = leftFloat + rightFloat;
        if (floatAll == 0) {
            return "0%";
        }
        String rate = ArithUtil.divUp(rightFloat, floatAll, 2);
        return ArithUtil.mul(rate, 100, 0) + "%";
    }

    /**
     * CS version: summary rows for wins, pistol rounds and first to five or ten rounds, the same
     * zero filter, then one rounds row with a fixed 26.5 threshold and its arrow hidden.
     * selectKillCount is not read here.
     */
    private List<HistoryPercent> getCsPercentList(CsDataBattleRes csDataBattleRes) {
        List<HistoryPercent> percentList = new ArrayList<>();
        if (csDataBattleRes == null || csDataBattleRes.getHostBattleList() == null || csDataBattleRes.getHostBattleList().isEmpty()) {
            return percentList;
        }
        //历史对战汇总
        CsDataAchieve hostTotal = csDataBattleRes.getHostTotal();
        CsDataAchieve awayTotal = csDataBattleRes.getAwayTotal();
        int totalBattleCount = csDataBattleRes.getHostBattleList().size();//有效统计场数
        if (hostTotal != null && awayTotal != null) {
            percentList.add(getPercent("胜率", hostTotal.getWinCount(), ArithUtil.sub(totalBattleCount, hostTotal.getWinCount())));
            percentList.add(getPercent("R1手枪胜", hostTotal.getR1Count(), ArithUtil.sub(totalBattleCount, hostTotal.getR1Count())));
            percentList.add(getPercent("R16手枪胜", hostTotal.getR16Count(), ArithUtil.sub(totalBattleCount, hostTotal.getR16Count())));
            percentList.add(getPercent("先胜五轮", hostTotal.getWin5Count(), ArithUtil.sub(totalBattleCount, hostTotal.getWin5Count())));
            percentList.add(getPercent("先胜十轮", hostTotal.getWin10Count(), ArithUtil.sub(totalBattleCount, hostTotal.getWin10Count())));
        }
        //过滤为0的数据
        for (int i = percentList.size() - 1; i >= 0; i--) {
            HistoryPercent historyPercent = percentList.get(i);
            if (StringParser.toFloat(historyPercent.getLeft()) == 0
                    && StringParser.toFloat(historyPercent.getRight()) == 0) {
                percentList.remove(i);
            }
        }
        List<CsDataBattle> hostBattles = csDataBattleRes.getTotalHostBattleList();
        if (hostBattles == null || hostBattles.isEmpty()) {
            return percentList;
        }
        int count = 0;
        int titleCount = 0;//标题统计
        for (CsDataBattle hostBattle : hostBattles) {
            if (hostBattle.getItemType() == ListItemType.TITLE) {
                titleCount++;
                continue;
            }
            String hostScore = hostBattle.getHostScore();
            String awayScore = hostBattle.getAwayScore();
            int hostNum = StringParser.toInt(hostScore);
            int awayNum = StringParser.toInt(awayScore);
            // Round totals are integers, so 26.5 means 27 or more: 16 and 11 count, 16 and 10 do
            // not.
            if (hostNum + awayNum >= 26.5) {
                count++;
            }
        }
        HistoryPercent percentKill = new HistoryPercent();
        percentKill.setCenterSelectStr("回合");
        percentKill.setCenterSelectNum(String.valueOf(26.5));
        percentKill.setShowCenterSelect(true);
        percentKill.setHideArrow(true);
        String leftStr = String.valueOf(count);
        String rightStr = String.valueOf(hostBattles.size() - titleCount - count);
        percentKill.setLeft(leftStr);
        percentKill.setRight(rightStr);
        percentKill.setRightPercent(getLeftRate(leftStr, rightStr));
        percentKill.setLeftStartColor(0xffffdf76);
        percentKill.setLeftEndColor(0xffffd241);
        percentList.add(percentKill);
        return percentList;
    }

    /**
     * Offers half-point kill lines per game; CS and other types get an empty list and no dialog.
     */
    private void showKillPickDialog() {
        List<String> dataList = new ArrayList<>();
        if (matchEnum == MatchEnum.LOL) {
            //20.5 - 30.5
            for (int i = 20; i < 31; i++) {
                dataList.add(i + ".5");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            //40.5 - 54.5
            for (int i = 40; i < 55; i++) {
                dataList.add(i + ".5");
            }
        }
        if (dataList.isEmpty()) {
            return;
        }
        SinglePickDialog singlePickDialog = new SinglePickDialog();
        // String.valueOf on the float yields text such as 25.5, which matches the list entries, so
        // the current line can be preselected.
        singlePickDialog.setDataList(dataList)
                .setSelectNum(String.valueOf(selectKillCount))
                .setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
                    @Override
                    public void clickConfirm(String num) {
                        // Rebuilds the header from the cached response without a new request.
                        // Before the first battle response arrives, only the selection is stored.
                        selectKillCount = StringParser.toFloat(num);
                        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
                            if (csDataBattleRes != null) {
                                updateHeaderView(getCsPercentList(csDataBattleRes));
                            }
                        } else {
                            if (dotaDataBattleRes != null) {
                                updateHeaderView(getDotaPercentList(dotaDataBattleRes));
                            }
                        }
                    }
                })
                .showDialog(getChildFragmentManager());
    }

    /**
     * Offers whole-minute durations per game; as with the kill picker, CS gets no dialog.
     */
    private void showDurationPickDialog() {
        List<String> dataList = new ArrayList<>();
        if (matchEnum == MatchEnum.LOL) {
            //29min- 39min
            for (int i = 29; i < 40; i++) {
                dataList.add(i + "");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            //30min - 45min
            for (int i = 30; i < 46; i++) {
                dataList.add(i + "");
            }
        }
        if (dataList.isEmpty()) {
            return;
        }
        SinglePickDialog singlePickDialog = new SinglePickDialog();
        singlePickDialog.setDataList(dataList)
                .setSelectNum(String.valueOf(selectMatchTime))
                .setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
                    @Override
                    public void clickConfirm(String num) {
                        // Stored in minutes; getDotaPercentList multiplies it by 60 when counting.
                        selectMatchTime = StringParser.toInt(num);
                        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
                            if (csDataBattleRes != null) {
                                updateHeaderView(getCsPercentList(csDataBattleRes));
                            }
                        } else {
                            if (dotaDataBattleRes != null) {
                                updateHeaderView(getDotaPercentList(dotaDataBattleRes));
                            }
                        }
                    }
                })
                .showDialog(getChildFragmentManager());
    }
}
