/*
 * Shows one world ranking list, chosen by the intent's type value: football clubs, national
 * football teams or basketball. initView sets the title and default filter label, and initData
 * asks MatchLibDetailRankVM for rows using the current confederation, page, page size, gender and
 * type. When the view model posts to fifaRankData, showList turns the rows into adapter models.
 * The filter dialog builds its two columns from vm.selectItemLive and vm.worldName. On confirm it
 * stores the chosen labels back into the filter fields and reloads through initData.
 */
package com.dq17.ballworld.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.dialog.RankSelectDialog;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailRankVM;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.MatchLibRankDataModel;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The path string is the route key for opening this screen; launch is the direct-start
 * alternative.
 */
@Route(path = "/SCORE/MatchLibDetailRankActivity")
public class MatchLibDetailRankActivity extends BaseRefreshActivity {

    MatchLibDetailRankVM vm;
    private PlaceholderView placeholderView;
    TextView tvSize;
    ImageView tvImageSize;
    TextView tvCountry;
    ImageView tvImageCountry;
    /**
     * select1 and select2 keep the last confirmed labels from the two dialog columns and are
     * passed back to the dialog as its current selection.
     */
    private String seasonId = "";
    private int type = 0;
    CommonTitleBar commonTitleBar;
    RecyclerView mList;
    MatchLibRankAdapter adapter;
    String confederation = "";
    /**
     * Gender code sent to the request: 0 and 1 for the men/women options, and 2 and 3 for the two
     * youth basketball options.
     */
    int gender = 0;
    /**
     * pageNum is 1-based and pageSize is 100, matching the 100-entry range labels built for the
     * club ranking.
     */
    int pageNum = 1;
    int pageSize = 100;
    String select1 = "";
    String select2 = "";

