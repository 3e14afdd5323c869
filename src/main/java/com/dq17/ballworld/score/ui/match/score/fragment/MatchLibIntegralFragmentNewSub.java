/*
 * Shows the points table for one group of a season. It reads the group, season, type and sport
 * either from its arguments or from setParms, then requests the score list and the ranking-rule
 * text through MatchLibIntegralVM. Rows are flattened with a header row before each group's data,
 * and the first group's promotions fill the lower list. Each list result posts a hide-loading
 * event so the parent's overlay closes. A float-tab filter replaces the request type and reloads
 * the list.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.adapter.IntegralScoreAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.HidePageLoading;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分榜
 */
public class MatchLibIntegralFragmentNewSub extends BaseRefreshFragment {

    private String groupId = "";
    private String seasonId = "";
    /**
     * Type code sent with each list request; it starts from the arguments and is overwritten by
     * updateDataByFloatBtn.
     */
    private int type = 0;
    private String tabName = "";
    private int sportType = 0;
    private RecyclerView rcv_integral;
    private MatchLibIntegralVM mPresenter;
    private PlaceholderView placeholderView;
    private IntegralScoreAdapter integralScoreAdapter;
    private RecyclerView rcv_integral_bottom;
    private IntegralScoreBottomAdapter integralScoreBottomAdapter;
    private TextView tv_title_des;
    private TextView tv_explain_des;
    /**
     * Filter code handed to the score adapter each time the list is shown.
     */
    private int floatTabType = 1;

    /**
     * Each value goes under a key that getIntentData reads back with the matching getter.
     */
    public static MatchLibIntegralFragmentNewSub newInstance(String groupId, String seasonId, int type, String tabName, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        args.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        args.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewSub fragment = new MatchLibIntegralFragmentNewSub();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the query values of a reused instance but leaves tabName and floatTabType alone; the
     * caller then calls initData to reload.
     */
    void setParms(String groupId, String seasonId, int type, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        rcv_integral = (RecyclerView) findViewById(R.id.rcv_integral);
        // The override makes default rows span the list's width and wrap their height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_integral.setLayoutManager(linearLayoutManager);
        integralScoreAdapter = new IntegralScoreAdapter(new ArrayList<>());
        rcv_integral.setAdapter(integralScoreAdapter);
        rcv_integral_bottom = (RecyclerView) findViewById(R.id.rcv_integral_bottom);
        integralScoreBottomAdapter = new IntegralScoreBottomAdapter(new ArrayList<>());
        rcv_integral_bottom.setAdapter(integralScoreBottomAdapter);
        tv_title_des = (TextView) findViewById(R.id.tv_title_des);
        tv_explain_des = (TextView) findViewById(R.id.tv_explain_des);
        enableLoadMore(false);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        // With no arguments, the fields keep their empty defaults, so initData shows the empty
        // page without a request.
        if (getArguments() == null) return;
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral_new_sub;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Data [A, B] becomes [header(A.groupName), A, header(B.groupName), B]. Headers are built
        // with 1 and data rows get index type 2 so the adapter can tell them apart. An empty list
        // or null data shows the empty page. Only the first element's promotions fill the lower
        // list.
        mPresenter.integralScoreList.observe(this, new Observer<LiveDataResult<List<ScoreData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ScoreData>> result) {
                hidePageLoading();
                // Sent on every result, including failures, so the parent's loading page is
                // cleared too.
                LiveEventBus
                        .get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class)
                        .post(new HidePageLoading());
                if (result != null && result.getData() != null) {
                    List<ScoreData> data = result.getData();
                    List<ScoreData> updateList = new ArrayList<>();
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            ScoreData scoreData = data.get(i);
                            scoreData.setIndexType(2);
                            updateList.add(new ScoreData(scoreData.groupName, 1));
                            //分组数据
                            updateList.add(scoreData);
                        }
                        updateScoreListUI(updateList);
                        //底部数据
                        List<Promotion> promotions = data.get(0).getPromotions();
                        if (promotions != null)
                            updateBottomUI(promotions);
                    } else {
                        showPageEmpty();
                    }
                } else {
                    showPageEmpty();
                }
            }
        });
        mPresenter.integralAppendInfo.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> result) {
                // Chinese rule text takes priority over English; when both are empty, the earlier
                // text stays.
                if (result == null || result.getData() == null)
                    return;
                if (!result.getData().cnRankingRule.isEmpty())
                    tv_explain_des.setText(result.getData().cnRankingRule);
                else if (!result.getData().enRankingRule.isEmpty())
                    tv_explain_des.setText(result.getData().enRankingRule);
            }
        });
    }

    private void updateBottomUI(List<Promotion> data) {
        integralScoreBottomAdapter.setNewData(data);
        // The heading comes from a SharedPreferences value, not from this result.
        tv_title_des.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
    }

    private void updateScoreListUI(List<ScoreData> data) {
        // The filter is set before the data so the new rows bind with the current filter.
        integralScoreAdapter.setFloatTabType(floatTabType);
        integralScoreAdapter.setNewData(data);
    }

    @Override
    protected void initData() {
        // Without both ids no request is made. A season id that fails to parse is logged and 0 is
        // sent instead, and the append info is fetched by season alone.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        long id = 0;
        try {
            id = Long.parseLong(seasonId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.getIntegralCurrentTabData(groupId, id, type);
        mPresenter.getIntegralCurrentTabAppendInfo(id);
    }

    /**
     * Stores the filter as both the adapter's filter and the request type, so later refreshes keep
     * it; the adapter only sees it when the next list result arrives.
     */
    public void updateDataByFloatBtn(int type) {
        this.floatTabType = type;
        this.type = type;
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        mPresenter.getIntegralCurrentTabData(groupId, Long.parseLong(seasonId), type);
    }

    @Override
    protected void onRefreshData() {
        // Only the score list is reloaded; the ranking-rule text is not requested again.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        // Refresh reloads with the last requested type, including a selected float tab filter.
        mPresenter.getIntegralCurrentTabData(groupId, Long.parseLong(seasonId), type);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
