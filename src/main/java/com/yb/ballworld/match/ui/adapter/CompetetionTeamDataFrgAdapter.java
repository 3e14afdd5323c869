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

    private int sportId;

    private List<HeroRankingBean> beanList = new ArrayList<>();
    private List<HeroRankingBean.DataItem> rowTopTitles = new ArrayList<>();
    private List<HeroRankingBean.DataItem> colLeftTitles = new ArrayList<>();
    private List<List<HeroRankingBean.DataItem>> cells = new ArrayList<>();


    private CompetionTeamHeroRankingAdapter adapter;


    private int type = 0;

    private List<String> matchNameList = new ArrayList<>();


    private List<String> numberList = new ArrayList<>();


    public CompetetionTeamDataFrgAdapter(int sportId) {
        // Starts with no data; item types must be registered before data is set.
        super(null);
        this.sportId = sportId;
        addItemType(1, R.layout.item_competetion_data_statistics);
        addItemType(2, R.layout.item_competetion_data_graphic);
        addItemType(3, R.layout.item_competetion_data_hero);
        addItemType(4, R.layout.item_competetion_data_map);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompetetionDataBean.DataType item) {
        if (item.getItemType() == 1) {
            CompetetionTeamDataStatisticsHeadLayout layout_root = helper.getView(R.id.layout_root);
            layout_root.setDataList(item.list, sportId);
        } else if (item.getItemType() == 2) {
            CompetetionTeamDataGraphHeadLayout ctgl_root = helper.getView(R.id.ctgl_root);
            ctgl_root.setGrapDatas(item.teamName, item.list);
        } else if (item.getItemType() == 3) {
            // One hero table adapter is shared across binds so sorting state and the listener are
            // set up once.
            if (adapter == null) {
                adapter = new CompetionTeamHeroRankingAdapter(getContext());
                adapter.setTopTilteListener((pos, isAsc) -> sortData(pos, isAsc));
            }
            ExcelPanel content_container = helper.getView(R.id.content_container);
            content_container.setAdapter(adapter);
            // Must run after the adapter is attached, since sortData pushes data straight into it.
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
        this.matchNameList.clear();
        this.matchNameList.addAll(matchNameList);
    }


    /**
     * Sorts heroes by column pos, ascending when isAsc is 1 and descending otherwise, then
     * rebuilds rows. Rate columns are scaled by 100 and cast to int, so values within 0.01 of each
     * other compare equal; e.g. 0.523 and 0.527 give (int)(-0.4) = 0. Unknown pos leaves order as
     * is.
     */
    private void sortData(int pos, int isAsc) {
        Collections.sort(beanList, (o1, o2) -> {
            if (pos == 0) {
                if (isAsc == 1) {
                    return o1.matchCount - o2.matchCount;
                } else {
                    return o2.matchCount - o1.matchCount;
                }
            } else if (pos == 1) {
                if (isAsc == 1) {
                    return (int) (o1.winRate * 100 - o2.winRate * 100);
                } else {
                    return (int) (o2.winRate * 100 - o1.winRate * 100);
                }
            } else if (pos == 2) {
                if (isAsc == 1) {
                    return (int) (o1.useRate * 100 - o2.useRate * 100);
                } else {
                    return (int) (o2.useRate * 100 - o1.useRate * 100);
                }
            } else if (pos == 3) {
                if (isAsc == 1) {
                    return (o1.banCount * 100 - o2.banCount * 100);
                } else {
                    return (o2.banCount * 100 - o1.banCount * 100);
                }
            } else if (pos == 4) {
                if (isAsc == 1) {
                    return (int) (o1.banRate * 100 - o2.banRate * 100);
                } else {
                    return (int) (o2.banRate * 100 - o1.banRate * 100);
                }
            } else if (pos == 5) {
                if (isAsc == 1) {
                    return (int) (o1.kda * 100 - o2.kda * 100);
                } else {
                    return (int) (o2.kda * 100 - o1.kda * 100);
                }
            } else if (pos == 6) {
                if (isAsc == 1) {
                    return (int) (o1.firstBloodRate * 100 - o2.firstBloodRate * 100);
                } else {
                    return (int) (o2.firstBloodRate * 100 - o1.firstBloodRate * 100);
                }
            } else if (pos == 7) {
                if (isAsc == 1) {
                    return (int) (o1.firstTowerRate * 100 - o2.firstTowerRate * 100);
                } else {
                    return (int) (o2.firstTowerRate * 100 - o1.firstTowerRate * 100);
                }
            } else if (pos == 8) {
                if (isAsc == 1) {
                    return (int) (o1.fiveKillRate * 100 - o2.fiveKillRate * 100);
                } else {
                    return (int) (o2.fiveKillRate * 100 - o1.fiveKillRate * 100);
                }
            } else if (pos == 9) {
                if (isAsc == 1) {
                    return (int) (o1.tenKillRate * 100 - o2.tenKillRate * 100);
                } else {
                    return (int) (o2.tenKillRate * 100 - o1.tenKillRate * 100);
                }
            } else if (pos == 10) {
                if (isAsc == 1) {
                    return (int) (o1.ptime * 100 - o2.ptime * 100);
                } else {
                    return (int) (o2.ptime * 100 - o1.ptime * 100);
                }
            } else if (pos == 11) {
                if (isAsc == 1) {
                    return (int) (o1.kpr * 100 - o2.kpr * 100);
                } else {
                    return (int) (o2.kpr * 100 - o1.kpr * 100);
                }
            } else if (pos == 12) {
                if (isAsc == 1) {
                    return (int) (o1.apr * 100 - o2.apr * 100);
                } else {
                    return (int) (o2.apr * 100 - o1.apr * 100);
                }
            } else if (pos == 13) {
                if (isAsc == 1) {
                    return (int) (o1.dpr * 100 - o2.dpr * 100);
                } else {
                    return (int) (o2.dpr * 100 - o1.dpr * 100);
                }
            }
            return 0;
        });
        colLeftTitles.clear();
        cells.clear();
        for (int i = 0; i < beanList.size(); i++) {
            HeroRankingBean heroRankBean = beanList.get(i);
            cells.add(heroRankBean.getRowList(sportId == MatchEnum.KOG.code,
                    false));
            colLeftTitles.add(heroRankBean.getLeftItem());
        }
        // With no heroes the table is cleared by passing nulls rather than empty lists.
        if (cells.size() == 0) {
            adapter.setAllData(null,
                    null,
                    null);
        } else {
            adapter.setAllData(colLeftTitles,
                    rowTopTitles,
                    cells);
        }
        // Header and footer are turned off on every refresh, not just once.
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.notifyDataSetChanged();

    }

    private void procesResultData(List<HeroRankingBean> list) {
        beanList.clear();
        if (list != null && list.size() > 0) {
            beanList.addAll(list);
        }
        // Column titles depend only on the sport, so they are loaded on the first bind and reused.
        if (rowTopTitles.size() == 0) {
            rowTopTitles.addAll(HeroRankingBean.getTitleList(sportId == MatchEnum.KOG.code,
                    false));
        }
        // Initial order is by match count, descending.
        sortData(0, 0);
    }


}
