/*
 * Shows a basketball league standings table in a pull-to-refresh list, with a floating tab to
 * switch between all, home and away views. initVM reads the group and season ids from the
 * arguments. initData then asks the view model for the team ranking and for the extended league
 * info. A tab choice stores floatTabType and fetches the ranking again. The basketballListData
 * observer loads the rows, and for the all-standings types it adds a footer that lists the
 * promotion colors with their names and shows the ranking rules taken from basketBallExend.
 * Scrolling fades the floating tab out while the user drags the list and fades it back in once
 * scrolling stops.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.IntegralBasketAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.dq17.ballworld.score.ui.match.widget.MatchFloatTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.IntegralBasketballUseData;
import com.yb.ballworld.baselib.api.data.IntegralUseData;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBasketIntegralFragment extends BaseRefreshFragment {

    private String groupId;
    private String seasonId;
    /**
     * The standings view sent to getBasketballTeamRank. It starts at 1 (all), and the tab listener
     * sets 1, 2 or 3 for all, home or away, or 4 and 5 for the football half views. The observer
     * also uses it to pick the button label and to decide whether to add the footer.
     */
    private int floatTabType = 1;
    private int sportType;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefresh;
    private MatchLibIntegralVM mPresenter;
    private MatchFloatTab matchFloatTab;
    private Button btnSelectedType;
    private int delayMilli = 5000;//延迟的时间
    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> quickAdapter;
    protected LifecycleHandler lifecycleHandler;

    public static MatchLibBasketIntegralFragment newInstance(String tabType, String lazyFlag){
        // The first argument is stored as the group id and the second as the season id, and initVM
        // reads them back into groupId and seasonId under the same keys.
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_GROUP_ID",tabType);
        args.putString("MATCH_LIB_LEAGUE_ID",lazyFlag);
        MatchLibBasketIntegralFragment fragment = new MatchLibBasketIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
        // Needs the arguments that newInstance sets; if getArguments() returned null, these calls
        // would throw.
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        seasonId = getArguments().getString("MATCH_LIB_LEAGUE_ID");

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefresh;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basket_integral;
    }

    @Override
    protected void initView() {
        smartRefresh = findViewById(R.id.smart_match_integral_layout);
        initRefreshView();
        // The standings list only supports pull to refresh; load-more paging is turned off.
        smartRefresh.setEnableLoadMore(false);
        placeholderView = findViewById(R.id.placeholder);
        RecyclerView rvUseIntegral = findViewById(R.id.rv_integral);
        quickAdapter = getUseAdapter();
        rvUseIntegral.setAdapter(quickAdapter);
        btnSelectedType = findViewById(R.id.btnSelectedType);
        matchFloatTab = findViewById(R.id.matchFloatTab);

        matchFloatTab.setSportType(2);
        showMatchFloatTabs();//默认显示
        rvUseIntegral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging fades the tab out over 100 ms and idle fades it back in over 400 ms.
                // Settling is ignored on purpose, so after a fling the tab stays hidden until the
                // list comes to rest.
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE: {//停止滑动
                        showMatchFloatTabs();
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {//开始拖动,滑动
                        AnimUtil.fadeOut(matchFloatTab,100,sportType);
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {//手指做了抛的动作（手指离开屏幕前，用力滑了一下）
                        break;
                    }
                    default:
                        break;
                }
            }

        });

    }

    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> getUseAdapter() {
        return new IntegralBasketAdapter(new ArrayList<>(),getContext());
    }

    @Override
    protected void bindEvent() {
        btnSelectedType.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A hidden button ignores clicks; when the button is visible, a click shows the
                // floating tab again.
                if (btnSelectedType.getVisibility() == View.GONE) {
                    return;
                }
                showMatchFloatTabs();
            }
        });

        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void tabSelected(String tabName, int dataType) {
                // Football and basketball codes map to the same small numbers: all is 1, home is 2
                // and away is 3. A dataType that matches none of these keeps the previous
                // floatTabType, but the ranking is still fetched again below.
                if (dataType == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    floatTabType = 1;
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                } else if (dataType == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    floatTabType = 2;
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                } else if (dataType == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    floatTabType = 3;
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                } else if (dataType == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    floatTabType = 4;
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                } else if (dataType == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    floatTabType = 5;
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                }else if(dataType == MatchEnum.MATCH_BASKETBALL_ALL.code){
                    floatTabType = 1;
                    btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                }else if(dataType == MatchEnum.MATCH_BASKETBALL_HOST.code){
                    floatTabType = 2;
                    btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                }else if(dataType == MatchEnum.MATCH_BASKETBALL_AWAY.code){
                    floatTabType = 3;
                    btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }
                // The loading state shown here is cleared by the basketballListData observer
                // whatever the result.
                showPageLoading();
                mPresenter.getBasketballTeamRank(groupId,seasonId,floatTabType);
            }
        });
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showPageLoading();
                // Retry goes through loadData with the season id, the current floatTabType and
                // sportType, rather than through getBasketballTeamRank.
                mPresenter.loadData(seasonId, floatTabType, sportType);
            }
        });
       quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               try {
                   IntegralUseData.IntegralBean integralBean = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                   if (integralBean!=null){
                       TextUtils.isEmpty(integralBean.getTeamId());
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
           }
       });
        mPresenter.basketballListData.observe(this, new Observer<LiveDataResult<IntegralBasketballUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralBasketballUseData> result) {
                // Every loading indicator is cleared and the refresh is finished before the result
                // is checked, so none of them stays on after a success, an empty result or an
                // error.
                hideDialogLoading();
                hidePageLoading();
                smartRefresh.finishRefresh();
                if (result.isSuccessed()){
                    if (result.getData()!=null) {
                        // Replaces all rows. Any existing footer is removed next, so that
                        // reloading an all-standings view does not stack up footers.
                        quickAdapter.setNewData(result.getData().getIntegralList());
                        quickAdapter.removeAllFooterView();
                        // Only the all-standings types (1 and 10) get the footer. For example,
                        // choosing the home tab sets floatTabType to 2, which updates only the
                        // button label.
                        if (floatTabType == 1){
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addFooterItem(result.getData().getDesc());
                        }else if (floatTabType == 2){
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        }else if (floatTabType == 3){
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        }else if (floatTabType == 4){
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        }else if (floatTabType == 5){
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        }else if (floatTabType == 10){
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addFooterItem(result.getData().getDesc());
                        }else if (floatTabType == 11){
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        }else if (floatTabType == 12){
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }
                    }else {
                        // A successful response without data shows the empty page instead of the
                        // list.
                        showPageEmpty("暂无数据~");
                    }
                }else {
                    // A failed request shows the error page with the server's message; its retry
                    // button calls loadData.
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // A refresh shows the tab again and fetches only the ranking for the current view. The
        // extended league info is not fetched again.
        showMatchFloatTabs();//默认显示
        mPresenter.getBasketballTeamRank(groupId,seasonId,floatTabType);
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getBasketballTeamRank(groupId,seasonId,floatTabType);
        // Fills basketBallExend, which the footer observer turns into the ranking-rules text.
        mPresenter.getBasketBallExtend(seasonId);
    }


    @Override
    protected void processClick(View view) {

    }

    private void addFooterItem(List<Promotion> promotions) {
        // With no promotions, no footer is built at all, so the ranking rules are not shown
        // either.
        if (promotions==null || promotions.size()==0) return;
        View footerView = View.inflate(mContext, R.layout.integral_desc_layout, null);
        RecyclerView rv_desc_layout = footerView.findViewById(R.id.rv_desc_layout);
        rv_desc_layout.setAdapter(new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.integral_desc_item, promotions) {
            @Override
            protected void convert(BaseViewHolder helper, Promotion item, int position) {
                ImageView iv_rank_color = helper.getView(R.id.iv_rank_color);
                try {
                    // Color.parseColor throws IllegalArgumentException for a missing or malformed
                    // color. The exception is caught so that the row still shows its promotion
                    // name.
                    iv_rank_color.setColorFilter(Color.parseColor(item.getPromotionColour()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                helper.setText(R.id.tv_rank_desc,item.getPromotionCnName());
            }
        });
        TextView tv_ramek = footerView.findViewById(R.id.tv_ramek);
        TextView tv_ramekTitel = footerView.findViewById(R.id.tv_ramekTitel);

        // The footer title depends on the host activity's name text, so this fragment must be
        // hosted by MatchLibDetailActivity or the cast throws.
        MatchLibDetailActivity activityTrue = (MatchLibDetailActivity)getActivity();
        tv_ramekTitel.setText(activityTrue.getNameCnTvText()+"赛制规则");
        // LiveData passes its latest value to a new active observer, so if the extended info
        // arrived before this footer was built, the rules text is filled in right away.
        mPresenter.basketBallExend.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean) {
                if (basketBallExendBean == null) return;
                String cnRankingRule = basketBallExendBean.getCnRankingRule();
                // The Chinese ranking rule is preferred, and the English one is used when the
                // Chinese one is empty. The chosen text is rendered as HTML.
                if (TextUtils.isEmpty(cnRankingRule)){
                    cnRankingRule = basketBallExendBean.getEnRankingRule();
                }
                tv_ramek.setText(Html.fromHtml(cnRankingRule));
            }
        });
        quickAdapter.addFooterView(footerView);
    }
    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * 悬浮窗按钮显示和隐藏
     */
    private void setSuspendVisibility(boolean isShow) {
        if (isShow) {//显示
            if (btnSelectedType.getVisibility()==View.VISIBLE) return;
            btnSelectedType.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            btnSelectedType.setVisibility(View.VISIBLE);
        } else {//隐藏
            if (btnSelectedType.getVisibility()==View.GONE) return;
            btnSelectedType.setVisibility(View.GONE);
            btnSelectedType.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    private void showMatchFloatTabs(){
        // Fades the floating tab in over 400 ms. The scroll listener, the button click and each
        // refresh all use this to bring the tab back.
        AnimUtil.fadeIn(matchFloatTab,400);
    }
}
