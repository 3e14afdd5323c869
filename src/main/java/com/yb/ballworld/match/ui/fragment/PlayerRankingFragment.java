/*
 * Shows a league's player statistics as a sortable table in an ExcelPanel for DOTA, CS, LOL or,
 * for any other sportId, 王者荣耀. initData creates the working lists and requests the rankings. A
 * successful result is copied into beanList, the header titles for the sport are added, and the
 * rows are sorted by kda in descending order. The adapter's header callback either filters the
 * players by position or sorts by a column. The last column and direction are remembered, so they
 * are applied again after a filter change. Every sort rebuilds the left column and the cell rows
 * from the sorted list and pushes them to the adapter.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.excelpanel.ExcelPanel;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.model.CompetitionPlayerRankingBean;
import com.yb.ballworld.match.ui.adapter.CompetitionPlayerRankingAdapter;
import com.yb.ballworld.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayerRankingFragment extends BaseESportsFragment {
    private ExcelPanel excelPanel;
    private PlaceholderView placeholderView;
    /**
     * Chooses the header titles, the row builder and the left-cell style. The adapter also gets
     * the value it holds when initRecycleVieW runs.
     */
    private int sportId;
    private long leagueId;
    private RankingVM rankingVM;


    private CompetitionPlayerRankingAdapter adapter;
    private List<CompetitionPlayerRankingBean> beanList;
    /**
     * One row of cells per player, in the same order as colLeftTitles.
     */
    private List<List<CompetitionPlayerRankingBean.DataItem>> cells;
    private List<CompetitionPlayerRankingBean.DataItem> rowTopTitles;
    private List<CompetitionPlayerRankingBean.DataItem> colLeftTitles;
    /**
     * Column and direction of the last sort. Both start at 0, which means kda in descending order.
     */
    private int lastColum;
    private int lastSortType;
    /**
     * Players at the selected position, created on first use and refilled on each filter change.
     */
    private List<CompetitionPlayerRankingBean> playerPostionFilterBeanList;
    //0表示全部位置 1~N 分别对应位置
    private int playerPostionSelect = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team_ranking;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    /**
     * Stores the two ids under "leagueId" and "sportId", the keys that getIntentData reads back.
     */
    public static PlayerRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        PlayerRankingFragment fragment = new PlayerRankingFragment();
        fragment.setArguments(bundle);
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
        // A null or empty result shows the empty page; anything else goes through
        // procesResultData.
        rankingVM.getPlayerRankingResult.observe(this, new LiveDataObserver<List<CompetitionPlayerRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionPlayerRankingBean> data) {

                if(data == null || data.size() == 0) {
                    showPageEmpty();
                } else {
                    procesResultData(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                // A failed request shows the same empty page as an empty result, with the text
                // 暂无数据.
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void observeEvent() {
    }

    private void initRecycleVieW() {
        adapter = new CompetitionPlayerRankingAdapter(getContext(), sportId);
        excelPanel.setAdapter(adapter);
    }

    /**
     * Replaces beanList with the new data, adds the sport's header titles, then applies the
     * default sort (column 0, sortType 0 = kda descending).
     */
    private void procesResultData(List<CompetitionPlayerRankingBean> data) {
        beanList.clear();
        beanList.addAll(data);

        if(sportId == MatchEnum.DOTA.code) {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getDotaTitleList());
        } else if(sportId == MatchEnum.CS.code) {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getCsgoTitleList());
        } else if(sportId == MatchEnum.LOL.code) {
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getLolTitleList());
        } else {
            // 王者荣耀
            rowTopTitles.addAll(CompetitionPlayerRankingBean.getKogTitleList());
        }

        sortData(0, 0, beanList);
    }

    /**
     * Keys missing from the arguments leave leagueId and sportId at 0.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        leagueId = arguments.getLong("leagueId");
        sportId = arguments.getInt("sportId");
    }

    /**
     * The lists are created before the request, because procesResultData and the header callback
     * write into them.
     */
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
        // A colum of -1 means a position filter, with sortType carrying the position: 0 means all
        // positions, and 1 to N means one position. Any other colum is a sort on that column.
        adapter.setTopTilteListener((colum, sortType) -> {
            if(colum == -1) {
                // 用户选择的是分类筛选
                playerPostionSelect = sortType;
                // Choosing all positions sorts the full beanList again by the remembered column
                // and direction.
                if(sortType == 0) {
                    sortData(lastColum, lastSortType, beanList);
                } else {
                    filterPlayerPostionData(sortType);
                }
            } else {
                // 用户选择的是别的排序
                if(playerPostionSelect == 0) {
                    lastColum = colum;
                    lastSortType = sortType;
                    sortData(colum, sortType, beanList);
                } else {
                    lastColum = colum;
                    lastSortType = sortType;
                    sortData(colum, sortType, playerPostionFilterBeanList);
                }
            }
        });
    }

    /**
     * Sorts the given list in place, then rebuilds the table from it. A sortType of 1 means
     * ascending and any other value means descending. A column outside 0 to 12 compares every pair
     * as equal; Collections.sort is stable, so that keeps the current order.
     */
    private void sortData(int colum, int sortType, List<CompetitionPlayerRankingBean> data) {


        Collections.sort(data, new Comparator<CompetitionPlayerRankingBean>() {
            @Override
            public int compare(CompetitionPlayerRankingBean o1, CompetitionPlayerRankingBean o2) {
                if(colum == 0) {
                    if(sortType == 1) {
                        // The values are compared exactly, so even values closer than 0.01 keep
                        // their order. For example, kda 3.456 sorts after 3.450.
                        return Double.compare(o1.kda, o2.kda);
                    } else {
                        return Double.compare(o2.kda, o1.kda);
                    }
                } else if(colum == 1) {
                    if(sortType == 1) {
                        // Multiplying both counts by 100 does not change the sign. With 5 and 3
                        // ascending, 500 - 300 = 200 > 0, so the player with 5 matches comes after
                        // the one with 3.
                        return o1.matchCount * 100 - o2.matchCount * 100;
                    } else {
                        return o2.matchCount * 100 - o1.matchCount * 100;
                    }
                } else if(colum == 2) {
                    // 参团率
                    if(sortType == 1) {
                        return Double.compare(o1.warRate, o2.warRate);
                    } else {
                        return Double.compare(o2.warRate, o1.warRate);
                    }
                } else if(colum == 3) {
                    // 击杀率
                    if(sortType == 1) {
                        return Double.compare(o1.kpr, o2.kpr);
                    } else {
                        return Double.compare(o2.kpr, o1.kpr);
                    }
                } else if(colum == 4) {
                    // 助攻率
                    if(sortType == 1) {
                        return Double.compare(o1.apr, o2.apr);
                    } else {
                        return Double.compare(o2.apr, o1.apr);
                    }
                } else if(colum == 5) {
                    // 死亡率
                    if(sortType == 1) {
                        return Double.compare(o1.dpr, o2.dpr);
                    } else {
                        return Double.compare(o2.dpr, o1.dpr);
                    }
                } else if(colum == 6) {
                    // 分均
                    if(sortType == 1) {
                        return Double.compare(o1.gpm, o2.gpm);
                    } else {
                        return Double.compare(o2.gpm, o1.gpm);
                    }
                } else if(colum == 7) {
                    // 分钟伤害
                    if(sortType == 1) {
                        return Double.compare(o1.pminHarm, o2.pminHarm);
                    } else {
                        return Double.compare(o2.pminHarm, o1.pminHarm);
                    }
                } else if(colum == 8) {
                    if(sortType == 1) {
                        return Double.compare(o1.xpm, o2.xpm);
                    } else {
                        return Double.compare(o2.xpm, o1.xpm);
                    }
                } else if(colum == 9) {
                    if(sortType == 1) {
                        return Double.compare(o1.killSoldier, o2.killSoldier);
                    } else {
                        return Double.compare(o2.killSoldier, o1.killSoldier);
                    }
                } else if(colum == 10) {
                    if(sortType == 1) {
                        return Double.compare(o1.pfrontKillSoldier, o2.pfrontKillSoldier);
                    } else {
                        return Double.compare(o2.pfrontKillSoldier, o1.pfrontKillSoldier);
                    }
                } else if(colum == 11) {
                    if(sortType == 1) {
                        return Double.compare(o1.poppoSiteKillSoldier, o2.poppoSiteKillSoldier);
                    } else {
                        return Double.compare(o2.poppoSiteKillSoldier, o1.poppoSiteKillSoldier);
                    }
                } else if(colum == 12) {
                    // KAST
                    if(sortType == 1) {
                        return Double.compare(o1.kast, o2.kast);
                    } else {
                        return Double.compare(o2.kast, o1.kast);
                    }
                }
                return 0;
            }
        });

        updateAdapter(data);
    }

    /**
     * Builds one cell row and one left-column item per player, in the list's current order. The
     * row builder matches the sportId used for the header titles.
     */
    private void updateAdapter(List<CompetitionPlayerRankingBean> data) {
        colLeftTitles.clear();
        cells.clear();

        for(int i = 0; i < data.size(); i++) {
            CompetitionPlayerRankingBean bean = data.get(i);

            if (sportId == MatchEnum.DOTA.code) {
                cells.add(bean.getOotaRowList());
            } else if(sportId == MatchEnum.CS.code) {
                cells.add(bean.getCsgoRowList());
            }  else if(sportId == MatchEnum.LOL.code) {
                cells.add(bean.getLolRowList());
            } else {
                // 王者荣耀
                cells.add(bean.getKogRowList());
            }

            // 设置left列
            colLeftTitles.add(bean.getLeftItem(sportId == MatchEnum.LOL.code));
        }

        // With no players, nulls are passed instead of the empty lists.
        if(cells.size() == 0) {
            adapter.setAllData(null, null, null);
        } else {
            adapter.setAllData(colLeftTitles, rowTopTitles, cells);
        }

        // The table shows only its cells and headers, with no header or footer rows.
        adapter.disableHeader();
        adapter.disableFooter();

        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps only the players whose getPosition() equals the chosen position; for position 2, only
     * players at position 2 are kept. The subset is then sorted by the last column and direction.
     */
    private void filterPlayerPostionData(int sortType) {
        if(playerPostionFilterBeanList == null) {
            playerPostionFilterBeanList = new ArrayList<>();
        }
        playerPostionFilterBeanList.clear();
        for(int i = 0; i < beanList.size(); i++) {
            if(beanList.get(i).getPosition() == sortType) {
                playerPostionFilterBeanList.add(beanList.get(i));
            }
        }
        sortData(lastColum, lastSortType, playerPostionFilterBeanList);
    }

}
