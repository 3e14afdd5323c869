/*
 * Binds the team data page as a multi-type list: type 1 statistics, type 2 graph, type 3 hero
 * ranking table and type 4 map data, each with its own layout. The hero table is an ExcelPanel
 * whose adapter is created on the first type 3 bind and then reused, and taps on its column
 * headers call back into sortData. Each type 3 bind copies the hero list into beanList through
 * procesResultData, which loads the column titles once and shows the rows sorted by match count,
 * highest first. sortData reorders beanList and rebuilds the row cells and left titles from it, so
 * the table always follows the current order.
 */
package com.yb.ballworld.match.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.CompetetionTeamDataStatisticsHeadLayout;
import com.yb.ballworld.baselib.widget.excelpanel.ExcelPanel;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.widget.CompetetionTeamDataGraphHeadLayout;
import com.yb.ballworld.match.widget.CompetetionTeamDataMapHeadLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 战队数据
 */
public class CompetetionTeamDataFrgAdapter extends BaseMultiItemQuickAdapter<CompetetionDataBean.DataType, BaseViewHolder> {

    /**
     * Compared with the KOG code to choose the KOG column set and row layout, and passed on to the
     * statistics layout.
     */
    private int sportId;

    /**
     * Heroes in display order; sortData reorders this list in place and derives cells and
     * colLeftTitles from it.
     */
    private List<HeroRankingBean> beanList = new ArrayList<>();
    /**
     * Column headers, loaded by the first procesResultData call while the list is still empty and
     * kept after that.
     */
    private List<HeroRankingBean.DataItem> rowTopTitles = new ArrayList<>();
    private List<HeroRankingBean.DataItem> colLeftTitles = new ArrayList<>();
    /**
     * One row of cells per hero, in the same order as colLeftTitles.
     */
    private List<List<HeroRankingBean.DataItem>> cells = new ArrayList<>();


    /**
     * Created on the first type 3 bind and reused by later binds, so the sort listener is
     * registered only once.
     */
    private CompetionTeamHeroRankingAdapter adapter;


    private int type = 0;

    private List<String> matchNameList = new ArrayList<>();


    private List<String> numberList = new ArrayList<>();


    public CompetetionTeamDataFrgAdapter(int sportId) {
        // Starts with no items; the item list is supplied later through the base adapter.
        super(null);
        this.sportId = sportId;
        addItemType(1, R.layout.item_competetion_data_statistics);
        addItemType(2, R.layout.item_competetion_data_graphic);
        addItemType(3, R.layout.item_competetion_data_hero);
        addItemType(4, R.layout.item_competetion_data_map);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompetetionDataBean.DataType item) {
        // The values 1 to 4 tested here must match the addItemType registrations in the
        // constructor.
        if (item.getItemType() == 1) {
            CompetetionTeamDataStatisticsHeadLayout layout_root = helper.getView(R.id.layout_root);
            layout_root.setDataList(item.list, sportId);
        } else if (item.getItemType() == 2) {
            CompetetionTeamDataGraphHeadLayout ctgl_root = helper.getView(R.id.ctgl_root);
            ctgl_root.setGrapDatas(item.teamName, item.list);
        } else if (item.getItemType() == 3) {
            if (adapter == null) {
                adapter = new CompetionTeamHeroRankingAdapter(getContext());
                // The header reports the tapped column and an isAsc flag, which sortData treats as
                // ascending only when it equals 1.
                adapter.setTopTilteListener((pos, isAsc) -> sortData(pos, isAsc));
            }
            ExcelPanel content_container = helper.getView(R.id.content_container);
            content_container.setAdapter(adapter);
            // Runs after setAdapter, so the data loaded and sorted here goes to the adapter now
            // attached to this panel.
            procesResultData(item.heroList);
        } else if (item.getItemType() == 4) {
            CompetetionTeamDataMapHeadLayout ctml_root = helper.getView(R.id.ctml_root);
            ctml_root.setDataList(item.mapList);
        }

    }


    public void setType(int type) {
        this.type = type;
    }

    public void setMatchNameList(List<String> matchNameList) {
        // The names are copied into this adapter's own list, so later changes to the caller's list
        // do not reach it.
        this.matchNameList.clear();
        this.matchNameList.addAll(matchNameList);
    }


