/*
 * Shows a paged list of ranked experts with pull-to-refresh and load-more, and lets the user open
 * an expert's space or follow and unfollow them. Data comes from the view model through two live
 * data streams: a refresh result replaces the rows, and a load-more result appends to them. Follow
 * taps call the view model and update the row in place, then broadcast a follow change that every
 * registered screen, this one included, uses to sync rows for the same user. The base fragment
 * runs initVM, initView, bindEvent and initData, and the view model must exist before bindEvent
 * observes it.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.dq17.ballworld.material.model.vm.ExpertCelebrityVM;
import com.dq17.ballworld.material.view.ui.adapter.CelebrityAdapter;
import com.dq17.ballworld.material.view.widget.MaterialTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预言推荐名人界面
 */
public class CelebrityFragment extends BaseRefreshFragment {

    private MaterialTabLayout mtlTab;
    private SmartRefreshLayout smRefresh;
    private PlaceholderView placeholder;
    private RecyclerView rvMaterialList;
    private ExpertCelebrityVM mPresenter;
    /**
     * Passed to the view model as the date range on every initial load.
     */
    private String dateRange = "WEEK";
    /**
     * Created with the fragment, so the adapter field is never null even before the views exist.
     */
    private CelebrityAdapter adapter = new CelebrityAdapter(new ArrayList<>());

    public CelebrityFragment() {

    }

    public static CelebrityFragment newInstance() {
        CelebrityFragment fragment = new CelebrityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smRefresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.expert_celebrity_list_layout;
    }

    @Override
    protected void initView() {
        mtlTab = findView(R.id.mtl_Tab);
        mtlTab.setVisibility(View.GONE);
        smRefresh = findView(R.id.smartRefreshLayout);
        // initRefreshView turns load-more back off, so it stays disabled until a refresh result
        // with rows switches it on.
        enableRefresh(true);
        enableLoadMore(true);
        initRefreshView();
        rvMaterialList = findView(R.id.recyclerView);
        rvMaterialList.setAdapter(adapter);
        placeholder = findView(R.id.placeholder);
        // Gives the empty and loading placeholder the same light grey as the list background.
        placeholder.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
    }