    /**
     * The extra key "type" must match the one read in getIntentData.
     */
    public static void launch(Activity act, String team, int type) {
        Intent intent = new Intent(act, MatchLibDetailRankActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    public int getType() {
        return type;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // If the extra is missing, the default 0 matches no RankType constant, so initView
            // sets no title or label.
            type = getIntent().getIntExtra("type", 0);
        }
    }

    private void initViewPager() {

    }

    @Override
    public void initVM() {
        vm = new MatchLibDetailRankVM(getApplication());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_lib_detail_rank_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        tvSize = findView(R.id.tvSize);
        tvImageSize = findView(R.id.tv_imageSize);
        tvCountry = findView(R.id.tvCountry);
        tvImageCountry = findView(R.id.tv_imageCountry);
        commonTitleBar = findView(R.id.commonTitleBar);
        if (type == RankType.FootballClub) {
            commonTitleBar.setCenterTitle("世界足球俱乐部排名");
            tvSize.setText("001~100");
        }
        if (type == RankType.FootballCountry) {
            commonTitleBar.setCenterTitle("FIFA世界排名");
            tvSize.setText("男足");
        }
        if (type == RankType.BasketBall) {
            commonTitleBar.setCenterTitle("FIBA世界排名");
            tvSize.setText("男篮");
        }
        commonTitleBar.setListener((v, action, extra) -> finish());
        mList = findView(R.id.mList);
        // The adapter starts with no data, and the empty placeholder stays shown until the first
        // result arrives.
        adapter = new MatchLibRankAdapter(null, 1);
        mList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mList.setAdapter(adapter);
        showPageEmpty("暂无数据");
    }

    TextView backIv;

    @Override
    protected void bindEvent() {
        // The observer ignores its argument; showList reads the latest list straight from
        // vm.fifaRankData, and hideDialogLoading closes the loader opened in initData.
        vm.fifaRankData.observe(this, (LiveDataResult.Observer<List<FifaRankData>>) result -> {
            hideDialogLoading();
            showList();
        });
        tvCountry.setOnClickListener(v -> {
            openSelectDialog();
        });
        tvSize.setOnClickListener(v -> {
            openSelectDialog();
        });
        tvImageSize.setOnClickListener(v -> {
            openSelectDialog();
        });
        tvImageCountry.setOnClickListener(v -> {
            openSelectDialog();
        });
    }

    void openSelectDialog() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Writes each SelectItem's display name, looked up in worldName by its confederation, back
        // into the item. The club range matching below and the column-change callback both compare
        // getCnName against labels, so this must run first.
        if (vm.selectItemLive.getData() != null && vm.selectItemLive.getData().size() > 0) {
            for (int i = 0; i < vm.selectItemLive.getData().size(); i++) {
                String name = vm.worldName.get(vm.selectItemLive.getData().get(i).getConfederation());
                vm.selectItemLive.getData().get(i).setCnName(name);
                first.add(name);
            }
        }
        if (type == RankType.FootballClub) {
            if (vm.selectItemLive.getData() != null) {
                List<SelectItem> lists = vm.selectItemLive.getData();
                for (int i = 0; i < lists.size(); i++) {
                    // An empty selection or the all-countries label matches the first item, so the
                    // ranges follow that item's size.
                    if (lists.get(i).getCnName().equals(select1)
                            || select1.equals("全部国家")
                            || select1.equals("")) {
                        // one range option per 100 entries
                        int page = lists.get(i).getSize() / 100 + (lists.get(i).getSize() % 100 == 0 ? 0 : 1);
                        for (int j = 0; j < page; j++) {
                            second.add("" + j + "01~" + (j + 1) + "00");
                        }
                        break;
                    }
                }
            }
            // Falls back to five fixed ranges when no item matched or selectItemLive has no data.
            if (second.size() == 0) {
                second.add("001~100");
                second.add("101~200");
                second.add("201~300");
                second.add("301~400");
                second.add("401~500");
            }
        }
        if (type == RankType.FootballCountry) {
            second.add("男足");
            second.add("女足");
        }
        if (type == RankType.BasketBall) {
            second.add("男篮");
            second.add("女篮");
            second.add("青年男篮");
            second.add("青年女篮");
        }
        // The first callback runs on confirm. The second runs when the first column changes, so
        // the second column can be rebuilt for the newly picked name.
        RankSelectDialog dialog = new RankSelectDialog(first, second, select1, select2, (str1, str2) -> {
            select1 = str1;
            select2 = str2;
            if (type == RankType.FootballClub) {
                String t = str2.split("~")[0];
                // Turns a range label into a page number. For "101~200" the prefix is "101",
                // dropping the last two characters leaves "1", so pageNum becomes 2. "001~100"
                // gives page 1.
                pageNum = Integer.parseInt(t.substring(0, t.length() - 2)) + 1;
            }
            if (type == RankType.FootballCountry) {
                gender = str2.contains("男")?0:1;
            }
            if (type == RankType.BasketBall) {
                if (str2.equals("男篮")) {
                    gender = 0;
                }
                if (str2.equals("女篮")) {
                    gender = 1;
                }
                if (str2.equals("青年男篮")) {
                    gender = 2;
                }
                if (str2.equals("青年女篮")) {
                    gender = 3;
                }
            }
            // The label is shown before str1 is replaced by its key.
            tvCountry.setText(str1);
            // Reverse lookup from display name back to the worldName key. If no value matches, the
            // display text itself becomes the confederation.
            for (String key : vm.worldName.keySet()) {
                if (vm.worldName.get(key).equals(str1)) {
                    str1 = key;
                    break;
                }
            }
            this.confederation = str1;
            tvSize.setText(str2);
            // Reloads with the new filters. Each reload replaces the adapter data in showList.
            initData();
            return 0;
        }, (str, picker) -> {
            // Only the club ranking rebuilds its ranges. The other types keep their fixed second
            // column. A name with no matching item leaves the picker with an empty list.
            if (type == RankType.FootballClub) {
                List<SelectItem> lists = vm.selectItemLive.getData();
                List<String> data = new LinkedList<>();
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getCnName().equals(str)) {
                        int page = lists.get(i).getSize() / 100 + (lists.get(i).getSize() % 100 == 0 ? 0 : 1);
                        for (int j = 0; j < page; j++) {
                            data.add("" + j + "01~" + (j + 1) + "00");
                        }
                        break;
                    }
                }
                picker.setData(data);
            }
            return 0;
        });
        dialog.showNow(getSupportFragmentManager(), "FirstDialogFragment");
    }

    /**
     * The adapter list always starts with one header model of item type 2, followed by one type-3
     * model per ranking row.
     */
    void showList() {
        List<FifaRankData> list = vm.fifaRankData.getData();
        List<SelectItem> lists = vm.selectItemLive.getData();
        List<MatchLibRankDataModel> dmodel = new LinkedList<>();
        adapter.setNewData(dmodel);

        MatchLibRankDataModel modelhead = new MatchLibRankDataModel();
        modelhead.setItemType(2);
        dmodel.add(modelhead);
        if (list == null || list.size() == 0) {
            showPageEmpty("暂无数据");
            mList.setVisibility(View.GONE);
        } else {
            placeholderView.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                MatchLibRankDataModel mm = new MatchLibRankDataModel();
                // The numeric fields are boxed values read through intValue. Points, previous
                // points and rank change are stored as strings for display.
                mm.setIndex(list.get(i).rank.intValue());
                // Types 1 and 2 (both football rankings) get sport id 1, and every other type gets
                // 2.
                mm.setSportId(type == 1 || type == 2 ? 1 : 2);
                mm.setLogo(list.get(i).teamLogo);
                mm.setName(list.get(i).teamName);
                mm.setValue1(list.get(i).point.intValue() + "");
                mm.setValue2(list.get(i).prePoint.intValue() + "");
                mm.setValue3(list.get(i).rankChange.intValue() + "");
                mm.setTeamId(list.get(i).teamId.intValue());
                // The colour follows the sign of rankChange: positive uses color_ff6060, negative
                // uses color_16a854 and zero uses color_666666.
                if (list.get(i).rankChange > 0) {
                    mm.setValue3Color(R.color.color_ff6060);
                } else if (list.get(i).rankChange < 0) {
                    mm.setValue3Color(R.color.color_16a854);
                } else if (list.get(i).rankChange == 0) {
                    mm.setValue3Color(R.color.color_666666);
                }
                mm.setItemType(3);
                dmodel.add(mm);
            }
            adapter.setNewData(dmodel);
        }
    }

    @Override
    protected void initData() {
        // The loader stays up until the fifaRankData observer fires.
        showDialogLoading();
        vm.getData(confederation, pageNum, pageSize, gender, type);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The type read from the intent is compared against these values, and showList's sport id
     * assumes 1 and 2 are the football rankings.
     */
    public static class RankType {
        public static int FootballClub = 1;
        public static int FootballCountry = 2;
        public static int BasketBall = 3;
    }

}
