/*
 * Shows the knockout (promotion) bracket charts of one basketball group in a season, along with
 * the season's ranking-rule text. newInstance stores the group and season ids, and initVM reads
 * them back. initData and onRefreshData ask the view model for data, and the two observers in
 * observeEvent receive the results. handlerData then sizes a shared content container and one
 * chart view per chart: the first chart reuses the view from the layout, and extra views are added
 * to that view's parent. Each chart is filled after a 500 ms delay through the lifecycle handler.
 * The bottom adapter binds a colour swatch and a name for each promotion entry.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.dq17.ballworld.score.ui.match.widget.PromotionChartBasketballView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.BasketballPromotionEntity;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBasketPromotionFragment extends BaseRefreshFragment {

    private MatchLibIntegralVM matchLibIntegralVM;
    private String groupId, seasonId;

    private RelativeLayout layoutContent;
    private PromotionChartBasketballView promotionChartBasketballView;
    private RecyclerView bottomRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private TextView tv_ramek;
    private LifecycleHandler lifecycleHandler = null;
    /**
     * Holds the chart views created for the second and later charts so the next handlerData call
     * can remove them before rebuilding. The first chart's view comes from the layout and is never
     * in this list.
     */
    private final List<PromotionChartBasketballView> addedChartViews = new ArrayList<>();

    /**
     * The season id is stored under the "MATCH_LIB_LEAGUE_ID" key. initVM must read the same two
     * keys back.
     */
    public static MatchLibBasketPromotionFragment newInstance(String groupId, String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", groupId);
        bundle.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        MatchLibBasketPromotionFragment fragment = new MatchLibBasketPromotionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchLibIntegralVM = getViewModel(MatchLibIntegralVM.class);
        // Arguments are only set by newInstance; if the fragment is built another way,
        // getArguments() returns null and this line throws.
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        seasonId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
        // Tied to this fragment and used by handlerData to post the delayed chart filling.
        // handlerData skips that step while it is null.
        lifecycleHandler = new LifecycleHandler(this);
    }



    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basket_promotion;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        layoutContent = findViewById(R.id.layoutContent);
        promotionChartBasketballView = findViewById(R.id.promotionChartBasketballView);
        tv_ramek = findViewById(R.id.tv_ramek);
        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        placeholder = findViewById(R.id.placeholder);
        // Retry asks only for the chart again; the rule text and the team promotions list are not
        // re-requested here.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                matchLibIntegralVM.getBasketballBankPromotionChart(groupId, seasonId);
            }
        });
        enableRefresh(true);
        enableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Three requests are made. Only the chart result and the rule text are observed in this
        // fragment, and the team promotions list is requested for page 1.
        showPageLoading();
        matchLibIntegralVM.getBasketballBankPromotionChart(groupId, seasonId);
        matchLibIntegralVM.getBasketBallExtend(seasonId);
        matchLibIntegralVM.getBasketballTeamPromotionsList(groupId, seasonId, 1);
    }

    @Override
    protected void onRefreshData() {
        // Refresh repeats the chart and rule requests but not the team promotions list.
        showPageLoading();
        matchLibIntegralVM.getBasketballBankPromotionChart(groupId, seasonId);
        matchLibIntegralVM.getBasketBallExtend(seasonId);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both branches end the pull-to-refresh. A null or empty list shows the empty page instead
        // of building charts.
        matchLibIntegralVM.basketballPromotionChartResult.observe(this, new LiveDataObserver<List<BasketballPromotionChart>>() {
            @Override
            public void onSuccess(List<BasketballPromotionChart> basketballPromotionChartList) {
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                if (basketballPromotionChartList == null || basketballPromotionChartList.size() == 0) {
                    showPageEmpty();
                } else {
                    handlerData(basketballPromotionChartList);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                // The error page's retry listener, set in initView, restarts the chart request.
                showPageError(message);
            }
        });

        matchLibIntegralVM.basketBallExend.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean) {
                // The Chinese rule is preferred, falling back to the English one when it is null
                // or empty. The chosen text is parsed as HTML before display.
                if (basketBallExendBean == null) return;
                String cnRankingRule = basketBallExendBean.getCnRankingRule();
                String name = TextUtils.isEmpty(cnRankingRule) ? basketBallExendBean.getEnRankingRule() : cnRankingRule;
                tv_ramek.setText(Html.fromHtml(name));
            }
        });
    }

    private void handlerData(List<BasketballPromotionChart> basketballPromotionChartList) {
        if (basketballPromotionChartList.size() == 0) {
            return;
        }
        // Removing the views added by an earlier call keeps repeated refreshes from stacking
        // duplicate charts in the parent.
        for (PromotionChartBasketballView addedView : addedChartViews) {
            ((RelativeLayout) promotionChartBasketballView.getParent()).removeView(addedView);
        }
        addedChartViews.clear();
        int height_sum = 0;
        for (int i = 0; i < basketballPromotionChartList.size(); i++) {
            BasketballPromotionChart basketballPromotionChart = basketballPromotionChartList.get(i);
            // The size comes from the deepest round. Example: the highest roundOrder is 3 with 2
            // entries in round 3, giving width 3*149+26 = 473dp and height 2/2*156+26 = 182dp. A
            // single entry gives 1/2 = 0 in integer division, so the height is 26dp. A null or
            // empty list gives 26dp by 26dp.
            int maxRoundOrder = getMaxRoundOrder(basketballPromotionChart.getPromotionList());
            int maxRoundOrderCount = getMaxRoundOrderCount(basketballPromotionChart.getPromotionList(), maxRoundOrder);
            int width = DisplayUtil.dp2px(maxRoundOrder * 149 + 26);
            int height = DisplayUtil.dp2px(maxRoundOrderCount / 2 * 156 + 26);
            // layoutContent is resized on every pass, so it ends up as wide as the widest chart
            // and as tall as the sum of all charts.
            ViewGroup.LayoutParams params_content = layoutContent.getLayoutParams();
            // Width is taken fresh on the first chart so a wider value left from an earlier
            // refresh does not persist. height_sum still excludes this chart here.
            params_content.width = i == 0 ? width : Math.max(params_content.width, width);
            params_content.height = height_sum + height;
            final PromotionChartBasketballView basketView;
            // The first chart uses the layout's own view. Later ones get a generated id and a top
            // padding equal to the summed height of the charts before them.
            if (i == 0) {
                basketView = promotionChartBasketballView;
            } else {
                basketView = new PromotionChartBasketballView(mContext);
                basketView.setId(View.generateViewId());
                basketView.setPadding(0, height_sum, 0, 0);
                ((RelativeLayout) promotionChartBasketballView.getParent()).addView(basketView);
                addedChartViews.add(basketView);
            }
            // Not null even for new views, because addView without params gives the child the
            // parent's default layout params.
            ViewGroup.LayoutParams params_chart = basketView.getLayoutParams();
            layoutContent.requestLayout();
            params_chart.width = width;
            params_chart.height = height;
            height_sum += height;
            // The same pixel width and height set on the layout params are handed to the chart
            // view.
            basketView.setCustom(width, height);
            // Final copies let the anonymous Runnable capture this iteration's chart and its round
            // count.
            final BasketballPromotionChart tempData = basketballPromotionChart;
            final int tempMaxRoundOrder = maxRoundOrder;
            if (lifecycleHandler != null) {
                // Data is set 500 ms later, after the size changes above have been requested. The
                // runnable calls requestLayout again before setList.
                lifecycleHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basketView.requestLayout();
                        basketView.setList(tempData.getPromotionList(), tempMaxRoundOrder);
                    }
                }, 500);
            }
        }
    }

    /**
     * Returns the highest roundOrder in the list. It returns 0 for a null or empty list, or when
     * no roundOrder is positive.
     */
    private int getMaxRoundOrder(List<BasketballPromotionEntity> promotionList) {
        if (promotionList == null) {
            return 0;
        }
        List<BasketballPromotionEntity> temp = new ArrayList<>();
        int maxRoundOrder = 0;
        for (BasketballPromotionEntity entity : promotionList) {
            int roundOrder = entity.getRoundOrder();
            if (roundOrder > maxRoundOrder) {
                maxRoundOrder = roundOrder;
            }
        }
        return maxRoundOrder;
    }

    /**
     * Counts the entries whose roundOrder equals maxRoundOrder, which is the size of the deepest
     * round. A null list gives 0.
     */
    private int getMaxRoundOrderCount(List<BasketballPromotionEntity> promotionList, int maxRoundOrder) {
        if (promotionList == null) {
            return 0;
        }
        int count = 0;
        for (BasketballPromotionEntity entity : promotionList) {
            if (entity.getRoundOrder() == maxRoundOrder) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Binds one Promotion into integral_desc_item: the icon is tinted with the promotion colour
     * and the text shows the Chinese name.
     */
    public class BottomDataAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

        public BottomDataAdapter(List<Promotion> data) {
            super(R.layout.integral_desc_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Promotion bean, int position) {
            ImageView iv_rank_color = holder.getView(R.id.iv_rank_color);
            // Color.parseColor throws on null or unparseable colour strings. The catch logs the
            // error, so the name below is still set.
            try {
                iv_rank_color.setColorFilter(Color.parseColor(bean.getPromotionColour()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView tv_rank_desc = holder.getView(R.id.tv_rank_desc);
            tv_rank_desc.setText(bean.getPromotionCnName());
        }
    }
}