    @Override
    protected void bindEvent() {
        // Both finish calls run on every result, so whichever refresh or load-more spinner is
        // active stops even on a null result.
        mPresenter.refreshData.observe(this, resultData -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (resultData == null) {
                return;
            }
            if (resultData.isSuccessed()) {
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.setNewData(resultData.getData());
                // Load-more is enabled only if the first page has rows; an empty page disables it
                // and shows the no-data placeholder.
                boolean loadMore = adapter.getData() != null && adapter.getData().size() > 0;
                getSmartRefreshLayout().setEnableLoadMore(loadMore);
                if (!loadMore)
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            } else {
                // A failed refresh empties the list and shows the same no-data placeholder as an
                // empty page.
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            }
        });
        // Appends the next page to the current rows rather than replacing them.
        mPresenter.loadMoreData.observe(this, dataResult -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (dataResult == null) {
                return;
            }
            if (dataResult.isSuccessed()) {
                if (adapter.getData() == null) {
                    adapter.setNewData(dataResult.getData());
                } else {
                    adapter.getData().addAll(dataResult.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An error code of Integer.MAX_VALUE marks the last page and shows the
                // no-more-data footer; other failures leave the rows as they are.
                if (dataResult.getErrorCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    return;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Time of the last accepted follow tap, kept per listener; taps at 10,000 ms and then
            // 10,600 ms drop the second, while a tap at 11,100 ms is accepted.
            private long lastTime;
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast and index lookup sit inside the catch, so a bad position or row type
                // only logs a stack trace.
                try {
                    ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (null == data) {
                        return;
                    }
                    int vId = view.getId();
                    if (vId == R.id.iv_expert_icon) {
                        NavigateToDetailUtil.navigateToUserSpace(getActivity(), "" + data.userId,3);
                    } else if (vId == R.id.flow_expert_attention) {
                        //关注
                        if (LoginManager.isLogin()) {
                            if(System.currentTimeMillis() - lastTime < 1000){
                                return;
                            }
                            lastTime = System.currentTimeMillis();
                            onAttentionClick(data, position);
                        } else {
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean data = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (null == data) {
                    return;
                }
                NavigateToDetailUtil.navigateToUserSpace(getActivity(), "" + data.userId,3);
            }
        });
        // Keeps follow state in step with changes posted from any screen, including this one, by
        // matching rows on user id.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable FollowState followState) {
                if (followState == null || TextUtils.isEmpty(followState.getUserId()) || adapter == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> rows = adapter.getData();
                if (rows == null || rows.isEmpty()) {
                    return;
                }
                boolean isNeedNotify = false;
                for (ProphecyListBean.RankingBean mRecommendRanking : rows) {
                    if (mRecommendRanking != null && followState.getUserId().equals(mRecommendRanking.getUserId()) &&
                            mRecommendRanking.isAttention != followState.isFollow()) {
                        mRecommendRanking.setAttention(followState.isFollow());
                        isNeedNotify = true;
                    }
                }
                // A single redraw covers every matching row, and none happens when all rows
                // already hold the new state.
                if (isNeedNotify){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void onAttentionClick(ProphecyListBean.RankingBean data, int position) {
        // Stays 0 when the id is empty or not a whole number, and 0 is what the self check and the
        // request then use.
        int uId = 0;
        try {
            if (!TextUtils.isEmpty(data.userId)) {
                uId = Integer.parseInt(data.userId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the user following themselves before any request is sent.
        if (isSelf(uId + "")) {
            ToastUtils.showToast(AppUtils.getString(R.string.info_not_attention_yourself));
            return;
        }
        // Sends the row's current state so the view model can decide whether to follow or
        // unfollow.
        mPresenter.attentionAction(uId, data.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result != null) {
                    List<ProphecyListBean.RankingBean> rows = adapter.getData();
                    // The list may have been refreshed or shortened while the request ran, so the
                    // saved position is checked before use.
                    if (rows.isEmpty() || position >= rows.size()) {
                        return;
                    }
                    ProphecyListBean.RankingBean rankingBean = rows.get(position);
                    rankingBean.isAttention = result.isIsAttention();
                    adapter.notifyItemChanged(position);
                    if (result.isIsAttention()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.info_had_attention_success));
                    } else {
                        ToastUtils.showToast(AppUtils.getString(R.string.info_had_cancel_attention));
                    }
                    // This fragment's own follow observer receives this event, but the row already
                    // holds the new state, so it finds nothing to change and does not redraw
                    // again.
                    FollowState.postFollowChangeEvent(rankingBean.isAttention, data.userId + "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Falls back to the no-network text when the server sends no message.
                String msg = AppUtils.getString(R.string.info_place_holder_no_net);
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? msg : errMsg);
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 加载专家推荐数据
     */
    private void loadData() {
        showPageLoading();
        // The first parameter is empty, and the range stays at its default because nothing in this
        // fragment changes it.
        mPresenter.setParams("", dateRange);
        // The rows are cleared and the list redrawn empty; it is filled when the refresh result
        // arrives.
        clearAdapterData();
        mPresenter.refresh();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onRefreshData() {
        // Clears the rows at once, so the list is empty while the new first page loads.
        clearAdapterData();
        mPresenter.refresh();
        // Turned on here but set again from the refresh result, which turns it off if the page is
        // empty.
        smRefresh.setEnableLoadMore(true);
    }

    @Override
    protected void initRefreshView() {
        // Returns early if the refresh layout has not been found yet.
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
            getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());
            enableLoadMore(false);
            // Auto load-more starts the next page as the list nears its end, once load-more has
            // been enabled.
            enableAutoLoadMore(true);
            getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });

            getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });
        }
    }

    @Override
    protected void onLoadMoreData() {
        // The view model tracks paging, and its result comes back through the load-more observer
        // in bindEvent.
        mPresenter.loadMore();
    }

    private void clearAdapterData() {
        // Redraws only when there were rows to remove, so clearing an empty list does nothing.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares the given id as text with the logged-in user's id; with no user or no id the
     * comparison is against an empty string, so a non-empty id such as "0" never matches.
     */
    private boolean isSelf(String userId){
        if (TextUtils.isEmpty(userId)){
            return false;
        }
        UserInfo us = LoginManager.getUserInfo();
        String uId = us == null || us.getUid() == null ? "" : us.getUid() + "";
        return userId.equals(uId);
    }
}
