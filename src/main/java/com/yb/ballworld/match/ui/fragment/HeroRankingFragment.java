/*
 * Loads hero ranking rows for one league and sport and shows them in an ExcelPanel table made of
 * left titles, a header row and a grid of cells. The lists are created in initData just before the
 * request. A successful response replaces beanList, adds the header titles and sorts by column 0
 * in descending order. Tapping a header calls sortData again with the chosen column and order,
 * which re-sorts beanList and rebuilds the left titles and cells from it.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;

import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.excelpanel.ExcelPanel;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.ui.adapter.HeroRankingAdapter;
import com.yb.ballworld.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeroRankingFragment extends BaseESportsFragment {

    private PlaceholderView placeholderView;
    private RankingVM rankingVM;
    /**
     * Source rows; sortData reorders this list in place and derives colLeftTitles and cells from
     * it.
     */
    private List<HeroRankingBean> beanList;
    private List<HeroRankingBean.DataItem> rowTopTitles;
    private List<HeroRankingBean.DataItem> colLeftTitles;
    private List<List<HeroRankingBean.DataItem>> cells;
    private long leagueId;
    private int sportId;
    private ExcelPanel excelPanel;
    private HeroRankingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team_ranking;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    public static HeroRankingFragment newInstance(long leagueId, int sportId){
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        HeroRankingFragment fragment = new HeroRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        initRecycleVieW();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindVM() {
        rankingVM.getHeroRankingListResult.observe(this, new LiveDataObserver<List<HeroRankingBean>>() {
            @Override
            public void onSuccess(List<HeroRankingBean> list) {
                // A null or empty reply shows the empty page and leaves the table as it was.
                if (list == null || list.size() == 0){
                    showPageEmpty();
                    return;
                }
                procesResultData(list);
            }

            @Override
            public void onFailed(int code, String error) {
                super.onFailed(code, error);
                // Failure shows the empty page with a fixed message instead of the default one.
                showPageEmpty("暂无数据");
            }
        });
    }


    private void initRecycleVieW() {
        adapter = new HeroRankingAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }

    private void procesResultData(List<HeroRankingBean> list) {
        beanList.clear();
        beanList.addAll(list);
        // The KOG flag picks which header title set goes above the cells, matching the flag
        // sortData passes to getRowList.
        rowTopTitles.addAll(HeroRankingBean.getTitleList(sportId == MatchEnum.KOG.code, true));
        // Column 0 with order 0 sorts by match count, most first.
        sortData(0, 0);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void initData() {
        // The lists must exist before the response arrives, since procesResultData and sortData
        // fill them without creating them.
        beanList = new ArrayList<>();
        rowTopTitles = new ArrayList<>();
        colLeftTitles = new ArrayList<>();
        cells = new ArrayList<>();
        rankingVM.getHeroRankingList(leagueId, sportId);
    }

    @Override
    protected void setListener() {
        // The adapter reports the tapped column and order; order 1 sorts ascending and any other
        // value descending.
        adapter.setTopTilteListener((int column, int order)->{
            sortData(column, order);
        });
    }

    private void sortData(int column, int order) {
        // Collections.sort is stable, so beans with equal keys keep their previous order, and an
        // unknown column, which returns 0, leaves the list unchanged.
        Collections.sort(beanList, (HeroRankingBean bean1, HeroRankingBean bean2)->
        {
            if (column == 0){
                if (order == 1){
                    // Example: match counts 12 and 7 with order 1 give 5, so the 12 sorts after
                    // the 7.
                    return bean1.matchCount - bean2.matchCount;
                }else {
                    return bean2.matchCount - bean1.matchCount;
                }
            }else if (column == 1){
                if (order == 1){
                    // Rates are compared by their exact values.
                    return Double.compare(bean1.winRate, bean2.winRate);
                }else {
                    return Double.compare(bean2.winRate, bean1.winRate);
                }
            }else if (column == 2){
                if (order == 1){
                    return Double.compare(bean1.useRate, bean2.useRate);
                }else {
                    return Double.compare(bean2.useRate, bean1.useRate);
                }
            }else if (column == 3) {
                if (order == 1) {
                    // Scaling both counts by 100 keeps the sign of the difference; for example, 3
                    // and 5 give -200, so 3 comes first.
                    return bean1.banCount * 100 - bean2.banCount * 100;
                } else {
                    return bean2.banCount * 100 - bean1.banCount * 100;
                }
            }else if (column == 4){
                if (order == 1){
                    return Double.compare(bean1.banRate, bean2.banRate);
                }else {
                    return Double.compare(bean2.banRate, bean1.banRate);
                }
            }else if (column == 5){
                if (order == 1){
                    return Double.compare(bean1.kda, bean2.kda);
                }else {
                    return Double.compare(bean2.kda, bean1.kda);
                }
            }else if (column == 6){
                if (order == 1){
                    return Double.compare(bean1.firstBloodRate, bean2.firstBloodRate);
                }else {
                    return Double.compare(bean2.firstBloodRate, bean1.firstBloodRate);
                }
            }else if (column == 7){
                if (order == 1){
                    return Double.compare(bean1.firstTowerRate, bean2.firstTowerRate);
                }else {
                    return Double.compare(bean2.firstTowerRate, bean1.firstTowerRate);
                }
            }else if (column == 8){
                if (order == 1){
                    return Double.compare(bean1.fiveKillRate, bean2.fiveKillRate);
                }else {
                    return Double.compare(bean2.fiveKillRate, bean1.fiveKillRate);
                }
            }else if (column == 9){
                if (order == 1){
                    return Double.compare(bean1.tenKillRate, bean2.tenKillRate);
                }else {
                    return Double.compare(bean2.tenKillRate, bean1.tenKillRate);
                }
            }else {
                return 0;
            }
        });
        // Left titles and cells are rebuilt in one loop, so row i of each always describes the
        // same bean.
        colLeftTitles.clear();
        cells.clear();
        for (int i = 0; i < beanList.size(); i++) {
            HeroRankingBean bean = beanList.get(i);
            cells.add(bean.getRowList(sportId == MatchEnum.KOG.code, true));
            colLeftTitles.add(bean.getLeftItem());
        }

        if (cells.size() == 0){
            // With no rows the adapter gets nulls instead of empty lists.
            adapter.setAllData(null, null, null);
        }else {
            adapter.setAllData(colLeftTitles, rowTopTitles, cells);
        }
        // Header and footer are switched off and the whole table is redrawn after every sort.
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void observeEvent() {

    }

}
