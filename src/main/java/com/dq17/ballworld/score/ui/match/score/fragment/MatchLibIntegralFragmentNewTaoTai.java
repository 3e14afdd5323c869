/*
 * Shows a football bracket chart with a fixed legend and ranking-rule text, loading both through
 * MatchLibIntegralVM. getIntentData reads back the arguments that newInstance packs, and initData
 * uses groupId and seasonId to request the bracket data and the extra tab info. The promotion
 * observer in bindEvent builds a depth-keyed tree of entries for each chart, linking them by
 * parent id, and then passes the chart list to handlerData. handlerData sizes the content
 * container from the deepest round and its entry count. After a 500 ms delay it resizes the chart
 * view and fills it. mPresenter is set in initVM and must exist before bindEvent, initData or the
 * retry click use it.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.dq17.ballworld.score.ui.match.widget.PromotionChartFootballView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.FootballPromotionEntity;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MatchLibIntegralFragmentNewTaoTai extends BaseRefreshFragment {
    /**
     * View model that issues both requests and exposes the results as promotionBeanList and
     * integralAppendInfo.
     */
    private MatchLibIntegralVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholderView;
    /**
     * Set in initVM; handlerData schedules the chart update only when this is non-null.
     */
    private LifecycleHandler lifecycleHandler = null;
    /**
     * With these empty defaults, initData shows the empty page when no ids were supplied.
     */
    private String groupId = "";
    private String seasonId = "";
    private int type = 0;
    private String tabName = "";
    private int sportType = 0;
    private RelativeLayout layoutContent;
    private PromotionChartFootballView promotionChartFootballView;

    private RecyclerView rcv_integral_bottom;
    private IntegralScoreBottomAdapter integralScoreBottomAdapter;
    private TextView tv_ramek;
    private TextView tv_title_des;

    /**
     * Keys written here must match those read in getIntentData; a missing String key reads back as
     * null and a missing int as 0.
     */
    public static MatchLibIntegralFragmentNewTaoTai newInstance(String groupId, String seasonId, int type, String tabName, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewTaoTai matchLibIntegralFragment = new MatchLibIntegralFragmentNewTaoTai();
        matchLibIntegralFragment.setArguments(bundle);
        return matchLibIntegralFragment;
    }

    /**
     * Overwrites the request parameters directly, leaving the arguments Bundle untouched, so a
     * later getIntentData call would replace these values with the Bundle's.
     */
    void setParms(String groupId, String seasonId, int type, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        layoutContent = findViewById(R.id.rl_layoutContent);
        promotionChartFootballView = findViewById(R.id.promotionChartFootballView);
        tv_ramek = findViewById(R.id.tv_ramek);
        tv_title_des = findViewById(R.id.tv_title_des);
        placeholderView = findViewById(R.id.placeholderView);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                // Retry re-requests only the bracket data, not the ranking-rule info; seasonId
                // must parse as a long.
                mPresenter.getIntegralPromotionDataList(groupId, Long.parseLong(seasonId));
            }
        });
        rcv_integral_bottom = findViewById(R.id.rcv_integral_bottom);
        // Fixed legend for the bracket: codes P, A and O labelled penalty shootout, extra time and
        // away-goals advantage, all in the same colour.
        List<Promotion> promotionList = new ArrayList<>();
        promotionList.add(new Promotion("P", "点球大战", "#ff5858"));
        promotionList.add(new Promotion("A", "加时赛", "#ff5858"));
        promotionList.add(new Promotion("O", "客场进球优势", "#ff5858"));
        integralScoreBottomAdapter = new IntegralScoreBottomAdapter(promotionList);
        rcv_integral_bottom.setAdapter(integralScoreBottomAdapter);
        // Header text comes from a value stored in shared preferences under this key, not from the
        // arguments.
        tv_title_des.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));

        // Pull-to-refresh is on and load-more is off.
        enableRefresh(true);
        enableLoadMore(false);
    }


    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() == null) return;
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral_tao_tai;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Each emission builds one TreeMap per chart. The root entry goes under key i, the chart's
        // position, and its descendants go under keys from 1 upward by depth via
        // groupDataByParentId.
        mPresenter.promotionBeanList.observe(this, new Observer<LiveDataResult<List<FootballPromotionChart>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FootballPromotionChart>> listLiveDataResult) {
                // Any exception in this block is caught and dropped; handlerData is then not
                // reached and the chart keeps its previous state.
                try {
                    hidePageLoading();
                    // A missing result or missing data shows the empty page; an empty list still
                    // goes on to the loop below.
                    if (listLiveDataResult == null || listLiveDataResult.getData() == null) {
                        showPageEmpty();
                    } else {
                        List<FootballPromotionChart> dataList = listLiveDataResult.getData();
                        for (int i = 0; i < dataList.size(); i++) {
                            Map<Integer, List<FootballPromotionEntity>> map = new TreeMap<>();
                            List<FootballPromotionEntity> currentBeanList = dataList.get(i).getPromotionList();
                            FootballPromotionEntity parent = findChampionBean(currentBeanList);
                            List<FootballPromotionEntity> parentListBean = new ArrayList<>();
                            // The root list is stored even when it holds null, but only a found
                            // root leads to grouping and to the map being kept in moreTaoTaiTu.
                            parentListBean.add(parent);
                            map.put(i, parentListBean);
                            if (parent != null) {
                                groupDataByParentId(1, map, currentBeanList, parent.getId());
                                moreTaoTaiTu.add(map);
                            }
                        }
                        //测试是否成功
                        Map<Integer, List<FootballPromotionEntity>> integerListMap = moreTaoTaiTu.get(0);
                        for (Map.Entry<Integer, List<FootballPromotionEntity>> entry : integerListMap.entrySet()) {
                            List<FootballPromotionEntity> list = entry.getValue();
                            for (int j = 0; j < list.size(); j++) {
                            }
                        }
                        handlerData(dataList);
                    }
                } catch (Exception e) {
                }
            }
        });

        mPresenter.integralAppendInfo.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> integralAppendInfoLiveDataResult) {
                if (integralAppendInfoLiveDataResult != null && integralAppendInfoLiveDataResult.getData() != null) {
                    if (!integralAppendInfoLiveDataResult.getData().cnRankingRule.isEmpty()) {
                        tv_ramek.setText(integralAppendInfoLiveDataResult.getData().cnRankingRule);
                    } else if (!integralAppendInfoLiveDataResult.getData().enRankingRule.isEmpty()) {
                        tv_ramek.setText(integralAppendInfoLiveDataResult.getData().enRankingRule);
                    }
                    String cnRankingRule = integralAppendInfoLiveDataResult.getData().cnRankingRule;
                    // Chinese rule text wins unless it is empty, and then the English text is
                    // used. The chosen text is rendered as HTML and replaces the plain text set
                    // just above. For example, cn "" and en "<b>Rules</b>" shows Rules in bold.
                    String textContent = TextUtils.isEmpty(cnRankingRule) ? integralAppendInfoLiveDataResult.getData().enRankingRule : cnRankingRule;
                    tv_ramek.setText(Html.fromHtml(textContent));
                }
            }
        });
    }

    /**
     * Sizes from the first chart only. Width is 26 dp plus 179 dp per round up to the deepest
     * round. Height is 26 dp plus 156 dp per pair of entries in that round, using integer
     * division. For maxNum 4 and count 2 this gives 742 dp by 182 dp; a single entry makes count /
     * 2 = 0, so the height is 26 dp.
     */
    private void handlerData(List<FootballPromotionChart> data) {
        FootballPromotionChart item = data.get(0);
        int maxNum = getMaxRoundOrder(item.getPromotionList());
        int count = getMaxRoundOrderCount(item.getPromotionList(), maxNum);
        int viewWidth = DisplayUtil.dp2px(26 + 179 * maxNum);
        int viewHeight = DisplayUtil.dp2px(26 + 156 * (count / 2));
        // The container's params object is edited in place, so the new size applies when the
        // container is next laid out.
        ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        if (lifecycleHandler != null) {
            // 延迟设置图表尺寸与数据
            lifecycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = promotionChartFootballView.getLayoutParams();
                    layoutParams.width = viewWidth;
                    layoutParams.height = viewHeight;
                    promotionChartFootballView.setCustom(viewWidth, viewHeight);
                    promotionChartFootballView.requestLayout();
                    promotionChartFootballView.setList(item.getPromotionList(), maxNum);
                }
            }, 500);
        }
    }

    /**
     * Returns the largest round order; a null list, an empty list or only non-positive values give
     * 0. For rounds 1, 2, 2, 3 the result is 3.
     */
    public int getMaxRoundOrder(List<FootballPromotionEntity> list) {
        if (null == list) {
            return 0;
        }
        int maxRoundOrder = 0;
        for (FootballPromotionEntity promotion : list) {
            int roundOrder = promotion.getRoundOrder();
            if (roundOrder > maxRoundOrder) {
                maxRoundOrder = roundOrder;
            }
        }
        return maxRoundOrder;
    }

    /**
     * Counts the entries whose round order equals maxRoundOrder; rounds 1, 2, 2, 3 with
     * maxRoundOrder 3 give 1. Unlike getMaxRoundOrder, this needs a non-null list.
     */
    public int getMaxRoundOrderCount(List<FootballPromotionEntity> list, int maxRoundOrder) {
        int count = 0;
        for (FootballPromotionEntity promotion : list) {
            if (promotion.getRoundOrder() == maxRoundOrder) {
                count++;
            }
        }
        return count;
    }


    /**
     * Depth-first walk: collects the direct children of parentId, sorts them by their natural
     * ordering and appends them to the list under level. It then recurses into each child at level
     * + 1. Groups on one level therefore follow their parents' order, with each group sorted.
     * Parent links must form a tree, since a cycle would recurse without end.
     */
    private void groupDataByParentId(int level, Map<Integer, List<FootballPromotionEntity>> result,
                                     List<FootballPromotionEntity> resultList, int parentId) {
        // 查找父 ID 是当前父 ID 的子元素
        List<FootballPromotionEntity> children = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            FootballPromotionEntity bean = resultList.get(i);
            if (bean.getParentId() == parentId) {
                children.add(bean);
            }
        }
        if (children.size() > 0) {
            // 排序
            Collections.sort(children);
            List<FootballPromotionEntity> beans;
            // An existing list for this level is extended in place, so children of earlier parents
            // stay ahead of these.
            if (result.containsKey(level)) {
                beans = result.get(level);
                beans.addAll(children);
                result.put(level, beans);
            } else {
                result.put(level, children);
            }
            // 递归调用，继续查找下一层的子元素
            for (int i = 0; i < children.size(); i++) {
                groupDataByParentId(level + 1, result, resultList, children.get(i).getId());
            }
        }
    }

    /**
     * Returns the first entry with parent id 0, or null when there is none; later entries with
     * parent id 0 are ignored.
     */
    private FootballPromotionEntity findChampionBean(List<FootballPromotionEntity> resultList) {
        FootballPromotionEntity parent = null;
        for (int i = 0; i < resultList.size(); i++) {
            FootballPromotionEntity bean = resultList.get(i);
            if (bean.getParentId() == 0) {
                parent = bean;
                break;
            }
        }
        return parent;
    }

    /**
     * One TreeMap for each chart that has a root, keyed by depth (the root sits under the chart's
     * index), with each level's entries in order.
     */
    List<Map<Integer, List<FootballPromotionEntity>>> moreTaoTaiTu = new ArrayList<>();

    @Override
    protected void initData() {
        // Both ids must be non-empty, and seasonId must then parse as a long for both requests:
        // bracket data and ranking-rule info.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
        } else {
            showPageLoading();
            mPresenter.getIntegralPromotionDataList(groupId, Long.parseLong(seasonId));
            mPresenter.getIntegralCurrentTabAppendInfo(Long.parseLong(seasonId));
        }
    }

    @Override
    protected void onRefreshData() {
        // Same empty check as initData; with both ids present this only switches the page to its
        // loading state.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
        } else {
            showPageLoading();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
