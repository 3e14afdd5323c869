/*
 * Shows a season's standings table for one sport in a refreshable list. The sport type comes from
 * the fragment arguments, and the season id comes from the host MatchLibDetailActivity or from
 * season-selection events on LiveEventBus. Each load calls MatchLibIntegralVM.loadData with
 * seasonId, floatTabType and sportType. The result arrives on the view model's listData, where the
 * adapter is refilled, the selector button is relabelled and, for the overall tables, a promotion
 * legend footer is added. Tab picks, error retries, pull-to-refresh and new seasons all make that
 * same call, so seasonId and floatTabType are the shared state each reload reads.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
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
import com.dq17.ballworld.score.ui.match.score.adapter.IntegralAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.dq17.ballworld.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.IntegralUseData;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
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

public class MatchLibIntegralFragment extends BaseRefreshFragment {

    private Button btnSelectedType;
    private MatchFloatTab matchFloatTab;

    /**
     * Read from the MATCH_LIB_SPORT_TYPE argument in getIntentData and stays 0 if the fragment has
     * no arguments; it is passed to the float tab and to every load.
     */
    private int sportType;
    //足球：1综合，2主，3客，4半全场上半场，5半全场下半场 篮球：10全场，11主，12客
    private int floatTabType = 1;
    private int delayMilli = 5000;
    /**
     * Null until getIntentData finds a MatchLibDetailActivity host or a season event arrives; the
     * season observer replaces it only with a non-empty id.
     */
    private String seasonId;
    private MatchLibIntegralVM mPresenter;
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> quickAdapter;
    private PlaceholderView placeholderView;
    protected LifecycleHandler lifecycleHandler;

    private SmartRefreshLayout smartRefresh;

    /**
     * Stores the sport type under the same key that getIntentData reads back; a fragment created
     * without this factory keeps sportType at 0.
     */
    public static MatchLibIntegralFragment newInstance(int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibIntegralFragment fragment = new MatchLibIntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        // Every event handler, initData and onRefreshData dereference mPresenter, so it must be
        // set here before any of them runs.
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * 获取SmartRefreshLayout控件
     *
     * @return SmartRefreshLayout控件
     */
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
        return R.layout.score_fragment_match_lib_integral;
    }

    @Override
    protected void initView() {
        // Assigned before initRefreshView and the load-more switch; until then
        // getSmartRefreshLayout returns null.
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_match_integral_layout);
        initRefreshView();
        // Load-more is off because onRefreshData always reloads the whole table rather than
        // appending pages.
        smartRefresh.setEnableLoadMore(false);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        RecyclerView rvIntegral = (RecyclerView) findViewById(R.id.rv_integral);
        // Starts with an empty list; rows arrive only through setNewData in the listData observer.
        quickAdapter = getUseAdapter();
        rvIntegral.setAdapter(quickAdapter);

        btnSelectedType = (Button) findViewById(R.id.btnSelectedType);
        matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTab);
        matchFloatTab.setSportType(sportType);

        // The tab is faded in once at setup and again each time scrolling stops.
        showMatchFloatTabs();

        rvIntegral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging fades the tab out over 100 and IDLE fades it back in over 400 through
                // showMatchFloatTabs; SETTLING has no case, so during a fling the tab stays hidden
                // until the list comes to rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showMatchFloatTabs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        AnimUtil.fadeOut(matchFloatTab, 100, sportType);
                        break;
                }
            }
        });

    }

    /**
     * Wraps a fresh empty list in the multi-type IntegralAdapter; the same instance later receives
     * new rows and legend footers.
     */
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> getUseAdapter() {
        return new IntegralAdapter(new ArrayList<>());
    }


    @Override
    protected void bindEvent() {

        btnSelectedType.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps are ignored while the button is hidden; otherwise the tap only fades the
                // tab back in and does not reload.
                if (btnSelectedType.getVisibility() == View.GONE) {
                    return;
                }
                showMatchFloatTabs();
            }
        });

        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void tabSelected(String seasonId, int matchType) {
                // Maps the tab's MatchEnum code to the table kind sent to the view model and
                // relabels the button. For example, choosing MATCH_FOOTBALL_HOST sets floatTabType
                // to 2 and reloads the home table. A code that matches none of the eight branches
                // keeps the previous floatTabType, so the reload repeats the last table.
                if (matchType == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    floatTabType = 1;//足球综合积分
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                } else if (matchType == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    floatTabType = 2;//足球主场积分
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                } else if (matchType == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    floatTabType = 3;//足球客场积分
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                } else if (matchType == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    floatTabType = 4;//足球半全场上半场积分
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                } else if (matchType == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    floatTabType = 5;//足球半全场下半场积分
                    btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                } else if (matchType == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    floatTabType = 10;//篮球积分全部
                    btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                } else if (matchType == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    floatTabType = 11;//篮球积分主队
                    btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                } else if (matchType == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    floatTabType = 12;//篮球积分客队
                    btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }
                showPageLoading();
                // Passes the field this.seasonId and not the listener's seasonId parameter, so the
                // season still comes from the activity or the last season event.
                mPresenter.loadData(MatchLibIntegralFragment.this.seasonId, floatTabType, sportType);
            }
        });
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Retries with the same season, table kind and sport as the load that failed.
                showPageLoading();
                mPresenter.loadData(seasonId, floatTabType, sportType);
            }
        });
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    IntegralUseData.IntegralBean o = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                    if (o != null) {
                        TextUtils.isEmpty(o.getTeamId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //赛季选择器
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason s) {
                        Log.d("打印赛季选择器消息分发", "收到消息6");
                        // Null messages and empty ids are ignored, so seasonId keeps its last
                        // value; a valid id replaces it and reloads with the current table kind.
                        if (s != null) {
                            String seasonId = s.getSeasonId();
                            if (!TextUtils.isEmpty(seasonId)) {
                                MatchLibIntegralFragment.this.seasonId = seasonId;
                                hidePageLoading();
                                mPresenter.loadData(seasonId, floatTabType, sportType);
                            }
                        }
                    }
                });


        mPresenter.listData.observe(this, new Observer<LiveDataResult<IntegralUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralUseData> teamBeanLiveDataResult) {
                // The loading view and the refresh spinner are cleared before the result is
                // checked, so they end on success, empty data and error alike.
                hidePageLoading();
                smartRefresh.finishRefresh();
                if (teamBeanLiveDataResult.isSuccessed()) {
                    if (teamBeanLiveDataResult.getData() != null) {
                        // The old footers are removed right after the rows are swapped and before
                        // a legend may be added again, so legends do not pile up across reloads.
                        quickAdapter.setNewData(teamBeanLiveDataResult.getData().getIntegralList());
                        quickAdapter.removeAllFooterView();
                        // Only the overall tables, 1 for football and 10 for basketball, get the
                        // legend built from getDesc; every other kind only resets the button label
                        // to the same text tabSelected set.
                        if (floatTabType == 1) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addFooterItem(teamBeanLiveDataResult.getData().getDesc());
                        } else if (floatTabType == 2) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        } else if (floatTabType == 3) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        } else if (floatTabType == 4) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        } else if (floatTabType == 5) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        } else if (floatTabType == 10) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addFooterItem(teamBeanLiveDataResult.getData().getDesc());
                        } else if (floatTabType == 11) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        } else if (floatTabType == 12) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }
                    } else {
                        // A successful result with null data shows the empty page; the adapter is
                        // not cleared, so earlier rows remain in it.
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    // Failed loads show the view model's error message, and the placeholder's
                    // retry listener repeats the load.
                    showPageError(teamBeanLiveDataResult.getErrorMsg());
                }
            }
        });
    }


    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads the current season and table kind without the page loading view;
        // finishRefresh in the listData observer stops the spinner.
        showMatchFloatTabs();
        mPresenter.loadData(seasonId, floatTabType, sportType);
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();

        // The season id is taken only from a MatchLibDetailActivity host; under any other host it
        // stays null until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }


        if (getArguments() != null) {
            // The key must match the one written by newInstance; getInt returns 0 when the key is
            // absent.
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }

    }

    @Override
    protected void initData() {
        showPageLoading();
        // The first load uses the default floatTabType of 1, the combined football table.
        mPresenter.loadData(seasonId, floatTabType, sportType);
    }

    private void addFooterItem(List<Promotion> promotionList) {
        // A null or empty promotion list adds no footer, so the table shows its rows only.
        if (promotionList == null || promotionList.size() == 0) return;
        View view = View.inflate(mContext, R.layout.integral_desc_layout, null);
        RecyclerView rvDescLayout = (RecyclerView) view.findViewById(R.id.rv_desc_layout);
        // Each legend row tints its colour marker with the promotion's colour string and shows the
        // text from getPromotionCnName.
        BaseQuickAdapter<Promotion, BaseViewHolder> adapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.integral_desc_item, promotionList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Promotion o, int position) {
                ImageView ivRankColor = (ImageView) baseViewHolder.getView(R.id.iv_rank_color);
                try {
                    // Color.parseColor throws on a malformed colour string; the catch leaves that
                    // marker untinted and still fills in its text.
                    ivRankColor.setColorFilter(Color.parseColor(o.getPromotionColour()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView tvRankDesc = (TextView) baseViewHolder.getView(R.id.tv_rank_desc);
                tvRankDesc.setText(o.getPromotionCnName());
            }
        };

        rvDescLayout.setAdapter(adapter);
        // The legend is added as a footer of the standings adapter, so it scrolls below the last
        // row.
        quickAdapter.addFooterView(view);
    }

    /**
     * 设置悬浮按钮显示或隐藏
     *
     * @param visible 是否显示
     */
    private void setSuspendVisibility(boolean visible) {
        if (visible) {
            if (btnSelectedType.getVisibility() == View.VISIBLE) {
                return;
            }
            Animation bottomInAnim = AnimationUtils.makeInAnimation(mContext, false);
            btnSelectedType.setAnimation(bottomInAnim);
            btnSelectedType.setVisibility(View.VISIBLE);
        } else {
            if (btnSelectedType.getVisibility() == View.GONE) {
                return;
            }
            btnSelectedType.setVisibility(View.GONE);
            Animation bottomOutAnim = AnimationUtils.makeOutAnimation(mContext, true);
            btnSelectedType.setAnimation(bottomOutAnim);
        }
    }

    private void showMatchFloatTabs() {
        // Fades in over 400, four times the 100 used for the fade-out when a drag starts.
        AnimUtil.fadeIn(matchFloatTab, 400);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean enableLazyData() {
        // Returns true to use the base class's lazy data loading.
        return true;
    }
}
