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

    private long leagueId = 0;//选中联赛
    private CompetitionTeamRankingVM rankingVM;
    private int sportId;

    /**
     * All four lists are created in initData, so procesResultData and sortData must not run before
     * it.
     */
    private List<CompetitionTeamRankingBean> beanList;
    private CompetitionTeamRankingAdapter adapter;
    private List<CompetitionTeamRankingBean.DataItem> rowTopTitles;
    private List<CompetitionTeamRankingBean.DataItem> colLeftTitles;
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

    /**
     * Replaces the team list but only appends to rowTopTitles, so a second successful result would
     * repeat the header row.
     */
    private void procesResultData(List<CompetitionTeamRankingBean> data) {
        beanList.clear();
        beanList.addAll(data);

        // Any sport that is not DOTA, CS or LOL falls back to the KOG column set.
        if (sportId == MatchEnum.DOTA.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getLolTitleList());
        } else {
            rowTopTitles.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }
        // The first display sorts by column 0 (appearances) with order 0, which is descending.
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
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();

        rankingVM.getCompetitionRankingList(leagueId, sportId);
    }

    @Override
    protected void setListener() {
        // Header taps re-sort the stored list locally; order 1 is ascending and any other value
        // descending.
        adapter.setTopTilteListener((column, order) -> {
            sortData(column, order);
        });
    }

    private void sortData(int column, int order) {
        //按列排序
        Collections.sort(beanList, (o1, o2) -> {
            if (column == 0) {//出场
                if (order == 1) {
                    return o1.matchCount - o2.matchCount;
                } else {
                    return o2.matchCount - o1.matchCount;
                }

            } else if (column == 1) {//kda
                if (order == 1) {
                    // Rates are scaled by 100 and truncated to int, so differences under 0.01
                    // compare as equal; for example 0.555 and 0.551 give (int)0.4 = 0.
                    return (int) (o1.kda * 100 - o2.kda * 100);
                } else {
                    return (int) (o2.kda * 100 - o1.kda * 100);
                }
            } else if (column == 2) {//胜率
                if (order == 1) {
                    return (int) (o1.winRate * 100 - o2.winRate * 100);
                } else {
                    return (int) (o2.winRate * 100 - o1.winRate * 100);
                }
            } else if (column == 3) {//一血率
                if (order == 1) {
                    return (int) (o1.firstBloodRate * 100 - o2.firstBloodRate * 100);
                } else {
                    return (int) (o2.firstBloodRate * 100 - o1.firstBloodRate * 100);
                }
            } else if (column == 4) {//首塔率
                if (order == 1) {
                    return (int) (o1.firstTowerRate * 100 - o2.firstTowerRate * 100);
                } else {
                    return (int) (o2.firstTowerRate * 100 - o1.firstTowerRate * 100);
                }
            } else if (column == 5) {//五杀
                if (order == 1) {
                    return (int) (o1.fiveKillRate * 100 - o2.fiveKillRate * 100);
                } else {
                    return (int) (o2.fiveKillRate * 100 - o1.fiveKillRate * 100);
                }
            } else if (column == 6) {//十杀

                if (order == 1) {
                    return (int) (o1.tenKillRate * 100 - o2.tenKillRate * 100);
                } else {
                    return (int) (o2.tenKillRate * 100 - o1.tenKillRate * 100);
                }
            } else if (column == 7) {
                if (order == 1) {
                    return (int) (o1.ptime * 100 - o2.ptime * 100);
                } else {
                    return (int) (o2.ptime * 100 - o1.ptime * 100);
                }
            } else if (column == 8) {
                if (order == 1) {
                    return (int) (o1.ptowers * 100 - o2.ptowers * 100);
                } else {
                    return (int) (o2.ptowers * 100 - o1.ptowers * 100);
                }

            } else if (column == 9) {
                if (order == 1) {
                    return (int) (o1.pbreakLine * 100 - o2.pbreakLine * 100);
                } else {
                    return (int) (o2.pbreakLine * 100 - o1.pbreakLine * 100);
                }
            } else if (column == 10) {
                if (order == 1) {
                    return (int) (o1.winRateFive * 100 - o2.winRateFive * 100);
                } else {
                    return (int) (o2.winRateFive * 100 - o1.winRateFive * 100);
                }
            } else if (column == 11) {
                if (order == 1) {
                    return (int) (o1.winRateTen * 100 - o2.winRateTen * 100);
                } else {
                    return (int) (o2.winRateTen * 100 - o1.winRateTen * 100);
                }
            } else if (column == 12) {
                if (order == 1) {
                    return (int) (o1.drakesControlRate * 100 - o2.drakesControlRate * 100);
                } else {
                    return (int) (o2.drakesControlRate * 100 - o1.drakesControlRate * 100);
                }
            } else if (column == 13) {
                if (order == 1) {
                    return (int) (o1.pnashors * 100 - o2.pnashors * 100);
                } else {
                    return (int) (o2.pnashors * 100 - o1.pnashors * 100);
                }
            } else if (column == 14) {//纳什男爵
                if (order == 1) {
                    return (int) (o1.nashorsControlRate * 100 - o2.nashorsControlRate * 100);
                } else {
                    return (int) (o2.nashorsControlRate * 100 - o1.nashorsControlRate * 100);
                }
            }

            // An unknown column returns 0, leaving the current order in place because the sort is
            // stable.
            return 0;
        });

        // Row titles and cells are rebuilt in the new sorted order so the left column and rows
        // stay aligned.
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
        // An empty result is passed as nulls rather than empty lists, together with the
        // already-filled top titles.
        if (cells.size()==0){
            adapter.setAllData(null, null, null);
        }else {
            adapter.setAllData(colLeftTitles, rowTopTitles, cells);
        }
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void observeEvent() {

    }

}