    /**
     * Sorts heroes by column pos, ascending when isAsc is 1 and descending otherwise, then
     * rebuilds rows. Rate columns are compared by their exact values. Unknown pos leaves order as
     * is.
     */
    private void sortData(int pos, int isAsc) {
        // Collections.sort is stable, so heroes with equal values keep the order they had after
        // the previous sort.
        Collections.sort(beanList, (o1, o2) -> {
            if (pos == 0) {
                if (isAsc == 1) {
                    // Integer columns compare by subtraction: match counts 7 and 4 give 3 when
                    // ascending and -3 when descending.
                    return o1.matchCount - o2.matchCount;
                } else {
                    return o2.matchCount - o1.matchCount;
                }
            } else if (pos == 1) {
                if (isAsc == 1) {
                    return Double.compare(o1.winRate, o2.winRate);
                } else {
                    return Double.compare(o2.winRate, o1.winRate);
                }
            } else if (pos == 2) {
                if (isAsc == 1) {
                    return Double.compare(o1.useRate, o2.useRate);
                } else {
                    return Double.compare(o2.useRate, o1.useRate);
                }
            } else if (pos == 3) {
                if (isAsc == 1) {
                    return (o1.banCount * 100 - o2.banCount * 100);
                } else {
                    return (o2.banCount * 100 - o1.banCount * 100);
                }
            } else if (pos == 4) {
                if (isAsc == 1) {
                    return Double.compare(o1.banRate, o2.banRate);
                } else {
                    return Double.compare(o2.banRate, o1.banRate);
                }
            } else if (pos == 5) {
                if (isAsc == 1) {
                    return Double.compare(o1.kda, o2.kda);
                } else {
                    return Double.compare(o2.kda, o1.kda);
                }
            } else if (pos == 6) {
                if (isAsc == 1) {
                    return Double.compare(o1.firstBloodRate, o2.firstBloodRate);
                } else {
                    return Double.compare(o2.firstBloodRate, o1.firstBloodRate);
                }
            } else if (pos == 7) {
                if (isAsc == 1) {
                    return Double.compare(o1.firstTowerRate, o2.firstTowerRate);
                } else {
                    return Double.compare(o2.firstTowerRate, o1.firstTowerRate);
                }
            } else if (pos == 8) {
                if (isAsc == 1) {
                    return Double.compare(o1.fiveKillRate, o2.fiveKillRate);
                } else {
                    return Double.compare(o2.fiveKillRate, o1.fiveKillRate);
                }
            } else if (pos == 9) {
                if (isAsc == 1) {
                    return Double.compare(o1.tenKillRate, o2.tenKillRate);
                } else {
                    return Double.compare(o2.tenKillRate, o1.tenKillRate);
                }
            } else if (pos == 10) {
                if (isAsc == 1) {
                    return Double.compare(o1.ptime, o2.ptime);
                } else {
                    return Double.compare(o2.ptime, o1.ptime);
                }
            } else if (pos == 11) {
                if (isAsc == 1) {
                    return Double.compare(o1.kpr, o2.kpr);
                } else {
                    return Double.compare(o2.kpr, o1.kpr);
                }
            } else if (pos == 12) {
                if (isAsc == 1) {
                    return Double.compare(o1.apr, o2.apr);
                } else {
                    return Double.compare(o2.apr, o1.apr);
                }
            } else if (pos == 13) {
                if (isAsc == 1) {
                    return Double.compare(o1.dpr, o2.dpr);
                } else {
                    return Double.compare(o2.dpr, o1.dpr);
                }
            }
            return 0;
        });
        // Both derived lists are cleared and refilled in the new order, so the left title and the
        // cells of row i describe the same hero.
        colLeftTitles.clear();
        cells.clear();
        for (int i = 0; i < beanList.size(); i++) {
            HeroRankingBean heroRankBean = beanList.get(i);
            cells.add(heroRankBean.getRowList(sportId == MatchEnum.KOG.code,
                    false));
            colLeftTitles.add(heroRankBean.getLeftItem());
        }
        // With no heroes the table gets null for all three parts, rather than an empty left column
        // alongside the column headers.
        if (cells.size() == 0) {
            adapter.setAllData(null,
                    null,
                    null);
        } else {
            adapter.setAllData(colLeftTitles,
                    rowTopTitles,
                    cells);
        }
        // The table is shown without a header or footer, and notifyDataSetChanged redraws it in
        // the new order.
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.notifyDataSetChanged();

    }

    private void procesResultData(List<HeroRankingBean> list) {
        // A null or empty list leaves beanList empty, so the sortData call below hands nulls to
        // the table and it shows no rows.
        beanList.clear();
        if (list != null && list.size() > 0) {
            beanList.addAll(list);
        }
        if (rowTopTitles.size() == 0) {
            rowTopTitles.addAll(HeroRankingBean.getTitleList(sportId == MatchEnum.KOG.code,
                    false));
        }
        // Column 0 with isAsc 0 sets the default order, match count descending: counts 2, 9, 5
        // show as 9, 5, 2.
        sortData(0, 0);
    }


}
