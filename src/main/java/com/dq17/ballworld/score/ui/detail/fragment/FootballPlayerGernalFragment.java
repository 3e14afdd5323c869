/*
 * Shows a football player's general profile as one scrolling list. A header view holds the club
 * and country logos, birth date, height, salary, an ability radar with labelled scores, a nested
 * career-statistics list and the transfer total; the transfer records are the rows beneath it.
 * initData sends three requests to BasketBallPlayerDetailVM for the same playerId, and each result
 * reaches its own observer registered in bindEvent. setPlayerInfo is called from outside to fill
 * the header's basic fields. The career list shows at most six entries until the more button
 * expands it.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.dq17.ballworld.score.ui.detail.adapter.FootballPlayerTransferRecordAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.RadarView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerGernalFragment extends BaseRefreshFragment {

    private RecyclerView rv_list;
    private RadarView radar_view;
    private ImageView iv_team_logo;
    private ImageView iv_country_logo;
    private TextView tv_birdday;
    private TextView tv_body_height;
    private TextView tv_salary;
    private RecyclerView rv_match_list;
    /**
     * Labels placed around the radar chart, each showing one ability name and its score.
     */
    private TextView tv_top, tv_right, tv_right_bottom, tv_left_bottom, tv_left;
    /**
     * Text for strengths, weaknesses and positions, the career list's more toggle, and the total
     * transfer fee.
     */
    private TextView tv_advance, tv_weakness, tv_postions, tv_more, tv_all_transerFee;
    private BasketBallPlayerCareerStatAadapter adapter;
    /**
     * The full career list, including the entry inserted at index 0. The adapter may show only its
     * first six entries.
     */
    private List<BasketBallPlayerCareerStat> dataList;
    /**
     * Set once the career list has more than six entries; until then the more toggle does nothing.
     */
    private boolean hasMoreData;

    /**
     * Passed as the last argument of the career-statistics request. It is never reassigned here,
     * so it is always 1.
     */
    private int stageType = 1;
    private BasketBallPlayerDetailVM detailVM;
    private String playerId;
    private FootballPlayerTransferRecordAdapter transferRecordAdapter;
    /**
     * Argument text that the club and country rows parse to an int when navigating.
     */
    private String teamId;

    public static FootballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", teamId);
        FootballPlayerGernalFragment fragment = new FootballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_gernal_layout;
    }

    @Override
    protected void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initRecycleView();
    }

    private void initRecycleView() {
        // The header is inflated without a parent and attached to the transfer adapter below, so
        // its views scroll together with the transfer rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_football_player_gernal_head, null);
        iv_team_logo = view.findViewById(R.id.iv_team_logo);
        iv_country_logo = view.findViewById(R.id.iv_country_logo);
        tv_birdday = view.findViewById(R.id.tv_birdday);
        tv_body_height = view.findViewById(R.id.tv_body_height);
        tv_salary = view.findViewById(R.id.tv_salary);
        rv_match_list = view.findViewById(R.id.rv_match_list);
        radar_view = view.findViewById(R.id.radar_view);
        tv_top = view.findViewById(R.id.tv_top);
        tv_right = view.findViewById(R.id.tv_right);
        tv_right_bottom = view.findViewById(R.id.tv_right_bottom);
        tv_left_bottom = view.findViewById(R.id.tv_left_bottom);
        tv_left = view.findViewById(R.id.tv_left);
        tv_advance = view.findViewById(R.id.tv_advance);
        tv_weakness = view.findViewById(R.id.tv_weakness);
        tv_postions = view.findViewById(R.id.tv_postions);
        tv_more = view.findViewById(R.id.tv_more);
        tv_all_transerFee = view.findViewById(R.id.tv_all_transerFee);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_match_list.setLayoutManager(new LinearLayoutManager(getContext()));

        transferRecordAdapter = new FootballPlayerTransferRecordAdapter();
        transferRecordAdapter.addHeaderView(view);
        rv_list.setAdapter(transferRecordAdapter);

        // The career adapter belongs to the header's nested list. It is separate from the transfer
        // adapter that owns rv_list.
        adapter = new BasketBallPlayerCareerStatAadapter(false);
        rv_match_list.setAdapter(adapter);
        // Toggles between the first six entries and the full list. With 11 entries, the first
        // click finds 6 shown, which is not above 6, so it shows all 11; the next click finds 11
        // and cuts back to 6.
        tv_more.setOnClickListener(view1 -> {
            if (hasMoreData) {
                if (adapter.getData().size() > 6) {
                    adapter.setNewData(dataList.subList(0, 6));
                } else {
                    adapter.setNewData(dataList);
                }
            }
        });
        // The club row and the country row both open the same team page, with sport id 1 and the
        // same teamId. Integer.parseInt throws NumberFormatException if teamId is null or is not
        // integer text.
        view.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
        view.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    /**
     * Null is ignored. The header views must already exist, which holds after initView. An empty
     * birth date is shown as "-".
     */
    public void setPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo != null) {
            ImgLoadUtil.loadWrapTeamLogo(getContext(), playerInfo.teamLogo, iv_team_logo);
            ImgLoadUtil.loadWrap(getContext(), playerInfo.countryLogo, iv_country_logo);
            tv_birdday.setText(TextUtils.isEmpty(playerInfo.birthdate) ? "-" : playerInfo.birthdate);
            tv_body_height.setText(playerInfo.getBodyHeightOrBodyWeight());
            tv_salary.setText(playerInfo.getSalary());
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    protected void bindEvent() {
        // On success with a non-empty list, an entry with itemType 1 is placed first. A null or
        // empty list, or a failure, clears the career list.
        detailVM.playerCareerStat.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> data) {
                hideDialogLoading();
                if (data != null && data.size() > 0) {
                    BasketBallPlayerCareerStat careerStat = new BasketBallPlayerCareerStat();
                    careerStat.itemType = 1;
                    // The insert goes into a copy, so the list held by the LiveData stays as
                    // delivered.
                    data = new ArrayList<>(data);
                    data.add(0, careerStat);
                    dataList = data;
                    // The count includes the inserted entry: 6 statistics make 7 entries, so
                    // hasMoreData is set and only entries 0 to 5 are shown.
                    if (data.size() > 6) {
                        hasMoreData = true;
                        adapter.setNewData(dataList.subList(0, 6));
                    } else {
                        adapter.setNewData(data);
                    }
                } else {
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                hideDialogLoading();
                adapter.setNewData(null);
            }
        });


        detailVM.playerAbility.observe(this, new LiveDataObserver<FootballPlayerAbility>() {
            @Override
            public void onSuccess(FootballPlayerAbility data) {
                // A null ability result leaves the radar and the texts as they were.
                if (data == null) return;
                // The five scores, in the order att, tec, tac, def, cre, match the label placement
                // below: top, right, right-bottom, left-bottom, left.
                Double[] doubles = {
                        data.getDoubleData(data.att),//进攻
                        data.getDoubleData(data.tec),//技术
                        data.getDoubleData(data.tac),//战术
                        data.getDoubleData(data.def),//防守
                        data.getDoubleData(data.cre),//创造力
                };
                radar_view.setRegionData(doubles);
                Log.i("LDF", " ablility = " + data.toString());
                // Each text pairs a coloured label with its value, or "-" when the value is empty.
                // It is rendered through Html.fromHtml so the font tag takes effect.
                String advance = "<font color=#ff3939> 优点: " + "</font>" + (TextUtils.isEmpty(data.advantages) ? "-" : data.advantages);
                tv_advance.setText(Html.fromHtml(advance));
                String weakness = "<font color=#4fce4f> 弱点: " + "</font>" + (TextUtils.isEmpty(data.weaknesses) ? "-" : data.weaknesses);
                tv_weakness.setText(Html.fromHtml(weakness));
                String postions = "<font color=#52a2ff> 位置: " + "</font>" + (TextUtils.isEmpty(data.positions) ? "-" : data.positions);
                tv_postions.setText(Html.fromHtml(postions));

                // These labels show getDefaultData of the same fields that the radar plots with
                // getDoubleData.
                String top = "进攻" + "<font color=#e3ac72>[" + data.getDefaultData(data.att) + "]</font>";
                tv_top.setText(Html.fromHtml(top));

                String right = "技术" + "<font color=#e3ac72>[" + data.getDefaultData(data.tec) + "]</font>";
                tv_right.setText(Html.fromHtml(right));

                String right_bottom = "战术" + "<font color=#e3ac72>[" + data.getDefaultData(data.tac) + "]</font>";
                tv_right_bottom.setText(Html.fromHtml(right_bottom));

                String left_bottom = "防守" + "<font color=#e3ac72>[" + data.getDefaultData(data.def) + "]</font>";
                tv_left_bottom.setText(Html.fromHtml(left_bottom));

                String left = "创造力" + "<font color=#e3ac72>[" + data.getDefaultData(data.cre) + "]</font>";
                tv_left.setText(Html.fromHtml(left));
            }
        });


        detailVM.playerTransfer.observe(this, new LiveDataObserver<FootballPlayerTransferRecord>() {
            @Override
            public void onSuccess(FootballPlayerTransferRecord data) {
                hideDialogLoading();
                // The records and the total fee are updated only for a non-empty list. Otherwise
                // the rows are cleared and the fee text keeps its last value.
                if (data != null && data.list != null && data.list.size() > 0) {
                    transferRecordAdapter.setNewData(data.list);
                    String trans = "累计" + "<font color=#f26161>" + data.transferFee + "</font>" + data.transferFeeUnit;
                    tv_all_transerFee.setText(Html.fromHtml(trans));
                } else {
                    transferRecordAdapter.setNewData(null);
                }
            }

            // A failed transfer request only hides the loading dialog, so rows from an earlier
            // success stay on screen.
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void initData() {
        // All three requests use the playerId read in getIntentData, and each result arrives
        // through its observer from bindEvent.
        detailVM.getBasketBallPlayerCareerStat(playerId, false, stageType);
        detailVM.getFootballPlayerability(playerId);
        detailVM.getFootballPlayerTransfer(playerId);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
