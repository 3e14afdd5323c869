/*
 * Shows a league's team ranking as a sortable table in an ExcelPanel: one left title per team, a
 * header row of stat titles, and one row of cells per team. initData creates the four lists and
 * requests the data from CompetitionTeamRankingVM. The observer in bindVM copies the result into
 * beanList, picks the header titles for the sport, and calls sortData. sortData is also the
 * handler for header taps: it reorders beanList by the chosen column and direction, then rebuilds
 * left titles and cells in the sorted order and pushes all three lists to the adapter. The sport
 * id picks both header and row layout through the same DOTA, CS, LOL, else branch chain, which
 * keeps the two aligned.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.excelpanel.ExcelPanel;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.model.CompetitionTeamRankingBean;
import com.yb.ballworld.match.ui.adapter.CompetitionTeamRankingAdapter;
import com.yb.ballworld.match.vm.CompetitionTeamRankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 赛事积分详情
 */
public class CompetitionTeamRankingFragment extends BaseESportsFragment {
    private ExcelPanel excelPanel;
    private PlaceholderView placeholderView;

    /**
     * Stays 0 until getIntentData reads the argument.
     */
    private long leagueId = 0;//选中联赛
    private CompetitionTeamRankingVM rankingVM;
    private int sportId;

    /**
     * Ranking entries in display order; sortData reorders this list in place and rebuilds the
     * table lists from it.
     */
    private List<CompetitionTeamRankingBean> beanList;
    private CompetitionTeamRankingAdapter adapter;
    /**
     * Header titles, appended per result according to the sport.
     */
    private List<CompetitionTeamRankingBean.DataItem> rowTopTitles;
    /**
     * One left title per team, rebuilt on every sort.
     */
    private List<CompetitionTeamRankingBean.DataItem> colLeftTitles;
    /**
     * One row list per team, in the same order as colLeftTitles.
     */
    private List<List<CompetitionTeamRankingBean.DataItem>> cells;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team_ranking;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(CompetitionTeamRankingVM.class);
    }

    public static CompetitionTeamRankingFragment newInstance(long leagueId, int sportId) {
        Bundle b = new Bundle();
        b.putLong("leagueId", leagueId);
        b.putInt("sportId", sportId);
        CompetitionTeamRankingFragment fragment = new CompetitionTeamRankingFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        excelPanel = findView(R.id.content_container);
        placeholderView = findView(R.id.pv_placeholder);

        initRecycleVieW();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindVM() {
        rankingVM.getCompetitionRankingResult.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamRankingBean> data) {
                // Null or empty results show the empty state and skip sorting, so the table keeps
                // whatever it showed before.
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                    return;
                }
                procesResultData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                showPageEmpty("暂无数据");
            }
        });
    }

    private void initRecycleVieW() {
        adapter = new CompetitionTeamRankingAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }

    private void procesResultData(List<CompetitionTeamRankingBean> data) {
        // Replaces the stored entries with the new result instead of appending to them.
        beanList.clear();
        beanList.addAll(data);

        // Any sport id other than DOTA, CS or LOL falls back to the Kog titles; sortData uses the
        // same chain to pick rows.
        if (sportId == MatchEnum.DOTA.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getLolTitleList());
        } else {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }
        // Initial order is column 0 with order 0, which puts the most appearances first.
        sortData(0 ,0);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void initData() {
        // The lists are created here, so the ranking observer can only work on results that arrive
        // after initData.
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();

        rankingVM.getCompetitionRankingList(leagueId, sportId);
    }

    @Override
    protected void setListener() {
        // Header taps re-sort with the column index and order supplied by the adapter; adapter
        // comes from initView, which must run first.
        adapter.setTopTilteListener((column, order) -> {
            sortData(column, order);
        });
    }

    private void sortData(int column, int order) {
        //按列排序
        Collections.sort(beanList, (o1, o2) -> {
            // Order 1 sorts ascending and any other value sorts descending; matchCount 5, 9, 7
            // becomes 9, 7, 5 with order 0 and 5, 7, 9 with order 1.
            if (column == 0) {//出场
                if (order == 1) {
                    return o1.matchCount - o2.matchCount;
                } else {
                    return o2.matchCount - o1.matchCount;
                }

            } else if (column == 1) {//kda
                if (order == 1) {
                    // Rates are compared by their exact values.
                    return Double.compare(o1.kda, o2.kda);
                } else {
                    return Double.compare(o2.kda, o1.kda);
                }
            } else if (column == 2) {//胜率
                if (order == 1) {
                    return Double.compare(o1.winRate, o2.winRate);
                } else {
                    return Double.compare(o2.winRate, o1.winRate);
                }
            } else if (column == 3) {//一血率
                if (order == 1) {
                    return Double.compare(o1.firstBloodRate, o2.firstBloodRate);
                } else {
                    return Double.compare(o2.firstBloodRate, o1.firstBloodRate);
                }
            } else if (column == 4) {//首塔率
                if (order == 1) {
                    return Double.compare(o1.firstTowerRate, o2.firstTowerRate);
                } else {
                    return Double.compare(o2.firstTowerRate, o1.firstTowerRate);
                }
            } else if (column == 5) {//五杀
                if (order == 1) {
                    return Double.compare(o1.fiveKillRate, o2.fiveKillRate);
                } else {
                    return Double.compare(o2.fiveKillRate, o1.fiveKillRate);
                }
            } else if (column == 6) {//十杀

                if (order == 1) {
                    return Double.compare(o1.tenKillRate, o2.tenKillRate);
                } else {
                    return Double.compare(o2.tenKillRate, o1.tenKillRate);
                }
            } else if (column == 7) {
                if (order == 1) {
                    return Double.compare(o1.ptime, o2.ptime);
                } else {
                    return Double.compare(o2.ptime, o1.ptime);
                }
            } else if (column == 8) {
                if (order == 1) {
                    return Double.compare(o1.ptowers, o2.ptowers);
                } else {
                    return Double.compare(o2.ptowers, o1.ptowers);
                }

            } else if (column == 9) {
                if (order == 1) {
                    return Double.compare(o1.pbreakLine, o2.pbreakLine);
                } else {
                    return Double.compare(o2.pbreakLine, o1.pbreakLine);
                }
            } else if (column == 10) {
                if (order == 1) {
                    return Double.compare(o1.winRateFive, o2.winRateFive);
                } else {
                    return Double.compare(o2.winRateFive, o1.winRateFive);
                }
            } else if (column == 11) {
                if (order == 1) {
                    return Double.compare(o1.winRateTen, o2.winRateTen);
                } else {
                    return Double.compare(o2.winRateTen, o1.winRateTen);
                }
            } else if (column == 12) {
                if (order == 1) {
                    return Double.compare(o1.drakesControlRate, o2.drakesControlRate);
                } else {
                    return Double.compare(o2.drakesControlRate, o1.drakesControlRate);
                }
            } else if (column == 13) {
                if (order == 1) {
                    return Double.compare(o1.pnashors, o2.pnashors);
                } else {
                    return Double.compare(o2.pnashors, o1.pnashors);
                }
            } else if (column == 14) {//纳什男爵
                if (order == 1) {
                    return Double.compare(o1.nashorsControlRate, o2.nashorsControlRate);
                } else {
                    return Double.compare(o2.nashorsControlRate, o1.nashorsControlRate);
                }
            }

            // A column index outside 0 to 14 makes every pair compare equal, so the stable sort
            // leaves the order unchanged.
            return 0;
        });

        // Both lists are cleared and refilled from the sorted beanList, so left titles and cell
        // rows line up row for row.
        colLeftTitles.clear();
        cells.clear();
        for (int i = 0; i < beanList.size(); i++) {
            CompetitionTeamRankingBean bean = beanList.get(i);
            if (sportId == MatchEnum.DOTA.code) {
                cells.add(bean.getDotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                cells.add(bean.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                cells.add(bean.getLolRowList());
            } else {
                cells.add(bean.getKogRowList());
            }
            colLeftTitles.add(bean.getLeftItem());
        }
        // With no rows, all three adapter lists are set to null rather than to empty lists.
        if (cells.size()==0){
            adapter.setAllData(null, null, null);
        }else {
            adapter.setAllData(colLeftTitles, rowTopTitles, cells);
        }
        // Header and footer are turned off after each data set, then the whole panel redraws.
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void observeEvent() {

    }

}
