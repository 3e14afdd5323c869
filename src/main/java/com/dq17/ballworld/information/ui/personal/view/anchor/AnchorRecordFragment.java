/*
 * Shows a paged list of an anchor's recordings and opens the video player when a row's child view
 * is tapped. newInstance stores the AnchorZoneParams in the arguments, and initVM reads them back
 * and hands them to AnchorRecordPresenter. initView builds the refresh layout, list and
 * placeholder, and bindEvent then subscribes to the presenter's refreshData and loadMoreData
 * LiveData. initData shows the loading page and requests the first page. The empty onRefreshFinish
 * and onloadMorefinish hooks run after each result arrives, so subclasses can react.
 */
package com.dq17.ballworld.information.ui.personal.view.anchor;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.personal.adapter.anchor.AnchorRecordNewAdapter;
import com.dq17.ballworld.information.ui.personal.vm.anchor.AnchorRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.anchor.AnchorRecordGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.LiveVideoParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVEzone/AnchorRecordFragment")
public class AnchorRecordFragment extends BaseRefreshFragment {
    protected RecyclerView  recyclerView;
    private AnchorRecordNewAdapter releaseAdapter;
    private AnchorRecordPresenter mPresenter;
    protected AnchorZoneParams params;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;

    public static AnchorRecordFragment newInstance(AnchorZoneParams params) {
        AnchorRecordFragment fragment = new AnchorRecordFragment();
        fragment.setArguments(getBundle(params));
        return fragment;
    }

    /**
     * Shared by subclasses' newInstance methods so every variant stores the params under the
     * "params" key that initVM reads.
     */
    protected static Bundle getBundle(AnchorZoneParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle arguments = getArguments();
        // If arguments are present but hold no AnchorZoneParams, a default instance is used, so
        // the presenter always receives an object in that case.
        if (null != arguments) {
            Serializable serializable = arguments.getSerializable("params");
            if (null != serializable && serializable instanceof AnchorZoneParams) {
                params = (AnchorZoneParams) serializable;
            } else {
                params = new AnchorZoneParams();
            }
        }
        mPresenter = getViewModel(AnchorRecordPresenter.class);
        mPresenter.setParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_video;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        // Header and footer are set before initRefreshView runs. The cast on the next line assumes
        // getRefreshFooter returned a CustomClassicsFooter.
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //适配器
        releaseAdapter = new AnchorRecordNewAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(releaseAdapter);
        initRefreshView();
        ((CustomClassicsFooter) smartRefreshLayout.getRefreshFooter()).setTextNothing(AppUtils.getString(R.string.info_no_more_callback_play));
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        // Load-more starts off. The refresh observer turns it on only when the first page has at
        // least one row.
        enableLoadMore(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error page re-runs a full refresh rather than a load-more.
        placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());
        releaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Object itemData = adapter.getData().get(position);
                    // Only rows that are AnchorRecordBean open the player. Any other item type in
                    // the adapter data is ignored.
                    if (null != itemData && itemData instanceof AnchorRecordBean) {
                        AnchorRecordBean data = (AnchorRecordBean) itemData;
                        String canPlayUrl = "";
                        // If reading the play address throws, the URL stays an empty string and
                        // navigation still goes ahead with the rest of the fields.
                        try {
                            canPlayUrl = data.getRecordAddr().getCanPlayUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LiveVideoParams videoParams = new LiveVideoParams();
                        videoParams.setAnchorId(params.getAnchorId());
                        videoParams.setUserId(params.getUserId());
                        videoParams.setPlayUrl(canPlayUrl);
                        videoParams.setTitle(data.getTitle());
                        videoParams.setThumbUrl(data.getRecordImg());
                        // The numeric record id is turned into a string by concatenating it with
                        // an empty string.
                        videoParams.setRecordId(data.getId() + "");
                        videoParams.setLeagueId(data.getLeagueId());
                        ARouter.getInstance().build("/LIVE/LiveVideoActivity").withSerializable("params", videoParams)
                                .navigation(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AnchorRecordGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorRecordGroup>> listLiveDataResult) {
                // All spinners are stopped, the no-more-data flag is reset and the onRefreshFinish
                // hook runs before the result is examined, so they happen even when the result is
                // null.
                hidePageLoading();
                // 结束刷新
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                onRefreshFinish();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // Clearing and notifying before setNewData makes the list drop its old rows
                    // before the new page is shown.
                    if (releaseAdapter.getData() != null) {
                        releaseAdapter.getData().clear();
                        releaseAdapter.notifyDataSetChanged();
                    }
                    releaseAdapter.setNewData(listLiveDataResult.getData());
                    // Load-more depends on the first page. For example, 5 rows enable it, while 0
                    // rows disable it and show the empty page.
                    boolean isLoadMoreEnable = releaseAdapter.getData() != null && releaseAdapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(isLoadMoreEnable);
                    if (!isLoadMoreEnable) {
                        showPageEmpty(AppUtils.getString(R.string.info_no_callback_play_look_other));
                    }
                } else {
                    // A failed refresh empties the list and shows the same empty message as a
                    // successful empty result.
                    releaseAdapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_no_callback_play_look_other));
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<AnchorRecordGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorRecordGroup>> listLiveDataResult) {
                // Stops the indicators and calls the onloadMorefinish hook before checking the
                // result, so subclasses are notified on every outcome.
                hidePageLoading();
                // 结束刷新
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                onloadMorefinish();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (releaseAdapter.getData() == null) {
                        releaseAdapter.setNewData(listLiveDataResult.getData());
                    } else {
                        // New rows are appended to the existing list in place, and then the whole
                        // adapter is refreshed.
                        releaseAdapter.getData().addAll(listLiveDataResult.getData());
                        releaseAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Only an error code equal to Integer.MAX_VALUE switches the footer to its
                    // no-more-data state. Other errors leave the footer as it is.
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The loading page shown here is hidden by whichever observer receives the first result.
        showPageLoading();
        mPresenter.refresh();
    }


    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Empty hook, called after each load-more result is delivered. Subclasses override it to
     * signal a parent.
     */
    protected void onloadMorefinish() {

    }

    /**
     * Empty hook, called after each refresh result is delivered, after the refresh indicators have
     * stopped.
     */
    protected void onRefreshFinish() {

    }
}
