/*
 * Shows two ranking tables for a match-library season in one RecyclerView: a team table built from
 * player figures (player count, total value, average value) and a FIFA-style table (points,
 * previous points, rank change). initData gets the season id from the host activity or a
 * season-select bus event and calls initDataSub, which loads extend data; when that arrives, both
 * rankings are requested. Each ranking observer sets its finish flag on the view model and calls
 * changPage, which only clears the list until both flags are set. changPage then builds header,
 * row and footer items for the selected tab, sorted by orderList using the column and sort state
 * shared with the adapter callback and tab clicks.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibRankVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchLibRankDataModel;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function2;

//球员排行
public class MatchLibRankFragment extends BaseRefreshIntervalFragment {

    /**
     * Read only when building player-table rows, where it is copied into each row through
     * setSportId.
     */
    private int sportType;
    /**
     * Comes from the host activity in initData and is replaced by season-select events; it is
     * handed to the view model before each reload.
     */
    private String seasonId;//赛季ID

    /**
     * Keeps the sport type in the field, which changPage reads, and also in the arguments bundle
     * under MATCH_LIB_SPORT_TYPE.
     */
    public static Fragment newInstance(int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibRankFragment fragment = new MatchLibRankFragment();
        fragment.sportType = sportType;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_rank;
    }

    /**
     * Handed to the base class through getPlaceholderView; it stays null until initView runs.
     */
    PlaceholderView placeholder;
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    RecyclerView mList;
    TextView tvCountry;
    TextView tvPlayer;
    private LinearLayout layoutHeader;
    /**
     * 1 selects the player table and 2 the FIFA table; only the tab clicks change it.
     */
    private int pageIndex = 1;
    /**
     * The starting values 1 and 2 mean the first load sorts by the second column, descending; tab
     * clicks reset this to the first column.
     */
    int index = 1;//0是按照第一个字段排序，1是按照第二个字段，2是按照第三个字段排序
    int statue = 2;//0是默认排序，不排序，2是降序，3是升序
    MatchLibRankAdapter adapter;
    MatchLibRankVM vm;

    @Override
    public void initVM() {
        vm = new MatchLibRankVM(getActivity().getApplication());
    }

    @Override
    protected void initView() {
        mList = (RecyclerView) findView(R.id.mList);
        tvCountry = (TextView) findView(R.id.tvCountry);
        tvPlayer = (TextView) findView(R.id.tvPlayer);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        layoutHeader = (LinearLayout) findView(R.id.layoutHeader);

        // The adapter reports the sort state first and the column index second, then the list is
        // rebuilt with them.
        adapter = new MatchLibRankAdapter(null, 2, new Function2<Integer, Integer, Integer>() {
            @Override
            public Integer invoke(Integer integer, Integer index) {
                MatchLibRankFragment.this.index = index;
                MatchLibRankFragment.this.statue = integer;
                changPage();
                return null;
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        mList.setAdapter(adapter);

        vm.extend.observe(this, dataResource -> {
            // With no extend data neither ranking is requested, so this load never reaches
            // changPage and the page stays empty.
            if (vm.extend.getData() == null){
                hidePageLoading();
                showPageEmpty("暂无数据");
            }else {
                // isCountry of 1 picks the FIFA national-team title, any other value the world
                // club title; the adapter gets the same text.
                if (vm.extend.getData().getIsCountry() == 1) {
                    tvCountry.setText("FIFA国家队排名");
                    adapter.setRankingName("FIFA国家队排名");
                } else {
                    tvCountry.setText("世界俱乐部排名");
                    adapter.setRankingName("世界俱乐部排名");
                }
                // Both requests go out together and may answer in either order, which is why each
                // observer sets its own finish flag.
                vm.getRankPlayer();
                vm.getRankFifa();
            }
        });

        vm.fifaRankLiveDataWrap.observe(this, dataResource -> {
            hidePageLoading();
            // Marks this half as done; changPage builds nothing until the player half is marked
            // too.
            vm.setFifaRankFinish(true);
            changPage();
        });

        vm.playerRankDataWrap.observe(this, dataResource -> {
            hidePageLoading();
            vm.setPlayerRankFinish(true);
            changPage();

        });
    }

    /**
     * Fills each row's sort key from the chosen value column, sorts by it according to statue,
     * then renumbers the rows.
     */
    List<MatchLibRankDataModel> orderList(List<MatchLibRankDataModel> broadLiveDataModels) {
        //对数组的第几个值进行处理 0：value1 1：value2 2：value3
        for (int i = 0; i < broadLiveDataModels.size(); i++) {
            try {
                String value = "";
                // The column comes from index: 0 reads value1, 1 reads value2 and 2 reads value3.
                if (index == 0) {
                    value = broadLiveDataModels.get(i).getValue1();
                }
                if (index == 1) {
                    value = broadLiveDataModels.get(i).getValue2();
                }
                if (index == 2) {
                    value = broadLiveDataModels.get(i).getValue3();
                }
                if (!TextUtils.isEmpty(value) && !value.equals("-")) {
                    // A score such as "3:2" is keyed by the sum of both sides, 3 + 2 = 5.
                    if (value.contains(":")) {
                        broadLiveDataModels.get(i).setOrder(Float.parseFloat(value.split(":")[0]) + Float.parseFloat(value.split(":")[1]));
                    } else if (value.contains("b€")) {
                        broadLiveDataModels.get(i).setOrder(1000 * Float.parseFloat(value.replace("b€", "")));
                    } else if (value.contains("m€")) {
                        broadLiveDataModels.get(i).setOrder(Float.parseFloat(value.replace("m€", "")));
                    } else if (value.contains("€")) {
                        broadLiveDataModels.get(i).setOrder(Float.parseFloat(value.replace("€", "")) / 1000);
                    } else {
                        broadLiveDataModels.get(i).setOrder((Float.parseFloat(value)));
                    }


                } else {
                    // Empty or "-" values get key -0.0 and their text is set to "-", so blanks
                    // show the same way in every column.
                    broadLiveDataModels.get(i).setOrder(-0.0f);
                    if (index == 0) {
                        broadLiveDataModels.get(i).setValue1("-");
                    }
                    if (index == 1) {
                        broadLiveDataModels.get(i).setValue2("-");
                    }
                    if (index == 2) {
                        broadLiveDataModels.get(i).setValue3("-");
                    }
                }
            } catch (Exception e) {
                // If the text cannot be parsed, setOrder is skipped for that row, its key stays as
                // it was, and the loop moves on to the next row.
                e.printStackTrace();

            }
        }
        // 2 sorts by descending key and 3 by ascending key; any other state leaves the input
        // order. Collections.sort is stable, so rows with equal keys keep their relative order.
        if (statue == 2) {
            Collections.sort(broadLiveDataModels, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return -1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else if (statue == 3) {
            Collections.sort(broadLiveDataModels, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }
        //重新排序角标值
        for (int i = 0; i < broadLiveDataModels.size(); i++) {
            // The display index is overwritten with the position, replacing the rank from the
            // server, so after an ascending sort the smallest value shows as 1.
            broadLiveDataModels.get(i).setIndex(i + 1);
        }
        return broadLiveDataModels;
    }

    /**
     * Rebuilds the whole list from both ranking results for the selected tab, the current column
     * and the sort state.
     */
    void changPage() {
        List<MatchLibRankDataModel> modelss = new LinkedList<>();
        // Clears the list at once, so an empty list shows while the other request is still
        // pending.
        adapter.setNewData(modelss);

        if (!vm.isFifaRankFinish() || !vm.isPlayerRankFinish()) {
            return;
        }


        List<MatchLibRankData.PlayerRank> collectlist = vm.playerRankDataWrap.getData();


        List<MatchLibRankData.FifaRank> collectlist1 = vm.fifaRankLiveDataWrap.getData();
        // A null result counts as an empty ranking, so the size checks below need no null
        // handling.
        if (collectlist == null){
            collectlist = new ArrayList<>();
        }
        if (collectlist1 == null){
            collectlist1 = new ArrayList<>();
        }
        // Only when both rankings are empty does the empty placeholder replace the list.
        if (collectlist.size() == 0 && collectlist1.size() == 0) { //全为空则只显示空置位
            layoutHeader.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
            return;
        }
        // The tab header is shown only when both tables have rows and there is something to switch
        // between.
        if (collectlist.size() > 0 && collectlist1.size() > 0) {
            layoutHeader.setVisibility(View.VISIBLE);
        }else {
            layoutHeader.setVisibility(View.GONE);
        }
        if (pageIndex == 1 && collectlist.size() > 0) {
            tvPlayer.setSelected(true);
            tvCountry.setSelected(false);
            MatchLibRankDataModel matchLibRankDataModel1 = new MatchLibRankDataModel();
            // Item type 1 is the player-table header; it carries the current column and sort state
            // so the adapter can reflect them.
            matchLibRankDataModel1.setItemType(1);
            modelss.add(matchLibRankDataModel1);
            matchLibRankDataModel1.setStatausIndex(index);
            matchLibRankDataModel1.setStatausValue(statue);
            List<MatchLibRankDataModel> rankDataModels = new LinkedList<>();
            for (int i = 0; i < collectlist.size(); i++) {
                MatchLibRankDataModel matchLibRankDataModel = new MatchLibRankDataModel();
                matchLibRankDataModel.setIndex(collectlist.get(i).rank);
                matchLibRankDataModel.setTeamId(collectlist.get(i).teamId);
                matchLibRankDataModel.setLogo(collectlist.get(i).teamLogo);
                matchLibRankDataModel.setName(collectlist.get(i).teamName);
                matchLibRankDataModel.setValue1(collectlist.get(i).playerNum + "");
                // The amount and its unit are joined into one string, and orderList parses that
                // string when the unit is b€, m€ or €.
                matchLibRankDataModel.setValue2(collectlist.get(i).totalValue + collectlist.get(i).totalValueUnit);
                matchLibRankDataModel.setValue3(collectlist.get(i).avgValue + collectlist.get(i).avgValueUnit);
                // Type 3 marks a data row in both tables.
                matchLibRankDataModel.setItemType(3);
                matchLibRankDataModel.setSportId(sportType);
                rankDataModels.add(matchLibRankDataModel);
            }
            modelss.addAll(orderList(rankDataModels));

            MatchLibRankDataModel matchLibRankDataModel1a = new MatchLibRankDataModel();
            // Type 4 is the footer item and carries the page index.
            matchLibRankDataModel1a.setItemType(4);
            matchLibRankDataModel1a.setPageIndex(pageIndex);
            modelss.add(matchLibRankDataModel1a);

        }
        // && binds tighter than ||, so the FIFA table shows either on tab 2 or on tab 1 when the
        // player ranking is empty. Example: pageIndex 1 with 0 player rows and 10 FIFA rows shows
        // the FIFA table.
        if (pageIndex == 2 && collectlist1.size() > 0 || pageIndex == 1 && collectlist.size() == 0 && collectlist1.size() > 0) {
            tvCountry.setSelected(true);
            tvPlayer.setSelected(false);
            MatchLibRankDataModel matchLibRankDataModel2 = new MatchLibRankDataModel();
            matchLibRankDataModel2.setItemType(2);
            modelss.add(matchLibRankDataModel2);
            matchLibRankDataModel2.setStatausIndex(index);
            matchLibRankDataModel2.setStatausValue(statue);
            List<MatchLibRankDataModel> rankDataModels1 = new LinkedList<>();
            for (int i = 0; i < collectlist1.size(); i++) {
                MatchLibRankDataModel matchLibRankDataModel = new MatchLibRankDataModel();
                matchLibRankDataModel.setIndex(collectlist1.get(i).rank);
                matchLibRankDataModel.setTeamId(collectlist1.get(i).teamId);
                matchLibRankDataModel.setLogo(collectlist1.get(i).teamLogo);
                matchLibRankDataModel.setName(collectlist1.get(i).teamName);
                matchLibRankDataModel.setValue1(collectlist1.get(i).point + "");
                matchLibRankDataModel.setValue2(collectlist1.get(i).prePoint + "");
                matchLibRankDataModel.setValue3(collectlist1.get(i).rankChange + "");
                // The rank-change colour follows the sign: positive uses color_ff6060, negative
                // color_16a854 and zero color_666666.
                if (collectlist1.get(i).rankChange > 0) {
                    matchLibRankDataModel.setValue3Color(R.color.color_ff6060);
                } else if (collectlist1.get(i).rankChange < 0) {
                    matchLibRankDataModel.setValue3Color(R.color.color_16a854);
                } else if (collectlist1.get(i).rankChange == 0) {

                    matchLibRankDataModel.setValue3Color(R.color.color_666666);

                }
                matchLibRankDataModel.setItemType(3);
                rankDataModels1.add(matchLibRankDataModel);
            }
            // The FIFA change value is parsed as a signed number, so "-3" sorts below "0".
            modelss.addAll(orderList(rankDataModels1));
            MatchLibRankDataModel matchLibRankDataModel2a = new MatchLibRankDataModel();
            matchLibRankDataModel2a.setItemType(4);
            // The FIFA footer also carries isCountry from the extend data, alongside the page
            // index.
            matchLibRankDataModel2a.setIsCountry(vm.extend.getData().getIsCountry());
            matchLibRankDataModel2a.setPageIndex(pageIndex);
            modelss.add(matchLibRankDataModel2a);
        }
        // The filled list is set again, replacing the empty state set at the start.
        adapter.setNewData(modelss);

    }

    @Override
    protected void bindEvent() {
        // Each tab click restyles both tabs, switches the page and resets sorting to the first
        // column, descending, before rebuilding.
        tvCountry.setOnClickListener(view -> {
            tvCountry.setBackgroundResource(R.drawable.score_fragment_match_lib_rank_shape);
            tvCountry.setTextColor(Color.parseColor("#ffffff"));
            tvPlayer.setBackgroundResource(R.drawable.score_select_drawable);
            tvPlayer.setTextColor(Color.parseColor("#959db0"));
            pageIndex = 2;
            index = 0;
            statue = 2;
            changPage();
        });
        tvPlayer.setOnClickListener(view -> {
            tvPlayer.setBackgroundResource(R.drawable.score_fragment_match_lib_rank_shape);
            tvPlayer.setTextColor(Color.parseColor("#ffffff"));
            tvCountry.setBackgroundResource(R.drawable.score_select_drawable);
            tvCountry.setTextColor(Color.parseColor("#959db0"));
            pageIndex = 1;
            index = 0;
            statue = 2;
            changPage();
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

        // Outside MatchLibDetailActivity, seasonId stays null and the view model gets no
        // parameters here.
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            vm.setParams(seasonId);
        }
        // The bus subscription follows this fragment's lifecycle; only an event with a non-empty
        // season id triggers a reload.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                if (null != matchLibSeason && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                    seasonId = matchLibSeason.getSeasonId();
                    vm.setSeasonId(seasonId);
                    initDataSub();
                }
            }
        });
        // Runs the first load right away, with whatever season id was found above.
        initDataSub();
    }

    /**
     * Shows the loading state and asks for extend data, which starts the chain ending in
     * changPage.
     */
    void initDataSub() {
        showPageLoading();
        vm.getExtend();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
